/*
 * Implements LocalStorageService mostly by handing each call to LocalStorageRepository and
 * exposing the repository's flows unchanged. Only the favorites and saved-search edits add logic
 * of their own. Each such edit reads the current StateFlow value, copies it into a mutable list,
 * changes the copy and passes the whole new list back to the repository. The injected Clock
 * supplies the announcement-dismissal instant, but favorites are stamped with LocalDateTime.now().
 */
package com.elvotec.local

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
import com.elvotec.domain.service.LocalStorageService
import java.time.LocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class LocalStorageServiceImpl(
    private val repository: LocalStorageRepository,
    private val clock: Clock,
) : LocalStorageService {
    /**
     * Typed as MutableStateFlow, so callers can also assign the repository's user value directly
     * without going through updateUser.
     */
    override val user: MutableStateFlow<User?> = repository.user
    override val userCard: Flow<UserCard?> = repository.userCard

    override val location: StateFlow<Location?> = repository.location
    override val appTheme: Flow<AppTheme?> = repository.appTheme
    override val filters: StateFlow<Filters?> = repository.filters
    override val sort: Flow<Sort?> = repository.sort
    override val favorites: StateFlow<List<SavedListing>> = repository.favorites
    override val seenListings: Flow<Set<String>?> = repository.seenListings
    override val pushNotificationsOptedIn: Flow<Boolean?> = repository.pushNotificationsOptedIn
    override val savedSearches: StateFlow<List<SavedSearch>> = repository.savedSearches
    override val userActiveExperiments: StateFlow<List<String>?> = repository.userActiveExperiments
    override val userAvatar: StateFlow<Bitmap?> = repository.userAvatar
    override val campaign: Flow<Campaign?> = repository.campaign

    override fun setCampaign(campaign: Campaign?) = repository.setCampaign(campaign)

    override suspend fun updateUser(user: User) {
        repository.updateUser(user)
    }

    override suspend fun updateUser(zid: String) {
        // Only zid is passed, so every other User constructor parameter keeps its default.
        val user = User(zid = zid)
        repository.updateUser(user)
    }

    override suspend fun updateUserCard(userCard: UserCard) {
        repository.setUserCard(userCard)
    }

    override suspend fun clearUserCard() = repository.setUserCard(null)

    override val zid: Flow<String?> = repository.zid

    override val userAccountType: Flow<UserAccountType?> = repository.userAccountType

    override fun addFavorite(listing: Listing) {
        // Uses the system default clock and zone, not the injected Clock.
        val addedAt = LocalDateTime.now()
        val favorite = SavedListing(addedAt, listing)
        addFavorite(favorite)
    }

    /**
     * Replace-or-append keyed on listing.id. An existing entry with the same id is removed and the
     * new one is appended at the end. For example, [A, B] plus a new B' gives [A, B'], and [A, B]
     * plus a new A' gives [B, A'], so re-adding an existing favorite moves it last with its new
     * addedAt.
     */
    override fun addFavorite(favorite: SavedListing) {
        val existing = favorites.value.find { it.listing.id == favorite.listing.id }
        if (existing != null) {
            val newListings = favorites.value.toMutableList().apply {
                this.remove(existing)
                this.add(favorite)
            }
            repository.updateFavorites(newListings)
        } else {
            val newFavorites = favorites.value.toMutableList().apply {
                this.add(favorite)
            }
            repository.updateFavorites(newFavorites)
        }
    }

    /**
     * Returns the removed entry. If no favorite has that id, it returns null and nothing is
     * written to the repository.
     */
    override fun removeFavorite(listingId: String): SavedListing? {
        favorites.value.find { it.listing.id == listingId }?.let { favoriteListing ->
            val newFavorites = favorites.value.toMutableList().apply {
                this.remove(favoriteListing)
            }
            repository.updateFavorites(newFavorites)
            return favoriteListing
        }
        return null
    }

    override fun isFavorite(listingId: String): Boolean =
        favorites.value.firstOrNull { listingId == it.listing.id } != null

    override fun clearFavorites() {
        // Writes an empty list instead of removing the stored value, so favorites then emits an
        // empty list.
        repository.updateFavorites(mutableListOf())
    }

    override fun storeFilters(filters: Filters?) {
        repository.storeFilters(filters)
    }

    override fun storeLocation(location: Location?) {
        repository.storeLocation(location)
    }

    override suspend fun storeAppTheme(appTheme: AppTheme) = repository.setAppTheme(appTheme)

    override suspend fun storeSort(sort: Sort?) {
        repository.storeSort(sort)
    }

    override suspend fun saveListingSeen(listingId: String) {
        repository.addSeenListing(listingId)
    }

    override suspend fun pushNotificationOptedIn(value: Boolean) {
        repository.setPushNotificationsOptedIn(value)
    }

    /**
     * Newest first: [S1, S2] plus S3 is stored as [S3, S1, S2].
     */
    override suspend fun addSavedSearch(savedSearch: SavedSearch) {
        repository.updateSavedSearches(
            savedSearches.value.toMutableList().apply {
                add(0, savedSearch) // Adding to the start of the list
            }
        )
    }

    override suspend fun storeImplicitSavedSearchId(id: Int) {
        repository.setImplicitSavedSearchId(id)
    }

    override val implicitSavedSearchId: Flow<Int?> = repository.implicitSavedSearchId

    /**
     * Only the first search with a matching id is found. remove then drops the first element equal
     * to it. An unknown id changes nothing, and the stored implicit id is left as it is.
     */
    override suspend fun removeSavedSearch(savedSearchId: Int) {
        getSavedSearch(savedSearchId)?.let { savedSearch ->
            repository.updateSavedSearches(
                savedSearches.value.toMutableList().apply {
                    remove(savedSearch)
                }
            )

            // The stored implicit id is cleared in two cases: the removed search is flagged
            // implicit, or its id equals the stored implicit id. first() suspends until
            // implicitSavedSearchId emits.
            if (savedSearch.isImplicit || savedSearchId == implicitSavedSearchId.first()) {
                repository.removeImplicitSavedSearchId()
            }
        }
    }

    /**
     * An update is a removal followed by addSavedSearch, so the updated search moves to the front.
     * For example, updating S2 in [S1, S2, S3] gives [S2', S1, S3]. If the old search was
     * implicit, its stored implicit id is cleared here and not set again.
     */
    override suspend fun updateSavedSearch(savedSearch: SavedSearch) {
        val id = savedSearch.id
        removeSavedSearch(id)
        addSavedSearch(savedSearch)
    }

    /**
     * Synchronous lookup over the current snapshot; returns null when no search has that id.
     */
    override fun getSavedSearch(id: Int) = savedSearches.value.firstOrNull { it.id == id }

    override suspend fun storeStartFeature(startFeature: StartFeature) {
        repository.storeStartFeature(startFeature)
    }

    override val startFeature: Flow<StartFeature?> = repository.startFeature

    override fun incomeRestrictedView(listingId: String) {
        repository.incomeRestrictedView(listingId)
    }

    override fun isIncomeRestrictedViewed(listingId: String): Boolean {
        return repository.isIncomeRestrictedViewed(listingId)
    }

    /**
     * Nothing is awaited before returning; the repository's flow is returned as is.
     */
    override suspend fun getLocalNotificationReceivedCount(): Flow<Int> {
        return repository.localNotificationsReceivedCount
    }

    override suspend fun increaseLocalNotificationReceivedCount() {
        repository.increaseLocalNotificationReceivedCount()
    }

    override suspend fun clearLocalNotificationReceivedCount() {
        repository.resetLocalNotificationReceivedCount()
    }

    override suspend fun setCohort(cohort: Cohort) {
        repository.setCohort(cohort)
    }

    override val cohort: Flow<Cohort?> = repository.cohort

    override suspend fun setUserAvatar(bitmap: Bitmap, onError: (Throwable?) -> Unit) {
        repository.setUserAvatar(bitmap, onError)
    }

    override suspend fun loadAvatar(onError: (Throwable) -> Unit) {
        repository.loadAvatar(onError)
    }

    override suspend fun deleteAvatar(onError: (Throwable?) -> Unit) {
        repository.deleteAvatar(onError)
    }

    override val shareUsageData: Flow<Boolean?> = repository.shareUsageData

    override suspend fun setShareUsageData(optIn: Boolean) {
        repository.setShareUsageData(optIn)
    }

    /**
     * Records the current instant from the injected Clock as the dismissal time.
     */
    override suspend fun dismissCostAndFeesAnnouncement() {
        repository.setCostAndFeesAnnouncement(clock.now())
    }

    override suspend fun clearCostAndFeesAnnouncementDismissed() {
        // Storing null resets the dismissal, so costAndFeesAnnouncementDismissed emits null again.
        repository.setCostAndFeesAnnouncement(null)
    }

    override val costAndFeesAnnouncementDismissed: Flow<Instant?> = repository.costAndFeesAnnouncement
}
