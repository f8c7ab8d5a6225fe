/*
 * Runs searches the way a user would: from the heading list's Search button into SearchMain, then
 * typing a word, pressing search and waiting for the background task to finish. The tests check
 * the listed results, the screen a result opens, and the messages for a too-short text and for no
 * match.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** Opens the search screen from the heading list's Search button and searches for the text. */
	static SearchMain search(String text) throws Exception {
		Activity heading = AppStart.launch().get();
		heading.findViewById(R.id.btnSearch).performClick();
		return search((SearchMain) AppStart.open(AppStart.started(heading)).get(), text);
	}

	/** Types the text into the search screen's field and searches, waiting for the search to end. */
	static SearchMain search(SearchMain search, String text) throws Exception {
		EditText field = (EditText) search.findViewById(R.id.searcheditText);
		field.setText(text);
		// Robolectric's activity reports no focus of its own: hand it the field that holds it
		shadowOf(search).setCurrentFocus(search.getWindow().getCurrentFocus());
		search.findViewById(R.id.searchBtn).performClick();
		// Waits up to 400 tries 25 ms apart, about ten seconds, idling the main looper each time
		// so the task's results reach the list. A null objMyTask ends the wait at once.
		for (int i = 0; i < 400 && search.objMyTask != null && search.objMyTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return search;
	}

	/**
	 * Chapter names expected in the results, kept in the form the book stores them.
	 */
	static final String MORNING = "أذكار الصباح", EVENING = "أذكار المساء";

	@Test
	public void arabicWordListsEachSectionItStandsIn() throws Exception {
		SearchMain search = search("الملك");

		assertEquals(2, search.mList.getAdapter().getCount());
		// Each result is the chapter name, a newline and the section name. The names carry
		// trailing spaces, which the replaceAll strips before each line end.
		assertEquals(ArabicUtilities.reshape(MORNING).trim() + "\n" + ArabicUtilities.reshape("أصبحنا وأصبح الملك لله"),
				search.mList.getAdapter().getItem(0).toString().replaceAll(" +(\n|$)", "$1"));
		assertEquals(ArabicUtilities.reshape(EVENING).trim() + "\n" + ArabicUtilities.reshape("أمسينا وأمسى الملك لله"),
				search.mList.getAdapter().getItem(1).toString().replaceAll(" +(\n|$)", "$1"));
	}

	@Test
	public void resultOpensTheQueryChapterSectionAndText() throws Exception {
		SearchMain search = search("الملك");
		// Item 1 is the second result, from the second chapter.
		search.mList.performItemClick(null, 1, 1);
		Activity result = AppStart.open(AppStart.started(search)).get();

		// The heading text is compared as it stands, spelling and double space included.
		assertEquals("Seached  'الملك'", ((TextView) result.findViewById(R.id.textheading)).getText().toString());
		assertEquals(search.mList.getAdapter().getItem(1), ((TextView) result.findViewById(R.id.textsection)).getText().toString());
		assertEquals(ArabicUtilities.reshape("أمسينا وأمسى الملك لله والحمد لله لا إله إلا الله وحده لا شريك له له الملك وله الحمد وهو على كل شيء قدير"),
				((TextView) result.findViewById(R.id.textData)).getText().toString());
	}

	@Test
	public void emptyFieldIsTooShortAndAnUnknownWordFindsNothingEvenAfterAFind() throws Exception {
		SearchMain search = search("");
		// An empty field starts no search: the list is never created and a toast reports the text
		// as too short.
		assertNull(search.mList);
		assertEquals("Too Short Text ", ShadowToast.getTextOfLatestToast());

		// the Search button comes back, and a second search lists only its own results
		search = search("الملك");
		assertEquals(View.VISIBLE, search.findViewById(R.id.searchBtn).getVisibility());
		// The same screen searches again, and its list is replaced, so the two earlier results do
		// not remain.
		search(search, "قمر");
		assertEquals(0, search.mList.getAdapter().getCount());
		assertEquals("No resault found  ... ", ShadowToast.getTextOfLatestToast());
	}
}
