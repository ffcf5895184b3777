/*
 * Names the idiom table and its columns, and gives the schema version that MyDatabase passes to
 * its helper.
 */
package com.vd.db;

public class DataBaseHelper1 {

    public static int DATABASE_VERSION = 20;

    // Table Name
    public static final String TABLE_MEMBER = "tbl_idioms";

    public static final String MEMBER_ID = "_id";
    public static final String IDIOM_TEXT = "idiom_text";
    public static final String MEANING = "meaning";
    public static final String SENTENCE = "sentence";

}
