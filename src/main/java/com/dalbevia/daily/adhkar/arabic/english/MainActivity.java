/*
 * Prepares the app on launch: it copies each bundled book from the assets into the IslamicApps
 * folder on external storage. It then records both books' names, types and languages through
 * DataGetSet's setters and hands over to HeadingListActivity. The copy has to come first, because
 * the readers started later look for the files in that folder.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launcher: puts the bundled books where JBKBookReader reads them, sets the books in DataGetSet
 * and opens the heading list.
 */
public class MainActivity extends Activity {
	static final String BOOK1 = "adhkar_arabic.jbk";
	static final String BOOK2 = "adhkar_english.jbk";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File folder = new File(Environment.getExternalStorageDirectory() + "/IslamicApps/");
		folder.mkdirs();
		try {
			copyBook(folder, BOOK1);
			copyBook(folder, BOOK2);
		} catch (IOException e) {
			// A failed copy is only printed, and start-up still goes on to the heading list.
			e.printStackTrace();
		}

		DataGetSet.setBookName(BOOK1);
		DataGetSet.setBookName2(BOOK2);
		DataGetSet.setBookType("Demo");
		DataGetSet.setBookType2("Demo");
		DataGetSet.setBookLanguage("Arabic");
		DataGetSet.setBookLanguage2("English");

		startActivity(new Intent(this, HeadingListActivity.class));
		finish();
	}

	private void copyBook(File folder, String name) throws IOException {
		File book = new File(folder, name);
		// An existing file is kept as it is, so a book already in the folder is never replaced by
		// the asset.
		if (book.exists())
			return;
		InputStream in = getAssets().open(name);
		OutputStream out = new FileOutputStream(book);
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
		out.close();
		in.close();
	}
}
