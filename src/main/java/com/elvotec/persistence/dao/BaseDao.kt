package com.elvotec.persistence.dao

/**
 * Shared write operations for the Room DAOs, which subclasses inherit alongside their own queries.
 */
interface BaseDao<T> {
    fun update(obj: T)

    suspend fun insert(obj: T) : Long

    fun delete(vararg obj: T)
}
