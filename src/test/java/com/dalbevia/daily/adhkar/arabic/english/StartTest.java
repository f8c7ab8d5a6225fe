/*
 * Checks the first screens after launch: the heading list with both books' chapter names side by
 * side. It also checks that a font size saved in the settings screen, reached from the section
 * list, is used once the list redraws.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startOpensHeadingListWithBothBooksSideBySide() throws Exception {
		Activity heading = AppStart.launch().get();

		assertTrue(heading instanceof HeadingListActivity);
		// The book title is compared trimmed.
		assertEquals("Daily Adhkar", ((TextView) heading.findViewById(R.id.textView1)).getText().toString().trim());
		ListView list = (ListView) heading.findViewById(R.id.mListview);
		// Four chapters, one row each.
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		// Book 1's names are compared after ArabicUtilities.reshape, the form the list shows.
		assertEquals(ArabicUtilities.reshape("أذكار الصباح"),
				((TextView) row.findViewById(R.id.row_textview)).getText().toString().trim());
		assertTrue(((TextView) row.findViewById(R.id.row_textview2)).getText().toString().contains("In the morning"));
	}

	@Test
	public void settingsSaveTheFontSizeThatTheSectionListShows() throws Exception {
		Activity heading = AppStart.launch().get();
		ListView chapters = (ListView) heading.findViewById(R.id.mListview);
		chapters.performItemClick(null, 0, 0);
		ActivityController<? extends Activity> sections = AppStart.open(AppStart.started(heading));

		// layoutSettings in the section list starts SettingsMenu, which is then opened from the
		// intent it sends.
		sections.get().findViewById(R.id.layoutSettings).performClick();
		Activity settings = AppStart.open(AppStart.started(sections.get())).get();
		((SeekBar) settings.findViewById(R.id.setting_font_seekbar)).setProgress(10);
		settings.findViewById(R.id.bOk).performClick();

		assertTrue(settings.isFinishing());
		assertEquals(25, settings.getSharedPreferences("Setting_Font_pref", Context.MODE_PRIVATE).getInt("Font", 0));
		// The section list is stopped and restarted so it reads the new size when it redraws.
		sections.pause().stop().restart().start().resume();
		ListView list = (ListView) sections.get().findViewById(R.id.mListview);
		View row = list.getAdapter().getView(1, null, list);
		// The row's text size must match the saved 25.
		assertEquals(25f, ((TextView) row.findViewById(R.id.row_textview)).getTextSize(), 0.01f);
	}
}
