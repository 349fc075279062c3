/*
 * Creates, updates and deletes a user's saved searches through GraphQL mutations and reads the
 * saved list from local storage. The current user is cached in a field that a coroutine, launched
 * at construction, keeps in step with local storage. Each mutating call checks that user before
 * sending anything, and saving also checks the location and the bounding-box size. Server errors
 * become a RentException whose error code is picked by getRentSavedSearchException.
 */
package com.elvotec.networking.service

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.SavedSearchError
import com.elvotec.domain.model.User
import com.elvotec.domain.model.isGuest
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.SavedSearchService
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.extensions.asSavedSearch
import com.elvotec.networking.extensions.extractRentException
import com.elvotec.networking.extensions.savedSearchCreateInput
import com.elvotec.networking.extensions.savedSearchUpdateInput
import com.elvotec.networking.generated.SaveSearchDeleteMutation
import com.elvotec.networking.generated.SaveSearchMutation
import com.elvotec.networking.generated.SavedSearchUpdateMutation
import com.elvotec.networking.generated.type.SavedSearchDeleteInput
import com.elvotec.networking.service.push.SfmcPushNotificationsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// 1 degree of longitude is approximately 69 miles at the equator.
// therefore, in 100 miles, you can fit around 1.45 degree of longitude
const val ONE_HUNDRED_MILES_IN_DEGREES = 1.4492753623188406

class SavedSearchServiceImpl(
    scope: CoroutineScope,
    private val client: ZutronClient,
    internal val localStorageService: LocalStorageService,
    internal val sfmcPushNotificationsService: SfmcPushNotificationsService
) : SavedSearchService {

    /**
     * Stays null until the user flow first emits, so calls made right after construction fail with
     * the empty-user or update errors.
     */
    internal var user: User? = null

    init {
        // The collection runs for the life of the given scope; cancelling that scope stops user
        // updates.
        scope.launch {
            localStorageService.user.collect {
                user = it
            }
        }
    }

    override val savedSearches: StateFlow<List<SavedSearch>> =
        localStorageService.savedSearches

    /**
     * Checks run in a fixed order: missing location, oversize bounding box, missing user, then
     * guest user. The first rule that fails decides the returned error, and no request is sent.
     */
    override suspend fun saveSearch(
        location: Location?,
        filters: Filters,
        useBbox: Boolean,
        isImplicit: Boolean
    ): Result<Throwable, SavedSearch> {
        if (location == null) {
            val exception = RentException(error = SavedSearchError.SAVE_SEARCH_EMPTY_STORED_LOCATION)
            return Failure(exception)
        }
        // Bounding box limit of roughly 100 miles, in degrees
        if (useBbox && !location.isBBoxUnderSize(ONE_HUNDRED_MILES_IN_DEGREES)) {
            val exception = RentException(error = SavedSearchError.SAVE_SEARCH_HIGHER_THAN_100_MILES)
            return Failure(exception)
        }
        // Copying the field into a local gives one stable value for the null check and the
        // mutation block, even if the collector replaces user meanwhile.
        val localUser = user
        if (localUser == null) {
            return Failure(RentException(error = SavedSearchError.SAVE_SEARCH_EMPTY_USER))
        }
        if (localUser.isGuest()) {
            return Failure(RentException(error = SavedSearchError.SAVE_SEARCH_NOT_SIGNED_IN))
        }
        // The device id and push opt-in are read from their flows inside the block, at request
        // time. Opt-in counts only when the stored value is exactly true, so null means not opted
        // in. A null result from the client falls back to the empty-user error.
        return client.mutation(
            block = {
                SaveSearchMutation(
                    savedSearchCreateInput(
                        localUser,
                        location,
                        filters = filters,
                        sfmcDeviceId = sfmcPushNotificationsService.deviceId.first(),
                        isImplicit = isImplicit,
                        notificationsPushOptedIn = localStorageService.pushNotificationsOptedIn.first() == true,
                        useBbox = useBbox
                    )
                )
            },
            onError = { getRentSavedSearchException(it, SavedSearchError.SAVE_SEARCH_ERROR_SAVING_SEARCH) },
            onSuccess = {
                it.savedSearchCreate.savedSearch.savedSearchFragment.asSavedSearch()
            }) ?: Failure(RentException(error = SavedSearchError.SAVE_SEARCH_EMPTY_USER))
    }

    override suspend fun savedSearchUpdate(
        id: Int,
        name: String,
        notificationEmail: Boolean,
        notificationPush: Boolean
    ): Result<Throwable, SavedSearch> {
        // The stored search is needed because the response supplies only the name, the
        // notification flags and the search URL; every other field is copied from the local entry.
        val savedSearch = localStorageService.getSavedSearch(id)
            ?: return Failure(RentException(error = SavedSearchError.SAVE_SEARCH_ERROR_UPDATING_SEARCH))
        // Unlike saveSearch, a missing user here reports the generic update error, not the
        // empty-user one.
        val localUser = user ?: return Failure(RentException(error = SavedSearchError.SAVE_SEARCH_ERROR_UPDATING_SEARCH))
        if (localUser.isGuest()) {
            return Failure(RentException(error = SavedSearchError.SAVE_SEARCH_NOT_SIGNED_IN))
        }
        return client.mutation(
            block = {
                SavedSearchUpdateMutation(
                    Optional.present(
                        savedSearchUpdateInput(
                            zid = localUser.zid,
                            email = localUser.email,
                            sfmcDeviceId = sfmcPushNotificationsService.deviceId.first(),
                            id = id,
                            name = name,
                            notificationEmail = notificationEmail,
                            notificationPush = notificationPush
                        )
                    )
                )
            },
            onError = { getRentSavedSearchException(it, SavedSearchError.SAVE_SEARCH_ERROR_UPDATING_SEARCH) },
            onSuccess = {
                val updatedSearch = it.savedSearchUpdate.savedSearch
                savedSearch.copy(
                    name = updatedSearch.name,
                    notificationEmail = updatedSearch.notificationEmail,
                    notificationPush = updatedSearch.notificationPush,
                    searchUrl = updatedSearch.searchUrl
                )
            }) ?: Failure(RentException(error = SavedSearchError.SAVE_SEARCH_ERROR_UPDATING_SEARCH))
    }

    override suspend fun deleteSavedSearch(savedSearchId: Int): Result<Throwable, Boolean> {
        // Delete has no guest check; email and device id are sent as absent when null.
        val localUser = user ?: return Failure(RentException(error = SavedSearchError.SAVE_SEARCH_EMPTY_USER))
        return client.mutation(
            block = {
                SaveSearchDeleteMutation(
                    SavedSearchDeleteInput(
                        zutronId = localUser.zid,
                        email = Optional.presentIfNotNull(localUser.email),
                        savedSearchId = savedSearchId,
                        sfmcDeviceId = Optional.presentIfNotNull(sfmcPushNotificationsService.deviceId.first())
                    )
                )
            },
            onError = { getRentSavedSearchException(it, SavedSearchError.SAVED_SEARCH_DELETE_ERROR) },
            onSuccess = {
                it.savedSearchDelete.success
            }) ?: Failure(RentException(error = SavedSearchError.SAVE_SEARCH_EMPTY_USER))
    }

    /**
     * Uses the current local snapshot only, with no request; an empty list gives false.
     */
    override fun havePushOptedInSavedSearch(): Boolean =
        localStorageService.savedSearches.value.any { it.notificationPush }

    private fun getRentSavedSearchException(
        response: ApolloResponse<*>,
        error: SavedSearchError
    ): RentException {
        // The extracted exception keeps its message and code, but its error is first replaced by
        // the caller's default.
        var rentException: RentException = response.extractRentException().copy(error = error)
        if (rentException.customMessage == "bounding_box greater than 100 miles") {
            rentException = rentException.copy(error = SavedSearchError.SAVE_SEARCH_HIGHER_THAN_100_MILES)
        }
        // This check runs after the bounding-box one, so a response matching both ends up as
        // SAVED_SEARCH_DUPLICATED.
        if (rentException.code == "DUPLICATE_ENTITY") {
            rentException = rentException.copy(error = SavedSearchError.SAVED_SEARCH_DUPLICATED)
        }
        return rentException
    }
}
