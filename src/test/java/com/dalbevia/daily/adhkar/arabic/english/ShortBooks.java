/*
 * Builds small book files in the layout JBKBookReader reads, so tests can use books other than the
 * bundled ones. A book is a little-endian header with the book name, then a table of fixed-size
 * chapter records each pointing at its text, then the texts. install writes the Arabic and English
 * pair and points DataGetSet at them.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Writes a pair of short books (type 0: each chapter holds its text) where JBKBookReader reads. */
final class ShortBooks {
	static final String BOOK1 = "short_arabic.jbk";
	static final String BOOK2 = "short_english.jbk";
	static final String[] CHAPTERS1 = { "ذكر الدخول", "ذكر الخروج" };
	static final String[] TEXTS1 = { "بسم الله ولجنا وبسم الله خرجنا", "بسم الله توكلت على الله" };
	static final String[] CHAPTERS2 = { "Entering the home", "Leaving the home" };
	static final String[] TEXTS2 = { "In the name of Allah we enter and in the name of Allah we leave.",
			"In the name of Allah, I place my trust in Allah." };

	/** Writes both books and sets them in DataGetSet, as MainActivity does for the bundled ones. */
	static void install() throws IOException {
		write(BOOK1, "كتاب قصير", CHAPTERS1, TEXTS1);
		write(BOOK2, "Short book", CHAPTERS2, TEXTS2);
		DataGetSet.setBookName(BOOK1);
		DataGetSet.setBookName2(BOOK2);
		DataGetSet.setBookType("Demo");
		DataGetSet.setBookLanguage("Arabic");
	}

	static void write(String file, String name, String[] chapters, String[] texts) throws IOException {
		// Each chapter record is a 4-byte text address plus 21 UTF-16 characters of padded name: 4
		// + 40 + 2 = 46 bytes. A name longer than 21 characters is not cut and would overrun its
		// record.
		int width = 20, recordLength = 4 + 2 * width + 2;
		// The whole book must fit in 64 KiB, or a put throws.
		ByteBuffer book = ByteBuffer.allocate(1 << 16).order(ByteOrder.LITTLE_ENDIAN);
		// Two zero bytes start the header, followed by the name length in characters.
		book.put((byte) 0).put((byte) 0).putShort((short) name.length());
		putText(book, name);
		book.putShort((short) chapters.length).putShort((short) recordLength);
		// The first text starts right after the table. Example: Short book is 10 characters, so
		// the header ends at byte 28, and two records of 46 bytes put the first text at 120.
		int address = book.position() + recordLength * chapters.length;
		for (int i = 0; i < chapters.length; i++) {
			book.putInt(address);
			putText(book, String.format("%-" + (width + 1) + "s", chapters[i]));
			// A text takes a 4-byte length plus 2 bytes per character.
			address += 4 + 2 * texts[i].length();
		}
		for (String text : texts) {
			book.putInt(text.length());
			putText(book, text);
		}
		File folder = new File(Environment.getExternalStorageDirectory(), "IslamicApps");
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, file))) {
			// Only the bytes written are saved, not the whole buffer.
			out.write(book.array(), 0, book.position());
		}
	}

	private static void putText(ByteBuffer book, String text) {
		// Each char goes out as one UTF-16 unit in the buffer's little-endian order.
		for (char c : text.toCharArray())
			book.putChar(c);
	}
}
