/*
 * Searches the section text of every chapter in the book for the typed query, using an AsyncTask
 * so the UI thread is not blocked. The search button starts MyTask. MyTask shows a dialog that
 * cannot be dismissed by the back key, resets the result lists, then scans chapters in order and
 * publishes the chapter index as progress. Matches go into three parallel lists (label, chapter,
 * section), which Listitem binds to a ListView. Tapping a result reloads that section's text and
 * opens ArifNewData with the label, the query and the text. Stop cancels the task, and onCancelled
 * then lists whatever was found.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SearchMain extends Activity implements View.OnClickListener {

	private Button btnSearch;
	ListView mList;
	JBKBookReader reader;
	String datalist;
	Handler mHandler;
	EditText search_editTxt;

	/**
	 * These three lists stay index-aligned: entry i of each describes the same match.
	 */
	ArrayList<String> searchResult = new ArrayList<String>();
	ArrayList<Integer> searchResultChap = new ArrayList<Integer>();
	ArrayList<Integer> searchResultSec = new ArrayList<Integer>();
	ArrayList<String> chapList, secList;
	String CahpName = null;
	int resultNumber = 0;
	Context mContext = this;
	int chap;
	int dataListPos;
	String heading;
	View header;
	/**
	 * The pause in milliseconds before each chapter is scanned.
	 */
	private static final int SLEEP_TIME = 600;
	String book_name;
	Boolean flag = false;
	MyTask objMyTask;
	Dialog dialog;
	int sec;
	RelativeLayout sectionList;
	/**
	 * This flag is volatile because Stop writes it on the UI thread while doInBackground reads it
	 * on the worker thread.
	 */
	volatile Boolean isCancelled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_main);


		btnSearch = (Button) findViewById(R.id.searchBtn);
		btnSearch.setOnClickListener(this);

		// The task and the result clicks share this one reader over HeadingListActivity.Book1.
		reader = new JBKBookReader(this, HeadingListActivity.Book1);
		sectionList = (RelativeLayout) findViewById(R.id.sectionlist);
		mContext = this;
		mHandler = new Handler();

		header = getLayoutInflater().inflate(R.layout.listheader, null);

		search_editTxt = (EditText) findViewById(R.id.searcheditText);
		search_editTxt.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter is consumed on key-down, so it neither adds a line nor starts a search.
				// Only the button starts a search.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {

					// Return true if it is handled;
					return true;
				} else if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_9)) {
					Toast.makeText(SearchMain.this, "Number 9 is pressed!",
							Toast.LENGTH_LONG).show();

					// Return false, so the digit still goes into the field;
					return false;
				}

				// Otherwise, false.
				return false;
			}
		});

		search_editTxt.setTextSize(22);
		search_editTxt.setText(heading);
		search_editTxt.setTypeface(Typeface.MONOSPACE);
		search_editTxt.setPadding(10, 10, 10, 10);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchBtn:

			// The keyboard is hidden before the progress dialog appears.
			InputMethodManager imm = (InputMethodManager) getSystemService(
					INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

			// Any non-empty text starts a search, even a single character. Empty text only shows a
			// toast.
			if (search_editTxt.getText().length() > 0) {
				objMyTask = new MyTask();
				objMyTask.execute();

			} else {
				Toast.makeText(SearchMain.this,
						"Too Short Text " + search_editTxt.getText().toString(),
						Toast.LENGTH_SHORT).show();
			}

			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Called on the UI thread from onPostExecute or onCancelled. It binds the current searchResult
	 * list, and a tapped position indexes all three parallel lists.
	 */
	public void Listitem() {


		mList = (ListView) findViewById(R.id.mListview);

		Log.e("SearchingActivity", "onPostExecute called");

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, searchResult);

		mList.setAdapter(arrayAdapter);

		mList.setBackgroundResource(R.drawable.item_bg);
		mList.setDividerHeight(2);


		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int Position, long id) {

				CahpName = searchResult.get(Position);
				String resultEditText = search_editTxt.getText().toString();
				// The section is re-read by its chapter and section index rather than being looked
				// up from the label.
				String resultdata = reader.adnangetSecData(
						searchResultChap.get(Position),
						searchResultSec.get(Position));
				Intent intent = new Intent(SearchMain.this, ArifNewData.class);
				intent.putExtra("ID1", CahpName);
				intent.putExtra("ID2", resultEditText);
				intent.putExtra("ID", resultdata);
				startActivity(intent);
			}
		});

	}

	class MyTask extends AsyncTask<Void, Integer, Void> {

		ProgressBar progressBar;
		TextView tvLoading, tvPer;
		Button btnStop;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			dialog = new Dialog(SearchMain.this);
			// The dialog cannot be cancelled, so only Stop or the end of the task closes it.
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.progressdialog);
			dialog.setTitle("Searching.....");

			// Reset here so a Stop from an earlier search does not end this one at once, and
			// its results are not listed again; the shown list keeps its own.
			isCancelled = false;
			searchResult = new ArrayList<String>();
			searchResultChap = new ArrayList<Integer>();
			searchResultSec = new ArrayList<Integer>();
			resultNumber = 0;

			progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar1);
			tvLoading = (TextView) dialog.findViewById(R.id.tv1);
			tvLoading.setText("Searching ' "
					+ search_editTxt.getText().toString() + " '...");

			tvPer = (TextView) dialog.findViewById(R.id.tvper1);
			btnStop = (Button) dialog.findViewById(R.id.btnstop);
			btnStop.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The flag ends the current chapter's section loop. cancel(true) interrupts
					// the thread, so the next sleep throws and the catch below ends the scan.
					// onPostExecute is not called after cancel, so onCancelled shows the list
					// once the scan has stopped adding to it.
					isCancelled = true;
					objMyTask.cancel(true);
					dialog.dismiss();

				}
			});

			dialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			int total_chap = reader.getTotalChapter();
			// section text is reshaped and lower-cased before matching, so the query is too
			String search_text = ArabicUtilities.reshape(search_editTxt.getText().toString()).toLowerCase();

			try {
				// chap and sec are fields, so the loop position is shared with the rest of the
				// activity.
				chap = 0;
				while (chap < total_chap) {


					Log.e("SearchingActivity", "Chapter Number = " + chap);

					// The sleep sets a minimum run time: for example, 30 chapters take at least 30
					// × 600 ms = 18 s.
					Thread.sleep(SLEEP_TIME);

					System.out.println(chap);
					// onProgressUpdate uses only the first value, the chapter index.
					publishProgress(chap, resultNumber);

					boolean resultOver = false;
					// Each chapter reloads the section count, the chapter names and that chapter's
					// section names before its sections are scanned.
					int total_sec = reader.getSectionForChapter(chap);
					chapList = reader.getChaptersName();
					CahpName = chapList.get(chap);
					secList = reader.getSectionName(chap);
					sec = 0;
					while (sec < total_sec) {
						String sec_data = reader.adnangetSecData(chap, sec)
								.toLowerCase();
						Log.e("SearchingActivity", "Section Number = " + sec);
						if (sec_data.contains(search_text)) {
							// Each label is the chapter name and the section name on two lines.
							searchResult.add(CahpName + "\n" + secList.get(sec));
							searchResultChap.add(chap);
							searchResultSec.add(sec);
							resultNumber++;
							Log.e("SearchingActivity", "Result Number = "
									+ resultNumber);

							// Reaching 100 ends only this chapter's scan, because resultOver is
							// reset for each chapter. Every later chapter then stops at its first
							// match, since the count is already 100 or more, so the total can
							// exceed 100.
							if (resultNumber >= 100) {
								resultOver = true;
								break;
							}
						}
						if (resultOver || isCancelled) {
							break;
						}
						sec = sec + 1;
					}
					chap = chap + 1;
				}
			} catch (Exception e) {
				// Any exception, including the interrupt caused by Stop, ends the whole scan.
				// Results gathered so far are kept.
				Log.e("SearchingActivityException", "Chapter Number = " + e.getMessage());
			}


			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

			// The search button is hidden from the first progress update until onPostExecute or
			// onCancelled shows it again.
			btnSearch.setVisibility(View.GONE);

			progressBar.setProgress(values[0]);

			Log.e("SearchingActivity", "onProgressUpdate" + values[0]);

		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			// This is true only when a chapter after the one that reached 100 adds a match.
			if (resultNumber > 100) {
				Toast.makeText(SearchMain.this,
						"Too many results, aborting .. ", Toast.LENGTH_SHORT)
						.show();
			}
			if (resultNumber == 0) {
				Toast.makeText(SearchMain.this,
						"No resault found  ... ", Toast.LENGTH_SHORT)
						.show();
			}

			// The dialog is closed before the list is bound, and the button is shown again
			// afterwards.
			dialog.dismiss();
			Listitem();
			btnSearch.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onCancelled() {
			// Runs instead of onPostExecute after Stop. It shows no toasts and lists the partial
			// results.
			Listitem();
			btnSearch.setVisibility(View.VISIBLE);
		}
	}
}
