/*
 * Reads books directly through JBKBookReader and checks book type, name, chapter and section
 * counts, names and texts. The bundled books must already be in the folder, so the first test
 * launches the app, which copies them. The short-book test writes its own pair through ShortBooks.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JBKBookReaderTest {

	@Test
	public void readsSectionedBooksNamesCountsAndTexts() throws Exception {
		Activity heading = AppStart.launch().get();
		JBKBookReader reader = new JBKBookReader(heading, MainActivity.BOOK1);
		JBKBookReader reader2 = new JBKBookReader(heading, MainActivity.BOOK2);

		assertEquals(1, reader2.getBookType2());
		assertEquals("Daily Adhkar", reader2.getBookName2());
		assertEquals(4, reader2.getTotalChapter2());
		ArrayList<String> chapters = reader2.getChaptersName2();
		assertEquals(4, chapters.size());
		// Chapter names come back padded, so they are compared trimmed, and the startsWith check
		// shows the padding is at the end.
		assertEquals("In the evening", chapters.get(2).trim());
		assertTrue(chapters.get(2).startsWith("In the evening"));
		assertEquals(3, reader2.getSectionForChapter2(1));
		assertEquals(2, reader2.getSectionForChapter2(3));
		assertEquals("O Allah, protect me", reader2.getSectionName2(3).get(1).trim());
		assertEquals("In Your name, O Allah, I die and I live.", reader2.adnangetSecData2(3, 0));
		// getSecData returns the same text as adnangetSecData2 for chapter 3, section 0.
		assertEquals("In Your name, O Allah, I die and I live.", reader2.getSecData(3, 0));
		// Book 1's Arabic is compared with ArabicUtilities.reshape applied to the plain string,
		// matching the form the reader returns.
		assertEquals(ArabicUtilities.reshape("سبحان الله وبحمده مائة مرة"), reader.adnangetSecData(1, 2));
		assertEquals(ArabicUtilities.reshape("أذكار المساء"), reader.getChaptersName().get(2).trim());
	}

	@Test
	public void readsShortBooksChapterNamesAndTexts() throws Exception {
		ShortBooks.install();
		// The short-book layout is selected through BookDataGetSet before the reader is built.
		BookDataGetSet.setBookType(0);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JBKBookReader reader = new JBKBookReader(activity, ShortBooks.BOOK2);

		assertEquals(0, reader.getBookType());
		ArrayList<String> chapters = reader.getChaptersName();
		assertEquals(2, chapters.size());
		assertTrue(chapters.get(1).startsWith(ShortBooks.CHAPTERS2[1]));
		assertEquals(ShortBooks.TEXTS2[0], reader.adnangetChapDataforShort(0));
		assertEquals(ShortBooks.TEXTS2[1], reader.adnangetChapDataforShort2(1));
		assertEquals(ShortBooks.TEXTS2[1], reader.getChapDataforShort(1));
	}

	@Test
	public void anAbsentBookReadsAsEmptyInsteadOfFailing() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JBKBookReader reader = new JBKBookReader(activity, "absent.jbk");
		// as in a new process, where no book has been read yet
		JBKBookReader.fileInStream = null;
		JBKBookReader.fileInStream2 = null;

		// With no file, the type reads 0 and the lists and counts come back empty instead of
		// throwing.
		assertEquals(0, reader.getBookType());
		assertEquals(0, reader.getChaptersName().size());
		assertEquals(0, reader.getTotalChapter2());
	}
}
