/*
 * Checks the dialogs that the heading list and the reader open from their buttons: font size,
 * brightness, sleep timeout, rate and share, and the back press. Each helper opens a dialog by
 * clicking its button and takes the newest dialog from ShadowDialog. The test then drives the
 * dialog's views and checks the saved preferences, the system settings and the redrawn rows.
 * Navigation comes from AppStart and ReadingPathTest, and reader() is shared with the other dialog
 * tests.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	static Dialog open(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// The dialog is taken as the latest one shown, so the click must open it before this call.
		return ShadowDialog.getLatestDialog();
	}

	static float rowTextSize(Activity heading) {
		ListView list = (ListView) heading.findViewById(R.id.mListview);
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.row_textview)).getTextSize();
	}

	static int savedFont(Activity screen) {
		// 0 stands for no saved size, since the app's own default is 30.
		return screen.getSharedPreferences("Setting_Font_pref", Context.MODE_PRIVATE).getInt("Font", 0);
	}

	@Test
	public void fontDialogInTheHeadingListSavesAndRedrawsOnOkOnly() throws Exception {
		Activity heading = AppStart.launch().get();
		Dialog dialog = open(heading, R.id.btnFont);
		SeekBar slider = (SeekBar) dialog.findViewById(R.id.setting_font_seekbar);
		assertEquals(25, slider.getMax());
		// Progress 15 is the default size 30 less the slider's offset of 15.
		assertEquals(15, slider.getProgress());
		// Progress 2 would be size 17; Cancel must leave both the preference and the rows at 30.
		slider.setProgress(2);
		dialog.findViewById(R.id.bCancel).performClick();
		assertEquals(0, savedFont(heading));
		assertEquals(30f, rowTextSize(heading), 0.01f);

		dialog = open(heading, R.id.btnFont);
		((SeekBar) dialog.findViewById(R.id.setting_font_seekbar)).setProgress(25);
		dialog.findViewById(R.id.bOk).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(40, savedFont(heading));
		assertEquals(40f, rowTextSize(heading), 0.01f);
	}

	/** The reader, opened on the first section of the first chapter. */
	static Activity reader() throws Exception {
		// Position 0 of the section list is the chapter header, so position 1 is the first
		// section.
		Activity sections = ReadingPathTest.openChapter(AppStart.launch().get(), 0).get();
		((ListView) sections.findViewById(R.id.mListview)).performItemClick(null, 1, 1);
		return AppStart.open(AppStart.started(sections)).get();
	}

	@Test
	public void fontDialogInTheReaderRedrawsThePages() throws Exception {
		Activity reader = reader();
		Dialog dialog = open(reader, R.id.btnFont);
		((SeekBar) dialog.findViewById(R.id.setting_font_seekbar)).setProgress(5);
		dialog.findViewById(R.id.bOk).performClick();
		// The redraw runs from the main looper, so the looper is idled before the pages are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		// Progress 5 plus 15 gives 20.
		assertEquals(20, savedFont(reader));
		ViewPager pager = (ViewPager) reader.findViewById(R.id.horizontal_pager);
		TextView heading = (TextView) ReadingPathTest.page(pager, "Praise is for Allah who gave").findViewById(R.id.section_heading_btn2);
		assertEquals(20f, heading.getTextSize(), 0.01f);
	}

	static void assertBrightnessDialog(Activity screen) {
		// System brightness 102 out of 255 is 0.4, and the slider opens at progress 40 for it.
		Settings.System.putInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
		float opening = screen.getWindow().getAttributes().screenBrightness;
		Dialog dialog = open(screen, R.id.btnBrightness);
		SeekBar slider = (SeekBar) dialog.findViewById(R.id.seekBarBrightness);
		assertEquals(40, slider.getProgress());

		// Moving the slider writes the window brightness and the system setting at once. Progress
		// 50 gives 0.6 and 153, and progress 100 gives 1 and 255.
		slider.setProgress(50);
		assertEquals(0.6f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(153, Settings.System.getInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
		slider.setProgress(100);
		assertEquals(1f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(255, Settings.System.getInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

		// Cancel closes the dialog and puts back the slider, the window brightness from before the
		// dialog opened, and the system value 102.
		dialog.findViewById(R.id.bCancel).performClick();
		assertEquals(40, slider.getProgress());
		assertEquals(opening, screen.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(102, Settings.System.getInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void brightnessSliderSetsWindowAndSystemUpToFullAndCancelPutsTheOpeningValuesBack() throws Exception {
		assertBrightnessDialog(AppStart.launch().get());
		assertBrightnessDialog(reader());
	}

	@Test
	public void sleepDialogTicksTheCurrentTimeoutWritesTheChosenOneAndCancelRestores() throws Exception {
		Activity heading = AppStart.launch().get();
		// A timeout of 60000 ms shows RBSleep2 ticked; choosing Sleep5 writes 300000 and closes
		// the dialog.
		Settings.System.putInt(heading.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		Dialog dialog = open(heading, R.id.btnsleep);
		assertTrue(((RadioButton) dialog.findViewById(R.id.RBSleep2)).isChecked());
		dialog.findViewById(R.id.Sleep5).performClick();
		assertEquals(300000, Settings.System.getInt(heading.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
		assertFalse(dialog.isShowing());

		dialog = open(heading, R.id.btnsleep);
		// The next opening ticks RBSleep4 for the 300000 just written.
		assertTrue(((RadioButton) dialog.findViewById(R.id.RBSleep4)).isChecked());
		dialog.findViewById(R.id.RBSleep6).performClick();
		assertEquals(1800000, Settings.System.getInt(heading.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));

		dialog = open(heading, R.id.btnsleep);
		// The setting is changed behind the open dialog. Cancel then writes back 1800000, the
		// value read when the dialog opened, not the current 15000.
		Settings.System.putInt(heading.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
		dialog.findViewById(R.id.bSleepCancel).performClick();
		assertEquals(1800000, Settings.System.getInt(heading.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
	}

	static void assertRateAndShare(Activity screen, int rate, int share) {
		// Each click's intent is taken off the queue in turn, so the rate intent is read before
		// the share click.
		screen.findViewById(rate).performClick();
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

		screen.findViewById(share).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text must end with the same store link that the rate button opens.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(view.getDataString()));
	}

	@Test
	public void rateAndShareFromTheHeadingList() throws Exception {
		assertRateAndShare(AppStart.launch().get(), R.id.btnRateapp, R.id.btnShare);
	}

	@Test
	public void rateAndShareFromTheSideMenu() throws Exception {
		Activity sections = ReadingPathTest.openChapter(AppStart.launch().get(), 0).get();
		assertRateAndShare(sections, R.id.layoutRateUs, R.id.layoutShare);
	}

	@Test
	public void backFromTheHeadingListClearsThePurchaseStatusAndCloses() throws Exception {
		Activity heading = AppStart.launch().get();
		// The status is set to true first and read back with true as default, so the check passes
		// only if the back press writes an explicit false.
		heading.getSharedPreferences("InApp_Purchase_Status", Context.MODE_PRIVATE).edit()
				.putBoolean("inAppBuyStatus", true).commit();
		heading.onBackPressed();

		assertFalse(heading.getSharedPreferences("InApp_Purchase_Status", Context.MODE_PRIVATE)
				.getBoolean("inAppBuyStatus", true));
		assertTrue(heading.isFinishing());
	}
}
