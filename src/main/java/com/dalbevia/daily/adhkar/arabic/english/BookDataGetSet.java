/*
 * Holds reading state in static fields shared across the app, so any class in the package can
 * write a value and any other class can read it later without passing objects around. Each getter
 * returns its field and each setter overwrites it, with no validation, locking or reset. Most
 * values come in pairs: a plain field and a field ending in 2, stored separately, so writing one
 * never changes the other. Nothing here ties sizes, positions and lists together, so callers must
 * keep them consistent themselves.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import java.util.ArrayList;

public class BookDataGetSet {

    /**
     * Static ints start at 0 until a setter runs, so a reader cannot tell an unset position, size
     * or type from a real 0.
     */
    static int currSecPos,currSecPos2,bookType,bookType2;
    static int sectionListSize,sectionListSize2;
    static int headingListPos,headingListPos2;
    /**
     * These strings, and the lists below, stay null until set, so callers that read them first get
     * null.
     */
    static String Book_Name,Book_Name2;
    static String chpHeading,chpHeading2;
    static boolean hintFlag;

    /**
     * The list setters keep the caller's reference rather than a copy, so later edits to that list
     * through either side are seen by both.
     */
    static ArrayList<String> headingList,headingList2;
    static ArrayList<String> secDataList;

    static int demoChptr;

    public static String getBook_Name() {
        return Book_Name;
    }

    public static void setBook_Name(String book_Name) {
        Book_Name = book_Name;
    }

    public static String getBook_Name2() {
        return Book_Name2;
    }

    public static void setBook_Name2(String book_Name) {
        Book_Name2 = book_Name;
    }


    public static String getChpHeading() {
        return chpHeading;
    }

    public static void setChpHeading(String chpHeading) {
        BookDataGetSet.chpHeading = chpHeading;
    }

    public static String getChpHeading2() {
        return chpHeading2;
    }

    public static void setChpHeading2(String chpHeading) {
        BookDataGetSet.chpHeading2 = chpHeading;
    }

    public static int getCurrSecPos() {
        return currSecPos;
    }

    public static void setCurrSecPos(int currSecPos) {
        BookDataGetSet.currSecPos = currSecPos;
    }

    public static int getCurrSecPos2() {
        return currSecPos2;
    }

    public static void setCurrSecPos2(int currSecPos) {
        BookDataGetSet.currSecPos2 = currSecPos;
    }


    public static int getSectionListSize() {
        return sectionListSize;
    }

    public static void setSectionListSize(int sectionListSize) {
        BookDataGetSet.sectionListSize = sectionListSize;
    }
    public static int getSectionListSize2() {
        return sectionListSize2;
    }

    public static void setSectionListSize2(int sectionListSize) {
        BookDataGetSet.sectionListSize2 = sectionListSize;
    }


    public static int getHeadingListPos() {
        return headingListPos;
    }

    /**
     * There is no bound check, so any int is stored, including negatives or positions past the end
     * of headingList.
     */
    public static void setHeadingListPos(int headingListPos) {
        BookDataGetSet.headingListPos = headingListPos;
    }

    public static int getHeadingListPos2() {
        return headingListPos2;
    }

    public static void setHeadingListPos2(int headingListPos) {
        BookDataGetSet.headingListPos2 = headingListPos;
    }

    public static ArrayList<String> getHeadingList() {
        return headingList;
    }

    public static void setHeadingList(ArrayList<String> headingList) {
        BookDataGetSet.headingList = headingList;
    }

    public static ArrayList<String> getHeadingList2() {
        return headingList2;
    }

    public static void setHeadingList2(ArrayList<String> headingList) {
        BookDataGetSet.headingList2 = headingList;
    }



    public static ArrayList<String> getSecDataList() {
        return secDataList;
    }

    public static void setSecDataList(ArrayList<String> secDataList) {
        BookDataGetSet.secDataList = secDataList;
    }

    public static int getBookType() {
        return bookType;
    }

    public static void setBookType(int bookType) {
        BookDataGetSet.bookType = bookType;
    }
    public static int getBookType2() {
        return bookType2;
    }

    public static void setBookType2(int bookType) {
        BookDataGetSet.bookType2 = bookType;
    }


    public static boolean isHintFlag() {
        return hintFlag;
    }

    public static void setHintFlag(boolean hintFlag) {
        BookDataGetSet.hintFlag = hintFlag;
    }
    public static int getDemoChptr() {
        return demoChptr;
    }

    public static void setDemoChptr(int demoChptr) {
        BookDataGetSet.demoChptr = demoChptr;
    }

}
