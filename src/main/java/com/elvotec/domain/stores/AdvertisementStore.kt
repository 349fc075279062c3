package com.elvotec.domain.stores

import kotlinx.coroutines.flow.Flow

interface AdvertisementStore {
    val androidAdvertisingId: String
    val appsFlyerId: String
    /**
     * Emits the campaign channel the user came from.
     */
    val userCampaignChannel: Flow<String>
}
