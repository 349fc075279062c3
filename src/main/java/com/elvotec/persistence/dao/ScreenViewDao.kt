/*
 * Room DAO for screen_views rows, adding reads to BaseDao's writes.
 */
package com.elvotec.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.elvotec.domain.persistence.entity.ScreenView
import kotlinx.coroutines.flow.Flow

@Dao
public abstract class ScreenViewDao : BaseDao<ScreenView> {

    @Query("SELECT * FROM screen_views")
    abstract fun getAll(): Flow<List<ScreenView>>

    @Query("SELECT * FROM screen_views WHERE id = :eventId")
    abstract fun getById(eventId: Int) : ScreenView

    /**
     * Matches the stored screen string exactly and returns a one-shot list rather than a Flow, so
     * later inserts are not observed.
     */
    @Query("SELECT * FROM screen_views WHERE screen = :screen")
    abstract fun getByScreen(screen: String) : List<ScreenView>
}
