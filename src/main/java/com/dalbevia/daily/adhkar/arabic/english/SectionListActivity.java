/*
 * Shows the section titles of one chapter under a header that carries the chapter heading and book
 * name, and opens the reading screen for the row that is tapped. onCreate reads two parallel title
 * lists, a position, headings and book names from the launching intent. It styles the header and
 * list with the font size, theme and bookmark held in shared preferences, then builds the adapter;
 * onRestart and refreshListTheme repeat that styling so changed settings show on return. A tap
 * saves the chosen title as the bookmark, passes the selection through BookDataGetSet's static
 * setters and starts NewDataShow from a worker thread behind a progress dialog. In-app billing is
 * set up through IabHelper, and its listeners record the purchase status in a preference.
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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbevia.alquran.tafsir.ibne.katheer.util.IabHelper;
import com.dalbevia.alquran.tafsir.ibne.katheer.util.IabResult;
import com.dalbevia.alquran.tafsir.ibne.katheer.util.Inventory;
import com.dalbevia.alquran.tafsir.ibne.katheer.util.Purchase;

import java.util.ArrayList;

public class SectionListActivity extends Activity implements View.OnClickListener {
	RelativeLayout sectionList;
	/**
	 * Fields ending in 2 mirror the first set for the second list and second book, which are read
	 * from the intent extras ending in 2.
	 */
	int secListSize, dataListPos, sectionListCurr, secListSize2, dataListPos2,
			sectionListCurr2;
	View header;
	TextView headingTextview, headingTextview2;
	TextView bookName_textview, bookName_textview2;
	String heading, book_name, heading2, book_name2;
	ListView mlistview;
	ArrayList<String> values, values2, sectiondatalist;
	ArrayList<String> dataList, dataList2;
	Handler mHandler;
	JBKBookReader reader, reader2;
	Dialog myPd_ring;
	private Context mContext;
	private RelativeLayout layoutPrayer, layoutQuran, layoutTafseer,
			layoutIslanicSMS, layoutRemoveAds;
	private Button setting_btn;
	private RelativeLayout imgRate, imgShare, imgMore, menuView,layoutsettings;
	/**
	 * True while the left menu is open; onPause and each menu action hide the menu and reset it to
	 * false.
	 */
	Boolean flag = false;
	int headingPosition, headingPosition2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sectionlistscreen);
		try {
			sectionList = (RelativeLayout) findViewById(R.id.sectionlist);
			reader = new JBKBookReader(SectionListActivity.this,
					HeadingListActivity.Book1);
			reader2 = new JBKBookReader(SectionListActivity.this,
					HeadingListActivity.Book2);

			mContext = this;
			mHandler = new Handler();
			mlistview = (ListView) findViewById(R.id.mListview);
			bookName_textview = (TextView) findViewById(R.id.bookName);
			bookName_textview2 = (TextView) findViewById(R.id.textView1);
			menuView = (RelativeLayout) findViewById(R.id.leftMenuOptions);
			imgRate = (RelativeLayout) findViewById(R.id.layoutRateUs);
			imgShare = (RelativeLayout) findViewById(R.id.layoutShare);
			layoutsettings = (RelativeLayout) findViewById(R.id.layoutSettings);
			imgRate.setOnClickListener(this);
			imgShare.setOnClickListener(this);
			layoutsettings.setOnClickListener(this);
			// Inflated without a parent and added as the list's header at 147, so every list
			// position after it is one higher than its index in values.
			header = getLayoutInflater().inflate(R.layout.listheader, null);
			headingTextview = (TextView) header
					.findViewById(R.id.HeadingTextview);
			headingTextview2 = (TextView) header
					.findViewById(R.id.HeadingTextview2);
			values = getIntent().getStringArrayListExtra("List");
			secListSize = values.size();
			dataListPos = getIntent().getIntExtra("DataPosition", 0);
			heading = getIntent().getStringExtra("headings");
			book_name = getIntent().getStringExtra("Book_Name");

			values2 = getIntent().getStringArrayListExtra("List2");
			secListSize2 = values2.size();
			dataListPos2 = getIntent().getIntExtra("DataPosition", 0);
			heading2 = getIntent().getStringExtra("headings2");
			book_name2 = getIntent().getStringExtra("Book_Name2");
			// Right-aligns the heading with a 10-pixel margin on each side and 7 pixels above;
			// these are raw pixels, not density-independent units.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.topMargin = 7;
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			headingTextview.setLayoutParams(params);
			// The font is loaded from assets once and shared by the heading and the book name.
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"AdobeArabic-Bold123.otf");
			headingTextview.setTypeface(tf);
			bookName_textview.setTextSize(31);
			bookName_textview.setTypeface(tf);
			headingTextview.setText(heading);
			bookName_textview.setText(book_name);
			headingTextview2.setText(heading2);
			bookName_textview2.setText(book_name2);

			bookName_textview.setPadding(10, 10, 10, 10);
			headingTextview.setTypeface(tf);
			headingTextview.setPadding(0, 40, 10, 10);
			headingTextview.setTextSize(31);
		} catch (Exception e) {
		}

		// IsItempurchase starts false for each new instance and is set true only in the purchase
		// listener, so billing setup runs here unless that listener has already fired.
		if (!IsItempurchase)
			InAppPurchase();

		// The defaults are font size 30, theme "Day" and an empty bookmark when nothing has been
		// saved yet.
		int fontSize = LoadPrefForFont("Font");
		String shPref = LoadThemePref("theme");
		String bookMark = LoadBookMarkPref();
		Log.e("bookMark", "bookMarkSec" + bookMark);
		bookName_textview.setTextColor(Color.WHITE);
		bookName_textview.setBackgroundResource(R.drawable.blackbox);
		headingTextview.setBackgroundResource(R.drawable.graybox);
		headingTextview.setTextColor(Color.WHITE);
		header.setBackgroundColor(Color.BLACK);
		header.setBackgroundResource(R.drawable.graybox);
		sectionList.setBackgroundResource(R.drawable.graybox11);
		mlistview.setDivider(new ColorDrawable(0xff202020));
		mlistview.setDividerHeight(2);
		// This preference size replaces the fixed size 31 set on the heading inside the try block.
		headingTextview.setTextSize(fontSize);

		// With no list, only a toast is shown, and no adapter, header or click handling is
		// installed.
		if (values == null)
			Toast.makeText(getApplicationContext(), "Your list is null",
					Toast.LENGTH_LONG).show();
		else {
			// The adapter receives both title lists, the theme, the font size, the saved bookmark
			// title and the literal "Section" as its last argument.
			MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(
					this, values, values2, shPref, fontSize, bookMark,
					"Section");

			mlistview.addHeaderView(header);
			mlistview.setAdapter(adapter);
			mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int Position, long id) {
					// position 0 is the list header
					if (Position != 0) {
						// The dialog is shown on the UI thread before the worker starts; the
						// finally block dismisses it even if a setter or startActivity throws.
						showMyDialog();
						Thread thread = new Thread() {
							@Override
							public void run() {
								try {
									// Position - 1 turns the list position into an index in
									// values; tapping the first row under the header gives
									// Position 1, which maps to values.get(0).
									SavePrefForBookMark(values.get(Position-1));
									// These static setters carry the selection to NewDataShow,
									// which is started with no extras of its own.
									BookDataGetSet.setChpHeading(heading);
									BookDataGetSet.setBook_Name(book_name);
									BookDataGetSet.setCurrSecPos(Position - 1);
									BookDataGetSet
											.setHeadingListPos(dataListPos);
									BookDataGetSet
											.setSectionListSize(secListSize);
									BookDataGetSet.setHeadingList(values);
									BookDataGetSet.setHeadingList2(values2);

									Intent intent = new Intent(
											SectionListActivity.this,
											NewDataShow.class);
									startActivity(intent);
								} finally {
									myPd_ring.dismiss();
								}
							}
						};
						thread.start();

					}
				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the side menu when the activity leaves the foreground, so it is not left open on
		// return.
		if (flag) {
			menuView.setVisibility(View.GONE);
			flag = false;
		}
	}

	@Override
	protected void onRestart() {

		// Builds a new adapter, so font, theme or bookmark changes made on another screen take
		// effect when the user comes back.
		refreshListTheme();

		if (!IsItempurchase)
			InAppPurchase();

		LoadThemePref("theme");
		int fontSize = LoadPrefForFont("Font");
		bookName_textview.setTextColor(Color.WHITE);
		bookName_textview.setBackgroundResource(R.drawable.blackbox);
		headingTextview.setBackgroundResource(R.drawable.graybox);
		headingTextview.setTextColor(Color.WHITE);
		header.setBackgroundColor(Color.BLACK);
		header.setBackgroundResource(R.drawable.graybox);
		sectionList.setBackgroundResource(R.drawable.graybox11);
		mlistview.setDivider(new ColorDrawable(0xff202020));
		mlistview.setDividerHeight(2);
		headingTextview.setTextSize(fontSize);

		super.onRestart();
	}

	/**
	 * Creates a new helper on each call; setup runs asynchronously, and on success it only logs,
	 * because the inventory is queried later through consumeItem.
	 */
	private void InAppPurchase() {
		// app-specific public key from the Google Play developer console
		String base64EncodedPublicKey = "<YOUR_BASE64_ENCODED_PUBLIC_KEY>";

		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(false);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				Log.d(TAG, "Setup successful. Querying inventory.");

			}
		});
	}

	final String TAG = "com.example.inappbilling";
	/**
	 * The product identifier that the purchase and inventory listeners match against.
	 */
	final String ITEM_SKU = "bukhari_arb_remove_ad";
	// The helper object
	IabHelper mHelper;
	Boolean IsItempurchase = false;

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Updates both the in-memory flag and the stored preference, so the current screen and
		// later launches see the same purchase state.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				// A failure with response code 7 is still recorded as bought; any other failure is
				// recorded as not bought.
				if (result.getResponse() == 7) {
					SaveBuyStatusPref(true);
					IsItempurchase = true;
				}

				else {
					SaveBuyStatusPref(false);
					IsItempurchase = false;
				}
				return;
			} else {
				// On success the SKU must match; consumeItem then queries the inventory
				// asynchronously, and the consume listener may later overwrite the preference
				// written here.
				if (purchase != null && ITEM_SKU.equals(purchase.getSku())) {
					consumeItem();
					IsItempurchase = true;
					SaveBuyStatusPref(true);
				}
			}
		}
	};

	void complain(String message) {
		Log.e(TAG, "**** IslamicBookStore Error: " + message);
	}

	// Listener that's called when we finish querying the items we own
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			// On a failed query nothing is stored; on success the owned purchase for ITEM_SKU is
			// handed to consumeAsync.
			if (!result.isFailure()) {
				mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU),
						mConsumeFinishedListener);
			}

		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			// A successful consume stores false and a failed one stores true, so after a
			// successful consume the preference ends up false even though 275 wrote true.
			if (result.isSuccess()) {
				SaveBuyStatusPref(false);
			} else {
				SaveBuyStatusPref(true);
			}
		}
	};

	/**
	 * Font size lives in its own preference file, under the key the caller passes.
	 */
	private int LoadPrefForFont(String key) {
		SharedPreferences preferences = getSharedPreferences(
				"Setting_Font_pref", Context.MODE_PRIVATE);
		return preferences.getInt(key, 30);
	}

	private String LoadThemePref(String key) {
		SharedPreferences preferences = getSharedPreferences(
				"Setting_Theme_pref", Context.MODE_PRIVATE);
		return preferences.getString(key, "Day");
	}

	/**
	 * Builds a fresh, non-cancelable dialog on each call and stores it in myPd_ring, which the
	 * worker thread dismisses.
	 */
	public void showMyDialog() {
		myPd_ring = new Dialog(this, R.style.CustomStyle);
		myPd_ring.setContentView(R.layout.layout_progress);
		myPd_ring.setCancelable(false);
		myPd_ring.show();
	}

	@Override
	public void onClick(View v) {
		// Each menu action first hides the side menu with the left_out animation if it is open,
		// and then launches its target.
		switch (v.getId()) {
		case R.id.layoutSettings:
			if (flag) {
				Animation animation = AnimationUtils.loadAnimation(mContext,
						R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}

			Intent intent = new Intent(mContext, SettingsMenu.class);
			startActivity(intent);

			break;
		case R.id.layoutRateUs:
			if (flag) {
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			// ACTION_VIEW on the store URL lets the system pick a handler, such as the store app
			// or a browser.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=com.dalbevia.alquran.tafsir.ibne.katheer"));
			startActivity(browserIntent);
			break;
		case R.id.layoutShare:
			if (flag) {
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.left_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			// Plain-text share with a subject, offered through a chooser so the user picks the
			// target app.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Complete Tafsir Ibne Kathher Arabic Free eBook App:"
									+ " https://play.google.com/store/apps/details?id=com.dalbevia.alquran.tafsir.ibne.katheer");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
			startActivity(Intent.createChooser(sendIntent, "Share via"));

			break;
		
		default:
			break;
		}
	}

	/**
	 * The bookmark is keyed by DataGetSet.getBookName(), so each book keeps one bookmark, and
	 * saving a new one overwrites the old one.
	 */
	private String LoadBookMarkPref() {
		SharedPreferences preferences = getSharedPreferences(
				"Setting_BookMarkSection_pref", Context.MODE_PRIVATE);
		return preferences.getString(DataGetSet.getBookName(), "");
	}
	private void SavePrefForBookMark(String value) {
		SharedPreferences settings = getSharedPreferences(
				"Setting_BookMarkSection_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = settings.edit();
		editor1.putString(DataGetSet.getBookName(), value);
		// commit writes synchronously; on the tap path this happens on the worker thread, not the
		// UI thread.
		editor1.commit();
	}

	/**
	 * Re-reads all three preferences and swaps in a new adapter, because the adapter takes them
	 * only at construction; it also resets the heading text from the field.
	 */
	public void refreshListTheme() {

		int fontSize = LoadPrefForFont("Font");
		String shPref = LoadThemePref("theme");
		String bookMark = LoadBookMarkPref();
		headingTextview = (TextView) header.findViewById(R.id.HeadingTextview);
		headingTextview.setText(heading);
		mlistview.invalidate();
		MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this,
				values, values2, shPref, fontSize, bookMark, "Section");
		mlistview.setAdapter(adapter);
		bookName_textview.setTextColor(Color.WHITE);
		bookName_textview.setBackgroundResource(R.drawable.blackbox);
		mlistview.setDivider(new ColorDrawable(0xff202020));
		mlistview.setDividerHeight(2);
		// This background differs from the one onCreate sets, so the list background changes after
		// a restart.
		sectionList.setBackgroundResource(R.drawable.graybox111);
	}

	/**
	 * Returns false when no purchase status has been stored yet.
	 */
	private Boolean LoadBuyStatusPref() {
		SharedPreferences preferences = getSharedPreferences(
				"InApp_Purchase_Status", Context.MODE_PRIVATE);
		Boolean isPurchased = preferences.getBoolean("inAppBuyStatus", false);
		return isPurchased;
	}

	private void SaveBuyStatusPref(Boolean key) {
		SharedPreferences settings = getSharedPreferences(
				"InApp_Purchase_Status", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = settings.edit();
		editor1.putBoolean("inAppBuyStatus", key);
		editor1.commit();

	}

	/**
	 * Opens the installed app when a launch intent exists, and otherwise opens its store page;
	 * both add FLAG_ACTIVITY_NEW_TASK.
	 */
	public void StartMyQalamApp(String pakage_name) {
		Intent intent = getPackageManager().getLaunchIntentForPackage(
				pakage_name);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

		} else {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ pakage_name));
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserIntent);
		}
	}

	/**
	 * Returns true whenever there is active network info, without checking whether that network is
	 * actually connected.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} else
			return true;
	}

	public void consumeItem() {
		// Starts the chain query, then consume, whose listeners are defined above.
		mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// dispose releases the billing connection; mHelper is then cleared so any later use sees
		// null.
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	/**
	 * Purchase results return here, so they must be forwarded to the helper for the purchase
	 * listener to fire; other results go to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
