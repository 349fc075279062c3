/*
 * Sends analytics calls to a list of tracking adapters and keeps user-level parameters in step
 * with what local storage holds. On construction it builds a readiness flag from each adapter's
 * own ready flow. It also starts coroutines in the given scope that collect the stored user, card,
 * push opt-in, experiment and campaign flows, passing each new value to all adapters as a user
 * parameter. Screen views and events are launched per adapter on that scope, while parameter
 * setters and exception reports call the adapters directly on the caller's thread. Adapters are
 * initialized only when initializeAdapters is called, not by construction.
 */
package com.elvotec.networking.service

import com.elvotec.domain.model.User
import com.elvotec.domain.model.UserCard
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.service.TrackingService
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TrackingServiceImpl(
    private val adapters: List<TrackingAdapter>,
    private val localStorageService: LocalStorageService,
    private val scope: CoroutineScope,
) : TrackingService {

    override val trackingReadyStateFlow: StateFlow<Boolean>

    /**
     * Keeps the last non-null value set through setGlobalParameter for each name; a null value
     * deletes the entry instead of storing it.
     */
    private val globals = mutableMapOf<TrackingParameterName, Any?>()

    /**
     * The readiness flow is shared lazily: the combine over adapter flows starts only when
     * something first collects trackingReadyStateFlow, and it reads false until then and until
     * every adapter flow has emitted at least once.
     */
    init {
        // Ready only once every adapter reports ready
        trackingReadyStateFlow = combine(adapters.map { it.adapterReadyStateFlow }) { states -> states.all { it } }
            .flowOn(Dispatchers.Default)
            .stateIn(scope, started = SharingStarted.Lazily, initialValue = false)

        // Starts the storage collectors right away, so stored values reach the adapters from
        // construction on, whether or not initializeAdapters has run yet.
        trackGlobals()
    }

    override fun initializeAdapters() {
        // Each adapter initializes in its own coroutine on the Default dispatcher, so they run
        // concurrently and this call returns without waiting; completion shows up only through
        // trackingReadyStateFlow.
        adapters.forEach { adapter -> scope.launch(Dispatchers.Default) { adapter.initialize() } }
    }

    private fun trackGlobals() {
        scope.launch {
            localStorageService.user.collect {
                // Adapters receive the SHA-256 hex of the id rather than the id itself; the hash
                // is never empty, so the first branch is taken only when the user or its id is
                // null.
                val userId = it?.id?.hmsSha256()
                if (userId.isNullOrEmpty()) {
                    setUserParameter(TrackingParameterName.PRODUCTION_LINE, "US")
                } else {
                    setUserParameter(TrackingParameterName.USER_ID, userId)
                    setUserParameter(TrackingParameterName.PRODUCTION_LINE, "US")
                }
            }
        }

        scope.launch {
            // Recomputed whenever either the card or the user emits, once both have emitted at
            // least once; the value sent can be "true", "false" or null.
            combine(
                localStorageService.userCard,
                localStorageService.user,
            ) { userCard, user -> userCard to user }
                .collect { (userCard, user) ->
                    setUserParameter(
                        name = TrackingParameterName.COMPLETED_RENT_CARD,
                        value = getCompletedRentCard(userCard, user),
                    )
                }
        }

        scope.launch {
            // The Boolean is sent as the string "true" or "false", not as a Boolean.
            localStorageService.pushNotificationsOptedIn.collect { optedIn ->
                setUserParameter(
                    name = TrackingParameterName.PUSH_NOTIFICATIONS_OPTED_IN,
                    value = optedIn.toString(),
                )
            }
        }

        scope.launch {
            // For example, experiments ["b", "a"] are sent as "[a,b]", an empty list as "[]", and
            // a null list as a null value.
            localStorageService.userActiveExperiments.collect { experiments ->
                setUserParameter(
                    name = TrackingParameterName.ACTIVE_EXPERIMENTS,
                    value = experiments?.sorted()?.filterNotNull()
                        ?.joinToString(prefix = "[", postfix = "]", separator = ","),
                )
            }
        }

        scope.launch {
            localStorageService.campaign.collect { campaign ->
                val campaignDataMap = mutableMapOf<TrackingParameterName, Any?>()
                // A null campaign leaves the map empty, so nothing is sent; likewise any field
                // that is null or empty sends nothing for its parameter.
                campaign?.run {
                    if (!campaign?.source.isNullOrEmpty()) {
                        campaignDataMap[TrackingParameterName.CAMPAIGN_SOURCE] = campaign?.source
                    }
                    if (!campaign?.medium.isNullOrEmpty()) {
                        campaignDataMap[TrackingParameterName.CAMPAIGN_MEDIUM] = campaign?.medium
                    }
                    if (!campaign?.campaign.isNullOrEmpty()) {
                        campaignDataMap[TrackingParameterName.CAMPAIGN_NAME] = campaign?.campaign
                    }
                    if (!campaign?.term.isNullOrEmpty()) {
                        campaignDataMap[TrackingParameterName.CAMPAIGN_KEYWORD] = campaign?.term
                    }
                    if (!campaign?.content.isNullOrEmpty()) {
                        campaignDataMap[TrackingParameterName.CAMPAIGN_AD_CONTENT] = campaign?.content
                    }
                }

                campaignDataMap.forEach { (name, value) -> setUserParameter(name, value) }
            }
        }
    }

    override fun setGlobalParameter(name: TrackingParameterName, value: Any?) {
        // Adapters are told about a null value as well, after the entry has been dropped from
        // globals.
        if (value == null) globals.remove(name) else globals.put(key = name, value = value)
        adapters.forEach { adapter -> adapter.setGlobalParameter(name, value) }
    }

    override fun setUserParameter(name: TrackingParameterName, value: Any?) {
        adapters.forEach { adapter -> adapter.setUserParameter(name, value) }
    }

    override fun trackScreenView(screenName: TrackingScreenName) {
        adapters.forEach { adapter ->
            scope.launch(CoroutineExceptionHandler { _, throwable -> trackException(throwable) }) {
                adapter.trackScreenView(screenName)
            }
        }
    }

    override fun trackEvent(event: TrackingEvent, parameters: Map<TrackingParameterName, Any>?) {
        adapters.forEach { adapter ->
            scope.launch(CoroutineExceptionHandler { _, throwable -> trackException(throwable) }) {
                adapter.trackEvent(event, parameters)
            }
        }
    }

    override fun trackException(throwable: Throwable) {
        // Cancellation of a launched tracking coroutine is not reported to the adapters as an
        // error.
        if (throwable is CancellationException) return
        adapters.forEach { adapter -> adapter.trackException(throwable) }
    }

    /**
     * Returns "true" when every field is filled and error-free and the card condition holds,
     * "false" when any field is missing or flagged, and otherwise null.
     */
    private fun getCompletedRentCard(
        userCard: UserCard?,
        user: User?
    ): String? {
        return if (
            !userCard?.username.isNullOrEmpty()
            && userCard?.usernameError != true
            && !userCard?.password.isNullOrEmpty()
            && userCard?.passwordError != true
            && !user?.fullName.isNullOrEmpty()
            && user?.nameError != true
            && !userCard?.phone.isNullOrEmpty()
            && userCard?.phoneError != true
            && !user?.email.isNullOrEmpty()
            && userCard?.emailError != true
            && !userCard?.confirmEmail.isNullOrEmpty()
            && userCard?.confirmEmailError != true
            && ((user?.isSelectedCreditCard == true && userCard?.cardNumberError != true) || (user?.isSelectedCreditCard == false && !userCard?.cardNumber.isNullOrEmpty() && userCard?.cardNumberError != true))) {
            true.toString()
        } else if (userCard?.username.isNullOrEmpty()
            || userCard?.usernameError == true
            || userCard?.password.isNullOrEmpty()
            || userCard?.passwordError == true
            || user?.fullName.isNullOrEmpty()
            || user?.nameError == true
            || userCard?.phone.isNullOrEmpty()
            || userCard?.phoneError == true
            || user?.email.isNullOrEmpty()
            || userCard?.emailError == true
            || userCard?.confirmEmail.isNullOrEmpty()
            || userCard?.confirmEmailError == true
            || ((user?.isSelectedCreditCard == true && userCard?.cardNumberError == true) || (user?.isSelectedCreditCard == false && userCard?.cardNumber.isNullOrEmpty() && userCard?.cardNumberError == true))) {
            false.toString()
        } else {
            // For example, all fields are valid but isSelectedCreditCard is false, with a
            // non-empty cardNumber that carries cardNumberError; neither branch's card clause
            // matches, so the result is null.
            null
        }
    }
}

/**
 * The SHA-256 digest of the string's UTF-8 bytes, as lower-case hex.
 */
private fun String.hmsSha256(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }
