/*
 * Builds an ActivityTrackingAdapter for Koin by resolving its activity service from the given
 * scope, and ignores the parameters holder.
 */
package com.elvotec.base.di

import com.elvotec.networking.service.trackingadapters.activity.ActivityTrackingAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ActivityTrackingAdapterDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any = ActivityTrackingAdapter(activityService = scope.get())
}
