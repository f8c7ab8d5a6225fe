/*
 * Checks the text colour that MyPerformanceArrayAdapter gives each row, from the book type, the
 * open demo chapter and the bookmark. colours sets the shared DataGetSet and BookDataGetSet
 * values, builds an adapter over four names and returns each row's colour in order.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPerformanceArrayAdapterTest {

	static int[] colours(String bookType, String bookMark) {
		DataGetSet.setBookLanguage("English");
		DataGetSet.setBookType(bookType);
		// With the demo chapter set to 1, rows from index 2 on lie past the open chapters of a
		// Demo book.
		BookDataGetSet.setDemoChptr(1);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<String> names = new ArrayList<String>(Arrays.asList("One", "Two", "Three", "Four"));
		MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(activity, names, names, "Day", 20,
				bookMark, "Heading");
		ListView list = new ListView(activity);
		int[] colours = new int[names.size()];
		// Each row is built with no view to reuse, so its colour comes from this call alone.
		for (int i = 0; i < colours.length; i++)
			colours[i] = ((TextView) adapter.getView(i, null, list).findViewById(R.id.row_textview))
					.getCurrentTextColor();
		return colours;
	}

	@Test
	public void bookmarkShowsCyanIgnoringCase() {
		int[] colours = colours("Full", "three");
		assertEquals(Color.WHITE, colours[1]);
		assertEquals(Color.CYAN, colours[2]);
		assertEquals(Color.WHITE, colours[3]);
	}

	@Test
	public void demoShowsRowsPastItsOpenChaptersGrayBeforeTheBookmark() {
		int[] colours = colours("Demo", "Three");
		assertEquals(Color.WHITE, colours[1]);
		assertEquals(Color.GRAY, colours[2]);
		// In Demo, a row past the open chapters is gray even when it is the bookmark. A bookmark
		// at index 1, before them, is still cyan.
		assertEquals(Color.GRAY, colours[3]);
		assertEquals(Color.CYAN, colours("Demo", "two")[1]);
	}
}
