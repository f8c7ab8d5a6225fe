/*
 * Acts as a process-wide store for display and download settings. It holds text size, progress,
 * status, image sizes for download, book and media book items, a folder path, and book names, zip
 * names, keys, languages and types. Every member is static, so a value set by one screen stays
 * visible to all others until overwritten. Book fields again come as a plain and a 2 variant kept
 * apart, and unlike BookDataGetSet, bookType here is a String.
 */
package com.dalbevia.daily.adhkar.arabic.english;

public class DataGetSet {
    /**
     * TextSize and progress start at 0 until set, and there is no range check, so any int,
     * including negatives, is stored as given.
     */
    static int TextSize;
    static int progress;

    /**
     * Width and height are separate fields with separate setters, so a caller updating one must
     * also set the other to keep a pair consistent.
     */
    static int imgDownloadWidth, imgDownloadHeight;
    static int imgBookWidth, imgBookHeight;
    static int imgMediaBookWidth, imgMediaBookHeight;
    static String bookName;
    static String bookNameZip;

    static String bookName2;
    static String bookNameZip2;

    /**
     * status is free-form text, and nothing here limits which strings may be stored.
     */
    static String status;

    static String BookKey;

    static String bookType;


    /**
     * Unlike the text-book zip name, the media zip name has a single field with no 2 variant.
     */
    static String MediaBookNameZip;


    static String BookKey2;
    static String BookLanguage;
    static String  BookLanguage2;
    static String  bookType2;

    /**
     * folderPath is stored exactly as given, with no check that the folder exists.
     */
    static String folderPath;

    public static String getFolderPath() {
        return folderPath;
    }

    public static void setFolderPath(String folderPath) {
        DataGetSet.folderPath = folderPath;
    }

    public static int getImgMediaBookWidth() {
        return imgMediaBookWidth;
    }

    public static void setImgMediaBookWidth(int imgMediaBookWidth) {
        DataGetSet.imgMediaBookWidth = imgMediaBookWidth;
    }

    public static int getImgMediaBookHeight() {
        return imgMediaBookHeight;
    }

    public static void setImgMediaBookHeight(int imgMediaBookHeight) {
        DataGetSet.imgMediaBookHeight = imgMediaBookHeight;
    }

    public static int getImgBookWidth() {
        return imgBookWidth;
    }

    public static void setImgBookWidth(int imgBookWidth) {
        DataGetSet.imgBookWidth = imgBookWidth;
    }

    public static int getImgBookHeight() {
        return imgBookHeight;
    }

    public static void setImgBookHeight(int imgBookHeight) {
        DataGetSet.imgBookHeight = imgBookHeight;
    }

    public static int getImgDownloadWidth() {
        return imgDownloadWidth;
    }

    public static void setImgDownloadWidth(int imgDownloadWidth) {
        DataGetSet.imgDownloadWidth = imgDownloadWidth;
    }

    public static int getImgDownloadHeight() {
        return imgDownloadHeight;
    }

    public static void setImgDownloadHeight(int imgDownloadHeight) {
        DataGetSet.imgDownloadHeight = imgDownloadHeight;
    }


    public static String getBookName() {
        return bookName;
    }

    public static void setBookName(String bookName) {
        DataGetSet.bookName = bookName;
    }

    public static String getBookName2() {
        return bookName2;
    }

    public static void setBookName2(String bookName) {
        DataGetSet.bookName2 = bookName;
    }


    public static String getBookType() {
        return bookType;
    }

    public static void setBookType(String bookType) {
        DataGetSet.bookType = bookType;
    }
    public static String getBookType2() {
        return bookType2;
    }

    public static void setBookType2(String bookType) {
        DataGetSet.bookType2 = bookType;
    }



// for text book;
    public static String getBookNameZip() {
        return bookNameZip;
    }

    /**
     * Overwrites only the plain zip name, so bookNameZip2 keeps its value.
     */
    public static void setBookNameZip(String bookNameZip) {
        DataGetSet.bookNameZip = bookNameZip;

    }

    public static String getBookNameZip2() {
        return bookNameZip2;
    }

    public static void setBookNameZip2(String bookNameZip) {
        DataGetSet.bookNameZip2 = bookNameZip;

    }

    public static String getStatus() {
        return status;
    }

    public static void setStatus(String status) {
        DataGetSet.status = status;
    }

    public static int getProgress() {
        return progress;
    }

    public static void setProgress(int progress) {
        DataGetSet.progress = progress;
    }

    public static int getTextSize() {
        return TextSize;
    }

    public static void setTextSize(int textSize) {
        TextSize = textSize;
    }

    /**
     * Returns the constant false and reads no field, so calls to setMemorySelect never change what
     * this reports.
     */
    public static boolean isMemorySelect() {
        return false;
    }

    public static void setMemorySelect(boolean memorySelect) {
    }

    public static String getBookKey() {
        return BookKey;
    }

    /**
     * Keys are held as plain strings in a static field, and the public getters let any class read
     * them.
     */
    public static void setBookKey(String bookKey) {
        DataGetSet.BookKey = bookKey;
    }

    public static String getBookKey2() {
        return BookKey2;
    }

    public static void setBookKey2(String bookKey) {
        DataGetSet.BookKey2 = bookKey;
    }


    public static String getBookLanguage() {
        return BookLanguage;
    }

    public static void setBookLanguage(String bookLanguage) {
        DataGetSet.BookLanguage = bookLanguage;
    }
    public static String getBookLanguage2() {
        return BookLanguage2;
    }

    public static void setBookLanguage2(String bookLanguage) {
        DataGetSet.BookLanguage2 = bookLanguage;
    }


    public static String getMediaBookNameZip() {
        return MediaBookNameZip;
    }

    public static void setMediaBookNameZip(String mediaBookNameZip) {
        MediaBookNameZip = mediaBookNameZip;
    }


}
