/*
 * Follows a reader's path through the app: the heading list, then a chapter's section list, then
 * the paging reader. It covers the bundled sectioned books and short books written by ShortBooks.
 * openChapter clicks a chapter and opens the screen that click starts. page finds a reader page by
 * its English section heading, so tests need not know page indexes. The short-book tests launch
 * the app first and then install their own books, which replace the bundled ones in DataGetSet for
 * screens built afterwards.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReadingPathTest {

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The reader's page whose book 2 section heading starts with the given text, or null. */
	static View page(ViewPager pager, String heading2) {
		// Only the pages the ViewPager has built are its children, that is the current page and
		// its neighbours, so a page two away from the current one is not found.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (text(pager.getChildAt(i), R.id.section_heading_btn2).startsWith(heading2))
				return pager.getChildAt(i);
		return null;
	}

	static ActivityController<? extends Activity> openChapter(Activity heading, int chapter) throws Exception {
		((ListView) heading.findViewById(R.id.mListview)).performItemClick(null, chapter, chapter);
		return AppStart.open(AppStart.started(heading));
	}

	@Test
	public void headingListShowsChapterNamesAsStoredAndTheLastOpenedInCyan() throws Exception {
		ActivityController<? extends Activity> heading = AppStart.launch();
		ListView list = (ListView) heading.get().findViewById(R.id.mListview);
		View row = list.getAdapter().getView(3, null, list);
		// Row 3 shows the last chapter in both languages, one text view per book.
		assertTrue(text(row, R.id.row_textview2).startsWith("Before sleeping"));
		assertTrue(text(row, R.id.row_textview).startsWith(ArabicUtilities.reshape("أذكار النوم")));

		openChapter(heading.get(), 1);
		// The heading list is cycled through stop and restart so it redraws with chapter 1 as the
		// last opened.
		heading.pause().stop().restart().start().resume();
		list = (ListView) heading.get().findViewById(R.id.mListview);
		assertEquals(Color.WHITE, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.row_textview)).getCurrentTextColor());
		assertEquals(Color.CYAN, ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.row_textview)).getCurrentTextColor());
	}

	@Test
	public void chapterOpensItsSectionsInBothBooksUnderBothHeadings() throws Exception {
		ActivityController<? extends Activity> controller = openChapter(AppStart.launch().get(), 1);
		SectionListActivity sections = (SectionListActivity) controller.get();

		ListView list = (ListView) sections.findViewById(R.id.mListview);
		// Position 0 is a header row that carries the chapter's heading from both books.
		View header = list.getAdapter().getView(0, null, list);
		assertTrue(text(header, R.id.HeadingTextview).startsWith(ArabicUtilities.reshape("أذكار الصباح")));
		assertTrue(text(header, R.id.HeadingTextview2).startsWith("In the morning"));
		assertEquals("Daily Adhkar", text(sections.getWindow().getDecorView(), R.id.textView1).trim());
		assertEquals(ArabicUtilities.reshape("الأذكار اليومية"), text(sections.getWindow().getDecorView(), R.id.bookName).trim());
		// Four rows: the header and three sections.
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(3, null, list);
		assertTrue(text(row, R.id.row_textview).startsWith(ArabicUtilities.reshape("سبحان الله وبحمده")));
		assertTrue(text(row, R.id.row_textview2).startsWith("How perfect Allah is"));

		// billing is set up through the stand-in, which answers unpaid, and disposed of on close
		assertNotNull(sections.mHelper);
		assertFalse(sections.getSharedPreferences("InApp_Purchase_Status", Context.MODE_PRIVATE).getBoolean("inAppBuyStatus", false));
		controller.pause().stop().destroy();
		assertNull(sections.mHelper);
	}

	@Test
	public void sectionOpensTheReaderOnItAndSwipingShowsTheNext() throws Exception {
		Activity sections = openChapter(AppStart.launch().get(), 1).get();
		((ListView) sections.findViewById(R.id.mListview)).performItemClick(null, 1, 1);
		Activity reader = AppStart.open(AppStart.started(sections)).get();

		ViewPager pager = (ViewPager) reader.findViewById(R.id.horizontal_pager);
		assertEquals(0, pager.getCurrentItem());
		View page = page(pager, "We have reached the morning");
		assertTrue(text(page, R.id.section_heading_btn).startsWith(ArabicUtilities.reshape("أصبحنا وأصبح الملك لله")));
		LinearLayout texts = (LinearLayout) page.findViewById(R.id.layoutTextView);
		assertEquals(ArabicUtilities.reshape("أصبحنا وأصبح الملك لله والحمد لله لا إله إلا الله وحده لا شريك له له الملك وله الحمد وهو على كل شيء قدير"),
				((TextView) texts.getChildAt(0)).getText().toString());
		// The third section is two pages away from page 0, so it is not built yet.
		assertNull(page(pager, "How perfect Allah is"));
		assertTrue(text(page, R.id.dataTextview2).startsWith("We have reached the morning and at this very time unto Allah"));

		// After the move to page 1, the third section is a neighbour and is built once the looper
		// has run.
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(page(pager, "How perfect Allah is"));
		assertEquals("How perfect Allah is and I praise Him. (one hundred times)", text(page(pager, "How perfect Allah is"), R.id.dataTextview2));
	}

	@Test
	public void shortBooksOpenTheReaderStraightWithBothTexts() throws Exception {
		// Launching first copies the bundled books. install then points DataGetSet at the short
		// books, and a new heading list is built so it picks them up.
		AppStart.launch();
		ShortBooks.install();
		Activity heading = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
		Activity reader = openChapter(heading, 1).get();

		// A short-book chapter goes straight to NewDataShow, with no section list in between.
		assertTrue(reader instanceof NewDataShow);
		ViewPager pager = (ViewPager) reader.findViewById(R.id.horizontal_pager);
		View page = page(pager, ShortBooks.CHAPTERS2[1]);
		assertEquals(ArabicUtilities.reshape(ShortBooks.TEXTS1[1]), text(page, R.id.dataTextview));
		assertEquals(ShortBooks.TEXTS2[1], text(page, R.id.dataTextview2));
	}

	@Test
	public void longShortBookTextsAreCutIntoChunksOfEachBook() throws Exception {
		AppStart.launch();
		ShortBooks.install();
		// The English text is 65 characters with its trailing space, so 150 copies give 9750, past
		// the 9000-character chunk. The Arabic copies must likewise run past one chunk for the
		// substring below.
		String[] texts1 = { (ShortBooks.TEXTS1[0] + " ").repeat(310), ShortBooks.TEXTS1[1] };
		String[] texts2 = { (ShortBooks.TEXTS2[0] + " ").repeat(150), ShortBooks.TEXTS2[1] };
		ShortBooks.write(ShortBooks.BOOK1, "كتاب قصير", ShortBooks.CHAPTERS1, texts1);
		ShortBooks.write(ShortBooks.BOOK2, "Short book", ShortBooks.CHAPTERS2, texts2);
		Activity heading = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
		Activity reader = openChapter(heading, 0).get();

		View page = page((ViewPager) reader.findViewById(R.id.horizontal_pager), ShortBooks.CHAPTERS2[0]);
		LinearLayout chunks = (LinearLayout) page.findViewById(R.id.layoutTextView);
		// The layout's first child holds book 1's first chunk and its second child holds book 2's
		// first chunk, so chunks of the two books follow one another.
		assertEquals(ArabicUtilities.reshape(texts1[0]).trim().substring(0, 9000), ((TextView) chunks.getChildAt(0)).getText().toString());
		assertEquals(texts2[0].substring(0, 9000), ((TextView) chunks.getChildAt(1)).getText().toString());
	}
}
