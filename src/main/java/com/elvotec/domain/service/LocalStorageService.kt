/*
 * Exposes every stored value as a flow, with a matching store, add, update or clear call that
 * changes it, so readers collect instead of polling. StateFlow members can also be read at once
 * through value, as ReviewsUseCase does with user to get the zid it sends. Plain Flow members must
 * be collected. Some writers are plain functions and others suspend, so only the latter need a
 * coroutine.
 */
package com.elvotec.domain.service

import android.graphics.Bitmap
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.model.Campaign
import com.elvotec.domain.model.Cohort
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.StartFeature
import com.elvotec.domain.model.User
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.model.UserCard
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the app keeps on the device: the user and their card, the current search (location,
 * filters, sort), favorites, saved searches, settings and counters.
 */
interface LocalStorageService {
    /**
     * Mutable from outside as well, so a holder can set value directly besides calling updateUser.
     */
    val user: MutableStateFlow<User?>
    val userCard: Flow<UserCard?>
    val zid: Flow<String?>
    val userAccountType: Flow<UserAccountType?>
    val userAvatar: StateFlow<Bitmap?>
    val userActiveExperiments: StateFlow<List<String>?>

    val location: StateFlow<Location?>
    val filters: StateFlow<Filters?>
    val sort: Flow<Sort?>
    val appTheme: Flow<AppTheme?>
    val campaign: Flow<Campaign?>
    val cohort: Flow<Cohort?>
    val startFeature: Flow<StartFeature?>
    val shareUsageData: Flow<Boolean?>
    val pushNotificationsOptedIn: Flow<Boolean?>
    val costAndFeesAnnouncementDismissed: Flow<Instant?>

    /**
     * Kept as a list; isFavorite and removeFavorite look entries up by listing id.
     */
    val favorites: StateFlow<List<SavedListing>>
    val seenListings: Flow<Set<String>?>
    val savedSearches: StateFlow<List<SavedSearch>>
    val implicitSavedSearchId: Flow<Int?>

    fun setCampaign(campaign: Campaign?)
    suspend fun updateUser(user: User)
    suspend fun updateUser(zid: String)
    suspend fun updateUserCard(userCard: UserCard)
    suspend fun clearUserCard()

    /**
     * Two overloads: one takes a whole Listing, the other an already built SavedListing.
     */
    fun addFavorite(listing: Listing)
    fun addFavorite(favorite: SavedListing)
    /** Returns the removed favorite, or null when none was stored under [listingId]. */
    fun removeFavorite(listingId: String): SavedListing?
    fun isFavorite(listingId: String): Boolean
    fun clearFavorites()

    fun storeFilters(filters: Filters?)
    fun storeLocation(location: Location?)
    suspend fun storeAppTheme(appTheme: AppTheme)
    suspend fun storeSort(sort: Sort?)
    suspend fun saveListingSeen(listingId: String)
    suspend fun pushNotificationOptedIn(value: Boolean)

    suspend fun addSavedSearch(savedSearch: SavedSearch)
    suspend fun storeImplicitSavedSearchId(id: Int)
    suspend fun removeSavedSearch(savedSearchId: Int)
    suspend fun updateSavedSearch(savedSearch: SavedSearch)
    fun getSavedSearch(id: Int): SavedSearch?

    suspend fun storeStartFeature(startFeature: StartFeature)
    /**
     * Pairs with isIncomeRestrictedViewed, which answers for the same listing id.
     */
    fun incomeRestrictedView(listingId: String)
    fun isIncomeRestrictedViewed(listingId: String): Boolean

    /**
     * Suspends and then returns a flow, so the count is read in two steps: call it in a coroutine,
     * then collect the result.
     */
    suspend fun getLocalNotificationReceivedCount(): Flow<Int>
    suspend fun increaseLocalNotificationReceivedCount()
    suspend fun clearLocalNotificationReceivedCount()

    suspend fun setCohort(cohort: Cohort)

    /**
     * The avatar calls report failure through onError rather than a result; the image itself is
     * published through userAvatar.
     */
    suspend fun setUserAvatar(bitmap: Bitmap, onError: (Throwable?) -> Unit)
    suspend fun loadAvatar(onError: (Throwable) -> Unit)
    suspend fun deleteAvatar(onError: (Throwable?) -> Unit)

    suspend fun setShareUsageData(optIn: Boolean)

    /**
     * Read back through costAndFeesAnnouncementDismissed as an Instant;
     * clearCostAndFeesAnnouncementDismissed resets it.
     */
    suspend fun dismissCostAndFeesAnnouncement()
    suspend fun clearCostAndFeesAnnouncementDismissed()
}
