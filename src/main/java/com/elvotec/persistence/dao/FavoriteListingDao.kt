/*
 * Room DAO for favorite_listings rows that inherits insert, update and delete from BaseDao. It
 * adds a Flow of the whole table, which re-emits when the table changes, and a blocking lookup by
 * id.
 */
package com.elvotec.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.elvotec.domain.persistence.entity.FavoriteListing
import kotlinx.coroutines.flow.Flow

@Dao
public abstract class FavoriteListingDao : BaseDao<FavoriteListing> {

    @Query("SELECT * FROM favorite_listings")
    abstract fun getAll(): Flow<List<FavoriteListing>>

    @Query("SELECT * FROM favorite_listings WHERE id = :eventId")
    abstract fun getById(eventId: Int) : FavoriteListing
}
