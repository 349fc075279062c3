/*
 * Backs the gallery screens of the single listing it is built with. It mixes in the shared
 * favoriting, sharing, calling, tracking, lead and listing interfaces by supplying their use cases
 * and error states. On top of them it keeps a favorite flag the UI observes and the screen the
 * gallery was opened from. It also builds the call-to-action map, whose actions record the click
 * and then start a phone call or a lead activity.
 */
package com.elvotec.gallery.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvotec.base.foundation.extensions.phoneCall
import com.elvotec.base.foundation.viewmodel.interfaces.CTABaseActions
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritesError
import com.elvotec.base.foundation.viewmodel.interfaces.FavoritingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsBaseViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ListingsListViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingError
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.SharingViewModel
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.stores.AdvertisementStore
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.domain.usecase.PersistenceUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.leads.email.ui.ContactPropertyActivity
import com.elvotec.leads.requesttour.ui.RequestTourActivity
import com.elvotec.leads.requesttourV2.ui.RequestTourV2Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The photos, 3D tours and videos of one listing, in the gallery sheet and full screen: the
 * favorite state, sharing and the listing's calls to action.
 */
class MediaGalleryViewModel(
    val listing: Listing,
    override val listingsUseCase: ListingsUseCase,
    override val favoritesUseCase: FavoritesUseCase,
    override val trackingUseCase: TrackingUseCase,
    override val configuration: Configuration,
    override val leadsUseCase: LeadsUseCase,
    override val userUseCase: UserUseCase,
    override val persistenceUseCase: PersistenceUseCase,
    override val advertisementStore: AdvertisementStore,
) : ViewModel(),
    FavoritingViewModel,
    SharingViewModel,
    PhoneCallingViewModel,
    ScreenTrackingViewModel,
    LeadsBaseViewModel,
    ListingsListViewModel {

    /**
     * Error states that the favoriting and phone-calling interfaces require; each starts from its
     * type's default.
     */
    override val favoritesErrorState = MutableStateFlow(FavoritesError())
    override val phoneCallingErrorState = MutableStateFlow(PhoneCallingError())

    /**
     * Seeded once from the stored favorites when the view model is built. After that only
     * toggleFavorite updates it, so a change made elsewhere is not picked up here.
     */
    private val favorite = MutableStateFlow(favoritesUseCase.isFavorite(listing.id))

    /**
     * Stays MEDIA_GALLERY until setOriginatingScreen changes it. The CTA lambdas read this field
     * when tapped, not when the map is built, so a later change still reaches their events.
     */
    private var originatingScreen: TrackingScreenName = TrackingScreenName.MEDIA_GALLERY

    /** The screen the gallery was opened from; the gallery's events name it. */
    fun setOriginatingScreen(screen: TrackingScreenName) {
        // Repeating the same screen is ignored, so the tracking context parameter is set only when
        // the screen actually changes.
        if (originatingScreen == screen) return
        originatingScreen = screen
        trackingUseCase.setContextParameter(TrackingParameterName.ORIGINATING_SCREEN, screen)
    }

    fun isFavorite(): StateFlow<Boolean> = favorite.asStateFlow()

    fun toggleFavorite() {
        viewModelScope.launch {
            toggleFavoriteAsync(listing)
            // Reads the stored state back after the toggle finishes instead of negating the old
            // flag, so the UI follows whatever toggleFavoriteAsync left in storage.
            favorite.value = favoritesUseCase.isFavorite(listing.id)
        }
    }

    /**
     * Click-handler alias of toggleFavorite.
     */
    fun onFavoriteClick() = toggleFavorite()

    /**
     * Read from remote configuration on each call, not cached.
     */
    fun isGalleryCTAsEnabled(): Boolean =
        configuration.boolean(RemoteConfigurationKeys.GALLERY_CTAS_ENABLED)

    /**
     * The listing's calls to action: a call, the e-mail form or a tour request, each started from
     * the gallery's footer.
     */
    fun getListingCTAs(listing: Listing, context: Context): Map<CTAType, CTAData> =
        getListingCTAs(
            listing,
            context,
            CTABaseActions(
                callProperty = { called ->
                    val placed = callListingAsync(called, TrackingScreenName.MEDIA_GALLERY) { number ->
                        context.phoneCall(number, ::trackException)
                    }
                    trackListingCalled(
                        listing = called,
                        clickType = TrackingClickType.CALL,
                        breadcrumb = TrackingBreadcrumb.MEDIA_GALLERY_FOOTER,
                        screen = TrackingScreenName.MEDIA_GALLERY,
                        originatingScreen = originatingScreen,
                        trackLead = placed,
                    )
                },
                onContactPropertyClick = { contacted ->
                    trackListingContactClicked(
                        contacted, TrackingClickType.EMAIL, TrackingScreenName.MEDIA_GALLERY, originatingScreen
                    )
                    ContactPropertyActivity.start(
                        context, contacted, showIncomeRestricted(contacted),
                        TrackingScreenName.MEDIA_GALLERY, TrackingBreadcrumb.MEDIA_GALLERY_FOOTER
                    )
                },
                requestTour = { toured ->
                    onRequestTourClicked(
                        toured, TrackingClickType.REQUEST_TOUR_FORM, TrackingScreenName.MEDIA_GALLERY, originatingScreen
                    )
                    if (isRequestTourV2) {
                        // isRequestTourV2 picks the tour flow; both activities get the same
                        // listing, income-restricted flag, screen and breadcrumb.
                        RequestTourV2Activity.start(
                            context, toured, showIncomeRestricted(toured),
                            TrackingScreenName.MEDIA_GALLERY, TrackingBreadcrumb.MEDIA_GALLERY_FOOTER
                        )
                    } else {
                        // The other tour request flow, used when isRequestTourV2 is false.
                        RequestTourActivity.start(
                            context, toured, showIncomeRestricted(toured),
                            TrackingScreenName.MEDIA_GALLERY, TrackingBreadcrumb.MEDIA_GALLERY_FOOTER
                        )
                    }
                },
            )
        )

    /**
     * CTAs for the view model's own listing. getListingCTAs also accepts another listing, and its
     * actions then act on that one. The call action passes callListingAsync's result on as
     * trackLead.
     */
    fun currentListingCtas(context: Context): Map<CTAType, CTAData> = getListingCTAs(listing, context)
}
