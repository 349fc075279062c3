/*
 * Maps Notification objects to and from rows of the notifications table through Room. Each write
 * method runs one prepared adapter statement inside a write transaction. The insert adapter binds
 * seven columns, the update adapter binds the same seven plus the id again for its WHERE clause,
 * and the delete adapter binds only the id. Reads prepare a SELECT, look up column positions by
 * name, and rebuild Notification objects row by row, turning stored longs into Dates through one
 * Converters instance. getAll returns a Flow that reruns its query when the table changes, while
 * getById blocks and expects exactly one match.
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
import com.elvotec.domain.persistence.entity.Notification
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
class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao() {
  /**
   * Database that every statement and transaction goes through, kept from the constructor.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfNotification: EntityInsertAdapter<Notification>

  /**
   * Date converter owned by this object. The three adapters and both reads use this same instance
   * for created_at and opened_at, so dates are written and read back by the same rules.
   */
  private val __converters: Converters = Converters()

  private val __deleteAdapterOfNotification: EntityDeleteOrUpdateAdapter<Notification>

  private val __updateAdapterOfNotification: EntityDeleteOrUpdateAdapter<Notification>
  init {
    this.__db = __db
    this.__insertAdapterOfNotification = object : EntityInsertAdapter<Notification>() {
      // OR ABORT makes a constraint conflict, such as an id already present, undo this statement
      // and throw instead of replacing the row. nullif(?, 0) turns a bound id of 0 into NULL, so
      // an entity with id 0 never writes 0 as its id.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `notifications` (`id`,`listing_id`,`campaign_channel`,`campaign_id`,`campaign_name`,`created_at`,`opened_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Binds in the INSERT's column order, starting at 1: the id, then four strings bound as NULL
      // when absent, then both dates as longs from the converter, or NULL when it returns none.
      protected override fun bind(statement: SQLiteStatement, entity: Notification) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpListingId: String? = entity.listingId
        if (_tmpListingId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpListingId)
        }
        val _tmpCampaignChannel: String? = entity.campaignChannel
        if (_tmpCampaignChannel == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCampaignChannel)
        }
        val _tmpCampaignId: String? = entity.campaignId
        if (_tmpCampaignId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCampaignId)
        }
        val _tmpCampaignName: String? = entity.campaignName
        if (_tmpCampaignName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCampaignName)
        }
        val _tmp: Long? = __converters.dateToTimestamp(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp)
        }
        val _tmp_1: Long? = __converters.dateToTimestamp(entity.openedAt)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1)
        }
      }
    }
    this.__deleteAdapterOfNotification = object : EntityDeleteOrUpdateAdapter<Notification>() {
      // Matches on id only, so the other fields of the passed entity play no part.
      protected override fun createQuery(): String = "DELETE FROM `notifications` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Notification) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfNotification = object : EntityDeleteOrUpdateAdapter<Notification>() {
      // Writes every column, id included, to the row found by the entity's id, so one call
      // rewrites the whole row. If no row has that id, the table stays as it was.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `notifications` SET `id` = ?,`listing_id` = ?,`campaign_channel` = ?,`campaign_id` = ?,`campaign_name` = ?,`created_at` = ?,`opened_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Notification) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpListingId: String? = entity.listingId
        if (_tmpListingId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpListingId)
        }
        val _tmpCampaignChannel: String? = entity.campaignChannel
        if (_tmpCampaignChannel == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCampaignChannel)
        }
        val _tmpCampaignId: String? = entity.campaignId
        if (_tmpCampaignId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCampaignId)
        }
        val _tmpCampaignName: String? = entity.campaignName
        if (_tmpCampaignName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCampaignName)
        }
        val _tmp: Long? = __converters.dateToTimestamp(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp)
        }
        val _tmp_1: Long? = __converters.dateToTimestamp(entity.openedAt)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1)
        }
        // Parameter 8 is the WHERE id. Because the same id is also bound as parameter 1, update
        // never moves a row to another id.
        statement.bindLong(8, entity.id.toLong())
      }
    }
  }

  /**
   * Runs in a write transaction and returns the new row's rowid from insertAndReturnId. A conflict
   * throws under the ABORT rule instead of returning a value.
   */
  public override suspend fun insert(obj: Notification): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfNotification.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Deletes each given entity by id inside one transaction, and blocks the caller meanwhile.
   * Called with no arguments, it deletes no row.
   */
  public override fun delete(vararg obj: Notification) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfNotification.handleMultiple(_connection, obj)
    }
  }

  /**
   * Blocks the calling thread while the update runs in its own write transaction.
   */
  public override fun update(obj: Notification) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfNotification.handle(_connection, obj)
    }
  }

  public override fun getAll(): Flow<List<Notification>> {
    val _sql: String = "SELECT * FROM notifications"
    // The flow watches the notifications table: each change reruns the block below and emits a
    // fresh full list. The false argument keeps the read out of a transaction.
    return createFlow(__db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are found by name once per query rather than once per row. A missing
        // column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfListingId: Int = getColumnIndexOrThrow(_stmt, "listing_id")
        val _columnIndexOfCampaignChannel: Int = getColumnIndexOrThrow(_stmt, "campaign_channel")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaign_id")
        val _columnIndexOfCampaignName: Int = getColumnIndexOrThrow(_stmt, "campaign_name")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfOpenedAt: Int = getColumnIndexOrThrow(_stmt, "opened_at")
        val _result: MutableList<Notification> = mutableListOf()
        // step returns false after the last row, so an empty table gives an empty list rather than
        // an error.
        while (_stmt.step()) {
          val _item: Notification
          val _tmpId: Int
          // The id is read as a 64-bit value and narrowed to the Int that the entity holds.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpListingId: String?
          if (_stmt.isNull(_columnIndexOfListingId)) {
            _tmpListingId = null
          } else {
            _tmpListingId = _stmt.getText(_columnIndexOfListingId)
          }
          val _tmpCampaignChannel: String?
          if (_stmt.isNull(_columnIndexOfCampaignChannel)) {
            _tmpCampaignChannel = null
          } else {
            _tmpCampaignChannel = _stmt.getText(_columnIndexOfCampaignChannel)
          }
          val _tmpCampaignId: String?
          if (_stmt.isNull(_columnIndexOfCampaignId)) {
            _tmpCampaignId = null
          } else {
            _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
          }
          val _tmpCampaignName: String?
          if (_stmt.isNull(_columnIndexOfCampaignName)) {
            _tmpCampaignName = null
          } else {
            _tmpCampaignName = _stmt.getText(_columnIndexOfCampaignName)
          }
          val _tmpCreatedAt: Date
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          // created_at must become a Date. If the converter returns null, error throws
          // IllegalStateException and the whole list fails instead of skipping that row.
          val _tmp_1: Date? = __converters.fromTimestamp(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpOpenedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfOpenedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfOpenedAt)
          }
          // opened_at may be null and is passed on as null.
          _tmpOpenedAt = __converters.fromTimestamp(_tmp_2)
          _item = Notification(_tmpId,_tmpListingId,_tmpCampaignChannel,_tmpCampaignId,_tmpCampaignName,_tmpCreatedAt,_tmpOpenedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the statement even when a column lookup or the created_at check
        // throws.
        _stmt.close()
      }
    }
  }

  public override fun getById(id: Int): Notification {
    val _sql: String = "SELECT * FROM notifications WHERE id = ?"
    // Read-only and outside a transaction, blocking the caller until the row is built.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameters count from 1, and the single placeholder takes the id.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfListingId: Int = getColumnIndexOrThrow(_stmt, "listing_id")
        val _columnIndexOfCampaignChannel: Int = getColumnIndexOrThrow(_stmt, "campaign_channel")
        val _columnIndexOfCampaignId: Int = getColumnIndexOrThrow(_stmt, "campaign_id")
        val _columnIndexOfCampaignName: Int = getColumnIndexOrThrow(_stmt, "campaign_name")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfOpenedAt: Int = getColumnIndexOrThrow(_stmt, "opened_at")
        val _result: Notification
        // Only the first matching row is read. For example, getById(7) builds its Notification
        // from the row whose id is 7.
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpListingId: String?
          if (_stmt.isNull(_columnIndexOfListingId)) {
            _tmpListingId = null
          } else {
            _tmpListingId = _stmt.getText(_columnIndexOfListingId)
          }
          val _tmpCampaignChannel: String?
          if (_stmt.isNull(_columnIndexOfCampaignChannel)) {
            _tmpCampaignChannel = null
          } else {
            _tmpCampaignChannel = _stmt.getText(_columnIndexOfCampaignChannel)
          }
          val _tmpCampaignId: String?
          if (_stmt.isNull(_columnIndexOfCampaignId)) {
            _tmpCampaignId = null
          } else {
            _tmpCampaignId = _stmt.getText(_columnIndexOfCampaignId)
          }
          val _tmpCampaignName: String?
          if (_stmt.isNull(_columnIndexOfCampaignName)) {
            _tmpCampaignName = null
          } else {
            _tmpCampaignName = _stmt.getText(_columnIndexOfCampaignName)
          }
          val _tmpCreatedAt: Date
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          val _tmp_1: Date? = __converters.fromTimestamp(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_1
          }
          val _tmpOpenedAt: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfOpenedAt)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfOpenedAt)
          }
          _tmpOpenedAt = __converters.fromTimestamp(_tmp_2)
          _result = Notification(_tmpId,_tmpListingId,_tmpCampaignChannel,_tmpCampaignId,_tmpCampaignName,_tmpCreatedAt,_tmpOpenedAt)
        } else {
          // A missing id is not reported as null: the call throws IllegalStateException, so
          // callers must ask only for ids that exist or catch the error.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.elvotec.domain.persistence.entity.Notification>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because the Converters used here is constructed by this class rather than
     * supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
