/*
 * Maps ScreenView records to rows of screen_views. Insert, update and delete go through prepared
 * adapters inside write transactions. The three reads turn each row into a ScreenView, rebuilding
 * its timestamp through Converters. getAll returns a Flow that is refreshed whenever screen_views
 * changes. getById and getByScreen block the calling thread: the first demands exactly one row,
 * and the second returns every row with the given screen value, possibly none.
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
import com.elvotec.domain.persistence.entity.ScreenView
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
class ScreenViewDao_Impl(
  __db: RoomDatabase,
) : ScreenViewDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfScreenView: EntityInsertAdapter<ScreenView>

  /**
   * Converter for the timestamp column, used both when writing and when reading.
   */
  private val __converters: Converters = Converters()

  private val __deleteAdapterOfScreenView: EntityDeleteOrUpdateAdapter<ScreenView>

  private val __updateAdapterOfScreenView: EntityDeleteOrUpdateAdapter<ScreenView>
  init {
    this.__db = __db
    this.__insertAdapterOfScreenView = object : EntityInsertAdapter<ScreenView>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `screen_views` (`id`,`screen`,`timestamp`,`listing_id`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ScreenView) {
        statement.bindLong(1, entity.id.toLong())
        // screen is bound as text without a null check, while listing_id below is bound as NULL
        // when missing.
        statement.bindText(2, entity.screen)
        val _tmp: Long? = __converters.dateToTimestamp(entity.timestamp)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        val _tmpListingId: String? = entity.listingId
        if (_tmpListingId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpListingId)
        }
      }
    }
    this.__deleteAdapterOfScreenView = object : EntityDeleteOrUpdateAdapter<ScreenView>() {
      // Only the id picks the row to delete.
      protected override fun createQuery(): String = "DELETE FROM `screen_views` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ScreenView) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfScreenView = object : EntityDeleteOrUpdateAdapter<ScreenView>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `screen_views` SET `id` = ?,`screen` = ?,`timestamp` = ?,`listing_id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ScreenView) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.screen)
        val _tmp: Long? = __converters.dateToTimestamp(entity.timestamp)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        val _tmpListingId: String? = entity.listingId
        if (_tmpListingId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpListingId)
        }
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  /**
   * Returns the rowid of the inserted row. The insert runs in its own write transaction.
   */
  public override suspend fun insert(obj: ScreenView): Long = performSuspending(__db, false, true)
      { _connection ->
    val _result: Long = __insertAdapterOfScreenView.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Deletes all given views in one transaction; passing none deletes no row.
   */
  public override fun delete(vararg obj: ScreenView) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfScreenView.handleMultiple(_connection, obj)
    }
  }

  /**
   * Blocks the caller while the update runs in a write transaction. An unknown id changes no row.
   */
  public override fun update(obj: ScreenView) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfScreenView.handle(_connection, obj)
    }
  }

  public override fun getAll(): Flow<List<ScreenView>> {
    val _sql: String = "SELECT * FROM screen_views"
    // Emits the full list again each time screen_views changes.
    return createFlow(__db, false, arrayOf("screen_views")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScreen: Int = getColumnIndexOrThrow(_stmt, "screen")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfListingId: Int = getColumnIndexOrThrow(_stmt, "listing_id")
        val _result: MutableList<ScreenView> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScreenView
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpScreen: String
          // Read without a null check, matching the non-null screen field.
          _tmpScreen = _stmt.getText(_columnIndexOfScreen)
          val _tmpTimestamp: Date
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfTimestamp)
          }
          // If the converter gives no Date for timestamp, the read throws IllegalStateException
          // for the whole result.
          val _tmp_1: Date? = __converters.fromTimestamp(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpTimestamp = _tmp_1
          }
          val _tmpListingId: String?
          if (_stmt.isNull(_columnIndexOfListingId)) {
            _tmpListingId = null
          } else {
            _tmpListingId = _stmt.getText(_columnIndexOfListingId)
          }
          // Arguments follow the constructor order: id, screen, timestamp, listing_id.
          _item = ScreenView(_tmpId,_tmpScreen,_tmpTimestamp,_tmpListingId)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when a lookup or the timestamp check throws.
        _stmt.close()
      }
    }
  }

  public override fun getById(eventId: Int): ScreenView {
    val _sql: String = "SELECT * FROM screen_views WHERE id = ?"
    // Read-only, outside a transaction, and blocking until the row is built.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameter named eventId is bound as the row id.
        _stmt.bindLong(_argIndex, eventId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScreen: Int = getColumnIndexOrThrow(_stmt, "screen")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfListingId: Int = getColumnIndexOrThrow(_stmt, "listing_id")
        val _result: ScreenView
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpScreen: String
          _tmpScreen = _stmt.getText(_columnIndexOfScreen)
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
          val _tmpListingId: String?
          if (_stmt.isNull(_columnIndexOfListingId)) {
            _tmpListingId = null
          } else {
            _tmpListingId = _stmt.getText(_columnIndexOfListingId)
          }
          _result = ScreenView(_tmpId,_tmpScreen,_tmpTimestamp,_tmpListingId)
        } else {
          // A missing id throws IllegalStateException instead of returning null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.elvotec.domain.persistence.entity.ScreenView>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByScreen(screen: String): List<ScreenView> {
    // Returns the rows whose screen equals the argument; no matching row gives an empty list.
    val _sql: String = "SELECT * FROM screen_views WHERE screen = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, screen)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScreen: Int = getColumnIndexOrThrow(_stmt, "screen")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfListingId: Int = getColumnIndexOrThrow(_stmt, "listing_id")
        val _result: MutableList<ScreenView> = mutableListOf()
        // Collects every matching row. The SQL has no ORDER BY, so the order of the list is not
        // fixed.
        while (_stmt.step()) {
          val _item: ScreenView
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpScreen: String
          _tmpScreen = _stmt.getText(_columnIndexOfScreen)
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
          val _tmpListingId: String?
          if (_stmt.isNull(_columnIndexOfListingId)) {
            _tmpListingId = null
          } else {
            _tmpListingId = _stmt.getText(_columnIndexOfListingId)
          }
          _item = ScreenView(_tmpId,_tmpScreen,_tmpTimestamp,_tmpListingId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because the Converters used here is created by this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
