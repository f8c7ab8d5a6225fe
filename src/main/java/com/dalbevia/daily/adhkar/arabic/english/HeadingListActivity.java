/*
 * Lists the chapter headings of two books side by side and opens the chosen chapter in a reader or
 * section screen. Book names and categories come from DataGetSet; two JBKBookReader instances
 * supply names, types and chapter lists. The choice of screen, the bookmark and the list position
 * are passed on through BookDataGetSet statics and intent extras. Theme, font size, bookmark text
 * and list position are kept in SharedPreferences and re-applied by refreshListTheme after each
 * dialog closes. Dialogs change font size, screen brightness and screen-off timeout, and a
 * purchase flag is kept in preferences and updated by a query-then-consume callback chain.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbevia.alquran.tafsir.ibne.katheer.util.IabHelper;
import com.dalbevia.alquran.tafsir.ibne.katheer.util.IabHelper.OnConsumeFinishedListener;
import com.dalbevia.alquran.tafsir.ibne.katheer.util.IabHelper.OnIabPurchaseFinishedListener;
import com.dalbevia.alquran.tafsir.ibne.katheer.util.IabHelper.QueryInventoryFinishedListener;
import com.dalbevia.alquran.tafsir.ibne.katheer.util.IabResult;
import com.dalbevia.alquran.tafsir.ibne.katheer.util.Inventory;
import com.dalbevia.alquran.tafsir.ibne.katheer.util.Purchase;

import java.util.ArrayList;

public class HeadingListActivity extends Activity implements OnClickListener {
	/**
	 * Set in onCreate from the two readers; public static, so the values stay after this instance
	 * is gone.
	 */
	public static String book_name;
	public static String book_name2;

	TextView bookName_textview, bookName_textview2;
	RelativeLayout layoutHeadingList;
	private Context mContext;
	ListView mList;
	private Button btnFont, imgRate, imgShare;
	private Button btnBrightness, btnsleep, btnSearch;
	int brightness;
	/**
	 * Filled from DataGetSet in onCreate; the value "Demo" for the first book turns on the chapter
	 * limit computed there.
	 */
	public static String bookCategory;
	public static String bookCategory2;

	Handler mHandler;

	/**
	 * Set only in the item-click branch that opens SectionListActivity, just before the intent is
	 * built.
	 */
	public static String heading;
	public static String heading2;
	String BookNameJbk;

	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;

	private RelativeLayout layoutIslanicSMS, layoutQuran, layoutTafseer, layoutRemoveAd, layoutPrayer;
	private Button setting_btn;

	/**
	 * Read from the readers in onCreate; when both are 0 a click opens NewDataShow, otherwise
	 * SectionListActivity.
	 */
	int bookType;
	int bookType2;
	int demoChptr;

	public static String Book1;
	public static String Book2;
	JBKBookReader reader, reader2;

	/**
	 * Chapter names for each book. The same clicked index is used on both lists, so in the section
	 * branch values2 must have at least as many entries as values.
	 */
	ArrayList<String> values;
	ArrayList<String> values2;

	/**
	 * Replaced with a new dialog on every showMyDialog call and dismissed in the click thread's
	 * finally block.
	 */
	Dialog myPd_ring;

	public static String str;
	ArrayList<String> SectionName;
	ArrayList<String> SectionName2;
	ArrayList<Integer> secList;

	ArrayList<String> dataList;
	ArrayList<String> dataList2;

	int index;
	int str2;
	Boolean flag = false;

	/**
	 * Font seek bar progress, 0 to 25; the saved font size is prog + 15.
	 */
	int prog;

	// InAppPurches Variable
	final String TAG = "com.example.inappbilling";
	/**
	 * SKU matched in the purchase callback and looked up in the inventory before consuming.
	 */
	final String ITEM_SKU = "bukhari_arb_remove_ad";
	static final int RC_REQUEST = 10001; // request code for the purchase flow

	// The helper object
	IabHelper mHelper;
	/**
	 * In-memory copy of the "inAppBuyStatus" preference; loaded in onCreate and onRestart, and
	 * written together with the preference.
	 */
	Boolean IsItempurchase = false;

	/**
	 * On failure, response codes 7 or 0 still store the flag as true and any other code stores
	 * false; the method then returns without consuming.
	 */
	OnIabPurchaseFinishedListener mPurchaseFinishedListener = new OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (result.isFailure()) {
				// Handle error

				if (result.getResponse() == 7 || result.getResponse() == 0) {
					SaveBuyStatusPref(true);
					IsItempurchase = true;
				} else {
					SaveBuyStatusPref(false);
					IsItempurchase = false;
				}
				return;
			} else if (purchase.getSku().equals(ITEM_SKU) || result.getResponse() == 0) {
				// Reached on success when the SKU matches or the response is 0; consumeItem only
				// starts the async inventory query, so the flag is set here before the consume
				// result arrives.
				consumeItem();

				IsItempurchase = true;
				SaveBuyStatusPref(true);
			}

		}
	};

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	QueryInventoryFinishedListener mReceivedInventoryListener = new QueryInventoryFinishedListener() {
		// Second step of the chain that consumeItem starts: on a successful query it consumes the
		// purchase held for ITEM_SKU; a failed query changes nothing.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			if (result.isFailure()) {
				// Handle failure
			} else {
				mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);
			}
		}
	};

	/**
	 * Last step of the chain: a successful consume stores the flag as false, a failed one stores
	 * it as true.
	 */
	OnConsumeFinishedListener mConsumeFinishedListener = new OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {
				SaveBuyStatusPref(false);
			} else {

				SaveBuyStatusPref(true);
				// handle error
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The stored purchase flag is read before super.onCreate and before any view exists.
		IsItempurchase = LoadBuyStatusPref();
		if (IsItempurchase)
			;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.headinglistscreen);
		// Any exception from the readers or view lookups is rethrown unchecked, so creation stops
		// instead of going on with null fields.
		try {
			Book1 = DataGetSet.getBookName();
			Book2 = DataGetSet.getBookName2();

			bookCategory = DataGetSet.getBookType();
			bookCategory2 = DataGetSet.getBookType2();
			reader = new JBKBookReader(this, Book1);
			reader2 = new JBKBookReader(this, Book2);
			mContext = this;
			mList = (ListView) findViewById(R.id.mListview);
			bookName_textview = (TextView) findViewById(R.id.mbookName);
			bookName_textview2 = (TextView) findViewById(R.id.textView1);
			layoutHeadingList = (RelativeLayout) findViewById(R.id.layoutHeadingList);

			btnFont = (Button) findViewById(R.id.btnFont);
			btnBrightness = (Button) findViewById(R.id.btnBrightness);
			btnsleep = (Button) findViewById(R.id.btnsleep);
			imgRate = (Button) findViewById(R.id.btnRateapp);
			imgShare = (Button) findViewById(R.id.btnShare);
			btnSearch = (Button) findViewById(R.id.btnSearch);

			btnFont.setOnClickListener(this);
			btnBrightness.setOnClickListener(this);
			btnsleep.setOnClickListener(this);
			imgRate.setOnClickListener(this);
			imgShare.setOnClickListener(this);
			btnSearch.setOnClickListener(this);
			mHandler = new Handler();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		// Book types go into BookDataGetSet so later screens read the same values this screen
		// branches on.
		book_name = reader.getBookName();// get current book name
		book_name2 = reader2.getBookName2();
		bookType = reader.getBookType();
		bookType2 = reader2.getBookType2();
		BookDataGetSet.setBookType(bookType);
		BookDataGetSet.setBookType2(bookType2);
		// The same font asset is loaded again in the font and brightness dialogs for their labels.
		Typeface tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf");
		bookName_textview.setTextSize(31);
		bookName_textview.setTypeface(tf);
		bookName_textview.setText(book_name);
		bookName_textview.setPadding(10, 10, 10, 10);

		bookName_textview2.setTextSize(31);
		bookName_textview2.setTypeface(tf);
		bookName_textview2.setText(book_name2);
		bookName_textview2.setPadding(10, 10, 10, 10);

		values = reader.getChaptersName();
		values2 = reader2.getChaptersName2();

		// Defaults when nothing is stored: theme "Day", font 30, bookmark "", position 0.
		String shPref = LoadThemePref("theme");
		int fontSize = LoadPrefForFont("Font");
		String bookMark = LoadBookMarkPref();
		Log.e("bookMark", "bookMarkHeading" + bookMark);
		int book_mark_position = LoadPrefForPosition();

		// a demo book opens only 30% of its chapters
		if (bookCategory.equals("Demo")) {

			// Demo books open 30% of their chapters, rounded down: 25 chapters gives 7.5, cast to
			// 7, which is stored in BookDataGetSet.
			int chpsize = values.size();
			demoChptr = (int) (chpsize * 0.30);
			BookDataGetSet.setDemoChptr(demoChptr);
			Log.d("Demo Book", "File Chapters." + chpsize + "and open chptrs" + demoChptr);

		}

		// Non-short-circuit &, so both null checks always run; if either list is null only a toast
		// is shown here.
		if ((values != null) & (values2 != null)) {

			MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values, values2, shPref, fontSize,
					bookMark, "Heading");
			mList.setAdapter(adapter);
			// Scrolls to the last saved row for this book, so the list reopens where the reader
			// left it.
			mList.setSelection(book_mark_position);

		} else {
			Toast.makeText(getApplicationContext(), "List is null", Toast.LENGTH_LONG).show();
		}

		mList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int Position, long id) {

				showMyDialog();

				// The rest of the click runs on a new thread while the non-cancelable progress
				// dialog is shown.
				Thread thread = new Thread() {
					public void run() {

						try {

							// Both books of type 0 go straight to NewDataShow with the full
							// heading lists; any other pair goes through the section list screen.
							if ((bookType == 0) & (bookType2 == 0)) {

								Intent intent = new Intent(HeadingListActivity.this, NewDataShow.class);
								BookDataGetSet.setBook_Name(book_name);
								BookDataGetSet.setBook_Name2(book_name2);
								// The second book's section position is passed as Position - 1,
								// both here and in the intent extras below.
								BookDataGetSet.setCurrSecPos(Position);
								BookDataGetSet.setCurrSecPos2(Position - 1);
								BookDataGetSet.setHeadingListPos(0);
								BookDataGetSet.setHeadingListPos2(0);
								BookDataGetSet.setSectionListSize(values.size());
								BookDataGetSet.setSectionListSize2(values2.size());
								BookDataGetSet.setHeadingList(values);
								BookDataGetSet.setHeadingList2(values2);

								// Bookmark text and position are saved before the next screen
								// starts, so the next refreshListTheme on return reads this row.
								SavePrefForBookMark(values.get(Position));
								SavePrefForPosition(Position);

								intent.putExtra("Book_Name", book_name);
								intent.putExtra("Book_Name2", book_name2);
								intent.putExtra("currSectPos", Position);
								intent.putExtra("currSectPos2", Position - 1);
								startActivity(intent);

							} else {
								// Section names for the same index in both books are fetched and
								// handed to SectionListActivity as string-list extras.
								ArrayList<String> list = reader.getSectionName(Position);
								ArrayList<String> list2 = reader2.getSectionName2(Position);
								int dataListPos = Position;
								int dataListPos2 = Position;

								SavePrefForBookMark(values.get(Position));
								SavePrefForPosition(dataListPos);

								heading = values.get(Position);
								heading2 = values2.get(Position);
								Intent intent = new Intent(HeadingListActivity.this, SectionListActivity.class);
								intent.putExtra("Book_Name", book_name);
								intent.putExtra("Book_Name2", book_name2);
								intent.putStringArrayListExtra("List", list);
								intent.putStringArrayListExtra("List2", list2);
								intent.putExtra("DataPosition", dataListPos);
								intent.putExtra("DataPosition", dataListPos2);
								intent.putExtra("headings2", heading2);
								intent.putExtra("headings", heading);

								startActivity(intent);
							}
						} finally {
							// dismiss them at the end always
							myPd_ring.dismiss();
						}
					}
				};
				// The finally block in run dismisses the progress dialog even when a reader call
				// or startActivity throws.
				thread.start();
			}
		});

		// Builds a new adapter from the current preferences, replacing the one set above, and
		// applies the fixed colors and divider.
		refreshListTheme();

	}

	@Override
	protected void onRestart() {

		// The list is rebuilt first so changes saved while another screen was on top show up;
		// super.onRestart is reached only when the stored purchase flag is false.
		refreshListTheme();
		IsItempurchase = LoadBuyStatusPref();
		if (IsItempurchase)
			;
		else
			super.onRestart();

	}

	/**
	 * Reads the purchase flag from its own preference file; false when never saved.
	 */
	private Boolean LoadBuyStatusPref() {

		SharedPreferences gameSettings = getSharedPreferences("InApp_Purchase_Status", Context.MODE_PRIVATE);
		return gameSettings.getBoolean("inAppBuyStatus", false);
	}

	/**
	 * commit writes synchronously, so a following LoadBuyStatusPref sees the new value.
	 */
	private void SaveBuyStatusPref(Boolean buyStatus) {

		SharedPreferences gameSettings = getSharedPreferences("InApp_Purchase_Status", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putBoolean("inAppBuyStatus", buyStatus);
		prefEditor.commit();
	}

	/**
	 * Keyed by the current book name from DataGetSet, so each book keeps one bookmark, overwritten
	 * on every click.
	 */
	private void SavePrefForBookMark(String value) {

		SharedPreferences gameSettings = getSharedPreferences("Setting_BookMark_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putString(DataGetSet.getBookName(), value); // value to store
		prefEditor.commit();
	}

	/**
	 * Non-cancelable so the user can't start a second click thread while the first one runs.
	 */
	public void showMyDialog() {
		myPd_ring = new Dialog(HeadingListActivity.this, R.style.CustomStyle);
		myPd_ring.setContentView(R.layout.layout_progress);
		myPd_ring.setCancelable(false);
		myPd_ring.show();
	}

	/**
	 * Stores the clicked row index under the current book name; LoadPrefForPosition reads it back
	 * for setSelection.
	 */
	private void SavePrefForPosition(int DataPos) {

		SharedPreferences listpos = getSharedPreferences("Data_Pos", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = listpos.edit();
		prefEditor.putInt(DataGetSet.getBookName(), DataPos);
		prefEditor.commit();
	}

	/**
	 * Same write pattern as SavePrefForPosition, but in the "Data_DontShow" file under the key the
	 * caller passes.
	 */
	private void SavePrefForDontShow(String key, int DataPos) {

		SharedPreferences listpos = getSharedPreferences("Data_DontShow", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = listpos.edit();
		prefEditor.putInt(key, DataPos);
		prefEditor.commit();
	}

	/**
	 * Rebuilds the adapter from freshly loaded theme, font size, bookmark and position, so any
	 * preference saved by a dialog takes effect; the title colors and backgrounds are fixed
	 * values, not taken from the theme.
	 */
	public void refreshListTheme() {

		String shPref = LoadThemePref("theme");
		int fontSize = LoadPrefForFont("Font");
		String bookMark = LoadBookMarkPref();
		int book_Mark_position = LoadPrefForPosition();
		mList.invalidate();
		MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values, values2, shPref, fontSize,
				bookMark, "Heading");
		mList.setAdapter(adapter);
		mList.setSelection(book_Mark_position);

		bookName_textview.setTextColor(Color.WHITE);
		bookName_textview.setBackgroundResource(R.drawable.blackbox);
		layoutHeadingList.setBackgroundResource(R.drawable.graybox111);

		// Dark gray divider, two pixels high, set on every refresh.
		mList.setDivider(new ColorDrawable(0xff202020));
		mList.setDividerHeight(2);

	}

	/**
	 * Theme name for the adapter, "Day" when unset.
	 */
	private String LoadThemePref(String key) {
		SharedPreferences gameSettings = getSharedPreferences("Setting_Theme_pref", Context.MODE_PRIVATE);
		return gameSettings.getString(key, "Day");
	}

	/**
	 * Font size for the list, 30 when unset; DisplayFontDialog writes this key.
	 */
	private int LoadPrefForFont(String key) {
		SharedPreferences gameSettings = getSharedPreferences("Setting_Font_pref", Context.MODE_PRIVATE);
		return gameSettings.getInt(key, 30);
	}

	/**
	 * Returns "" when this book has no bookmark yet.
	 */
	private String LoadBookMarkPref() {
		SharedPreferences gameSettings = getSharedPreferences("Setting_BookMark_pref", Context.MODE_PRIVATE);
		return gameSettings.getString(DataGetSet.getBookName(), "");
	}

	/**
	 * Returns 0, the first row, when no position has been saved for this book.
	 */
	private int LoadPrefForPosition() {
		SharedPreferences gameSettings = getSharedPreferences("Data_Pos", Context.MODE_PRIVATE);
		return gameSettings.getInt(DataGetSet.getBookName(), 0);
	}

	/**
	 * Leaving with Back clears the purchase flag in memory and in preferences, and drops the first
	 * reader before finishing.
	 */
	public void onBackPressed() {

		IsItempurchase = false;
		SaveBuyStatusPref(false);
		reader = null;

		finish();
		super.onBackPressed();

	}

	/**
	 * Launches the installed app for the package if a launch intent exists; otherwise opens that
	 * package's store page in a browser, both as new tasks.
	 */
	public void StartMyQalamApp(String pakage_name) {

		Intent intent = getPackageManager().getLaunchIntentForPackage(pakage_name);

		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + pakage_name));
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserIntent);
		}

	}

	/**
	 * Routes the toolbar buttons registered in onCreate; any other id is ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnFont:
			DisplayFontDialog();
			break;
		case R.id.btnRateapp:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.dalbevia.daily.adhkar.arabic.english"));
			startActivity(browserIntent);
			break;
		case R.id.btnBrightness:
			DisplayBrightnessDialog();
			break;
		case R.id.btnsleep:
			DisplaySleepTime();
			break;
		case R.id.btnSearch:
			startActivity(new Intent(this, SearchMain.class));
			break;

		// Shares a fixed text through the system chooser as plain text.
		case R.id.btnShare:

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					"Complete Hisn ul Muslim Arabic and English Free eBook App: https://play.google.com/store/apps/details?id=com.dalbevia.daily.adhkar.arabic.english");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
			startActivity(Intent.createChooser(sendIntent, "Share via"));

			break;

		default:
			break;

		}

	}

	/**
	 * Each option writes the screen-off timeout system setting at once; the value read when the
	 * dialog opens is kept for Cancel.
	 */
	private void DisplaySleepTime() {

		final Dialog dialog = new Dialog(this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sleep_time);

		final RadioButton rbSleep0 = (RadioButton) dialog.findViewById(R.id.RBSleep0);
		final RadioButton rbSleep1 = (RadioButton) dialog.findViewById(R.id.RBSleep1);
		final RadioButton rbSleep2 = (RadioButton) dialog.findViewById(R.id.RBSleep2);
		final RadioButton rbSleep3 = (RadioButton) dialog.findViewById(R.id.RBSleep3);
		final RadioButton rbSleep4 = (RadioButton) dialog.findViewById(R.id.RBSleep4);
		final RadioButton rbSleep5 = (RadioButton) dialog.findViewById(R.id.RBSleep5);
		final RadioButton rbSleep6 = (RadioButton) dialog.findViewById(R.id.RBSleep6);

		final RelativeLayout Rsleep1 = (RelativeLayout) dialog.findViewById(R.id.Sleep1);
		final RelativeLayout Rsleep2 = (RelativeLayout) dialog.findViewById(R.id.Sleep2);
		final RelativeLayout Rsleep3 = (RelativeLayout) dialog.findViewById(R.id.Sleep3);
		final RelativeLayout Rsleep4 = (RelativeLayout) dialog.findViewById(R.id.Sleep4);
		final RelativeLayout Rsleep5 = (RelativeLayout) dialog.findViewById(R.id.Sleep5);
		final RelativeLayout Rsleep6 = (RelativeLayout) dialog.findViewById(R.id.Sleep6);
		final RelativeLayout Rsleep7 = (RelativeLayout) dialog.findViewById(R.id.Sleep7);

		Button cancel = (Button) dialog.findViewById(R.id.bSleepCancel);

		// 30000 ms is used when the system has no stored timeout.
		final int defTimeOut = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);

		// The seven radio buttons map to 15 s, 30 s, 1, 2, 5, 10 and 30 minutes, each written at
		// once and then the dialog closes.
		rbSleep0.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 15000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep0.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		rbSleep1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 30000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep1.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		rbSleep2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 60000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep2.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		rbSleep3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 120000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep3.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		rbSleep4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 300000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep4.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		rbSleep5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 600000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep5.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		rbSleep6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 1800000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep6.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		// Pre-checks the button matching the current timeout; a value outside the seven choices
		// leaves none checked.
		switch (defTimeOut) {
		case 15000:
			rbSleep0.setChecked(true);
			break;
		case 30000:
			rbSleep1.setChecked(true);
			break;
		case 60000:
			rbSleep2.setChecked(true);
			break;
		case 120000:
			rbSleep3.setChecked(true);
			break;
		case 300000:
			rbSleep4.setChecked(true);
			break;
		case 600000:
			rbSleep5.setChecked(true);
			break;
		case 1800000:
			rbSleep6.setChecked(true);
			break;
		default:
			break;
		}

		// Rows Sleep1 to Sleep7 repeat the radio choices, offset by one: Sleep1 checks RBSleep0
		// with 15000 ms, up to Sleep7 with RBSleep6 and 1800000 ms.
		Rsleep1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 15000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep0.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		Rsleep2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 30000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep1.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});
		Rsleep3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 60000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep2.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		Rsleep4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 120000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep3.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		Rsleep5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 300000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep4.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});
		Rsleep6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 600000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep5.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		Rsleep7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 1800000;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				rbSleep6.setChecked(true);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		// Cancel writes back the timeout read when the dialog opened.
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = defTimeOut;
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
				refreshListTheme();
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Moving the bar changes the window and system brightness live; Cancel restores both values
	 * captured when the dialog opened, OK keeps the last change.
	 */
	private void DisplayBrightnessDialog() {

		final Dialog dialog = new Dialog(this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_brightness);
		final SeekBar setBrightness = (SeekBar) dialog.findViewById(R.id.seekBarBrightness);
		// System brightness is 0 to 255 and 100 when unset; it is scaled to 0 to 100 for the bar,
		// e.g. 128 gives 12800 / 255 = 50.
		final int bright = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
		// Window brightness as it was before the dialog, for Cancel to restore.
		final float windowBright = getWindow().getAttributes().screenBrightness;
		int brightnessLevel = (bright * 100) / 255;
		setBrightness.setProgress(brightnessLevel);
		// Starting bar position, which Cancel puts back.
		brightness = brightnessLevel;
		setBrightness.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Applies every change at once, whether from the user or from setProgress.
				setBrightness(progress);
			}
		});
		Typeface tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf");
		Button ok = (Button) dialog.findViewById(R.id.bOk);
		ok.setTypeface(tf);
		ok.setText("  حسنا  ");
		Button cancel = (Button) dialog.findViewById(R.id.bCancel);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// setProgress fires onProgressChanged, so setBrightness runs once more here before
				// the captured window and system values are written back.
				setBrightness.setProgress(brightness);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.screenBrightness = windowBright;
				getWindow().setAttributes(lp);
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, bright);
				refreshListTheme();
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				refreshListTheme();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Maps 0 to 100 to a window brightness of 0.1 plus progress / 100, capped at 1.0, and writes
	 * 255 times that to the system setting: 50 gives 0.6 and 153; 95 or more gives 1.0 and 255; 0
	 * gives 0.1 and 25.
	 */
	private void setBrightness(int brightness) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		float brightnessValue = Math.min((float) (0.1 + brightness / 100.0f), 1.0f);
		Log.d("Brightness", "Changing Brightness" + brightnessValue);
		lp.screenBrightness = brightnessValue;
		int systemBacklight = (int) (255 * brightnessValue);
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, systemBacklight);
		getWindow().setAttributes(lp);
	}

	/**
	 * Previews the size on a sample text as the bar moves; only OK saves it, as prog + 15.
	 */
	private void DisplayFontDialog() {

		final Dialog dialog = new Dialog(this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_fontsize);

		final SeekBar font_seekbar = (SeekBar) dialog.findViewById(R.id.setting_font_seekbar);
		final TextView show_progress = (TextView) dialog.findViewById(R.id.Show_progress_view);
		final TextView sampleTextView = (TextView) dialog.findViewById(R.id.sampleText);
		final Typeface tf = Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf");

		sampleTextView.setTypeface(tf);
		sampleTextView.setText("  بسم الله  ");
		int fontSize = LoadPrefForFont("Font");

		// The bar covers sizes 15 to 40 as progress 0 to 25, so a stored 30 puts the bar at 15.
		if (fontSize > 15) {
			font_seekbar.setMax(25);
			prog = (fontSize - 15);
			font_seekbar.setProgress(fontSize - 15);
			show_progress.setText(Integer.toString(fontSize));
			sampleTextView.setTextSize(fontSize);

		} else {
			// A stored size of 15 or less shows the bar at 0 and the sample at 15, without
			// updating prog or the size label.
			font_seekbar.setMax(25);
			font_seekbar.setProgress(0);
			sampleTextView.setTextSize(15);

		}

		font_seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Label and sample show progress + 15, the size OK will save.
				show_progress.setText(Integer.toString(progress + 15));
				sampleTextView.setTextSize(progress + 15);
				prog = progress;

			}
		});

		Button ok = (Button) dialog.findViewById(R.id.bOk);
		ok.setTypeface(tf);
		ok.setText("  حسنا  ");
		Button cancel = (Button) dialog.findViewById(R.id.bCancel);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				refreshListTheme();
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// prog + 15 is written and the list rebuilt, so the new size shows at once.
				SavePrefForFont("Font", prog + 15);
				refreshListTheme();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * clear() empties the whole font preference file before the one key is written, so it never
	 * holds more than one entry.
	 */
	private void SavePrefForFont(String key, int value) {
		SharedPreferences gameSettings = getSharedPreferences("Setting_Font_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.clear();
		prefEditor.putInt(key, value);
		prefEditor.commit();
	}

	/**
	 * True whenever any active network info is returned; whether that network is actually
	 * connected is not checked.
	 */
	private boolean isNetworkConnected() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} else
			return true;
	}

	/**
	 * Starts the async chain: inventory query, then consume of ITEM_SKU, then the stored flag is
	 * updated in mConsumeFinishedListener.
	 */
	public void consumeItem() {
		mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}

	/**
	 * Releases the billing helper and clears the field so no later callback uses a disposed
	 * helper.
	 */
	public void onDestroy() {
		super.onDestroy();
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	/**
	 * Gives the billing helper first chance at the result; only results it doesn't handle go to
	 * the default handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);

		}
	}

}
