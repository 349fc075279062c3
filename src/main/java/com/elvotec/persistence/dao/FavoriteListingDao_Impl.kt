/*
 * Implements the favorite-listing DAO with Room over the favorite_listings table, mapping each
 * row's id, timestamp, listing_id and value columns to a FavoriteListing and back. Three statement
 * adapters, built once in init, hold the insert, delete and update SQL and bind an entity's fields
 * in column order. The write methods run them in a transaction on a writable connection. Reads
 * prepare their statement on each call, look up column indexes by name and close the statement in
 * finally. getAll emits a new list whenever the table changes, while getById blocks and throws
 * when no row matches.
 */
package com.elvotec.persistence.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.elvotec.domain.persistence.entity.FavoriteListing
import com.elvotec.persistence.Converters
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL"
)
class FavoriteListingDao_Impl(
  __db: RoomDatabase,
) : FavoriteListingDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfFavoriteListing: EntityInsertAdapter<FavoriteListing>

  /**
   * One converter instance, shared by every adapter and read below, turns a Date into a Long
   * timestamp and back.
   */
  private val __converters: Converters = Converters()

  private val __deleteAdapterOfFavoriteListing: EntityDeleteOrUpdateAdapter<FavoriteListing>

  private val __updateAdapterOfFavoriteListing: EntityDeleteOrUpdateAdapter<FavoriteListing>
  init {
    this.__db = __db
    this.__insertAdapterOfFavoriteListing = object : EntityInsertAdapter<FavoriteListing>() {
      // nullif writes an id of 0 as NULL and any other id as given. OR ABORT makes a constraint
      // conflict fail the statement with an exception instead of replacing the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `favorite_listings` (`id`,`timestamp`,`listing_id`,`value`) VALUES (nullif(?, 0),?,?,?)"

      // Placeholders are bound by position in the column list: 1 id, 2 timestamp, 3 listing_id, 4
      // value. A null from the converter is stored as SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: FavoriteListing) {
        statement.bindLong(1, entity.id.toLong())
        val _tmp: Long? = __converters.dateToTimestamp(entity.timestamp)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        statement.bindText(3, entity.listingId)
        // The Boolean is stored as an integer: true as 1, false as 0.
        val _tmp_1: Int = if (entity.value) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
      }
    }
    // Deletes match on id alone, so the other fields of the passed entity do not affect which row
    // goes.
    this.__deleteAdapterOfFavoriteListing = object :
        EntityDeleteOrUpdateAdapter<FavoriteListing>() {
      protected override fun createQuery(): String =
          "DELETE FROM `favorite_listings` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteListing) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfFavoriteListing = object :
        EntityDeleteOrUpdateAdapter<FavoriteListing>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `favorite_listings` SET `id` = ?,`timestamp` = ?,`listing_id` = ?,`value` = ? WHERE `id` = ?"

      // The id is bound twice, to SET at 1 and to WHERE at 5. The row is found by the entity's id,
      // and that id is written back unchanged.
      protected override fun bind(statement: SQLiteStatement, entity: FavoriteListing) {
        statement.bindLong(1, entity.id.toLong())
        val _tmp: Long? = __converters.dateToTimestamp(entity.timestamp)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        statement.bindText(3, entity.listingId)
        val _tmp_1: Int = if (entity.value) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  /**
   * Suspends instead of blocking, and runs writable (false) inside a transaction (true). It
   * returns the row id that the insert produced.
   */
  public override suspend fun insert(obj: FavoriteListing): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfFavoriteListing.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Blocks the calling thread. All entities passed are deleted inside one transaction, and an id
   * with no row deletes nothing.
   */
  public override fun delete(vararg obj: FavoriteListing) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfFavoriteListing.handleMultiple(_connection, obj)
    }
  }

  /**
   * Blocks the calling thread. An entity whose id matches no row changes nothing.
   */
  public override fun update(obj: FavoriteListing) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfFavoriteListing.handle(_connection, obj)
    }
  }

  public override fun getAll(): Flow<List<FavoriteListing>> {
    val _sql: String = "SELECT * FROM favorite_listings"
    // The flow is tied to favorite_listings, so any write to that table reruns this query and
    // emits the whole table again. The query runs outside a transaction (false).
    return createFlow(__db, false, arrayOf("favorite_listings")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfListingId: Int = getColumnIndexOrThrow(_stmt, "listing_id")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: MutableList<FavoriteListing> = mutableListOf()
        // An empty table yields an empty list, not an error.
        while (_stmt.step()) {
          val _item: FavoriteListing
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimestamp: Date
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfTimestamp)
          }
          val _tmp_1: Date? = __converters.fromTimestamp(_tmp)
          // A stored NULL timestamp, or a value the converter turns into null, throws an
          // IllegalStateException here, which fails the read.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpTimestamp = _tmp_1
          }
          val _tmpListingId: String
          _tmpListingId = _stmt.getText(_columnIndexOfListingId)
          val _tmpValue: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfValue).toInt()
          // Any nonzero value reads as true, so 1 and 2 both give true.
          _tmpValue = _tmp_2 != 0
          _item = FavoriteListing(_tmpId,_tmpTimestamp,_tmpListingId,_tmpValue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The eventId is matched against the id column.
   */
  public override fun getById(eventId: Int): FavoriteListing {
    val _sql: String = "SELECT * FROM favorite_listings WHERE id = ?"
    // Read-only (true) and outside a transaction (false). Unlike getAll, this blocks the caller.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, eventId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfListingId: Int = getColumnIndexOrThrow(_stmt, "listing_id")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: FavoriteListing
        // Only the first row is read. id is queried as the sole key, so at most one row is
        // expected.
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimestamp: Date
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfTimestamp)
          }
          val _tmp_1: Date? = __converters.fromTimestamp(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpTimestamp = _tmp_1
          }
          val _tmpListingId: String
          _tmpListingId = _stmt.getText(_columnIndexOfListingId)
          val _tmpValue: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfValue).toInt()
          _tmpValue = _tmp_2 != 0
          _result = FavoriteListing(_tmpId,_tmpTimestamp,_tmpListingId,_tmpValue)
        } else {
          // A missing id throws instead of returning null, so callers must know the id exists.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.elvotec.domain.persistence.entity.FavoriteListing>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because the converter this class uses is created in its own field, so
     * none has to be supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
