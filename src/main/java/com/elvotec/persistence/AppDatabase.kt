/*
 * Declares the Room database behind the persistence layer. It has four entity tables at schema
 * version 1, uses Converters for column types, and exposes one DAO accessor per table. Room builds
 * the concrete class from this declaration; callers reach tables only through these accessors.
 */
package com.elvotec.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.elvotec.domain.persistence.entity.FavoriteListing
import com.elvotec.domain.persistence.entity.LeadSubmission
import com.elvotec.domain.persistence.entity.Notification
import com.elvotec.domain.persistence.entity.ScreenView
import com.elvotec.persistence.dao.FavoriteListingDao
import com.elvotec.persistence.dao.LeadSubmissionDao
import com.elvotec.persistence.dao.NotificationDao
import com.elvotec.persistence.dao.ScreenViewDao

const val DATABASE_NAME: String = "RentDatabase"

/**
 * Converters applies to every entity and DAO in this database, not just one of them.
 */
@TypeConverters(Converters::class)
@Database(
    entities = [
        ScreenView::class,
        FavoriteListing::class,
        LeadSubmission::class,
        Notification::class,
    ], version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun screenViewEventDao(): ScreenViewDao
    abstract fun favoriteListingDao(): FavoriteListingDao
    abstract fun leadSubmissionDao(): LeadSubmissionDao
    abstract fun notificationDao(): NotificationDao
}
