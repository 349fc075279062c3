/*
 * Room DAO for notifications rows that adds a Flow of the whole table and a blocking lookup by id
 * to BaseDao's writes.
 */
package com.elvotec.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.elvotec.domain.persistence.entity.Notification
import kotlinx.coroutines.flow.Flow

@Dao
public abstract class NotificationDao : BaseDao<Notification> {

    @Query("SELECT * FROM notifications")
    abstract fun getAll(): Flow<List<Notification>>

    @Query("SELECT * FROM notifications WHERE id = :id")
    abstract fun getById(id: Int): Notification
}
