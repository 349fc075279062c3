/*
 * Generic Room write operations shared by the entity DAOs; insert suspends and returns the new row
 * id.
 */
package com.elvotec.persistence.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

interface BaseDao<T> {
    @Update
    fun update(obj: T)

    @Insert
    suspend fun insert(obj: T) : Long

    @Delete
    fun delete(vararg obj: T)
}
