/*
 * Stores a single avatar image as a PNG in an app-private images directory and later loads or
 * deletes it, running all file work on the IO dispatcher. Failures are passed to the caller's
 * onError callback instead of being thrown.
 */
package com.elvotec.local

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only one avatar file is kept, so each save overwrites the previous image.
 */
private const val AVATAR_FILENAME = "avatar.png"
private const val IMAGES_DIR = "images"

class RentLocalFilesManager(private val context: Context) {
    /**
     * Returns the same bitmap that was passed in, not a copy re-read from disk, or null when
     * writing fails.
     */
    suspend fun saveAvatar(bitmap: Bitmap, onError: (Throwable) -> Unit): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val file = File(context.getDir(IMAGES_DIR, Context.MODE_PRIVATE), AVATAR_FILENAME)
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                }
                return@withContext bitmap
            } catch (ex: Exception) {
                onError(ex)
                null
            }
        }
    }

    /**
     * Returns null both when no avatar has been saved and when decoding fails.
     */
    suspend fun loadAvatar(onError: (Throwable) -> Unit): Bitmap? {
        return withContext(Dispatchers.IO) {
            var bitmap: Bitmap? = null
            try {
                val file = File(context.getDir(IMAGES_DIR, Context.MODE_PRIVATE), AVATAR_FILENAME)
                if (file.exists()) {
                    // BitmapFactory returns null for a file it cannot decode, and in that case
                    // onError is not called.
                    bitmap = BitmapFactory.decodeFile(file.path)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
            return@withContext bitmap
        }
    }

    suspend fun deleteAvatar(onError: (Throwable) -> Unit) {
        withContext(Dispatchers.IO) {
            try {
                val file = File(context.getDir(IMAGES_DIR, Context.MODE_PRIVATE), AVATAR_FILENAME)
                // A missing file makes delete return false without throwing, so deleting when no
                // avatar exists does not call onError.
                file.delete()
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }
}
