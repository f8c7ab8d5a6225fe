/*
 * Shows one search hit on its own screen. onCreate reads three string extras from the launching
 * Intent: "ID2" for the search term, "ID1" for a section heading and "ID" for the section text. It
 * writes each into a TextView of the activity_arif_new_data layout, with 10-pixel padding on all
 * sides and text sizes of 20, 18 and 18.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ArifNewData extends Activity {
    TextView searchHeading;
    String searchText;

    TextView  chapsecHeadings;
    String  secHeadings;

    TextView data_textview;
    String section_data;
    String book_name;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or those lookups return
        // null.
        setContentView(R.layout.activity_arif_new_data);

        searchHeading=(TextView)findViewById(R.id.textheading);
        searchHeading.setPadding(10,10,10,10);
        searchText=getIntent().getStringExtra("ID2");

        searchHeading.setText("Seached  '"+searchText+"'");
        searchHeading.setTextSize(20);


        secHeadings = getIntent().getStringExtra("ID1");
        chapsecHeadings=(TextView)findViewById(R.id.textsection);
        chapsecHeadings.setText(secHeadings);
        chapsecHeadings.setTextSize(18);
        chapsecHeadings.setPadding(10,10,10,10);


        section_data=getIntent().getStringExtra("ID");
        data_textview=(TextView)findViewById(R.id.textData);
        data_textview.setText(section_data);
        data_textview.setTextSize(18);
        data_textview.setPadding(10,10,10,10);

    }



}
