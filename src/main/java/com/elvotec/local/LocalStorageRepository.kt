/*
 * Exposes the app's stored settings and user state as flows and keeps three kinds of storage
 * behind them. DataStore keys go through read, which maps each snapshot of the whole store to one
 * key's value, and write, which removes the key when given null. Values the store can't hold
 * directly are kept as JSON text, enum value strings or epoch milliseconds, and each flow converts
 * them back. Location and filters are StateFlows seeded synchronously from shared preferences on
 * construction, and their setters update the flow and the preferences together. The avatar flow
 * holds whatever the files manager last returned.
 */
package com.elvotec.local

import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.model.Campaign
import com.elvotec.domain.model.Cohort
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Functionality
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.StartFeature
import com.elvotec.domain.model.User
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.model.UserCard
import com.elvotec.local.migration.CustomSharedPreferencesMigration
import com.elvotec.local.migration.LocalUserIdMigration
import com.elvotec.local.migration.UnencryptedToEncryptedDataStoreMigration
import com.google.gson.Gson
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.json.Json

/**
 * File of the app's preferences DataStore under files/datastore. It is stored unencrypted: the
 * encrypting DataStore library is not served here and the host has no Android Keystore.
 */
const val LOCAL_DATASTORE_FILE = "rent_settings.preferences_pb"

/**
 * The app's one preferences DataStore. Before its first read it takes over the old DataStore file,
 * the keys kept in the old shared preferences and a new local user id, in that order.
 */
fun localDataStore(
    context: Context,
    gson: Gson,
    trackException: (Throwable) -> Unit,
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): DataStore<Preferences> = PreferenceDataStoreFactory.create(
    migrations = listOf(
        UnencryptedToEncryptedDataStoreMigration(context),
        CustomSharedPreferencesMigration(context, gson, trackException),
        LocalUserIdMigration,
    ),
    scope = scope,
    produceFile = { context.dataStoreFile(LOCAL_DATASTORE_FILE) },
)

/**
 * What the app keeps on the device: settings and ids in the DataStore, the last location and
 * filters in shared preferences, the avatar in a file; the signed-in user, favorites, saved
 * searches, campaign and experiments only in memory, for this process.
 */
class LocalStorageRepository(
    private val dataStore: DataStore<Preferences>,
    private val sharedPreferences: RentSharedPreferences,
    private val filesManager: RentLocalFilesManager,
) {
    // Public and mutable, so callers can assign it directly; only updateUser also refreshes
    // favorites and saved searches from the same user.
    val user: MutableStateFlow<User?> = MutableStateFlow(null)

    // Seeded synchronously at construction, so location has a value before any collector starts;
    // storeLocation keeps this and shared preferences in step.
    private val _location = MutableStateFlow(sharedPreferences.getStoredLocation())
    val location: StateFlow<Location?> = _location.asStateFlow()

    // Seeded the same way as _location and kept in step by storeFilters.
    private val _filters = MutableStateFlow(sharedPreferences.getStoredFilters())
    val filters: StateFlow<Filters?> = _filters.asStateFlow()

    // Empty until updateUser or updateFavorites sets it, and empty again in each new process.
    private val _favorites = MutableStateFlow<List<SavedListing>>(emptyList())
    val favorites: StateFlow<List<SavedListing>> = _favorites.asStateFlow()

    private val _savedSearches = MutableStateFlow<List<SavedSearch>>(emptyList())
    val savedSearches: StateFlow<List<SavedSearch>> = _savedSearches.asStateFlow()

    // Stays null until userExperiments is assigned, so readers can tell "not set yet" from an
    // empty list.
    private val _userActiveExperiments = MutableStateFlow<List<String>?>(null)
    val userActiveExperiments: StateFlow<List<String>?> = _userActiveExperiments.asStateFlow()

    /**
     * Variation ids of the experiments the user is in, as the experiment client decided them.
     */
    var userExperiments: List<String>?
        get() = _userActiveExperiments.value
        set(value) {
            _userActiveExperiments.value = value
        }

    // Set by setUserAvatar and loadAvatar and cleared by deleteAvatar; it is null until one of
    // them runs.
    private val _userAvatar = MutableStateFlow<Bitmap?>(null)
    val userAvatar: StateFlow<Bitmap?> = _userAvatar.asStateFlow()

    private val _campaign = MutableStateFlow<Campaign?>(null)
    val campaign: Flow<Campaign?> = _campaign.asStateFlow()

    // A plain set, not a flow, so nothing observes it; ids are kept for this process only, and
    // re-adding an id changes nothing.
    private val incomeRestrictedViewed = mutableSetOf<String>()

    // Emits again whenever any key in the store changes, because it maps the whole preferences
    // snapshot; an absent key gives null.
    private fun <T> read(key: Preferences.Key<T>): Flow<T?> = dataStore.data.map { it[key] }

    // A null value removes the key, so nullable setters such as setUserCard(null) or
    // removeImplicitSavedSearchId clear the preference.
    private suspend fun <T> write(key: Preferences.Key<T>, value: T?) {
        dataStore.edit { if (value == null) it.remove(key) else it[key] = value }
    }

    // Written only by updateUser.
    val zid: Flow<String?> = read(userZidKey)

    // Google and Email are matched by their exact ids first. An id ending in /apple becomes Apple
    // built from the rest of the string, so "abc/apple" gives Apple("abc"). Any other id reads as
    // null.
    val userAccountType: Flow<UserAccountType?> = read(userAccountTypeKey).map { id ->
        when {
            id == null -> null
            id == UserAccountType.Google.id -> UserAccountType.Google
            id == UserAccountType.Email.id -> UserAccountType.Email
            id.endsWith("/apple") -> UserAccountType.Apple(id.removeSuffix("/apple"))
            else -> null
        }
    }

    /**
     * Caches the user with its saved listings and searches, and keeps its zid and account type
     * for the next start; a null account type removes the stored one.
     */
    suspend fun updateUser(user: User) {
        // The in-memory values are set before the suspending edit, so they already hold the new
        // user if the edit throws.
        this.user.value = user
        _favorites.value = user.savedListings
        _savedSearches.value = user.savedSearches
        dataStore.edit {
            it[userZidKey] = user.zid
            // The assignment inside let yields Unit, never null, so the elvis remove runs only
            // when accountType is null.
            user.accountType?.let { type -> it[userAccountTypeKey] = type.id }
                ?: it.remove(userAccountTypeKey)
        }
    }

    // The card is stored as kotlinx JSON text; an absent key gives null, and the stored text must
    // decode as UserCard.
    val userCard: Flow<UserCard?> =
        read(userCardKey).map { json -> json?.let { Json.decodeFromString<UserCard>(it) } }

    // A null card removes the key through write.
    suspend fun setUserCard(userCard: UserCard?) =
        write(userCardKey, userCard?.let { Json.encodeToString(it) })

    // Matched on each entry's value, not its name; an absent or unknown value gives null.
    val appTheme: Flow<AppTheme?> =
        read(appThemeKey).map { value -> AppTheme.entries.firstOrNull { it.value == value } }

    suspend fun setAppTheme(appTheme: AppTheme) = write(appThemeKey, appTheme.value)

    // Stored as JSON text like the user card; storeSort(null) removes it.
    val sort: Flow<Sort?> = read(sortKey).map { json -> json?.let { Json.decodeFromString<Sort>(it) } }

    suspend fun storeSort(sort: Sort?) = write(sortKey, sort?.let { Json.encodeToString(it) })

    // Not suspending: the flow changes at once, and shared preferences gets the same value.
    fun storeLocation(location: Location?) {
        _location.value = location
        sharedPreferences.storeLocation(location)
    }

    fun storeFilters(filters: Filters?) {
        _filters.value = filters
        sharedPreferences.storeFilters(filters)
    }

    // In memory only; nothing here is persisted.
    fun updateFavorites(favorites: List<SavedListing>) {
        _favorites.value = favorites
    }

    suspend fun updateSavedSearches(savedSearches: List<SavedSearch>) {
        _savedSearches.value = savedSearches
    }

    // Null until the first addSeenListing call.
    val seenListings: Flow<Set<String>?> = read(seenListingsKey)

    suspend fun addSeenListing(listingId: String) {
        // The read and the add happen inside one edit, so concurrent adds are not lost; because
        // the value is a set, a repeated id is stored once.
        dataStore.edit { it[seenListingsKey] = it[seenListingsKey].orEmpty() + listingId }
    }

    val pushNotificationsOptedIn: Flow<Boolean?> = read(pushNotificationsOptedInKey)

    suspend fun setPushNotificationsOptedIn(value: Boolean) = write(pushNotificationsOptedInKey, value)

    val implicitSavedSearchId: Flow<Int?> = read(implicitSavedSearchIdKey)

    suspend fun setImplicitSavedSearchId(id: Int) = write(implicitSavedSearchIdKey, id)

    suspend fun removeImplicitSavedSearchId() = write(implicitSavedSearchIdKey, null)

    // The stored string, or null when the key is absent, is passed to StartFeature.valueOfOrNull
    // unchanged.
    val startFeature: Flow<StartFeature?> =
        read(startFeatureKey).map { StartFeature.valueOfOrNull(it) }

    suspend fun storeStartFeature(startFeature: StartFeature) =
        write(startFeatureKey, startFeature.value)

    // Process-only memory, as for incomeRestrictedViewed.
    fun incomeRestrictedView(listingId: String) {
        incomeRestrictedViewed.add(listingId)
    }

    fun isIncomeRestrictedViewed(listingId: String): Boolean = listingId in incomeRestrictedViewed

    // An absent key counts as 0.
    val localNotificationsReceivedCount: Flow<Int> =
        read(localNotificationsReceivedCountKey).map { it ?: 0 }

    suspend fun increaseLocalNotificationReceivedCount() {
        dataStore.edit {
            // Incremented inside one edit; with no stored value the first call stores 1.
            it[localNotificationsReceivedCountKey] = (it[localNotificationsReceivedCountKey] ?: 0) + 1
        }
    }

    // Writes 0 instead of removing the key; the flow reads 0 either way.
    suspend fun resetLocalNotificationReceivedCount() = write(localNotificationsReceivedCountKey, 0)

    // Decoded like appTheme: matched on value, with null for an absent or unknown value.
    val cohort: Flow<Cohort?> =
        read(cohortKey).map { value -> Cohort.entries.firstOrNull { it.value == value } }

    suspend fun setCohort(cohort: Cohort) = write(cohortKey, cohort.value)

    fun setCampaign(campaign: Campaign?) {
        _campaign.value = campaign
    }

    // The flow changes only when saveAvatar returns a bitmap; on a null result the previous avatar
    // stays.
    suspend fun setUserAvatar(bitmap: Bitmap, onError: (Throwable?) -> Unit) {
        filesManager.saveAvatar(bitmap, onError)?.let { _userAvatar.value = it }
    }

    suspend fun loadAvatar(onError: (Throwable) -> Unit) {
        // Assigns the result as is, so a null load clears the flow.
        _userAvatar.value = filesManager.loadAvatar(onError)
    }

    suspend fun deleteAvatar(onError: (Throwable?) -> Unit) {
        // The flow is cleared after deleteAvatar returns, whatever it reported through onError.
        filesManager.deleteAvatar(onError)
        _userAvatar.value = null
    }

    // Null until the user makes a choice.
    val shareUsageData: Flow<Boolean?> = read(shareUsageDataKey)

    suspend fun setShareUsageData(optIn: Boolean) = write(shareUsageDataKey, optIn)

    // Stored as epoch milliseconds; for example, 1000 reads back as one second after the epoch.
    // Passing null to the setter removes the key.
    val costAndFeesAnnouncement: Flow<Instant?> =
        read(costAndFeesAnnouncementKey).map { it?.let(Instant::fromEpochMilliseconds) }

    suspend fun setCostAndFeesAnnouncement(dismissedAt: Instant?) =
        write(costAndFeesAnnouncementKey, dismissedAt?.toEpochMilliseconds())

    // An absent key reads as an empty string.
    fun getPromptForReviewVersion(): Flow<String> = read(promptForReviewVersionKey).map { it.orEmpty() }

    suspend fun setPromptForReviewVersion(version: String) = write(promptForReviewVersionKey, version)

    // An absent key reads as 0; setAppOpenedCount stores the count it is given, with no increment
    // here.
    fun getAppOpenedCount(): Flow<Int> = read(appOpenedCountKey).map { it ?: 0 }

    suspend fun setAppOpenedCount(count: Int) = write(appOpenedCountKey, count)

    // Stored as epoch milliseconds; null until setFirstSessionDate runs.
    fun getFirstSessionDate(): Flow<Instant?> =
        read(firstSessionDateKey).map { it?.let(Instant::fromEpochMilliseconds) }

    suspend fun setFirstSessionDate(date: Instant) =
        write(firstSessionDateKey, date.toEpochMilliseconds())

    fun getLastSessionDate(): Flow<Instant?> =
        read(lastSessionDateKey).map { it?.let(Instant::fromEpochMilliseconds) }

    suspend fun setLastSessionDate(date: Instant) =
        write(lastSessionDateKey, date.toEpochMilliseconds())

    /**
     * Names of unknown functionalities are skipped.
     */
    fun getFunctionalities(): Flow<Set<Functionality>> = read(functionalitiesKey).map { names ->
        names.orEmpty().mapNotNull { name -> Functionality.entries.firstOrNull { it.name == name } }
            .toSet()
    }

    suspend fun addFunctionality(functionality: Functionality) {
        // Stores the enum name in a set. getFunctionalities matches on that name, so after an
        // entry is renamed its old stored name is skipped.
        dataStore.edit { it[functionalitiesKey] = it[functionalitiesKey].orEmpty() + functionality.name }
    }

    /**
     * Written by the local user id migration before the first read, so it is always there.
     */
    val localUserId: Flow<String> = dataStore.data.mapNotNull { it[localUserIdKey] }
}
