/*
 * Downloads an image as a software bitmap through a new Coil ImageLoader and retries failed
 * requests with exponential backoff. downloadImage builds the request and hands it to
 * retryImageRequest. It then passes the final result to onSuccess or onError, and the bitmap they
 * return becomes the result.
 */
package com.elvotec.base.foundation.utils

import android.content.Context
import android.graphics.Bitmap
import coil3.ImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.SuccessResult
import coil3.request.allowHardware
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

suspend fun downloadImage(context: Context, imageURL: String, onError: (ErrorResult) -> Bitmap?, onSuccess: suspend (ImageResult) -> Bitmap?): Bitmap? {
    val loader = ImageLoader(context)
    // Hardware bitmaps are disabled so the returned Bitmap's pixels can be read or drawn on a
    // software Canvas.
    val request = ImageRequest.Builder(context)
        .data(imageURL)
        .allowHardware(false)
        .build()

    return when (val result = retryImageRequest(loader, request)) {
        is SuccessResult -> onSuccess(result)
        is ErrorResult -> onError(result)
    }
}

/**
 * Runs at most four times: three attempts, each followed by a wait if it fails, then one final
 * attempt whose result is returned either way.
 */
private suspend fun retryImageRequest(loader: ImageLoader, request: ImageRequest): ImageResult {
    // Number of retries & exponential backoff strategy
    val maxRetries = 3
    repeat(maxRetries) { attempt ->
        when (val result = loader.execute(request)) {
            is SuccessResult -> return result
            is ErrorResult -> {
                // The wait is 2^(attempt+1) seconds, so attempt 0 waits 2 s, attempt 1 waits 4 s
                // and attempt 2 waits 8 s. A request that always fails spends about 14 s waiting.
                val backoffTime = 2f.pow(attempt + 1).toInt().seconds
                delay(duration = backoffTime)
            }
        }
    }

    // One last attempt once the retries are used up
    return loader.execute(request)
}
