/*
 * Keeps favorites, viewed listings and tour checklists for each inventory in one SQLite table and
 * in a map that mirrors it. Any method that takes a Context first runs load(), which opens the
 * database and reads the whole table into the map once. Each change is then made on the map's row
 * and passed to write(). write() upserts the row, or deletes it from both map and table when
 * nothing is left on it. Rows are keyed by content type and id. All public methods synchronize on
 * the one shared instance, so map and table change together.
 */
package com.talvonor.networking.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvonor.networking.model.RPCategoryType;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPTourChecklist;
import com.talvonor.networking.model.RPViewed;
import com.talvonor.networking.util.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's store of favorited, viewed and toured inventories: an SQLite table, read into
 * memory on the first call that brings a Context, so select() answers without one. select()
 * always gives a row; an inventory the store does not hold gives an empty one.
 */
public class InventoryDbHelper {
    static final String DATABASE_NAME = "inventory.db";
    static final String TABLE = "inventory";
    /**
     * Raising this runs onUpgrade, which drops the table and every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Created lazily by getInstance() and kept for the life of the process.
     */
    private static InventoryDbHelper instance;

    /**
     * Mirror of the table after load(); it holds only non-empty rows, since write() removes a row
     * that has become empty.
     */
    private final Map<String, InventoryDb> rows = new HashMap<>();
    /**
     * Null until the first load(), so it also marks that the table has been read; write() relies
     * on a caller having loaded first.
     */
    private OpenHelper openHelper;

    public static synchronized InventoryDbHelper getInstance() {
        if (instance == null) {
            instance = new InventoryDbHelper();
        }
        return instance;
    }

    public synchronized InventoryDb select(RPInventory inventory) {
        return select(inventory.getContentType(), inventory.getId());
    }

    public synchronized InventoryDb select(RPInventoryContentType contentType, String id) {
        // Before any call with a Context this map is empty, so every select() gives an empty row
        // even if the table holds data. A row made here is not put in the map, so setting its
        // fields stores nothing.
        InventoryDb row = rows.get(key(contentType, id));
        return row != null ? row : new InventoryDb(contentType, id);
    }

    /** Stores a favorite the server made (its id is what unfavoriting deletes). */
    public synchronized void insert(Context context, RPFavorite favorite) {
        if (favorite == null) {
            return;
        }
        // An inventory missing from the favorite keeps the one stored before, so a view's copy is
        // not lost.
        InventoryDb row = row(context, favorite.getContentType(), favorite.getListingId());
        row.favorited = true;
        row.favoriteId = favorite.getId();
        if (favorite.getInventory() != null) {
            row.inventory = favorite.getInventory();
        }
        write(row);
    }

    public synchronized void insert(Context context, RPViewed viewed) {
        if (viewed == null) {
            return;
        }
        InventoryDb row = row(context, viewed.getContentType(), viewed.getListingId());
        row.viewed = true;
        if (viewed.getInventory() != null) {
            row.inventory = viewed.getInventory();
        }
        write(row);
    }

    /** A checklist names its listing by id only; it is kept under a building of that id. */
    public synchronized void insert(Context context, RPTourChecklist checklist) {
        if (checklist == null) {
            return;
        }
        // Example: a checklist for listing 42 lands in the row keyed as a BUILDING with id 42, the
        // same row a building favorite with id 42 uses.
        InventoryDb row = row(context, RPInventoryContentType.BUILDING, checklist.getListingId());
        row.checklist = checklist;
        write(row);
    }

    /** Forgets the one category of the row (for a favorite, its id too). */
    public synchronized void delete(Context context, InventoryDb inventoryDb, RPCategoryType category) {
        if (inventoryDb == null || category == null) {
            return;
        }
        // For an inventory the store does not hold, row() makes a fresh row; clearing leaves it
        // empty and write() drops it again, so nothing is stored.
        InventoryDb row = row(context, inventoryDb.getContentType(), inventoryDb.getId());
        switch (category) {
            case FAVORITE:
                row.favorited = false;
                row.favoriteId = null;
                break;
            case VIEWED:
                row.viewed = false;
                break;
            case TOUR_CHECKLIST:
                row.checklist = null;
                break;
        }
        write(row);
    }

    /** Forgets everything, as at logout. */
    public synchronized void delete(Context context) {
        // Loading first opens the database that the table delete needs.
        load(context);
        rows.clear();
        openHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    /** The server's favorites replace the ones stored. */
    public synchronized void replaceFavorites(Context context, List<RPFavorite> favorites) {
        load(context);
        // Iterates over a copy because write() removes rows that end up empty from the map, which
        // would break an iteration over the map itself. Example: a row that is favorited and
        // viewed stays, written with favorited 0. A row that is only favorited is deleted along
        // with its stored inventory until insert() brings it back.
        for (InventoryDb row : rows.values().toArray(new InventoryDb[0])) {
            if (row.favorited) {
                row.favorited = false;
                row.favoriteId = null;
                write(row);
            }
        }
        // A null list leaves no favorites at all.
        if (favorites != null) {
            for (RPFavorite favorite : favorites) {
                insert(context, favorite);
            }
        }
    }

    /** The server's viewed listings replace the ones stored. */
    public synchronized void replaceVieweds(Context context, List<RPViewed> vieweds) {
        load(context);
        // Same copy and emptying as in replaceFavorites, here for the viewed flag.
        for (InventoryDb row : rows.values().toArray(new InventoryDb[0])) {
            if (row.viewed) {
                row.viewed = false;
                write(row);
            }
        }
        if (vieweds != null) {
            for (RPViewed viewed : vieweds) {
                insert(context, viewed);
            }
        }
    }

    private InventoryDb row(Context context, RPInventoryContentType contentType, String id) {
        load(context);
        String key = key(contentType, id);
        InventoryDb row = rows.get(key);
        if (row == null) {
            row = new InventoryDb(contentType, id);
            rows.put(key, row);
        }
        return row;
    }

    private static String key(RPInventoryContentType contentType, String id) {
        // A null type gives an empty first part, so type null and id 42 give the key ":42".
        return (contentType == null ? "" : contentType.strName()) + ":" + id;
    }

    private void load(Context context) {
        if (openHelper != null) {
            return;
        }
        // The application context keeps the shared instance from holding on to the caller's
        // context.
        openHelper = new OpenHelper(context.getApplicationContext());
        try (Cursor c = openHelper.getReadableDatabase().query(TABLE,
                new String[]{"content_type", "object_id", "favorite_id", "favorited", "viewed", "inventory", "checklist"},
                null, null, null, null, null)) {
            while (c.moveToNext()) {
                // Stored by name() and read by valueOf(); a name that matches no constant throws
                // here.
                RPInventoryContentType type = c.isNull(0) ? null : RPInventoryContentType.valueOf(c.getString(0));
                InventoryDb row = new InventoryDb(type, c.getString(1));
                row.favoriteId = c.getString(2);
                row.favorited = c.getInt(3) == 1;
                row.viewed = c.getInt(4) == 1;
                row.inventory = c.isNull(5) ? null : GsonUtils.getGson().fromJson(c.getString(5), RPInventory.class);
                row.checklist = c.isNull(6) ? null : GsonUtils.getGson().fromJson(c.getString(6), RPTourChecklist.class);
                // Re-keyed from the columns rather than read from row_key, so map keys always
                // follow key().
                rows.put(key(type, row.getId()), row);
            }
        }
    }

    private void write(InventoryDb row) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        String key = key(row.getContentType(), row.getId());
        // A row with no flag and no checklist is removed, even if it still carries an inventory.
        if (row.isEmpty()) {
            rows.remove(key);
            db.delete(TABLE, "row_key = ?", new String[]{key});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("row_key", key);
        values.put("content_type", row.getContentType() == null ? null : row.getContentType().name());
        values.put("object_id", row.getId());
        values.put("favorite_id", row.favoriteId);
        values.put("favorited", row.favorited ? 1 : 0);
        values.put("viewed", row.viewed ? 1 : 0);
        values.put("inventory", row.inventory == null ? null : GsonUtils.getGson().toJson(row.inventory));
        values.put("checklist", row.checklist == null ? null : GsonUtils.getGson().toJson(row.checklist));
        // CONFLICT_REPLACE swaps out the whole row with the same row_key, so every column is
        // written each time.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // row_key holds the value of key() and is the primary key; inventory and checklist
            // hold JSON written by GsonUtils.
            db.execSQL("CREATE TABLE " + TABLE + " (row_key TEXT PRIMARY KEY, content_type TEXT, object_id TEXT, "
                    + "favorite_id TEXT, favorited INTEGER, viewed INTEGER, inventory TEXT, checklist TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
