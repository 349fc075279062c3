/*
 * Holds the SQL text and column names for the single "tag" table that stores analytics tags. The
 * nested TagEntry supplies the column names, with the row id column _ID inherited from
 * BaseColumns. The create and drop strings are built from the same constants, so a renamed column
 * changes both together.
 */
package com.talvonor.android.lib.rpandroidanalytics.database;

import android.provider.BaseColumns;

/**
 * SQLITE Helper to define our table schemas and utilities.
 */
public class TagContract {

    private static final String COMMA_SEP = ", ";
    private static final String TEXT_TYPE = " TEXT";
    private static final String DATETIME_TYPE = " DATETIME";
    private static final String INTEGER_TYPE = " INTEGER";

    public static final String TABLE_NAME = "tag";

    /**
     * Example result: "CREATE TABLE tag(_id INTEGER PRIMARY KEY, details TEXT, priority INTEGER,
     * created_at DATETIME DEFAULT CURRENT_TIMESTAMP)". SQLite fills created_at on insert, because
     * inserts never set it.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + TABLE_NAME + "(" +
                    TagEntry._ID + " INTEGER PRIMARY KEY, " +
                    TagEntry.COLUMN_NAME_DETAILS + TEXT_TYPE + COMMA_SEP +
                    TagEntry.COLUMN_NAME_PRIORITY + INTEGER_TYPE + COMMA_SEP +
                    TagEntry.COLUMN_NAME_CREATED_AT + DATETIME_TYPE + " DEFAULT CURRENT_TIMESTAMP)";

    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    public TagContract() {
    }

    /**
     * Only the three listed columns plus _ID exist, and they must match SQL_CREATE_ENTRIES.
     */
    public static abstract class TagEntry implements BaseColumns {
        public static final String COLUMN_NAME_DETAILS = "details";
        public static final String COLUMN_NAME_PRIORITY = "priority";
        public static final String COLUMN_NAME_CREATED_AT = "created_at";
    }
}
