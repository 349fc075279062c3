/*
 * Shows the detail page for one property listing and connects its Compose screen to two view
 * models. The listing and the originating screen come from intent extras that `newIntent` writes,
 * and both view models take them as Koin parameters. `PDP` builds callback, state and
 * configuration holders on each composition and hands them to `PDPScreen`. Most callbacks delegate
 * to `pdpViewModel`, the inline contact form's field updates go to
 * `inlineContactPropertyViewModel`, and lifecycle callbacks resume and flush feature time-spent
 * tracking. The back path tracks the click, sets a result with the favorite status, then finishes.
 */
package com.elvotec.pdp.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.componentColor
import androidx.core.os.bundleOf
import com.elvotec.R
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.base.foundation.extensions.getDirections
import com.elvotec.base.foundation.extensions.phoneCall
import com.elvotec.base.foundation.extensions.sendEmail
import com.elvotec.base.foundation.extensions.shareProperty
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.leads.email.ui.ContactPropertyActivity
import com.elvotec.leads.requesttour.ui.RequestTourActivity
import com.elvotec.leads.requesttourV2.ui.RequestTourV2Activity
import com.elvotec.pdp.presentation.InlineContactPropertyActions
import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import com.elvotec.pdp.presentation.PDPViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PDPActivity : ThemeSettingActivity() {

    /**
     * Read lazily from the "LISTING" extra. From API 33 it uses the typed overload; before that it
     * uses the deprecated untyped call with a safe cast, so a value of another type gives null
     * rather than an exception. When this is null, nothing is composed and no activity result is
     * set.
     */
    private val listing: Listing? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("LISTING", Listing::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("LISTING") as? Listing
        }
    }

    /**
     * Same pattern as `listing`. It stays null when `newIntent` got no originating screen, because
     * the extra is then never written.
     */
    private val originatingScreen: TrackingScreenName? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("ORIGINATING_SCREEN", TrackingScreenName::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("ORIGINATING_SCREEN") as? TrackingScreenName
        }
    }

    /**
     * NONE skips synchronization, so the first access has to come from one thread. Composition and
     * lifecycle callbacks provide that here. The `parametersOf` block passes the listing, which
     * may be null, as the view model's parameter.
     */
    private val pdpViewModel: PDPViewModel by lazy(LazyThreadSafetyMode.NONE) {
        PDPActivitySpecial1(this, null, null) { parametersOf(this.listing) }() as PDPViewModel
    }

    /**
     * The third parameter calls `getInitialMessage`, which uses `getString`. Because the delegate
     * is lazy, that resource lookup runs on first use from composition, after the activity is
     * attached, and not at construction.
     */
    private val inlineContactPropertyViewModel: InlineContactPropertyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        PDPActivitySpecial2(this, null, null) {
            parametersOf(this.listing, this.originatingScreen, this.getInitialMessage(this.listing))
        }() as InlineContactPropertyViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shared by the system back dispatcher and the on-screen back button passed to `PDP`.
        // `setActivityResults` must run before `finish` so the caller receives the result.
        val onBackClick: () -> Unit = {
            pdpViewModel.trackBackClick(TrackingScreenName.PDP)
            this.setActivityResults()
            this.finish()
        }
        // Registering with `this` as lifecycle owner makes the callback active only while the
        // activity is started, and removes it on destroy.
        this.onBackPressedDispatcher.addCallback(this, PDPActivityOnCreate1(onBackClick))

        enableEdgeToEdge()

        setContent {
            // Kept across configuration changes. It starts at 0, so the toolbar and status bar
            // begin fully transparent until the screen reports a scroll alpha.
            val scrolledAlpha = rememberSaveable { mutableFloatStateOf(0f) }
            val alphaChangeListener: (alpha: Float) -> Unit =
                { fl: Float -> scrolledAlpha.floatValue = fl }

            // If the extra was missing or of the wrong type, the content stays empty.
            listing?.let { listing ->
                CompositionLocalProvider(
                    LocalPDPToolbarAlphaProvider
                            provides scrolledAlpha.floatValue
                ) {
                    // The status bar takes the toolbar's colour, faded in with the toolbar as the
                    // page scrolls.
                    AppTheme(
                        getAppThemeState(),
                        {
                            // Reads the alpha provided above. For example, 0.4 after a partial
                            // scroll gives the bar colour at 40% opacity.
                            componentColor.navigationBarBackground
                                .copy(alpha = LocalPDPToolbarAlphaProvider.current)
                        }
                    ) {
                        PDP(listing, alphaChangeListener, onBackClick)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with `onStop` so time spent on features is only counted while the activity is in
        // the foreground.
        pdpViewModel.unpauseFeaturesTracking()
    }

    override fun onStop() {
        super.onStop()
        // Flushes the accumulated time every time the activity leaves view, including when it goes
        // to the background.
        pdpViewModel.trackFeaturesTimeSpent()
    }

    /**
     * The actions, states and config are rebuilt on every recomposition without `remember`, so
     * flag values are read again each time.
     */
    @Composable
    fun PDP(listing: Listing, alphaChangeListener: (alpha: Float) -> Unit, onBackClick: () -> Unit) {
        val context = LocalContext.current
        val actions = buildPDPActions(context, listing, alphaChangeListener, onBackClick)
        val states = buildPDPStates(pdpViewModel)
        val config = buildPDPConfig(pdpViewModel)

        PDPScreen(
            listing = listing,
            pdpActions = actions,
            pdpStates = states,
            pdpConfig = config,
            inlineContactPropertyViewModel = inlineContactPropertyViewModel
        )
    }

    /**
     * Each callback captures `context` and `listing`. Tracking and data work go to `pdpViewModel`,
     * while sharing, email, directions and calls go through context extensions that report
     * failures to `trackException`.
     */
    private fun buildPDPActions(
        context: Context,
        listing: Listing,
        alphaChangeListener: (alpha: Float) -> Unit,
        onBackClick: () -> Unit
    ): PDPActions {
        val actions = PDPActions(
            onBackClick = onBackClick,
            toggleFavorites = pdpViewModel::toggleFavorite,
            shareProperty = {
                context.shareProperty(listing, true)
                pdpViewModel.onListingShared(listing)
            },
            reportListing = { toEmail, subject, text ->
                context.sendEmail(arrayOf(*toEmail), subject, text, pdpViewModel::trackException)
            },
            onErrorClick = { pdpViewModel.loadListingDetails(listing.id) },
            onDirectionsClick = { address ->
                context.getDirections(address, pdpViewModel::trackException)
            },
            trackFloorPlanClick = pdpViewModel::trackFloorPlanClicked,
            listingSeen = { pdpViewModel.saveListingSeen(listing.id) },
            resetPhoneError = pdpViewModel::resetPhoneCallingError,
            resetShowError = pdpViewModel::resetFavoritesError,
            trackScreenView = pdpViewModel::trackScreenView,
            onThreeDToursClick = { clickType, screenName, originatingScreen ->
                pdpViewModel.trackThreeDToursClicked(
                    listing,
                    clickType,
                    screenName,
                    originatingScreen ?: TrackingScreenName.PDP
                )
            },
            onError = pdpViewModel::trackException,
            alphaListener = alphaChangeListener,
            onSectionExpand = pdpViewModel::trackSectionExpand,
            timeSpentActions = TimeSpentActions(
                updateVisibleFeatures = pdpViewModel::updateVisibleFeatures,
                updateFeatureExpanded = pdpViewModel::updateFeatureExpanded,
                trackFeaturesTimeSpent = pdpViewModel::trackFeaturesTimeSpent,
                pauseFeaturesTracking = pdpViewModel::pauseFeaturesTracking,
                unpauseFeaturesTracking = pdpViewModel::unpauseFeaturesTracking,
                initVisibleFeatures = pdpViewModel::initTimeSpentTracking,
            ),
            getCTAs = { section, listing, screen, originatingScreen, floorPlan, floorPlanUnit ->
                pdpViewModel.getCTAsForPDPSection(
                    section = section,
                    listing = listing,
                    context = context,
                    ctaActions = createCTAActionsPDP(
                        context,
                        listing,
                        screen,
                        originatingScreen,
                        floorPlan,
                        floorPlanUnit
                    )
                )
            },
            trackSimilarListings = { items ->
                pdpViewModel.updateItemsOnScreen(items.filterNotNull())
            },
            // Inline Contact Form
            inlineContactPropertyActions = buildInlineContactPropertyActions(context, listing),
            trackClick = { screenName, clickType, clickSubType ->
                pdpViewModel.trackButtonClick(screenName, clickType, clickSubType)
            },
            onFloorPlanUnitExpanded = pdpViewModel::trackFloorPlanUnitExpanded,
        )
        return actions
    }

    /**
     * Builds a new set of CTA callbacks for each `getCTAs` request. The screen, floor plan and
     * unit are bound so that tracking and the launched screens get the section's context.
     */
    private fun createCTAActionsPDP(
        context: Context,
        listing: Listing,
        screen: TrackingScreenName,
        originatingScreen: TrackingScreenName?,
        floorPlan: FloorPlan?,
        floorPlanUnit: FloorPlanUnit?
    ): CTAActionsPDP {
        // Suspends until `callListingAsync` returns whether a call was placed. That boolean is
        // then reported with the click type and breadcrumb, so the outcome is tracked only after
        // the attempt finishes.
        val contactCallback: suspend (TrackingClickType, TrackingBreadcrumb) -> Unit = { clickType, breadcrumb ->
            val called = pdpViewModel.callListingAsync(listing, TrackingScreenName.PDP) { phoneNumber ->
                context.phoneCall(phoneNumber, pdpViewModel::trackException)
            }
            pdpViewModel.onListingCalled(
                listing, clickType, breadcrumb, screen, originatingScreen, called
            )
        }

        // Tracks the contact click before starting `ContactPropertyActivity` with the floor plan
        // and unit this set was built with.
        val emailAction: (TrackingClickType, TrackingBreadcrumb) -> Unit = { clickType, breadcrumb ->
            pdpViewModel.trackListingContactClicked(listing, clickType, screen, originatingScreen)
            ContactPropertyActivity.start(
                context, listing, pdpViewModel.showIncomeRestricted(listing),
                screen, breadcrumb, floorPlan, floorPlanUnit
            )
        }

        // The V2 flag is read at click time, so the tour screen that opens follows the view
        // model's current value.
        val requestTourAction: (TrackingClickType, TrackingBreadcrumb) -> Unit = { clickType, breadcrumb ->
            pdpViewModel.onRequestTourClicked(listing, clickType, screen, originatingScreen)
            if (pdpViewModel.isRequestTourV2) {
                RequestTourV2Activity.start(
                    context, listing, pdpViewModel.showIncomeRestricted(listing),
                    screen, breadcrumb
                )
            } else {
                RequestTourActivity.start(
                    context, listing, pdpViewModel.showIncomeRestricted(listing),
                    screen, breadcrumb
                )
            }
        }

        // `isEmailFormEnabled` is checked when the set is built; if it is false the screen
        // receives null and has no email handler.
        return CTAActionsPDP(
            onCallClick = contactCallback,
            onContactPropertyClick = if (pdpViewModel.isEmailFormEnabled) emailAction else null,
            onRequestTourClick = requestTourAction
        )
    }

    /**
     * Field edits and sending go to `inlineContactPropertyViewModel`. Calling uses `pdpViewModel`
     * with the number from `getPhone()` and the non-suspending `callListing`, and its result is
     * passed to `onListingCalled` as in the CTA path.
     */
    private fun buildInlineContactPropertyActions(
        context: Context,
        listing: Listing
    ) : InlineContactPropertyActions {
        return InlineContactPropertyActions(
            onUpdateEmail = inlineContactPropertyViewModel::onUpdateEmailAddress,
            onUpdatePhone = inlineContactPropertyViewModel::onUpdatePhone,
            onUpdateMessage = inlineContactPropertyViewModel::onUpdateMessage,
            onUpdateFirstName = inlineContactPropertyViewModel::onUpdateFirstName,
            onUpdateLastName = inlineContactPropertyViewModel::onUpdateLastName,
            onUpdateMoveInDate = inlineContactPropertyViewModel::onUpdateMoveInOnDate,
            onFormEdit = inlineContactPropertyViewModel::onFormEditState,
            getDefaultMoveInDate = inlineContactPropertyViewModel::getDefaultMoveInDate,
            sendContactMessage = inlineContactPropertyViewModel::contactProperty,
            onCallClick = { clickType, breadcrumb ->
                val callInitiated = pdpViewModel.callListing(pdpViewModel.getPhone().phoneNumber, TrackingScreenName.PDP) { phoneNumber ->
                    context.phoneCall(phoneNumber, pdpViewModel::trackException)
                }
                pdpViewModel.onListingCalled(
                    listing, clickType, breadcrumb, TrackingScreenName.PDP, originatingScreen, callInitiated
                )
            },
            onDisclaimerError = pdpViewModel::trackException,
        )
    }

    /**
     * Passes the view model's state holders themselves, not snapshots of them. `isFavorite`
     * exposes `.value`, which `setActivityResults` also reads.
     */
    private fun buildPDPStates(model: PDPViewModel): PDPStates {
        return PDPStates(
            favoriteState = model.isFavorite,
            pdpState = model.pdpState,
            favoritesErrorState = model.favoritesErrorState,
            phoneCallingErrorState = model.phoneCallingErrorState,
            legalUrlsState = model.legalUrls
        )
    }

    /**
     * `isFavoriteAnimationEnabled` is a function call, so it is evaluated each time the config is
     * built; the other entries are property reads.
     */
    private fun buildPDPConfig(model: PDPViewModel): PDPConfiguration {
        return PDPConfiguration(
            showAddress = model.shouldShowAddress,
            streetViewEnabled = model.streetViewEnabled,
            isFavoriteAnimationEnabled = model.isFavoriteAnimationEnabled(),
            isUnitDataOnFPModalEnabled = model.isUnitDataOnFPModalEnabled,
            showTCRCalculator = model.showTCRCalculator,
            isInlineCtaEnabled = model.isInlineCtaEnabled,
            isLargeFloorPlanImagesEnabled = model.isLargeFloorPlanImagesEnabled
        )
    }

    /**
     * The result is set only on the back path and only when a listing was read. It carries the
     * listing id and the current favorite value so the caller can update that listing.
     */
    private fun setActivityResults() {
        listing?.let {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtras(bundleOf(
                        "LISTING_ID" to it.id,
                        "SAVED_FAVORITE_STATUS" to pdpViewModel.isFavorite.value
                    )
                )
            )
        }
    }

    /**
     * Being a Koin component lets the companion inject the tracker without an activity instance,
     * so `newIntent` can track before anything starts.
     */
    companion object : KoinComponent {

        private val tracker: TrackingUseCase by inject()

        @JvmStatic
        fun start(
            context: Context,
            listing: Listing,
            originatingScreen: TrackingScreenName,
            extraTrackingParameters: Map<TrackingParameterName, Any>? = null
        ) = context.startActivity(newIntent(context, listing, originatingScreen, extraTrackingParameters))

        @JvmStatic
        fun newIntent(
            context: Context,
            listing: Listing,
            originatingScreen: Parcelable? = null,
            extraTrackingParameters: Map<TrackingParameterName, Any>? = null
        ): Intent {
            // Tracking fires every time an intent is built, even if the caller never starts it.
            tracker.trackScreenView(TrackingScreenName.PDP)
            tracker.trackEvent(
                TrackingEvent.PDP_VIEW, buildMap<TrackingParameterName, Any> {
                    put(TrackingParameterName.LISTING, listing)
                    originatingScreen?.let { put(TrackingParameterName.ORIGINATING_SCREEN, it) }
                    extraTrackingParameters?.let { putAll(it) }
                }
            )
            return Intent(context, PDPActivity::class.java)
                .apply {
                    putExtra("LISTING", listing)
                    // Declared as `Parcelable`, but the activity reads this extra back as
                    // `TrackingScreenName`.
                    originatingScreen?.let { putExtra("ORIGINATING_SCREEN", originatingScreen) }
                }
        }
    }

    /**
     * A null listing or a blank `nameOrAddress` gives the no-name message. For example, "   "
     * counts as blank, while a non-blank name is formatted into the other string.
     */
    private fun getInitialMessage(listing: Listing?): String {
        val firstName = listing?.nameOrAddress.orEmpty()
        return if (firstName.isBlank()) getString(R.string.leads_email_message_no_name)
        else getString(R.string.leads_email_message, firstName)
    }
}
