/*
 * Supplies advertising data: the user's campaign channel, read reactively from local storage, and
 * the AppsFlyer and Google advertising IDs, each fetched on demand. Both ID lookups report any
 * exception to the tracking service and return null instead of throwing, so callers must treat a
 * missing ID as normal.
 */
package com.elvotec.base.foundation.utils

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.TrackingService
import com.elvotec.domain.stores.AdvertisementStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AdvertisementStoreImpl(
    private val context: Context,
    private val localStorageService: LocalStorageService,
    private val trackingService: TrackingService,
) : AdvertisementStore {
    override fun getUserCampaignChannel(): Flow<String?> {
        // Emits null whenever no campaign is stored.
        return localStorageService.campaign.map { it?.channel }
    }

    override fun getAppsFlyerId(): String? {
        return try {
            AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        } catch (e: Exception) {
            trackingService.trackException(e)
            null
        }
    }

    override fun getAndroidAdvertisingId(): String? {
        return try {
            // getAdvertisingIdInfo blocks the calling thread, so call this away from the main
            // thread.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            trackingService.trackException(e)
            null
        }
    }
}
