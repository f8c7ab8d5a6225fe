/*
 * Builds each list row from two parallel string lists, with names as the main line and names2 as
 * the second line, both sized by fontSize. A ViewHolder stored in the row's tag keeps the row's
 * views, so a recycled row skips the view lookups. The main line's colour comes from the
 * demo-chapter limit and the bookmark. For Arabic or Urdu book language, the main line is
 * right-aligned and uses the asset typeface.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The adapter's count comes from names. names2 must have at least as many entries, because getView
 * reads both lists at the same position.
 */
public class MyPerformanceArrayAdapter extends ArrayAdapter<String> {
	private final Activity context;
	private final ArrayList<String> names;
	private final ArrayList<String> names2;
	private int fontSize;

	private String bookMark;
	private String listType;

	public MyPerformanceArrayAdapter(Activity context, ArrayList<String> names,
			ArrayList<String> names2, String preValue, int fontSize,
			String bookMark, String listType) {
		super(context, R.layout.list_row, names);
		this.context = context;
		this.names = names;
		this.names2 = names2;
		this.fontSize = fontSize;
		this.bookMark = bookMark;
		this.listType = listType;

	}

	/**
	 * These fields are filled once, when a row is inflated, and are read back through getTag for
	 * every later bind.
	 */
	static class ViewHolder {
		public TextView text;
		public TextView text2;
		public LinearLayout mainLout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// reuse views
		View rowView = convertView;
		// Any exception in the body is caught, and the row is returned with whatever had been set
		// by then.
		try {
			// The typeface is loaded on every call, because both the inflation branch and the
			// language branch below apply it.
			Typeface tf = Typeface.createFromAsset(context.getAssets(),
					"AdobeArabic-Regular234.otf");
			if (rowView == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				rowView = inflater.inflate(R.layout.list_row, parent, false);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.text = (TextView) rowView
						.findViewById(R.id.row_textview);
				viewHolder.text2 = (TextView) rowView
						.findViewById(R.id.row_textview2);

				// A newly inflated row gets wrap-content params, 10 px side margins, a 7 px top
				// margin and right gravity on its main text.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 10;
				params.rightMargin = 10;
				params.topMargin = 7;
				params.gravity = Gravity.RIGHT;
				viewHolder.text.setLayoutParams(params);
				viewHolder.text.setTypeface(tf);

				viewHolder.mainLout = (LinearLayout) rowView
						.findViewById(R.id.main_row_bg);
				rowView.setTag(viewHolder);

			}

			// From here on the code runs for new and recycled rows alike, so size, colour and text
			// are all reapplied. A recycled view would otherwise keep the previous item's values.
			ViewHolder viewHolder = (ViewHolder) rowView.getTag();
			viewHolder.text.setTextSize(fontSize);
			viewHolder.text2.setTextSize(fontSize);

			// This repeats the inflation-time layout for recycled rows. The single | evaluates
			// both language calls.
			if(DataGetSet.getBookLanguage().equals("Arabic") | DataGetSet.getBookLanguage().equals("Urdu")){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.topMargin = 7;
			params.gravity = Gravity.RIGHT;
			viewHolder.text.setLayoutParams(params);
			viewHolder.text.setTypeface(tf);
			}


			viewHolder.mainLout.setBackgroundColor(Color.BLACK);
			// The drawable replaces the black colour set on the line before.
			viewHolder.mainLout.setBackgroundResource(R.drawable.graybox111);

			// In a Demo book, any position past the demo chapter is grey, even if it is
			// bookmarked. For example, with demo chapter 3, position 4 is grey. Otherwise the row
			// is cyan when its text equals the bookmark, ignoring case, and white for the rest.
			if ((position != -1)
					&& (position > BookDataGetSet.getDemoChptr() && DataGetSet
							.getBookType().equals("Demo"))) {
				viewHolder.text.setTextColor(Color.GRAY);
			} else if (bookMark.equalsIgnoreCase(names.get(position))) {
				viewHolder.text.setTextColor(Color.CYAN);
			} else {
				viewHolder.text.setTextColor(Color.WHITE);
			}
			viewHolder.text.setText(names.get(position));
			viewHolder.text2.setText(names2.get(position));

		} catch (Exception e) {

		}

		return rowView;
	}
}
