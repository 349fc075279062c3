/*
 * Room DAO for lead_submissions rows that adds reads on top of BaseDao's writes.
 */
package com.elvotec.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.elvotec.domain.persistence.entity.LeadSubmission
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
public abstract class LeadSubmissionDao : BaseDao<LeadSubmission> {

    @Query("SELECT * FROM lead_submissions")
    abstract fun getAll(): Flow<List<LeadSubmission>>

    @Query("SELECT * FROM lead_submissions WHERE id = :id")
    abstract fun getById(id: Int): LeadSubmission

    /**
     * Counts this listing's leads with a timestamp at or after date, so any result above zero
     * means a lead exists in that window. The window is whatever date the caller passes, not a
     * month computed here.
     */
    @Query("SELECT COUNT(*) FROM lead_submissions WHERE listing_id = :listingId AND timestamp >= :date")
    abstract fun haveLeadThisMonth(listingId: String, date: Date): Int
}
