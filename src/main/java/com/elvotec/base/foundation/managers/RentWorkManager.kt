/*
 * Wraps the WorkManager instance for the given context and forwards enqueue and cancel calls to
 * it. It also looks up string resources through that same context.
 */
package com.elvotec.base.foundation.managers

import android.content.Context
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkRequest

class RentWorkManager(private val context: Context) {

    private val workManager: WorkManager = WorkManager.getInstance(context)

    fun getString(resId: Int) = context.getString(resId)

    /**
     * Returns the Operation from enqueue, so callers can track when the enqueue finishes.
     */
    fun schedule(workRequest: WorkRequest) = workManager.enqueue(workRequest)

    fun cancelRequestsByTag(tag: String) = workManager.cancelAllWorkByTag(tag)

    fun cancelUniqueWork(name: String) = workManager.cancelUniqueWork(name)
}
