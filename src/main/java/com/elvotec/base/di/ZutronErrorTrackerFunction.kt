/*
 * Adapts a ZutronErrorTracker into a plain (Throwable) -> Unit function by forwarding every
 * throwable to it.
 */
package com.elvotec.base.di

import com.elvotec.networking.apollo.ZutronErrorTracker

internal class ZutronErrorTrackerFunction(
    private val tracker: ZutronErrorTracker,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = tracker.invoke(throwable)
}
