/*
 * Imports preferences once from the older unencrypted DataStore file into the current store, then
 * removes that file. shouldMigrate asks for the import only when the old file exists under
 * filesDir/datastore and the current store is empty. migrate decodes the old file with
 * PreferencesSerializer, and cleanUp deletes the file and an empty datastore directory. Errors in
 * migrate and cleanUp are logged rather than thrown.
 */
package com.elvotec.local.migration

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.File
import okio.BufferedSource
import okio.buffer
import okio.source
import timber.log.Timber

/**
 * Migrates the preferences from the old unencrypted DataStore file to the current one.
 */
internal class UnencryptedToEncryptedDataStoreMigration(
    private val context: Context,
    private val oldDataStoreName: String = "settings.preferences_pb"
) : DataMigration<Preferences> {

    private val logger = Timber.tag("UnencryptedToEncryptedDataStoreMigration")

    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        val oldFile = File(context.filesDir, "datastore/$oldDataStoreName")
        // Requiring an empty current store keeps the import from overwriting data already in the
        // new store.
        val shouldMigrate = oldFile.exists() && currentData.asMap().isEmpty()

        if (shouldMigrate) {
            logger.d("Migration needed from ${oldFile.absolutePath}")
        }

        return shouldMigrate
    }

    override suspend fun migrate(currentData: Preferences): Preferences {
        return try {
            val oldFile = File(context.filesDir, "datastore/$oldDataStoreName")

            // If the file is gone by the time migrate runs, the current data is returned
            // unchanged.
            if (!oldFile.exists()) {
                logger.w("Old file doesn't exist")
                return currentData
            }

            logger.d("Starting migration from ${oldFile.absolutePath}")

            // use closes the stream even if decoding fails; the decoded preferences replace
            // currentData rather than merging with it.
            val preferences = oldFile.inputStream().use { inputStream ->
                val bufferedSource: BufferedSource = inputStream.source().buffer()
                PreferencesSerializer.readFrom(bufferedSource)
            }
            logger.d("Migrated ${preferences.asMap().size} preferences")
            preferences
        } catch (e: Exception) {
            logger.w(e, "Failed to migrate")
            currentData
        }
    }

    override suspend fun cleanUp() {
        try {
            val oldFile = File(context.filesDir, "datastore/$oldDataStoreName")
            if (oldFile.exists()) {
                if (oldFile.delete()) {
                    logger.d("Deleted old unencrypted file")
                } else {
                    logger.w("Failed to delete old file")
                }
            }

            val directory = File(context.filesDir, "datastore")
            // listFiles gives null on an I/O error, and null is not treated as empty, so the
            // directory stays.
            if (directory.exists() && (directory.listFiles()?.size == 0)) {
                directory.delete()
            }
        } catch (e: Exception) {
            logger.e(e, "Error during cleanup")
        }
    }
}
