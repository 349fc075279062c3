/*
 * Opens the "Tagging.db" SQLite database through one shared helper and offers static methods that
 * insert, delete and read back analytics tags in the "tag" table. Each static method fetches the
 * shared helper through getInstance, opens the database and runs one statement. Inserts store a
 * tag's string form in the details column and write the new row id back onto the tag object.
 * Deletes later use that stored id, and reads rebuild tag objects from their details text.
 */
package com.talvonor.android.lib.rpandroidanalytics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvonor.android.lib.rpandroidanalytics.RPAnalyticsProperties;
import com.talvonor.android.lib.rpandroidanalytics.util.log.RPLog;

import java.util.ArrayList;

/**
 * SQLITE database open helper to access our table.
 */
public class TagDbHelper extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "Tagging.db";

    /**
     * Shared by every static accessor; it is created on the first getInstance call and then
     * reused.
     */
    protected static TagDbHelper mDbHelper = null;

    public TagDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public TagDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public TagDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /* provide singleton access */
    public static TagDbHelper getInstance(Context context) {
        // Only the context passed on the first call is kept, and later contexts are ignored.
        if (mDbHelper == null) {
            RPLog.log("TaggingDbHelper instance creation ");
            mDbHelper = new TagDbHelper(context);
        }
        return mDbHelper;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TagContract.SQL_CREATE_ENTRIES);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // upgrade policy is to simply discard the data and start over
        db.execSQL(TagContract.SQL_DELETE_ENTRIES);
        onCreate(db);
    }

    /**
     * Because downgrades use the upgrade path, any change of DATABASE_VERSION in either direction
     * drops and recreates the table, losing all stored tags.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /* database accessor methods */
    public static long insertTag(Context context, ContentValues contentValues) {
        SQLiteDatabase db = getInstance(context).getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        long newRowId = db.insert(TagContract.TABLE_NAME, null, contentValues);

        return newRowId;
    }

    public static long insertTag(Context context, RPAnalyticsProperties object) {
        return insertTag(context, object, false);
    }

    public static long insertTag(Context context, RPAnalyticsProperties object, boolean highPriority) {
        ContentValues values = new ContentValues();
        // The tag is stored only as its toString text, and getTags must be able to parse that text
        // back.
        values.put(TagContract.TagEntry.COLUMN_NAME_DETAILS, object.toString());
        // The boolean flag goes into the INTEGER priority column. getTags never reads this column
        // back.
        values.put(TagContract.TagEntry.COLUMN_NAME_PRIORITY, highPriority);
        long newrowid = insertTag(context, values);
        // The row id, or -1 on failure, is recorded on the object so removeTag can later delete
        // exactly this row.
        object.setDatabaseIdentifier(newrowid);

        return newrowid;
    }

    public static long insertTags(Context context, ArrayList<RPAnalyticsProperties> tags, boolean highPriority) {
        // A failed insert in the middle of the list is hidden if a later insert succeeds, because
        // only the last id is returned.
        long lastInsertedRowIndex = -1; // stays -1 if no tags are inserted
        for (RPAnalyticsProperties tag : tags) {
            lastInsertedRowIndex = insertTag(context, tag, highPriority);
        }

        return lastInsertedRowIndex;
    }

    public static int removeTag(Context context, RPAnalyticsProperties tag) {
        SQLiteDatabase db = getInstance(context).getWritableDatabase();
        String selection = TagContract.TagEntry._ID + "=?";
        // The id comes from setDatabaseIdentifier during insert or getTags. _ID is the primary
        // key, so at most one row matches.
        String[] selectionArgs = {Long.toString(tag.getDatabaseIdentifier())};
        int rowsDeleted = db.delete(TagContract.TABLE_NAME, selection, selectionArgs);

        return rowsDeleted;
    }

    public static void removeTags(Context context, ArrayList<RPAnalyticsProperties> tags) {
        for (RPAnalyticsProperties tag : tags) {
            removeTag(context, tag);
        }
    }

    public static int removeAllTags(Context context) {
        SQLiteDatabase db = getInstance(context).getWritableDatabase();
        // A null WHERE clause deletes every row in the table.
        int rowsDeleted = db.delete(TagContract.TABLE_NAME, null, null);

        return rowsDeleted;
    }

    public static ArrayList<RPAnalyticsProperties> getTags(Context context, String[] databaseIdentifiers) {
        ArrayList<RPAnalyticsProperties> tags = new ArrayList<RPAnalyticsProperties>();
        SQLiteDatabase db = getInstance(context).getReadableDatabase();

        // filter results WHERE _id is equal to each of the databaseIdentifiers
        String selection = null;
        // A null array leaves selection null, so the query returns every row.
        if (databaseIdentifiers != null) {
            StringBuilder selectionBuilder = new StringBuilder();
            for (int i = 0; i < databaseIdentifiers.length; i++) {
                selectionBuilder.append(TagContract.TagEntry._ID);
                selectionBuilder.append("=?");
                // The separator is placed only between terms. Example: for ids {"3","7","9"} the
                // result is "_id=? OR _id=? OR _id=?", and the three ids bind to the three
                // placeholders in order.
                if (i < databaseIdentifiers.length-1) {
                    selectionBuilder.append(" OR ");
                }
            }
            selection = selectionBuilder.toString();
        }

        // Only the id and details columns are read, so priority and created_at are not restored.
        String[] projection = {
                TagContract.TagEntry._ID,
                TagContract.TagEntry.COLUMN_NAME_DETAILS
        };

        String orderBy = null;
        String groupBy = null;
        String having = null;
        // The same identifier array serves as the selection arguments, so its length must equal
        // the number of "?" placeholders built above. With a null orderBy the rows come back in no
        // set order.
        Cursor tagsCursor = db.query(TagContract.TABLE_NAME,  // The table to query
                projection,                               // The columns to return
                selection,                                // The columns for the WHERE clause
                databaseIdentifiers,                      // The values for the WHERE clause
                groupBy,                                  // don't group the rows
                having,                                   // don't filter by row groups
                orderBy                                   // The sort order
        );

        // moveToFirst returns false on an empty result, so no rows gives an empty list.
        if (tagsCursor.moveToFirst()) {
            do {
                String details = tagsCursor.getString(tagsCursor.getColumnIndex(TagContract.TagEntry.COLUMN_NAME_DETAILS));
                RPAnalyticsProperties tag = new RPAnalyticsProperties();
                tag.setDatabaseIdentifier(tagsCursor.getLong(tagsCursor.getColumnIndex(TagContract.TagEntry._ID)));
                // Each pair of the form key:value is split at its first ":". Entries without a ":"
                // are skipped, and keys or values that contain "," break apart. The stored
                // database id is restored on the returned tags.
                String [] attributes = details.split(",");
                for (String attribute : attributes) {
                    String [] pairs = attribute.split(":", 2);
                    if (pairs.length < 2) {
                        continue;
                    }
                    tag.put(pairs[0], pairs[1]);
                }

                tags.add(tag);
            } while (tagsCursor.moveToNext());
        }

        // The cursor is closed after all rows have been copied into RPAnalyticsProperties objects,
        // so the returned list does not depend on it.
        if (tagsCursor != null && !tagsCursor.isClosed()) {
            tagsCursor.close();
        }

        return tags;
    }

}
