package com.elvotec.local.migration

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import com.elvotec.local.localUserIdKey
import kotlin.uuid.Uuid

/**
 * Generates a local user id and saves it to the preferences for users that don't have one yet.
 */
internal object LocalUserIdMigration : DataMigration<Preferences> {
    /**
     * Each run writes a fresh random id, so this must only run when shouldMigrate reports the key
     * missing.
     */
    override suspend fun migrate(currentData: Preferences): Preferences {
        return currentData.toMutablePreferences().apply {
            this[localUserIdKey] = Uuid.random().toString()
        }.toPreferences()
    }

    /**
     * Once an id exists it is never replaced.
     */
    override suspend fun shouldMigrate(currentData: Preferences): Boolean =
        !currentData.contains(localUserIdKey)

    override suspend fun cleanUp() = Unit
}
