/*
 * Supplies possibly null advertising and AppsFlyer identifiers and an observable campaign channel.
 */
package com.elvotec.domain.stores

import kotlinx.coroutines.flow.Flow

interface AdvertisementStore {
    fun getAndroidAdvertisingId(): String?
    fun getAppsFlyerId(): String?
    fun getUserCampaignChannel(): Flow<String?>
}
