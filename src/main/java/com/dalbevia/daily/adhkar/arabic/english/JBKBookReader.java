/*
 * Reads a binary book file from external storage and returns its header fields, chapter and
 * section names, and text. Each accessor reopens the file, skips to a byte offset, reads a fixed
 * number of bytes and closes the stream again. Integers in the file are little-endian, and text is
 * UTF-16 little-endian; for Arabic, Urdu or Russian the text is also reshaped. Chapter addresses
 * and per-chapter section counts are cached in lists after their first read. The public offSet
 * field is scratch space that the header getters overwrite on every call.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Methods ending in 2 mirror the unsuffixed ones through the second stream and fields, but several
 * of them still call first-side helpers such as getStreamtoByteArray, getSingleChapterAdd or
 * getSectionRec.
 */
public class JBKBookReader {
	
	/**
	 * Byte offset where the book name begins; the constructor sets it to 4.
	 */
	public int startPosition;
	/**
	 * getStartPosition2 returns startPosition rather than this field, so second-side offsets also
	 * start at 4 whatever is stored here.
	 */
	public int startPosition2;
	/**
	 * Scratch offset rewritten by getTotalChapter, getCahpterRecLen, getSectionRec and
	 * getChapterAddresses. Its value depends on which of them ran last.
	 */
	public int offSet;
	public int offSet2;
	public int mlength;
	public int mlength2;
	/**
	 * Bytes 0 to 3 of the file hold the type byte and the two-byte name length, so the name starts
	 * at byte 4.
	 */
	int position = 4;
	int position2 = 4;
	/**
	 * Cache filled by getChapterAddresses. It stays null until then, and getSingleChapterAdd uses
	 * that null to decide whether to read the file.
	 */
	ArrayList<Long> chapterAddressesArray;
	ArrayList<Long> chapterAddressesArray2;
	private ArrayList<String> chapterNamesArray, chapterNamesArray2;
	private String fileName, fileName2;
	private String path = "/IslamicApps/";
	/**
	 * Per-chapter section counts, cached by getTotalSections. A null value means they have not
	 * been read yet.
	 */
	private ArrayList<Integer> SectionList, SectionList2;
	
	private Context context;
	
	/**
	 * Static, so every instance shares these two fields. Each read assigns a new stream here and
	 * closes it before returning.
	 */
	public static InputStream fileInStream, fileInStream2;
	
	
	public JBKBookReader(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;
		// Both names are the same file, so the unsuffixed and the 2 methods read identical bytes.
		this.fileName2 = fileName;
		this.setStartPosition(position);
	}
	
	/**
	 * On a missing file the field gets an empty stream, not the earlier null or closed one, so the
	 * read finds no bytes and the book reads as empty.
	 */
	private void LoadFileInStream() {
		
		// Resolves to <external storage>/IslamicApps/<fileName>; each call opens a new stream from
		// byte 0.
		File file = new File(Environment.getExternalStorageDirectory() + path + fileName);
		try {
			fileInStream = new FileInputStream(file);
		} catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			fileInStream = new ByteArrayInputStream(new byte[0]);
		}
	}

	private void LoadFileInStream2() {
		File file2 = new File(Environment.getExternalStorageDirectory() + path + fileName2);
		try {
			fileInStream2 = new FileInputStream(file2);
		} catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			fileInStream2 = new ByteArrayInputStream(new byte[0]);
		}
	}	


	/**
	 * Clamps a requested read length so the byte buffer is never larger than the file. A negative
	 * length gives 0, and a missing file leaves the length unchanged.
	 */
	private long boundedLength(String name, long data_len) {
		if (data_len < 0) {
			return 0;
		}
		File file = new File(Environment.getExternalStorageDirectory() + path + name);
		// For example, a request of 500 bytes from a 300-byte file returns 300. The start position
		// is not subtracted.
		if (file.isFile() && data_len > file.length()) {
			return file.length();
		}
		return data_len;
	}

	/**
	 * Returns the unsigned values of data_len bytes starting at position, plus one trailing 0. On
	 * a missing file the buffer stays all zeros because the empty stream reads nothing.
	 */
	private char[] getStreamtoByteArray(long position, long data_len) {

		LoadFileInStream();
		data_len = boundedLength(fileName, data_len);
		// The length is narrowed to int here, so requests must fit in an int.
		byte[] data = new byte[(int) data_len];

		try {
			fileInStream.skip(position);
			fileInStream.read(data);
			fileInStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return convertTochar(data);
	}
	
	
	private char[] getStreamtoByteArray2(long position, long data_len2) {

		LoadFileInStream2();
		data_len2 = boundedLength(fileName2, data_len2);
		byte[] data2 = new byte[(int) data_len2];

		try {
			
			fileInStream2.skip(position);
			fileInStream2.read(data2);
			fileInStream2.close();
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return convertTochar2(data2);
	}
	
	
	
	/**
	 * Decodes data_len bytes at position as UTF-16 little-endian text. The result is reshaped for
	 * Arabic, Urdu and Russian books, or returned as decoded otherwise. It returns null only if
	 * the charset is unavailable.
	 */
	public String adnangetStreamtoByteArray(long position, long data_len) {

		
		String arabic;

		// UTF-16 little-endian byte order mark prepended to the raw text
		byte[] twobyte = {(byte)0xff,(byte)0xfe };
		String data1 = null;
		
		LoadFileInStream();
		data_len = boundedLength(fileName, data_len);
		byte[] data = new byte[(int) data_len];
		
		try {
			fileInStream.skip(position);
			
			fileInStream.read(data);
			fileInStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Uses non-short-circuit |, so getBookLanguage is called three times whichever branch
		// applies.
		if(DataGetSet.getBookLanguage().equals("Arabic") | DataGetSet.getBookLanguage().equals("Urdu") 
				| DataGetSet.getBookLanguage().equals("Russian")){
			
			byte[] combineArray = new byte[twobyte.length + data.length];
			System.arraycopy(twobyte, 0, combineArray, 0, twobyte.length);
			System.arraycopy(data, 0, combineArray, twobyte.length, data.length);

			arabic = null;
			try {
				// Java's UTF-16 decoder reads the FF FE prefix as little-endian and drops it. For
				// example, bytes 41 00 decode to "A"; without the prefix they would be read
				// big-endian.
				String data11 = new String(combineArray, "utf-16");
				// Reshaping runs on the whole decoded string, after decoding and never on raw
				// bytes.
				arabic = ArabicUtilities.reshape(data11);
				} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				}

			}else{
				
				try {
					byte[] combineArray = new byte[twobyte.length + data.length];
					System.arraycopy(twobyte, 0, combineArray, 0, twobyte.length);
					System.arraycopy(data, 0, combineArray, twobyte.length, data.length);

					data1 = new String(combineArray, "utf-16");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				arabic = data1;
			}

		return arabic;	
	}
	
	
	
	/**
	 * Second-side copy of adnangetStreamtoByteArray, reading through fileInStream2 with the same
	 * prefix, language check and reshaping.
	 */
	public String adnangetStreamtoByteArray2(long position, long data_len2) {

		
		String arabic;

		byte[] twobyte2 = {(byte)0xff,(byte)0xfe };
		String data2 = null;
		
		LoadFileInStream2();
		data_len2 = boundedLength(fileName2, data_len2);
		byte[] data = new byte[(int) data_len2];
		
		try {
			fileInStream2.skip(position);
			
			fileInStream2.read(data);
			fileInStream2.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if(DataGetSet.getBookLanguage().equals("Arabic") | DataGetSet.getBookLanguage().equals("Urdu") 
				| DataGetSet.getBookLanguage().equals("Russian")){
			
			byte[] combineArray2 = new byte[twobyte2.length + data.length];
			System.arraycopy(twobyte2, 0, combineArray2, 0, twobyte2.length);
			System.arraycopy(data, 0, combineArray2, twobyte2.length, data.length);

			arabic = null;
			try {
				String data21 = new String(combineArray2, "utf-16");
				arabic = ArabicUtilities.reshape(data21);
				} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				}

			}else{
				
				try {
					byte[] combineArray = new byte[twobyte2.length + data.length];
					System.arraycopy(twobyte2, 0, combineArray, 0, twobyte2.length);
					System.arraycopy(data, 0, combineArray, twobyte2.length, data.length);

					data2 = new String(combineArray, "utf-16");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				arabic = data2;
			}

		return arabic;	
	}
		
	/**
	 * Maps each signed byte to 0..255, so byte -1 becomes 255. The extra slot holds a 0
	 * terminator, so the array is one longer than the input.
	 */
	private char[] convertTochar(byte[] mByteArray) {
		char[] tempArray = new char[mByteArray.length + 1];
		int i;
		for (i = 0; i < mByteArray.length; i++) {

			tempArray[i] = (char) (mByteArray[i] < 0 ? mByteArray[i] + 256
					: mByteArray[i]);
		}
		tempArray[i] = 0;
		return tempArray;
	}

	private char[] convertTochar2(byte[] mByteArray) {
		char[] tempArray2 = new char[mByteArray.length + 1];
		int i;
		for (i = 0; i < mByteArray.length; i++) {

			tempArray2[i] = (char) (mByteArray[i] < 0 ? mByteArray[i] + 256
					: mByteArray[i]);
		}
		tempArray2[i] = 0;
		return tempArray2;
	}
	
	
	public char getBookType() {
		// Byte 0 of the file, as a char in 0..255.
		return getStreamtoByteArray(0, 1)[0];
	}
	

	public char getBookType2() {
		return getStreamtoByteArray(0, 1)[0];
	}
	
	
	public int getBookNamelength() {
		char[] b = getStreamtoByteArray(2,2);
		// Bytes 2 and 3 give the name length in UTF-16 units, doubled to bytes. For example, 05 00
		// gives 5 units, which is 10 bytes.
		return getIntegerFrombyteArray(b) * 2;
		
	}
	
	public int getBookNamelength2() {
		char[] b2 = getStreamtoByteArray2(2,2);
		return getIntegerFrombyteArray2(b2) * 2;
		
	}
	

	public String getBookName() {
		
		// Reads the name starting at offset 4, for getBookNamelength() bytes.
		return adnangetStreamtoByteArray(getStartPosition(), getBookNamelength());
	}
	
	public String getBookName2() {
		
		return adnangetStreamtoByteArray(getStartPosition(), getBookNamelength());
	}
	

	public int getTotalChapter() {
		// The two bytes right after the name hold the chapter count; the next two hold the chapter
		// record length (getCahpterRecLen) and the two after that the section record length
		// (getSectionRec).
		setOffSet(getBookNamelength() + getStartPosition());
		char[] b = getStreamtoByteArray(getOffSet(), 2);
		return getIntegerFrombyteArray(b);
	}
	
	public int getTotalChapter2() {
		setOffSet2(getBookNamelength2() + getStartPosition2());
		char[] b2 = getStreamtoByteArray2(getOffSet2(), 2);
		return getIntegerFrombyteArray2(b2);
	}

	public int getCahpterRecLen() {
		setOffSet(getBookNamelength() + getStartPosition() + 2);
		char[] b = getStreamtoByteArray(getOffSet(), 2);
		return getIntegerFrombyteArray(b);
	}
	
	public int getCahpterRecLen2() {
		setOffSet2(getBookNamelength2() + getStartPosition2() + 2);
		char[] b2 = getStreamtoByteArray2(getOffSet2(), 2);
		return getIntegerFrombyteArray2(b2);
	}

	private int getSectionRec() {
		setOffSet(getBookNamelength() + getStartPosition() + 2 + 2);
		char[] b = getStreamtoByteArray(getOffSet(), 2);
		return getIntegerFrombyteArray(b);
	}
	
	private int getSectionRec2() {
		setOffSet2(getBookNamelength2() + getStartPosition2() + 2 + 2);
		char[] b2 = getStreamtoByteArray2(getOffSet2(), 2);
		return getIntegerFrombyteArray2(b2);
	}

	public ArrayList<String> getChaptersName() {
		int booknameLen = getBookNamelength();
		// getTotalChapter and getCahpterRecLen below each rewrite offSet, so the loop sees start +
		// name length + 2, the last value set, not this one.
		setOffSet(getStartPosition() + booknameLen + 2 + 2 + 2);
		int totalChapter = getTotalChapter();
		ArrayList<String> NameList = new ArrayList<String>();
		int chapterLen = getCahpterRecLen();
		for (int chapterCount = 1; chapterCount < totalChapter + 1; chapterCount++) {
			
			// The record stride is the chapter record length read from the header; chapterCount is
			// 1-based, so the first record starts at the offset itself.
			int startPoint = getOffSet() + ((chapterCount -1) * chapterLen);
			String b1;

			// The name's skip into each record depends on the book type kept by BookDataGetSet: 8
			// bytes for type 1, otherwise 6. The read length is the record length minus 6 either
			// way.
			if (BookDataGetSet.getBookType() == 1) {
				
				b1 = adnangetStreamtoByteArray(startPoint + 8, chapterLen - 6);
				
			}else{
			
				b1 = adnangetStreamtoByteArray(startPoint + 6, chapterLen - 6);	
				
			}
			
			NameList.add(b1);
		}
		return NameList;
	}
	
	public ArrayList<String> getChaptersName2() {
		int booknameLen2 = getBookNamelength2();
		setOffSet2(getStartPosition2() + booknameLen2 + 2 + 2 + 2);
		int totalChapter2 = getTotalChapter2();
		ArrayList<String> NameList2 = new ArrayList<String>();
		int chapterLen2 = getCahpterRecLen2();
		for (int chapterCount2 = 1; chapterCount2 < totalChapter2 + 1; chapterCount2++) {
			
			int startPoint2 = getOffSet2() + ((chapterCount2 -1) * chapterLen2);
			String b2;

			if (BookDataGetSet.getBookType2() == 1) {
				
				b2 = adnangetStreamtoByteArray2(startPoint2 + 8, chapterLen2 - 6);
				
			}else{
			
				b2 = adnangetStreamtoByteArray2(startPoint2 + 6, chapterLen2 - 6);	
				
			}
			
			NameList2.add(b2);
		}
		return NameList2;
	}

	public ArrayList<Long> getChapterAddresses() {
		
		int totalChapter = getTotalChapter();
		
		// When byte 0 of the file is 0, the chapter table starts 4 bytes after the name; otherwise
		// it starts 6 bytes after.
		if (getBookType() == 0) {
			offSet = getStartPosition() + getBookNamelength() + 2 + 2;
		} else {
			offSet = getStartPosition() + getBookNamelength() + 2 + 2 + 2;
		}
		// Copied to a local before getCahpterRecLen resets offSet, so the table start survives the
		// next call.
		int offset = getOffSet();
		int chprec = getCahpterRecLen();
		ArrayList<Long> addList = new ArrayList<Long>();
		for (int chapterCount = 1; chapterCount < totalChapter + 1; chapterCount++) {
			int startPoint = offset + ((chapterCount - 1) * chprec);
			// The first 4 bytes of each chapter record are the chapter's absolute address. The
			// read returns 5 chars, and the trailing 0 adds nothing to the value.
			char[] b = getStreamtoByteArray(startPoint, 4);
			addList.add(getvalueInLong(b));
		}
		setChapterAddressesArray(addList);
		return addList;
	}
	
	public ArrayList<Long> getChapterAddresses2() {
		
		int totalChapter = getTotalChapter2();
		
		if (getBookType2() == 0) {
			offSet2 = getStartPosition2() + getBookNamelength2() + 2 + 2;
		} else {
			offSet2 = getStartPosition2() + getBookNamelength2() + 2 + 2 + 2;
		}
		int offset = getOffSet2();
		int chprec = getCahpterRecLen2();
		ArrayList<Long> addList = new ArrayList<Long>();
		for (int chapterCount = 1; chapterCount < totalChapter + 1; chapterCount++) {
			int startPoint = offset + ((chapterCount - 1) * chprec);
			char[] b = getStreamtoByteArray2(startPoint, 4);
			addList.add(getvalueInLong(b));
		}
		setChapterAddressesArray2(addList);
		return addList;
	}

	/**
	 * Zero-based chapter index. The first call reads and caches every chapter address, and later
	 * calls only index the cache.
	 */
	private Long getSingleChapterAdd(int chapterNum) {

		ArrayList<Long> addList = getChapterAddressesArray();

		if (addList == null) {
			getChapterAddresses();
			addList = getChapterAddressesArray();
		}
		return addList.get(chapterNum);
	}
	
	private Long getSingleChapterAdd2(int chapterNum) {

		ArrayList<Long> addList = getChapterAddressesArray2();

		if (addList == null) {
			getChapterAddresses2();
			addList = getChapterAddressesArray2();
		}
		return addList.get(chapterNum);
	}

	private ArrayList<Integer> getTotalSections() {

		int totalChap = getTotalChapter();
		ArrayList<Long> list = getChapterAddresses();
		ArrayList<Integer> addList = new ArrayList<Integer>();
		for (int i = 0; i < totalChap; i++) {
			long startpoint = list.get(i);
			// At each chapter address the first two bytes give that chapter's section count.
			char[] b = getStreamtoByteArray(startpoint, 2);
			addList.add(getIntegerFrombyteArray(b));

		}
		setSectionList(addList);
		return addList;
	}

	private ArrayList<Integer> getTotalSections2() {

		int totalChap = getTotalChapter2();
		ArrayList<Long> list = getChapterAddresses2();
		ArrayList<Integer> addList = new ArrayList<Integer>();
		for (int i = 0; i < totalChap; i++) {
			long startpoint = list.get(i);
			char[] b = getStreamtoByteArray2(startpoint, 2);
			addList.add(getIntegerFrombyteArray2(b));

		}
		setSectionList2(addList);
		return addList;
	}

	/**
	 * Lazily fills SectionList on first use. An out-of-range chapterNum throws
	 * IndexOutOfBoundsException from the list.
	 */
	public int getSectionForChapter(int chapterNum) {
		
		ArrayList<Integer> totalList = getSectionList();
		
		if (totalList == null) {
			getTotalSections();
			totalList = getSectionList();
		}
		return totalList.get(chapterNum);

	}
	
	
	public int getSectionForChapter2(int chapterNum) {
		
		ArrayList<Integer> totalList = getSectionList2();
		
		if (totalList == null) {
			getTotalSections2();
			totalList = getSectionList2();
		}
		return totalList.get(chapterNum);

	}

	public ArrayList<String> getSectionName(int chapterNum) {

		ArrayList<String> secNamelist = new ArrayList<String>();
		long chaptAddress = getSingleChapterAdd(chapterNum);
		int totalsec = getSectionForChapter(chapterNum);
		int sectionLeng = getSectionRec();
		for (int i = 1; i < totalsec +1; i++) {

			// Section records follow one another from the chapter address, each getSectionRec()
			// bytes long.
			long startPoint = chaptAddress + ((i - 1) * sectionLeng);
			// The name starts 6 bytes into the record, after the 4-byte section address at offset
			// 2, and is read for the record length minus 4.
			String b1 = adnangetStreamtoByteArray(6+startPoint, sectionLeng - 4);
			secNamelist.add(b1);
		}
		getSecAddresses(chapterNum);
		getSecDataLength(chapterNum);
		return secNamelist;
	}
	
	public ArrayList<String> getSectionName2(int chapterNum) {

		ArrayList<String> secNamelist = new ArrayList<String>();
		long chaptAddress = getSingleChapterAdd(chapterNum);
		int totalsec = getSectionForChapter(chapterNum);
		int sectionLeng = getSectionRec();
		for (int i = 1; i < totalsec +1; i++) {

			long startPoint = chaptAddress + ((i - 1) * sectionLeng);
			String b1 = adnangetStreamtoByteArray(6+startPoint, sectionLeng - 4);
			secNamelist.add(b1);
		}
		getSecAddresses(chapterNum);
		getSecDataLength(chapterNum);
		return secNamelist;
	}

	// get every section's address of a given chapter
	private ArrayList<Integer> getSecAddresses(int ChapterNum) {

		ArrayList<Integer> addressList = new ArrayList<Integer>();

		long chaptAddress = getSingleChapterAdd(ChapterNum);
		int totalsec = getSectionForChapter(ChapterNum);
		int sectionLeng = getSectionRec();
		for (int i = 1; i < totalsec +1 ; i++) {
			long startPoint = chaptAddress + ((i - 1) * sectionLeng);
			// Bytes 2 to 5 of each section record hold the section's absolute address.
			char[] b = getStreamtoByteArray(2 + startPoint, 4);
			// The long address is narrowed to int, so addresses above Integer.MAX_VALUE wrap.
			addressList.add((int)getvalueInLong(b));
		}
		return addressList;
	}

	private ArrayList<Integer> getSecAddresses2(int ChapterNum) {

		ArrayList<Integer> addressList = new ArrayList<Integer>();
	
		try {
		
			long chaptAddress = getSingleChapterAdd2(ChapterNum);
			int totalsec = getSectionForChapter2(ChapterNum);
			int sectionLeng = getSectionRec2();
			for (int i = 1; i < totalsec +1 ; i++) {
				long startPoint = chaptAddress + ((i - 1) * sectionLeng);
				char[] b = getStreamtoByteArray2(2 + startPoint, 4);
				addressList.add((int)getvalueInLong2(b));
			}

		} catch (Exception e) {
			// Any exception, such as an out-of-range chapter index, reaches the caller wrapped in
			// a RuntimeException.
			throw new RuntimeException(e);
		}

		
		return addressList;
	}

	public ArrayList<Integer> getSecDataLength(int chap) {

		ArrayList<Integer> lengthList = new ArrayList<Integer>();

		ArrayList<Integer> secAddressList = getSecAddresses(chap);
		int totalSec = secAddressList.size();
		for (int i = 0; i < totalSec; i++) {
			int startPoint = secAddressList.get(i);
			char[] b = getStreamtoByteArray(startPoint, 4);
			// Each section's data starts with a 4-byte count of UTF-16 units, doubled to bytes.
			// For example, 0A 00 00 00 gives 10 units, which is 20 bytes.
			lengthList.add((int) getvalueInLong(b) * 2);
		}
		return lengthList;
	}
	
	public ArrayList<Integer> getSecDataLength2(int chap) {

		ArrayList<Integer> lengthList = new ArrayList<Integer>();

		ArrayList<Integer> secAddressList = getSecAddresses2(chap);
		int totalSec = secAddressList.size();
		for (int i = 0; i < totalSec; i++) {
			int startPoint = secAddressList.get(i);
			char[] b = getStreamtoByteArray2(startPoint, 4);
			lengthList.add((int) getvalueInLong(b) * 2);
		}
		return lengthList;
	}

	/**
	 * For short books, each chapter address points straight to a 4-byte unit count followed by the
	 * text. This returns one byte length per chapter, in chapter order.
	 */
	public ArrayList<Integer> getDataLengthForShort(int chap) {

		ArrayList<Integer> lengthList = new ArrayList<Integer>();

		ArrayList<Long> chapAddressList = getChapterAddresses();
		int totalSec = chapAddressList.size();
		for (int i = 0; i < totalSec; i++) {
			long startPoint = chapAddressList.get(i);
			char[] b = getStreamtoByteArray(startPoint, 4);
			lengthList.add((int) getvalueInLong(b) * 2);
		}
		return lengthList;
	}
	
	public ArrayList<Integer> getDataLengthForShort2(int chap) {

		ArrayList<Integer> lengthList = new ArrayList<Integer>();

		ArrayList<Long> chapAddressList = getChapterAddresses2();
		int totalSec = chapAddressList.size();
		for (int i = 0; i < totalSec; i++) {
			long startPoint = chapAddressList.get(i);
			char[] b = getStreamtoByteArray(startPoint, 4);
			lengthList.add((int) getvalueInLong2(b) * 2);
		}
		return lengthList;
	}

	public String getChapDataforShort(int Chapter) {
		ArrayList<Long> addressList = getChapterAddresses();
		ArrayList<Integer> secDataLen = getDataLengthForShort(Chapter);
		long add = addressList.get(Chapter);
		int len = secDataLen.get(Chapter);
		// Skips the 4-byte length word, so reading starts at the first text byte.
		char[] b = getStreamtoByteArray(add + 4 , len);
		// Decoded pair by pair with no reshaping, unlike adnangetChapDataforShort.
		return getStringFrombyteArray(b);
	}
	
	
	public String adnangetChapDataforShort(int Chapter) {
		
		ArrayList<Long> addressList = getChapterAddresses();
		ArrayList<Integer> secDataLen = getDataLengthForShort(Chapter);
		long add = addressList.get(Chapter);
		int len = secDataLen.get(Chapter);
		// Re-reads all chapter addresses and lengths on every call instead of using the cache.
		return adnangetStreamtoByteArray(add + 4 , len);

	}

	public String adnangetChapDataforShort2(int Chapter) {
		
		ArrayList<Long> addressList = getChapterAddresses2();
		ArrayList<Integer> secDataLen = getDataLengthForShort2(Chapter);
		long add = addressList.get(Chapter);
		int len = secDataLen.get(Chapter);
		return adnangetStreamtoByteArray(add + 4 , len);

	}
	
	public String getSecData(int Chapter, int secNum) {

		ArrayList<Integer> addressList = getSecAddresses(Chapter);
		ArrayList<Integer> secDataLen = getSecDataLength(Chapter);
		
		int add = addressList.get(secNum);
		int len = secDataLen.get(secNum);
		// Section text follows its 4-byte length word, so add + 4 is the first text byte.
		char[] b = getStreamtoByteArray(add + 4, len);
		return getStringFrombyteArray(b);
	}
	
	
	public String adnangetSecData(int Chapter, int secNum) {

		
		ArrayList<Integer> addressList = getSecAddresses(Chapter);
		ArrayList<Integer> secDataLen = getSecDataLength(Chapter);
		
		int add = addressList.get(secNum);
		int len = secDataLen.get(secNum);
		// Same address and length lookup as getSecData, but decoded through the language-aware
		// path.
		return adnangetStreamtoByteArray(add + 4, len);
	}

	public String adnangetSecData2(int Chapter, int secNum) {

		ArrayList<Integer> addressList = getSecAddresses2(Chapter);
		ArrayList<Integer> secDataLen = getSecDataLength2(Chapter);
		
		int add = addressList.get(secNum);
		int len = secDataLen.get(secNum);
		return adnangetStreamtoByteArray2(add + 4, len);
	}
	
	
	/**
	 * Joins each pair of bytes into one little-endian UTF-16 unit. The terminating 0 that
	 * convertTochar adds has no partner and is left out.
	 */
	private String getStringFrombyteArray(char[] inputArray) {

		String ch = "";
		// For example, chars 41 00 42 00 plus the trailing 0 give "AB". The loop stops before the
		// unpaired last slot.
		for (int i = 0; i + 1 < inputArray.length; i += 2) {
			ch = ch + (char) (inputArray[i] | inputArray[i + 1] << 8);
		}
		return ch;
	}
	
	private int getIntegerFrombyteArray(char[] inputArray) {

		// Little-endian 16-bit value. For example, 2C 01 gives 0x012C = 300.
		int ch = inputArray[1] << 8;
		ch = ch + inputArray[0];
		return ch;
	}
	
	private int getIntegerFrombyteArray2(char[] inputArray2) {

		int ch = inputArray2[1] << 8;
		ch = ch + inputArray2[0];
		return ch;
	}

	// little-endian bytes to long
	private long getvalueInLong(char[] inputArray) {

		long ch = 0;

		for (int i = 0; i < inputArray.length; i++) {
			// For example, 10 27 00 00 gives 0x2710 = 10000. Masking with 0xffL keeps each byte in
			// 0..255 before shifting.
			ch = ch + ((inputArray[i] & 0xffL) << (8 * i));
		}

		return ch;
	}
	
	private long getvalueInLong2(char[] inputArray) {

		long ch = 0;

		for (int i = 0; i < inputArray.length; i++) {
			ch = ch + ((inputArray[i] & 0xffL) << (8 * i));
		}

		return ch;
	}
	
	
	/**
	 * Returns the cached counts, or null before getTotalSections has run.
	 */
	public ArrayList<Integer> getSectionList() {
		return SectionList;
	}

	public void setSectionList(ArrayList<Integer> sectionList) {
		SectionList = sectionList;
	}
	
	public ArrayList<Integer> getSectionList2() {
		return SectionList2;
	}

	public void setSectionList2(ArrayList<Integer> sectionList2) {
		SectionList2 = sectionList2;
	}

	public ArrayList<Long> getChapterAddressesArray() {
		return chapterAddressesArray;
	}

	public void setChapterAddressesArray(ArrayList<Long> chapterAddressesArray) {
		this.chapterAddressesArray = chapterAddressesArray;
	}
	
	public ArrayList<Long> getChapterAddressesArray2() {
		return chapterAddressesArray2;
	}

	public void setChapterAddressesArray2(ArrayList<Long> chapterAddressesArray2) {
		this.chapterAddressesArray2 = chapterAddressesArray2;
	}

	public ArrayList<String> getChapterNamesArray() {
		return chapterNamesArray;
	}

	public void setChapterNamesArray(ArrayList<String> chapterNamesArray) {
		this.chapterNamesArray = chapterNamesArray;
	}
	
	public ArrayList<String> getChapterNamesArray2() {
		return chapterNamesArray2;
	}

	public void setChapterNamesArray2(ArrayList<String> chapterNamesArray2) {
		this.chapterNamesArray2 = chapterNamesArray2;
	}

	/**
	 * Stays 4 unless setStartPosition is called. Every header offset is computed from it.
	 */
	public int getStartPosition() {
		return startPosition;
	}
	
	public int getStartPosition2() {
		return startPosition;
	}
	
	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public void setStartPosition2(int startPosition2) {
		this.startPosition2 = startPosition2;
	}

	public int getLength() {
		return mlength;
	}

	public void setLength(int length) {
		this.mlength = length;
	}
	
	public int getLength2() {
		return mlength2;
	}

	public void setLength2(int length2) {
		this.mlength2 = length2;
	}

	public int getOffSet() {
		return offSet;
	}

	/**
	 * Public, so external writes are overwritten by the next header getter that sets it.
	 */
	public void setOffSet(int offSet) {
		this.offSet = offSet;
	}
	
	public int getOffSet2() {
		return offSet2;
	}

	public void setOffSet2(int offSet2) {
		this.offSet2 = offSet2;
	}
	
	
}
