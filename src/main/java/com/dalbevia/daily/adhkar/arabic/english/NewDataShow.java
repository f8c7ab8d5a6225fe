/*
 * Shows a book as swipeable pages, each page pairing a section from one book with the matching
 * section from a second book, and offers a toolbar for font size, screen brightness, screen
 * timeout, rating and sharing. onCreate reads the current books, position and heading lists from
 * the static holders DataGetSet and BookDataGetSet, and opens a JBKBookReader for each book. It
 * then loads font size and theme from shared preferences and sets MyPagerAdapter on the pager at
 * the saved position. The adapter builds each page when asked, splitting long text into TextViews
 * of at most 9000 characters kept in the activity's shared textview arrays, then styles the page
 * from the fontSize and theme fields. The dialogs write preferences or system settings and then
 * call onRestart, which reloads those fields and installs a new adapter so every page is rebuilt
 * with them.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.dalbevia.alquran.tafsir.ibne.katheer.util.IabHelper;
import com.dalbevia.alquran.tafsir.ibne.katheer.util.IabResult;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the five toolbar buttons wired in onCreate; onClick
 * dispatches on the view id.
 */
public class NewDataShow extends Activity implements OnClickListener {
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	private Button btnFont, btnBrightness, btnsleep;
	private Context mContext;
	/**
	 * Replaced in onCreate by the lists held in BookDataGetSet. The adapter indexes HeadingList
	 * and HeadingList2 by page position, so both need at least getSectionListSize() entries or
	 * instantiateItem throws.
	 */
	ArrayList<String> HeadingList = new ArrayList<String>();
	ArrayList<String> dataList2;
	ArrayList<String> SectionName2;
	ArrayList<String> values2;
	ArrayList<String> HeadingList2 = new ArrayList<String>();
	ArrayList<String> SecList = new ArrayList<String>();
	ArrayList<String> SecList2 = new ArrayList<String>();
	TextView headings, bookName, bookName2;
	String chapterHeading, chapterHeading2;
	JBKBookReader reader;
	JBKBookReader reader2;
	TextView data_textview, data_textview2;
	int totalSize, totalSize2;
	int currPosition, currPosition2;
	int headingPos, headingPos2;
	String book_name, book_name2, section_data, section_data2, secHeadings,
			secHeadings2;
	/**
	 * Set by instantiateItem in every branch, so it reflects the last page built, not the page on
	 * screen.
	 */
	Boolean flag = false;
	/**
	 * Hold the chunk most recently cut in instantiateItem; the loop drops that many characters
	 * from the front of the remaining text before the next round.
	 */
	String strCut = null;
	String strCut2 = null;
	/**
	 * Capacity of textview and textview2 and the cap on chunks per page. With 9000-character
	 * chunks, one text yields at most 40 × 9000 = 360,000 characters on a page.
	 */
	int TextNo = 40;
	/**
	 * Allocated once in onCreate and reused by every page the adapter builds, each page writing
	 * its chunks from index 0 upward.
	 */
	TextView[] textview, textview2;
	private Button imgRate;
	private Button imgShare;
	String theme, theme2;
	private Context mContext2;
	/**
	 * Read from preferences in onCreate and onRestart, default 30, and applied by chageMyTheme to
	 * each page as it is built.
	 */
	int fontSize, fontSize2;
	/**
	 * Slider value when the brightness dialog opened; its Cancel button sets the slider back to
	 * this.
	 */
	int brightness;
	/**
	 * Font slider offset, the stored size minus 15, so the saved size is prog + 15.
	 */
	int prog;

	/**
	 * TAG and mHelper serve InAppPurchase, which logs under TAG.
	 */
	final String TAG = "com.example.inappbilling";
	final String ITEM_SKU = "bukhari_arb_remove_ad";
	IabHelper mHelper;
	static final int RC_REQUEST = 10001;

	/**
	 * Loaded from the purchase-status preference before super.onCreate; false when nothing has
	 * been saved.
	 */
	Boolean IsItempurchase = false;

	/**
	 * Order matters here: setContentView must come before any findViewById, and fontSize and theme
	 * must be loaded before the adapter is set, because instantiateItem passes them to
	 * chageMyTheme for the first pages.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// load user option when this screen create
		IsItempurchase = LoadBuyStatusPref();

		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, which is why
		// this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.image_pages);
		// One reader per book named in DataGetSet; the adapter takes the first text of each page
		// from reader and the second from reader2.
		reader = new JBKBookReader(NewDataShow.this, DataGetSet.getBookName());
		reader2 = new JBKBookReader(NewDataShow.this,DataGetSet.getBookName2());
		

		bookName = (TextView) findViewById(R.id.bookName);
		headings = (TextView) findViewById(R.id.chapter_heading_btn);
		bookName2 = (TextView) findViewById(R.id.textView1);

		imgRate = (Button) findViewById(R.id.btnRateapp);
		imgShare = (Button) findViewById(R.id.btnShare);
		btnFont = (Button) findViewById(R.id.btnFont);
		btnBrightness = (Button) findViewById(R.id.btnBrightness);
		btnsleep = (Button) findViewById(R.id.btnsleep);

		imgRate.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		btnFont.setOnClickListener(this);
		btnBrightness.setOnClickListener(this);
		btnsleep.setOnClickListener(this);

		bookName.setPadding(10, 10, 10, 10);
		textview = new TextView[TextNo];
		textview2 = new TextView[TextNo];

		chapterHeading = BookDataGetSet.getChpHeading();
		chapterHeading2 = BookDataGetSet.getChpHeading2();

		Typeface tf2 = Typeface.createFromAsset(this.getAssets(),
				"AdobeArabic-Bold123.otf");

		book_name = BookDataGetSet.getBook_Name();
		// The second title comes from reader2, while the first comes from BookDataGetSet.
		book_name2 = reader2.getBookName2();
		bookName2.setText(book_name2);
		bookName2.setTextSize(30);
		bookName2.setTypeface(tf2);

		// Snapshot of the shared navigation state: currPosition is the page opened first.
		currPosition = BookDataGetSet.getCurrSecPos();
		headingPos = BookDataGetSet.getHeadingListPos();
		totalSize = BookDataGetSet.getSectionListSize();
		HeadingList = BookDataGetSet.getHeadingList();
		HeadingList2 = BookDataGetSet.getHeadingList2();
		SecList = BookDataGetSet.getSecDataList();

		mContext = NewDataShow.this;
		mContext2 = NewDataShow.this;
		// The single | evaluates both equals calls and gives a plain OR; Arabic and Urdu titles
		// get the bundled Arabic font at size 30.
		if (DataGetSet.getBookLanguage().equals("Arabic")
				| DataGetSet.getBookLanguage().equals("Urdu")) {
			Typeface tf = Typeface.createFromAsset(this.getAssets(),
					"AdobeArabic-Bold123.otf");
			bookName.setTextSize(30);
			bookName.setTypeface(tf);
			bookName.setText(book_name);
		} else
			bookName.setText(book_name);
		// A book type of 0 hides the chapter heading; any other type shows it, right-aligned in
		// the Arabic font for Arabic or Urdu.
		if (BookDataGetSet.getBookType() != 0) {
			if (DataGetSet.getBookLanguage().equals("Arabic")
					| DataGetSet.getBookLanguage().equals("Urdu")) {
				headings.setGravity(Gravity.RIGHT);
				headings.setPadding(10, 40, 10, 10);

				Typeface tf = Typeface.createFromAsset(this.getAssets(),
						"AdobeArabic-Bold123.otf");
				headings.setTypeface(tf);
			}
			headings.setText(chapterHeading);
		} else
			headings.setVisibility(View.GONE);

		fontSize = LoadPrefForFont("Font");
		theme = LoadPrefFortheme("theme");
		changeBackground(theme);
		// theme and fontSize are already loaded at this point, so the first pages built are styled
		// correctly.
		MyPagerAdapter mAdapter = new MyPagerAdapter(NewDataShow.this);
		ViewPager myPager = (ViewPager) findViewById(R.id.horizontal_pager);
		myPager.setAdapter(mAdapter);
		// Called after setAdapter so the pager opens on the saved section instead of page 0.
		myPager.setCurrentItem(currPosition);

		myPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int page) {
				if (DataGetSet.getBookType().equals("Demo")) {
					if (page > BookDataGetSet.getDemoChptr()) {
						reader.getBookType();
					}
				}

			}

			@Override
			public void onPageScrollStateChanged(int page) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
		});
	}

	/**
	 * An inner class, so it reads the activity's readers, heading lists, textview arrays, fontSize
	 * and theme directly. It keeps no page cache: each page is inflated in instantiateItem and
	 * dropped in destroyItem.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		/**
		 * These fields point at the views of the page most recently built; chageMyTheme styles
		 * whatever they hold, so it must run right after a page is filled.
		 */
		LinearLayout headingLayout, layoutText;
		TextView secHanding_textview, secHanding_textview2;
		/**
		 * Looked up once when the adapter is constructed, so the activity's layout must already be
		 * set.
		 */
		final ViewPager viewPager = (ViewPager) findViewById(R.id.horizontal_pager);
		Activity activity;

		public MyPagerAdapter(Activity act) {
			activity = act;

		}

		/**
		 * The page count comes from BookDataGetSet rather than the readers, so every index below
		 * that size must be valid in both heading lists and in both readers.
		 */
		@Override
		public int getCount() {
			return BookDataGetSet.getSectionListSize();
		}

		/**
		 * Inflates a new page, fills its two section headings and body text, styles it, adds it to
		 * the pager and returns the view itself as the page key.
		 */
		@Override
		public Object instantiateItem(View collection, final int position) {
			LayoutInflater inflater = (LayoutInflater) collection.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent because the pager adds it below.
			View layout = inflater.inflate(R.layout.datascreen, null);
			headingLayout = (LinearLayout) layout
					.findViewById(R.id.layoutHeading);
			secHanding_textview = (TextView) layout
					.findViewById(R.id.section_heading_btn);
			secHanding_textview2 = (TextView) layout
					.findViewById(R.id.section_heading_btn2);

			data_textview = (TextView) layout.findViewById(R.id.dataTextview);
			data_textview2 = (TextView) layout.findViewById(R.id.dataTextview2);
			layoutText = (LinearLayout) layout
					.findViewById(R.id.layoutTextView);
			String data_final = "";
			String data_final2 = "";
			// The font is loaded from assets anew for each page built.
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"AdobeArabic-Regular234.otf");
			// These params align only the first section heading to the right with small margins.
			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.topMargin = 5;
			params.gravity = Gravity.RIGHT;
			secHanding_textview.setLayoutParams(params);
			secHanding_textview.setTypeface(tf);
			secHanding_textview.setPadding(10, 25, 10, 10);
			secHanding_textview.setText(HeadingList.get(position));
			secHanding_textview2.setTypeface(tf);
			secHanding_textview2.setPadding(10, 25, 10, 10);
			secHanding_textview2.setText(HeadingList2.get(position));

			// Both books report type 0 for the two-text layout. Any other type shows one
			// section from each book, chosen by heading position and page.
			if (reader.getBookType() == 0 & reader2.getBookType2() == 0) {
				// Both full texts are also set on the page's own text views just below, before any
				// chunking.
				data_final = reader.adnangetChapDataforShort(position);
				data_final2 = reader2.adnangetChapDataforShort2(position);
				data_textview.setText(data_final);
				data_textview2.setText(data_final2);
				
				data_textview.setTextSize(31);
				data_textview.setTypeface(tf);

				data_textview2.setTextSize(31);
				data_textview2.setTypeface(tf);
				// split long text into chunks of intCutEnd characters, one TextView each
				boolean blnEndOfString = false;
				boolean blnEndOfString2 = false;
				// Chunk limit in characters for each text.
				int intCutEnd = 9000;
				int intCutEnd2 = 9000;
				int i = 0;
				int j = 0;
				// The non-short-circuit & on booleans gives a plain AND; each round cuts one
				// 9000-character chunk from each text.
				while ((!blnEndOfString2)&(!blnEndOfString)) {
					strCut = data_final.trim();
					strCut2 = data_final2.trim();
					// A paired cut needs both texts over their limit; if either is not, the else
					// branch runs and ends the loop.
					if ((strCut.length() > intCutEnd)&(strCut2.length() > intCutEnd2)) {
						strCut = strCut.substring(0, intCutEnd);
						strCut2 = strCut2.substring(0, intCutEnd2);
						textview[i] = new TextView(mContext);
						textview2[j] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")
								| DataGetSet.getBookLanguage().equals("Urdu"))
							textview[i].setTypeface(tf);

						textview[i].setText(strCut);
						textview2[j].setText(strCut2);
						layoutText.addView(textview[i]);
						layoutText.addView(textview2[j]);
						i++;
						j++;
						// Stops at TextNo chunks so the index never passes the arrays' 40 slots.
						if (i >= TextNo)
							blnEndOfString = true;
						else {
							blnEndOfString = false;

						}
					} else {

						try {
							textview[i] = new TextView(mContext);

							if (DataGetSet.getBookLanguage().equals("Arabic")
									| DataGetSet.getBookLanguage().equals(
											"Urdu"))
								textview[i].setTypeface(tf);

							layoutText.addView(textview[i]);
							blnEndOfString = true;

						} catch (Exception e) {
						}
					}
					if ((!blnEndOfString2)&(!blnEndOfString)) {
						// Drops the chunk just shown before the next round.
						data_final = data_final.trim().substring(strCut.length());
						data_final2 = data_final2.trim().substring(strCut2.length());
					}
				}

			}else {
				data_final = reader.adnangetSecData(
						BookDataGetSet.getHeadingListPos(), position);
				// The second book's section goes into data_textview2 whole; only the first text is
				// split into chunks here.
				data_textview2.setText(reader2.adnangetSecData2(BookDataGetSet.getHeadingListPos(), position));
				boolean blnEndOfString = false;
				// Example: a trimmed text of 20,000 characters gives chunks of 9000 and 9000, then
				// a last view of 2000.
				int intCutEnd = 9000;
				int i = 0;
				while (!blnEndOfString) {
					strCut = data_final.trim();
					// Text of 9000 characters or fewer takes the else branch and becomes a single
					// TextView.
					if (strCut.length() > intCutEnd) {
						strCut = strCut.substring(0, intCutEnd);
						textview[i] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")
								| DataGetSet.getBookLanguage().equals("Urdu"))
							textview[i].setTypeface(tf);

						textview[i].setText(strCut);
						layoutText.addView(textview[i]);
						i++;
						if (i >= TextNo)
							blnEndOfString = true;
						else
							blnEndOfString = false;
					} else {
						textview[i] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")
								| DataGetSet.getBookLanguage().equals("Urdu"))
							textview[i].setTypeface(tf);
						textview[i].setText(strCut);
						layoutText.addView(textview[i]);
						blnEndOfString = true;
					}
					// Trimming first matches how strCut was taken, so substring(strCut.length())
					// starts right after the chunk just shown.
					if (!blnEndOfString)
						data_final = data_final.trim().substring(strCut.length());
				}
			}

			// Runs after the page's views exist, because it styles the views this call just
			// filled.
			chageMyTheme(theme, fontSize);
			((ViewPager) collection).addView(layout, 0);
			// isViewFromObject compares against this same view, so the view doubles as the page
			// key.
			return layout;
		}

		/**
		 * Applies white text at fontSize to the body and activity headers, cyan to section
		 * headings, and the gray and black box backgrounds; the body of the second text keeps its
		 * own size.
		 */
		public void chageMyTheme(String theme, int fontSize) {

			data_textview.setTextColor(Color.WHITE);
			// Overrides the size 31 set while filling the page, so the stored font size wins.
			data_textview.setTextSize(fontSize);
			// textview and textview2 are shared by all pages, so this loop also styles views left
			// from earlier pages, and it skips empty slots.
			for (int i = 0; i < TextNo; i++) {

				if (textview[i] != null) {
					textview[i].setTextColor(Color.WHITE);
					textview[i].setTextSize(fontSize);
				}
				if (textview2[i] != null) {
					textview2[i].setTextColor(Color.WHITE);
					textview2[i].setTextSize(fontSize);
				}
			}
			// headings and bookName belong to the activity, not the page, so they are restyled
			// each time any page is built.
			headings.setTextColor(Color.WHITE);
			headings.setTextSize(fontSize);
			headings.setBackgroundResource(R.drawable.graybox111);
			headingLayout.setBackgroundResource(R.drawable.graybox11);
			secHanding_textview.setTextColor(Color.CYAN);
			secHanding_textview2.setTextColor(Color.CYAN);
			secHanding_textview.setTextSize(fontSize);
			secHanding_textview2.setTextSize(fontSize);
			bookName.setTextColor(Color.WHITE);
			bookName.setBackgroundResource(R.drawable.blackbox);

		}

		/**
		 * Removes only the view; a page scrolled back into range is inflated and filled again from
		 * the readers.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		/**
		 * Holds because instantiateItem returns the page view itself as its key.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Returning null gives the pager no adapter state to save and restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		/**
		 * Repeats the activity's changeBackground steps.
		 */
		public void changeBackground(String theme) {
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
			mainLayout.setBackgroundColor(Color.rgb(44, 44, 44));
			mainLayout.setBackgroundResource(R.drawable.graybox111);
		}

		public int LoadPrefForBrightness(String key) {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"Setting_Brightness_pref", Context.MODE_PRIVATE);
			// Reads its own preference file, returning 0 when the key is unset.
			return sharedPreferences.getInt(key, 0);
		}
	}

	/**
	 * Creates the billing helper and starts setup, which completes through the listener; the
	 * listener only logs the outcome, with an error line when setup fails.
	 */
	private void InAppPurchase() {
		String base64EncodedPublicKey = "";

		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		mHelper.enableDebugLogging(false);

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

			void complain(String message) {
				Log.e(TAG, "**** IslamicBookStore Error: " + message);
			}
		});
	}

	/**
	 * val doubles as the default, so a flag that was never saved reads as false.
	 */
	private Boolean LoadBuyStatusPref() {
		Boolean val = false;
		SharedPreferences sharedPreferences = getSharedPreferences(
				"InApp_Purchase_Status", Context.MODE_PRIVATE);
		val = sharedPreferences.getBoolean("inAppBuyStatus", val);

		return val;
	}

	private void SaveBuyStatusPref(Boolean IsPurchased) {
		SharedPreferences gameSettings = getSharedPreferences(
				"InApp_Purchase_Status", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();

		prefEditor.putBoolean("inAppBuyStatus", IsPurchased);

		// commit writes to storage before returning.
		prefEditor.commit();
	}

	/**
	 * Any active network counts as connected, even one not yet able to carry data; only the
	 * absence of an active network gives false.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}

	private int LoadPrefForFont(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Setting_Font_pref", Context.MODE_PRIVATE);
		// Default size 30 when no font has been saved.
		return sharedPreferences.getInt(key, 30);
	}

	private String LoadPrefFortheme(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Setting_Theme_pref", Context.MODE_PRIVATE);
		// Default theme Day when none has been saved.
		return sharedPreferences.getString(key, "Day");
	}

	public void changeBackground(String theme) {
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

		// The drawable set next replaces this color as the background.
		mainLayout.setBackgroundColor(Color.rgb(44, 44, 44));
		mainLayout.setBackgroundResource(R.drawable.graybox111);
	}

	@Override
	public void onClick(View v) {
		// Do something in response to button
		switch (v.getId()) {

		case R.id.btnFont:
			DisplayFontDialog();

			break;
		case R.id.btnRateapp:

			// Opens the app's store page in any app that handles the view intent.
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.dalbevia.daily.adhkar.arabic.english"));
			startActivity(browserIntent);

			break;

		case R.id.btnBrightness:
			DisplayBrightnessDialog();
			break;
		case R.id.btnsleep:
			DisplaySleepTime();
			break;

		case R.id.btnShare:
			// Sends a fixed plain-text message with a subject through the system chooser.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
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
	 * Offers screen timeouts of 15 s, 30 s, 1, 2, 5, 10 and 30 minutes. Each choice writes
	 * milliseconds to the system SCREEN_OFF_TIMEOUT, marks its radio button, rebuilds pages via
	 * onRestart and closes; writing system settings needs the WRITE_SETTINGS permission, otherwise
	 * putInt throws.
	 */
	private void DisplaySleepTime() {
		final Dialog dialog = new Dialog(NewDataShow.this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sleep_time);

		final RadioButton sleep0 = (RadioButton) dialog
				.findViewById(R.id.RBSleep0);
		final RadioButton sleep1 = (RadioButton) dialog
				.findViewById(R.id.RBSleep1);
		final RadioButton sleep2 = (RadioButton) dialog
				.findViewById(R.id.RBSleep2);
		final RadioButton sleep3 = (RadioButton) dialog
				.findViewById(R.id.RBSleep3);
		final RadioButton sleep4 = (RadioButton) dialog
				.findViewById(R.id.RBSleep4);
		final RadioButton sleep5 = (RadioButton) dialog
				.findViewById(R.id.RBSleep5);
		final RadioButton sleep6 = (RadioButton) dialog
				.findViewById(R.id.RBSleep6);
		RelativeLayout Rsleep1 = (RelativeLayout) dialog
				.findViewById(R.id.Sleep1);
		RelativeLayout Rsleep2 = (RelativeLayout) dialog
				.findViewById(R.id.Sleep2);
		RelativeLayout Rsleep3 = (RelativeLayout) dialog
				.findViewById(R.id.Sleep3);
		RelativeLayout Rsleep4 = (RelativeLayout) dialog
				.findViewById(R.id.Sleep4);
		RelativeLayout Rsleep5 = (RelativeLayout) dialog
				.findViewById(R.id.Sleep5);
		RelativeLayout Rsleep6 = (RelativeLayout) dialog
				.findViewById(R.id.Sleep6);
		RelativeLayout Rsleep7 = (RelativeLayout) dialog
				.findViewById(R.id.Sleep7);
		Button cancel = (Button) dialog.findViewById(R.id.bSleepCancel);

		// Read once as the dialog opens, 30000 if unset; Cancel writes this value back.
		final int defTimeOut = Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		// sleep0 to sleep6 map in order to 15000, 30000, 60000, 120000, 300000, 600000 and 1800000
		// ms.
		sleep0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int time = 15000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep0.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		sleep1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int time = 30000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep1.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		sleep2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int time = 60000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep2.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		sleep3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int time = 120000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep3.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		sleep4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int time = 300000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep4.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		sleep5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int time = 600000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep5.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		sleep6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int time = 1800000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep6.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});

		// Pre-checks the button matching the current timeout; any other value leaves all seven
		// unchecked.
		switch (defTimeOut) {
		case 15000:
			sleep0.setChecked(true);
			break;
		case 30000:
			sleep1.setChecked(true);
			break;
		case 60000:
			sleep2.setChecked(true);
			break;
		case 120000:
			sleep3.setChecked(true);
			break;
		case 300000:
			sleep4.setChecked(true);
			break;
		case 600000:
			sleep5.setChecked(true);
			break;
		case 1800000:
			sleep6.setChecked(true);
			break;

		}
		// The rows are numbered one higher than their buttons: Rsleep1 sets sleep0's 15000 ms, up
		// to Rsleep7 with sleep6's 1800000 ms.
		Rsleep1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 15000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep0.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		Rsleep2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 30000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep1.setChecked(true);
				onRestart();
				dialog.dismiss();
			}
		});
		Rsleep3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 60000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep2.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		Rsleep4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 120000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep3.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		Rsleep5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 300000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep4.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		Rsleep6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 600000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep5.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		Rsleep7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				int time = 1800000;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				sleep6.setChecked(true);
				onRestart();
				dialog.dismiss();
			}

		});
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Restores the timeout read when the dialog opened, undoing nothing else.
				int time = defTimeOut;
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, time);
				onRestart();
				dialog.dismiss();
			}

		});
		dialog.show();
	}

	/**
	 * Shows a slider preset from the system brightness; every move of it calls setBrightness, so
	 * the change is live.
	 */
	private void DisplayBrightnessDialog() {
		final Dialog dialog = new Dialog(NewDataShow.this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_brightness);
		final SeekBar setBrightness = (SeekBar) dialog
				.findViewById(R.id.seekBarBrightness);
		// The system value runs 0 to 255, with 100 used when it is unset.
		final int bright = Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 100);
		// The window's own brightness override, kept so Cancel can put it back.
		final float windowBright = getWindow().getAttributes().screenBrightness;
		// Scales 0–255 to 0–100 with integer division: 153 × 100 / 255 = 60.
		int brightnessProgress = (bright * 100) / 255;
		setBrightness.setProgress(brightnessProgress);
		brightness = brightnessProgress;
		// The listener is attached after the preset setProgress, so opening the dialog writes
		// nothing.
		setBrightness.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				setBrightness(progress);

			}
		});
		Typeface tf = Typeface.createFromAsset(this.getAssets(),
				"AdobeArabic-Bold123.otf");
		Button ok = (Button) dialog.findViewById(R.id.bOk);
		ok.setTypeface(tf);
		ok.setText("  حسنا  ");
		Button cancel = (Button) dialog.findViewById(R.id.bCancel);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting the progress fires onProgressChanged, which writes the slider's value;
				// the window and system values from when the dialog opened are then put back.
				setBrightness.setProgress(brightness);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.screenBrightness = windowBright;
				getWindow().setAttributes(lp);
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS, bright);
				onRestart();
				dialog.dismiss();
			}

		});
		// OK keeps the values the slider already wrote, then only rebuilds pages and closes.
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onRestart();
				dialog.dismiss();
			}

		});
		dialog.show();
	}

	/**
	 * Maps slider progress 0–100 to a window brightness of progress/100 + 0.1, so 0 gives 0.1 and
	 * never a black screen. For example, 50 gives 0.6, which is written as a system value of
	 * (int)(0.6 * 255) = 153. Both the window and the system setting change on every slider move.
	 * Past 90 the value is held at 1, full brightness, which the system setting stores as 255.
	 */
	private void setBrightness(int brightness) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		float screenBrightness = Math.min((float) (brightness / 100.0F + 0.1), 1.0F);
		Log.d("Brightness", "Changing Brightness" + screenBrightness);
		lp.screenBrightness = screenBrightness;
		int SysBackLightValue = (int) (screenBrightness * 255);
		Settings.System.putInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
		getWindow().setAttributes(lp);
	}

	/**
	 * The slider runs 0–25 and maps to font sizes 15–40 by adding 15; a saved 30 opens at progress
	 * 15. OK saves the size, Cancel saves nothing, and both rebuild pages.
	 */
	private void DisplayFontDialog() {
		final Dialog dialog = new Dialog(NewDataShow.this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_fontsize);
		final SeekBar font_seekbar = (SeekBar) dialog
				.findViewById(R.id.setting_font_seekbar);
		final TextView show_progress = (TextView) dialog
				.findViewById(R.id.Show_progress_view);
		final TextView sampleTextView = (TextView) dialog
				.findViewById(R.id.sampleText);

		Typeface tf = Typeface.createFromAsset(this.getAssets(),
				"AdobeArabic-Bold123.otf");
		sampleTextView.setTypeface(tf);
		sampleTextView.setText("  بسم الله  ");

		int fontSize = LoadPrefForFont("Font");
		// A stored size of 15 or less starts the slider at 0 with a 15 preview; above 40 the
		// slider stops at its maximum 25 while the label and preview show the stored size.
		if (fontSize > 15) {

			font_seekbar.setMax(25);
			prog = fontSize - 15;
			font_seekbar.setProgress(fontSize - 15);
			show_progress.setText(Integer.toString(fontSize));
			sampleTextView.setTextSize(fontSize);
		} else {
			font_seekbar.setMax(25);
			font_seekbar.setProgress(0);
			sampleTextView.setTextSize(15);
		}

		font_seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The label and preview follow the slider live; nothing is stored until OK.
				show_progress.setText(Integer.toString(progress + 15));
				sampleTextView.setTextSize(progress + 15);
				prog = progress;

			}
		});

		final Button ok = (Button) dialog.findViewById(R.id.bOk);
		ok.setTypeface(tf);
		ok.setText("  حسنا  ");

		Button cancel = (Button) dialog.findViewById(R.id.bCancel);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onRestart();
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Turns the offset back into a size: progress 10 saves 25.
				SavePrefForFont("Font", prog + 15);
				onRestart();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void SavePrefForFont(String key, int value) {
		SharedPreferences gameSettings = getSharedPreferences(
				"Setting_Font_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		// The editor applies clear before the put on commit, so this key is the only entry left in
		// the font file.
		prefEditor.clear();
		prefEditor.putInt(key, value);
		prefEditor.commit();
	}

	/**
	 * Also called directly by the dialog buttons. Reloads font and theme and installs a fresh
	 * adapter so every page is inflated again with the new settings. It then returns to the page
	 * that was showing.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		fontSize = LoadPrefForFont("Font");
		theme = LoadPrefFortheme("theme");
		ViewPager viewPager = (ViewPager) findViewById(R.id.horizontal_pager);
		// Read before the new adapter is set, since setting it resets the pager.
		int page = viewPager.getCurrentItem();

		// Any exception while replacing the adapter is caught, leaving the pager with its previous
		// adapter or none.
		try {
			MyPagerAdapter adapter = new MyPagerAdapter(NewDataShow.this);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(page);
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
