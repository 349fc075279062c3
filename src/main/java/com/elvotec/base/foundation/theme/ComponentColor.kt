/*
 * Names the colour of each UI component, mostly by pointing at a SystemColor slot and otherwise by
 * a literal colour value. Components read these names rather than the palette directly, so editing
 * a SystemColor entry recolours every component that refers to it. Entries with literals do not
 * follow palette edits, even where the literal equals a palette value. A few entries refer to
 * other entries in this object, so they change together with them. The two extension properties at
 * the end are getters, evaluated on each access rather than stored.
 */
package com.elvotec.base.foundation.theme

import androidx.compose.ui.graphics.Color

/**
 * Internal, so only this module reads these values; each entry is fixed when the object is first
 * accessed.
 */
internal object ComponentColor {
    val chipBackground = SystemColor.surfaceContainerHighest
    val chipForeground = SystemColor.tertiary

    val collapsibleSectionCollapsedBackground = SystemColor.surface
    val collapsibleSectionCollapsedForeground = SystemColor.onSurface
    val collapsibleSectionCollapsedToggleBackground = SystemColor.surfaceContainerHighest
    /**
     * Same literal value as SystemColor.onSurface but not tied to it, so it stays unchanged if
     * onSurface changes.
     */
    val collapsibleSectionCollapsedToggleForeground = Color(0xFF000000)
    val collapsibleSectionExpandedBackground = SystemColor.surfaceContainerHighest
    val collapsibleSectionExpandedForeground = SystemColor.onSurface
    val collapsibleSectionExpandedToggleBackground = SystemColor.onSurface
    /**
     * Same literal value as SystemColor.disabled, kept as its own constant.
     */
    val collapsibleSectionExpandedToggleForeground = Color(0xFFF5F5F6)

    /**
     * Same literal as homeFeedDealsBackground below, so each must be changed separately.
     */
    val floorPlanPriceDropBadge = Color(0xFF2E998F)
    val floorPlanDialogToggleDivider = SystemColor.onDisabled

    val homeFeedNoRecommendationsHeart = Color(0xFFFF374E)
    val homeFeedDealsBackground = Color(0xFF2E998F)
    val homeFeedDealsForeground = SystemColor.surface
    /**
     * Same literal value as SystemColor.error, but written out rather than referenced.
     */
    val homeFeedPriceDropBackground = Color(0xFFD8061F)
    val homeFeedPriceDropForeground = SystemColor.surface

    val locationSearchItemIconForeground = Color(0xFF373839)

    val mapMarkerCallout = SystemColor.primary
    val mapMarkerDefault = SystemColor.primary
    val mapMarkerSeen = Color(0xFF8F8F95)
    val mapMarkerTextColor = SystemColor.surface

    val pdpSummaryRating = SystemColor.tertiary
    val pdpSummaryDivider = SystemColor.tertiary

    /**
     * Same literal value as SystemColor.secondary, written out rather than referenced.
     */
    val schoolRatingHighBackground = Color(0xFF3D6F99)
    val schoolRatingHighForeground = SystemColor.surface
    val schoolRatingMediumBackground = Color(0xFF92C8F7)
    val schoolRatingMediumForeground = Color(0xFF000000)
    val schoolRatingLowBackground = Color(0xFFC2E3FF)
    val schoolRatingLowForeground = Color(0xFF000000)
    /**
     * Takes mapMarkerSeen's value, so changing that marker colour also changes this background.
     */
    val schoolRatingNoneBackground = mapMarkerSeen
    val schoolRatingNoneForeground = SystemColor.surface

    val navigationBarDarkBackground = SystemColor.surface
    val navigationBarDarkForeground = SystemColor.onSurface
    val navigationBarDarkButton = SystemColor.secondary
    val navigationBarDarkButtonBadgeBackground = SystemColor.primary
    val navigationBarDarkButtonBadgeForeground = SystemColor.surface

    val navigationBarLightBackground = SystemColor.surface
    val navigationBarLightForeground = SystemColor.onSurface
    val navigationBarLightButton = SystemColor.secondary

    val locationSearchBarOutline = SystemColor.outline

    /**
     * The bottom bar reuses both map marker colours, so changing either marker colour changes the
     * bar too.
     */
    val bottomBarDefaultItem = mapMarkerSeen
    val bottomBarSelectedItem = mapMarkerDefault
}

/** Tint of the icon shown when a listing has no reviews yet. */
internal val ComponentColor.emptyReviewsIconTintColor: Color
    get() = SystemColor.onDisabled

/** Arrows that page through the tour times. */
internal val ComponentColor.timesNavigationButtonColor: Color
    get() = SystemColor.secondary
