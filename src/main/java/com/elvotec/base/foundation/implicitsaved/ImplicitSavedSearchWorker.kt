/*
 * Builds and runs a delayed one-time WorkManager job that checks an implicit saved search. The
 * companion's implicitSavedRequest picks a delay from the given type and stores the type's string
 * in the request's input data. When WorkManager runs the job, doWork reads that string back and
 * hands it to the injected ImplicitSavedSearchService. The service is resolved lazily through Koin
 * on first use.
 */
package com.elvotec.base.foundation.implicitsaved

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elvotec.base.foundation.extensions.getMillisUntil
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The request builder and doWork both use this key, so the value stored when scheduling is the one
 * read at run time.
 */
const val IMPLICIT_SAVED_SEARCH_TYPE = "implicit_saved_search_type"

class ImplicitSavedSearchWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : Worker(
    appContext,
    workerParameters
), KoinComponent {

    private val implicitSavedSearchService: ImplicitSavedSearchService by inject()

    override fun doWork(): Result {
        // This is null when the input data lacks the key, and it is passed on to the service
        // unchanged.
        val type = inputData.getString(IMPLICIT_SAVED_SEARCH_TYPE)
        implicitSavedSearchService.verifyImplicitSavedSearchFlow(type)
        // The job reports success whenever the service call returns without throwing, so
        // WorkManager never retries it on its own.
        return Result.success()
    }

    companion object {
        fun implicitSavedRequest(
            implicitSavedSearchType: ImplicitSavedSearchType
        ): OneTimeWorkRequest {
            // DayOne passes 8 hours and DayTwo passes 48 hours to getMillisUntil, both from the
            // current local time, and the result becomes the initial delay in milliseconds.
            val millisUntilFirstVerification = when (implicitSavedSearchType) {
                is ImplicitSavedSearchType.DayOne -> LocalDateTime.now()
                    .getMillisUntil(8L, ChronoUnit.HOURS)
                is ImplicitSavedSearchType.DayTwo -> LocalDateTime.now()
                    .getMillisUntil(48, ChronoUnit.HOURS)
            }

            return OneTimeWorkRequest.Builder(ImplicitSavedSearchWorker::class.java)
                .setInputData(
                    Data.Builder().putString(
                        IMPLICIT_SAVED_SEARCH_TYPE,
                        implicitSavedSearchType.type
                    ).build()
                )
                .setInitialDelay(millisUntilFirstVerification, TimeUnit.MILLISECONDS).build()
        }
    }
}
