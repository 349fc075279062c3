/*
 * Implements the lead-submission DAO with Room over the lead_submissions table, mapping each row's
 * id, timestamp, listing_id and type columns to a LeadSubmission and back. Insert, delete and
 * update adapters are built once in init, bind an entity's fields in column order, and run in a
 * transaction on a writable connection. Reads prepare their statement on each call and close it in
 * finally. getAll emits the whole table again on every change, getById throws when no row matches,
 * and haveLeadThisMonth counts a listing's rows from a given time on.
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
import com.elvotec.domain.persistence.entity.LeadSubmission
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
class LeadSubmissionDao_Impl(
  __db: RoomDatabase,
) : LeadSubmissionDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfLeadSubmission: EntityInsertAdapter<LeadSubmission>

  /**
   * One converter instance, shared by the adapters and reads below, turns a Date into a Long
   * timestamp and back. haveLeadThisMonth also uses it for its argument.
   */
  private val __converters: Converters = Converters()

  private val __deleteAdapterOfLeadSubmission: EntityDeleteOrUpdateAdapter<LeadSubmission>

  private val __updateAdapterOfLeadSubmission: EntityDeleteOrUpdateAdapter<LeadSubmission>
  init {
    this.__db = __db
    this.__insertAdapterOfLeadSubmission = object : EntityInsertAdapter<LeadSubmission>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `lead_submissions` (`id`,`timestamp`,`listing_id`,`type`) VALUES (nullif(?, 0),?,?,?)"

      // Placeholders follow the column list: 1 id, 2 timestamp, 3 listing_id, 4 type. Both strings
      // are stored as text, and a null timestamp from the converter is stored as SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: LeadSubmission) {
        statement.bindLong(1, entity.id.toLong())
        val _tmp: Long? = __converters.dateToTimestamp(entity.timestamp)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        statement.bindText(3, entity.listingId)
        statement.bindText(4, entity.type)
      }
    }
    // Deletes match on id alone, whatever the entity's other fields hold.
    this.__deleteAdapterOfLeadSubmission = object :
        EntityDeleteOrUpdateAdapter<LeadSubmission>() {
      protected override fun createQuery(): String =
          "DELETE FROM `lead_submissions` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LeadSubmission) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfLeadSubmission = object :
        EntityDeleteOrUpdateAdapter<LeadSubmission>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `lead_submissions` SET `id` = ?,`timestamp` = ?,`listing_id` = ?,`type` = ? WHERE `id` = ?"

      // The id is bound to both SET and WHERE, so the row is found by the entity's id and that id
      // is kept.
      protected override fun bind(statement: SQLiteStatement, entity: LeadSubmission) {
        statement.bindLong(1, entity.id.toLong())
        val _tmp: Long? = __converters.dateToTimestamp(entity.timestamp)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        statement.bindText(3, entity.listingId)
        statement.bindText(4, entity.type)
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  /**
   * Suspends instead of blocking, runs writable inside a transaction, and returns the row id the
   * insert produced.
   */
  public override suspend fun insert(obj: LeadSubmission): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfLeadSubmission.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Blocks the caller. All given entities are deleted in one transaction, and an unknown id
   * deletes nothing.
   */
  public override fun delete(vararg obj: LeadSubmission) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfLeadSubmission.handleMultiple(_connection, obj)
    }
  }

  /**
   * Blocks the caller. An entity whose id matches no row changes nothing.
   */
  public override fun update(obj: LeadSubmission) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfLeadSubmission.handle(_connection, obj)
    }
  }

  public override fun getAll(): Flow<List<LeadSubmission>> {
    val _sql: String = "SELECT * FROM lead_submissions"
    // The flow reruns the query and emits the full list again whenever lead_submissions changes.
    // An empty table gives an empty list.
    return createFlow(__db, false, arrayOf("lead_submissions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfListingId: Int = getColumnIndexOrThrow(_stmt, "listing_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<LeadSubmission> = mutableListOf()
        while (_stmt.step()) {
          val _item: LeadSubmission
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
          // A NULL timestamp, or one the converter turns into null, throws an
          // IllegalStateException and fails the read.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpTimestamp = _tmp_1
          }
          val _tmpListingId: String
          _tmpListingId = _stmt.getText(_columnIndexOfListingId)
          val _tmpType: String
          // type is read back as the same raw string it was stored as, with no mapping.
          _tmpType = _stmt.getText(_columnIndexOfType)
          _item = LeadSubmission(_tmpId,_tmpTimestamp,_tmpListingId,_tmpType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getById(id: Int): LeadSubmission {
    val _sql: String = "SELECT * FROM lead_submissions WHERE id = ?"
    // Read-only and outside a transaction. This blocks the caller until the row is read.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfListingId: Int = getColumnIndexOrThrow(_stmt, "listing_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: LeadSubmission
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
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          _result = LeadSubmission(_tmpId,_tmpTimestamp,_tmpListingId,_tmpType)
        } else {
          // A missing id throws instead of returning null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.elvotec.domain.persistence.entity.LeadSubmission>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a count, not a flag: the number of rows for listingId whose timestamp is at or after
   * date. Example: rows for listing "A" at times 5, 10 and 20 with date at 10 give 2. The query
   * itself checks only the lower bound, so the start of the window is whatever date the caller
   * passes.
   */
  public override fun haveLeadThisMonth(listingId: String, date: Date): Int {
    val _sql: String = "SELECT COUNT(*) FROM lead_submissions WHERE listing_id = ? AND timestamp >= ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The listing id is bound first and the time second, matching the order of the two
        // placeholders.
        _stmt.bindText(_argIndex, listingId)
        _argIndex = 2
        val _tmp: Long? = __converters.dateToTimestamp(date)
        // If the converter gives null, timestamp >= NULL is never true in SQL, so the count comes
        // out 0.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        val _result: Int
        // COUNT(*) returns one row even when nothing matches, so the count is read from column 0.
        // The 0 branch covers a step that yields no row.
        if (_stmt.step()) {
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(0).toInt()
          _result = _tmp_1
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because the converter is created in this class's own field and none has to be supplied
     * from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
