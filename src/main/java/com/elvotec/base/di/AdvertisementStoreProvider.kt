/*
 * Builds an AdvertisementStoreImpl for Koin by resolving its Context, LocalStorageService and
 * TrackingService from the calling scope; the passed parameters are ignored, so each instance
 * depends only on those three registered definitions.
 */
package com.elvotec.base.di

import android.content.Context

import com.elvotec.base.foundation.utils.AdvertisementStoreImpl
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.TrackingService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdvertisementStoreProvider : (Scope, ParametersHolder) -> AdvertisementStoreImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdvertisementStoreImpl =
        AdvertisementStoreImpl(
            context = scope.get<Context>(),
            localStorageService = scope.get<LocalStorageService>(),
            trackingService = scope.get<TrackingService>(),
        )
}
