/*
 * Keeps five values in private static fields reachable only through static getters and setters: a
 * position, a flag, a file path, a book name and a string list. A value set in one place can be
 * read anywhere in the process, and Position is kept as a String, not a number.
 */
package com.dalbevia.daily.adhkar.arabic.english;

import java.util.ArrayList;

public class DataClaas {

    private static String Position;

    private static boolean flag;

    private static String filepath;

    private static String bookName;

    private static ArrayList<String> mlist;

    public static ArrayList<String> getMlist() {
        return mlist;
    }

    /**
     * Stores the reference, not a copy.
     */
    public static void setMlist(ArrayList<String> mlist) {
        DataClaas.mlist = mlist;
    }

    public static String getFilepath() {
        return filepath;
    }

    public static void setFilepath(String filepath) {
        DataClaas.filepath = filepath;
    }

    public static String getBookName() {
        return bookName;
    }

    public static void setBookName(String bookName) {
        DataClaas.bookName = bookName;
    }



    public static boolean isFlag() {
        return flag;
    }

    public static void setFlag(boolean flag) {
        DataClaas.flag = flag;
    }



    public static String getPosition() {
        return Position;
    }

    public static void setPosition(String position) {
        Position = position;
    }


}
