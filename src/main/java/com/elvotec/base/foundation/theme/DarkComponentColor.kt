/*
 * Supplies the dark-mode palette for individual UI components as one singleton that implements
 * BaseComponentColor, so callers read a fixed Color for each named slot instead of computing one.
 * Every property is a constant Color built from a 0xAARRGGBB literal, and each literal starts with
 * FF, so every color here is fully opaque. Many slots repeat the same literal, and some literals
 * also appear in DarkSystemColor. Each slot is still an independent value, so editing one never
 * changes another.
 */
package com.elvotec.base.foundation.theme

import androidx.compose.ui.graphics.Color

/**
 * As an object it has one shared instance, and each override ties a property to
 * BaseComponentColor, so removing a slot from that interface makes its override here fail to
 * compile.
 */
object DarkComponentColor : BaseComponentColor {

    // region Button
    override val buttonPrimaryPressedBackground: Color = Color(0xFF7E1716)
    // endregion

    // region Chip
    override val chipBackground: Color = Color(0xFF373839)
    /**
     * Same literal as bottomBarSelectedItem, onboardingProgressBarRemaining and
     * DarkSystemColor.onSurface; if these are meant to match, each must be changed by hand.
     */
    override val chipForeground: Color = Color(0xFFE5E5E8)
    // endregion

    // region Map Markers
    override val mapMarkerCallout: Color = Color(0xFFD8061F)
    /**
     * mapMarkerDefault, navigationBarButtonBadgeBackground and splashBackground share this literal
     * but are separate values.
     */
    override val mapMarkerDefault: Color = Color(0xFFEB001B)
    override val mapMarkerSeen: Color = Color(0xFF8F8F95)
    // endregion

    // region Map Card
    override val mapCardTextColor: Color = Color(0xFFFFFFFF)
    /**
     * The empty save icon and listingCardTotalFeesIncluded use the same literal as
     * navigationBarButton and DarkSystemColor.tertiary, while the filled icon uses
     * DarkSystemColor.error's literal.
     */
    override val saveIconEmpty: Color = Color(0xFF92C8F6)
    override val saveIconFilled: Color = Color(0xFFFF576B)
    override val listingCardTotalFeesIncluded: Color = Color(0xFF92C8F6)
    // endregion

    // region PDP
    override val pdpSummaryRating: Color = Color(0xFFBEBEC4)
    override val pdpSummaryDivider: Color = Color(0xFF373839)
    // endregion

    // region Specials
    override val specialDealForeground: Color = Color(0xFFFFFFFF)
    // endregion

    // region Navigation
    override val navigationBarBackground: Color = Color(0xFF17181C)
    override val navigationBarForeground: Color = Color(0xFFFFFFFF)
    override val navigationBarButton: Color = Color(0xFF92C8F6)
    override val navigationBarButtonBadgeBackground: Color = Color(0xFFEB001B)
    override val navigationBarButtonBadgeForeground: Color = Color(0xFFFFFFFF)

    /**
     * The bottom bar repeats literals used elsewhere: the default item matches mapMarkerSeen, and
     * the background matches chipBackground.
     */
    override val bottomBarDefaultItem: Color = Color(0xFF8F8F95)
    override val bottomBarSelectedItem: Color = Color(0xFFE5E5E8)
    override val bottomBarBackground: Color = Color(0xFF373839)
    // endregion

    // region Location Search
    override val locationSearchBarOutline: Color = Color(0xFF373839)
    override val locationSearchItemIconForeground: Color = Color(0xFF92C8F6)
    // endregion

    // region Navigation Bar Alternate
    override val navigationBarAlternateBackground: Color = Color(0xFF17181C)
    /**
     * The alternate navigation bar copies the background, foreground and button literals of the
     * main bar above, so the two stay identical only while both groups are edited together.
     */
    override val navigationBarAlternateForeground: Color = Color(0xFFFFFFFF)
    override val navigationBarAlternateButton: Color = Color(0xFF92C8F6)
    // endregion

    // region Homepage
    override val cardIconForeground: Color = Color(0xFFFF374E)
    override val selectionControlSelected: Color = Color(0xFF92C8F6)
    override val selectionControlDefault: Color = Color(0xFF58585A)
    // endregion

    // region School Ratings
    override val schoolRatingHighBackground: Color = Color(0xFF3D6F99)
    override val schoolRatingHighForeground: Color = Color(0xFFFFFFFF)

    /**
     * Medium and low pair their backgrounds with black foregrounds, while high and none use white.
     */
    override val schoolRatingMediumBackground: Color = Color(0xFF92C8F6)
    override val schoolRatingMediumForeground: Color = Color(0xFF000000)

    override val schoolRatingLowBackground: Color = Color(0xFFC2E3FF)
    override val schoolRatingLowForeground: Color = Color(0xFF000000)

    override val schoolRatingNoneBackground: Color = Color(0xFF8F8F95)
    override val schoolRatingNoneForeground: Color = Color(0xFFFFFFFF)
    // endregion

    override val splashBackground: Color = Color(0xFFEB001B)

    override val aiGeneratedBackground: Color = Color(0xFF373839)
    override val onAiGeneratedForeground: Color = Color(0xFFE7BEEF)

    override val floorPlanDialogToggleDivider: Color = Color(0xFFBEBEC4)

    // region Tooltip
    override val tooltipBackground: Color = Color(0xFF58585A)
    override val tooltipForeground: Color = Color(0xFFFFFFFF)
    // endregion

    override val specialDealBackground: Color = Color(0xFF278279)

    // region Specials Section
    override val specialsSectionVar1TitleBackground: Color = Color(0xFF33A99D)
    override val specialsSectionVar1TitleForeground: Color = Color(0xFFFFFFFF)
    override val specialsSectionVar2Background: Color = Color(0xFF373839)
    override val specialsSectionVar2Outline: Color = Color(0xFF33A99D)
    // endregion

    override val collapsibleSectionCollapsedBackground: Color = Color(0xFF17181C)
    override val collapsibleSectionCollapsedForeground: Color = Color(0xFFFFFFFF)
    override val collapsibleSectionCollapsedToggleBackground: Color = Color(0xFF373839)
    override val collapsibleSectionCollapsedToggleForeground: Color = Color(0xFFF5F5F6)
    /**
     * The expanded state fills the same four slots as the collapsed one: the body and toggle
     * backgrounds change between states, while both body foregrounds are FFFFFF and both toggle
     * foregrounds are F5F5F6.
     */
    override val collapsibleSectionExpandedBackground: Color = Color(0xFF373839)
    override val collapsibleSectionExpandedForeground: Color = Color(0xFFFFFFFF)
    override val collapsibleSectionExpandedToggleBackground: Color = Color(0xFF000000)
    override val collapsibleSectionExpandedToggleForeground: Color = Color(0xFFF5F5F6)

    override val floorPlanPriceDropBadge: Color = Color(0xFF33A99D)

    // region Listing Card
    override val listingCardEnhancementSaveIconFilled: Color = Color(0xFFD03661)
    override val listingCardEnhancementPressedOverlay: Color = Color(0xFF000000)
    // endregion

    override val homeFeedDealsBackground: Color = Color(0xFF33A99D)
    override val homeFeedDealsForeground: Color = Color(0xFF000000)
    /**
     * homeFeedPriceDropBackground shares its literal with mapMarkerCallout, and
     * homeFeedDealsBackground shares one with the specials section title background.
     */
    override val homeFeedPriceDropBackground: Color = Color(0xFFD8061F)
    override val homeFeedPriceDropForeground: Color = Color(0xFFFFFFFF)

    // region Map Marker
    override val mapMarkerTextColor: Color = Color(0xFFFFFFFF)
    /**
     * Marker text and border use the same white literal, so a marker drawn with both shows no
     * contrast between them.
     */
    override val mapMarkerBorderColor: Color = Color(0xFFFFFFFF)
    /**
     * dealCouponIcon repeats the literal of floorPlanPriceDropBadge, homeFeedDealsBackground and
     * specialsSectionVar2Outline.
     */
    override val dealCouponIcon: Color = Color(0xFF33A99D)
    // endregion

    override val onboardingProgressBarRemaining: Color = Color(0xFFE5E5E8)
}
