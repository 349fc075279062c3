/*
 * Wraps the shared isAfterToday check as a reusable function object for move-in dates.
 */
package com.elvotec.leads.base.composable

import com.elvotec.base.foundation.extensions.isAfterToday

internal object MoveInDateIsAfterToday : Function1<Long?, Boolean> {
    override fun invoke(millis: Long?) = isAfterToday(millis)
}
