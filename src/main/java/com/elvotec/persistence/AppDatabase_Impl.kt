/*
 * Room's concrete AppDatabase. Room gets its open delegate here, and that delegate creates, drops
 * and validates the four tables. A second part is an invalidation tracker watching the same
 * tables. Each abstract DAO accessor is backed by a lazily built implementation that receives this
 * database. The four table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a renamed or added table must change in every
 * one of them.
 */
package com.elvotec.persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.elvotec.persistence.dao.FavoriteListingDao
import com.elvotec.persistence.dao.FavoriteListingDao_Impl
import com.elvotec.persistence.dao.LeadSubmissionDao
import com.elvotec.persistence.dao.LeadSubmissionDao_Impl
import com.elvotec.persistence.dao.NotificationDao
import com.elvotec.persistence.dao.NotificationDao_Impl
import com.elvotec.persistence.dao.ScreenViewDao
import com.elvotec.persistence.dao.ScreenViewDao_Impl
import kotlin.reflect.KClass

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL"
)
class AppDatabase_Impl : AppDatabase() {
  /**
   * Lazy with Kotlin's default synchronized mode: the DAO is built on the first accessor call, and
   * concurrent first calls still share one instance.
   */
  private val _screenViewDao: Lazy<ScreenViewDao> = lazy {
    ScreenViewDao_Impl(this)
  }

  private val _favoriteListingDao: Lazy<FavoriteListingDao> = lazy {
    FavoriteListingDao_Impl(this)
  }

  private val _leadSubmissionDao: Lazy<LeadSubmissionDao> = lazy {
    LeadSubmissionDao_Impl(this)
  }

  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 1 must equal the version in @Database. The first hash string identifies the schema and
    // is the same value createAllTables writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "85182122c474459868c7675a56192b3a", "e60210be2f34131fe2466f3fb2e55992") {
      // Every CREATE uses IF NOT EXISTS, so a rerun on a file that already has the tables does not
      // fail. The column definitions must match the expectations in onValidateSchema or opening
      // fails validation.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `screen_views` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `listing_id` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_listings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `listing_id` TEXT NOT NULL, `value` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lead_submissions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `listing_id` TEXT NOT NULL, `type` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listing_id` TEXT, `campaign_channel` TEXT, `campaign_id` TEXT, `campaign_name` TEXT, `created_at` INTEGER NOT NULL, `opened_at` INTEGER)")
        // room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites that row
        // instead of adding a second one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85182122c474459868c7675a56192b3a')")
      }

      // Drops only the four entity tables; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `screen_views`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_listings`")
        connection.execSQL("DROP TABLE IF EXISTS `lead_submissions`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications`")
      }

      // No seed rows or extra setup run when the file is first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Attaches the tracker from createInvalidationTracker to this connection, so observers of
      // the four tables hear about writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes Room's FTS sync triggers before migrating. This schema defines no FTS tables, so
      // normally none are found.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in a fixed order: screen_views, favorite_listings, lead_submissions,
      // notifications. For each one it builds the expected TableInfo and compares it with
      // read(connection, name). It returns at the first mismatch, so later tables are not
      // reported.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsScreenViews: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type affinity, notNull, primary-key position, default value
        // and origin. "id" is INTEGER, NOT NULL and key position 1; every other column uses
        // position 0, meaning it is not part of the key.
        _columnsScreenViews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScreenViews.put("screen", TableInfo.Column("screen", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScreenViews.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // listing_id is nullable here (notNull false), matching the nullable TEXT in
        // createAllTables.
        _columnsScreenViews.put("listing_id", TableInfo.Column("listing_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The sets are empty, so the stored table must also have no foreign keys and no indices
        // for equality to hold.
        val _foreignKeysScreenViews: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesScreenViews: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoScreenViews: TableInfo = TableInfo("screen_views", _columnsScreenViews,
            _foreignKeysScreenViews, _indicesScreenViews)
        val _existingScreenViews: TableInfo = read(connection, "screen_views")
        // Example: if the stored screen_views declared listing_id NOT NULL, its notNull true would
        // differ from the expected false, and opening would fail with this message.
        if (!_infoScreenViews.equals(_existingScreenViews)) {
          // trimMargin strips everything up to each "|", giving the entity line, then "
          // Expected:", the expected TableInfo, a blank line, " Found:", and the stored TableInfo.
          return RoomOpenDelegate.ValidationResult(false, """
              |screen_views(com.elvotec.domain.persistence.entity.ScreenView).
              | Expected:
              |""".trimMargin() + _infoScreenViews + """
              |
              | Found:
              |""".trimMargin() + _existingScreenViews)
        }
        // All four favorite_listings columns are NOT NULL, including listing_id and value.
        val _columnsFavoriteListings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteListings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteListings.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteListings.put("listing_id", TableInfo.Column("listing_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteListings.put("value", TableInfo.Column("value", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteListings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteListings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteListings: TableInfo = TableInfo("favorite_listings",
            _columnsFavoriteListings, _foreignKeysFavoriteListings, _indicesFavoriteListings)
        val _existingFavoriteListings: TableInfo = read(connection, "favorite_listings")
        if (!_infoFavoriteListings.equals(_existingFavoriteListings)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorite_listings(com.elvotec.domain.persistence.entity.FavoriteListing).
              | Expected:
              |""".trimMargin() + _infoFavoriteListings + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteListings)
        }
        // lead_submissions mirrors favorite_listings, except its fourth column is the TEXT column
        // type.
        val _columnsLeadSubmissions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLeadSubmissions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLeadSubmissions.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLeadSubmissions.put("listing_id", TableInfo.Column("listing_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLeadSubmissions.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLeadSubmissions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLeadSubmissions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLeadSubmissions: TableInfo = TableInfo("lead_submissions",
            _columnsLeadSubmissions, _foreignKeysLeadSubmissions, _indicesLeadSubmissions)
        val _existingLeadSubmissions: TableInfo = read(connection, "lead_submissions")
        if (!_infoLeadSubmissions.equals(_existingLeadSubmissions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |lead_submissions(com.elvotec.domain.persistence.entity.LeadSubmission).
              | Expected:
              |""".trimMargin() + _infoLeadSubmissions + """
              |
              | Found:
              |""".trimMargin() + _existingLeadSubmissions)
        }
        // In notifications only id and created_at are NOT NULL; the other five columns accept
        // null.
        val _columnsNotifications: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotifications.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("listing_id", TableInfo.Column("listing_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("campaign_channel", TableInfo.Column("campaign_channel", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("campaign_id", TableInfo.Column("campaign_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("campaign_name", TableInfo.Column("campaign_name", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("opened_at", TableInfo.Column("opened_at", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotifications: TableInfo = TableInfo("notifications", _columnsNotifications,
            _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications: TableInfo = read(connection, "notifications")
        if (!_infoNotifications.equals(_existingNotifications)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |notifications(com.elvotec.domain.persistence.entity.Notification).
              | Expected:
              |""".trimMargin() + _infoNotifications + """
              |
              | Found:
              |""".trimMargin() + _existingNotifications)
        }
        // Reached only when all four tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Both maps are empty because there are no FTS shadow tables and no views; only the four entity
   * tables are watched.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "screen_views",
        "favorite_listings", "lead_submissions", "notifications")
  }

  /**
   * Empties the four tables' rows without dropping them. The false argument reflects that no table
   * declares a foreign key.
   */
  public override fun clearAllTables() {
    super.performClear(false, "screen_views", "favorite_listings", "lead_submissions",
        "notifications")
  }

  protected override
      /**
       * Maps each DAO interface to the converter classes its implementation reports needing, so
       * Room can check they were supplied.
       */
      fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(ScreenViewDao::class, ScreenViewDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteListingDao::class, FavoriteListingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LeadSubmissionDao::class, LeadSubmissionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty because the database declares no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Returns no migrations; at version 1 there is nothing to migrate from.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the same lazily built DAO on every call.
   */
  public override fun screenViewEventDao(): ScreenViewDao = _screenViewDao.value

  public override fun favoriteListingDao(): FavoriteListingDao = _favoriteListingDao.value

  public override fun leadSubmissionDao(): LeadSubmissionDao = _leadSubmissionDao.value

  public override fun notificationDao(): NotificationDao = _notificationDao.value
}
