/*
 * Supplies the light-theme values of the BaseComponentColor contract as one Kotlin object whose
 * properties are fixed, fully opaque ARGB constants, so code typed against that interface can be
 * handed this singleton. There is no logic or mutable state, and each property overrides one
 * contract member. Many values repeat across properties and across LightSystemColor as separate
 * literals rather than shared references, so recoloring one shade means editing every occurrence
 * in both files.
 */
package com.elvotec.base.foundation.theme

import androidx.compose.ui.graphics.Color

/**
 * As an object, this is a single instance created on first access, and every property is a val, so
 * its values never change at runtime.
 */
object LightComponentColor : BaseComponentColor {
    /**
     * Same 0xFFEB001B literal as mapMarkerDefault, mapMarkerCallout,
     * navigationBarButtonBadgeBackground, saveIconFilled, splashBackground and
     * LightSystemColor.primary; nothing links them, so update them together if they should stay
     * equal.
     */
    override val bottomBarSelectedItem = Color(0xFFEB001B)
    override val bottomBarDefaultItem = Color(0xFF8F8F95)
    override val bottomBarBackground = Color(0xFFFFFFFF)   /* white */
    /**
     * Shares 0xFFD8061F with homeFeedPriceDropBackground and LightSystemColor.error.
     */
    override val buttonPrimaryPressedBackground = Color(0xFFD8061F)
    override val chipBackground = Color(0xFFF5F5F6)        /* whiteSmoke */
    override val chipForeground = Color(0xFF58585A)
    override val homeFeedPriceDropBackground = Color(0xFFD8061F)
    override val homeFeedPriceDropForeground = Color(0xFFFFFFFF) /* white */
    /**
     * 0xFF278279 recurs in specialDealBackground, specialsSectionVar1TitleBackground,
     * specialsSectionVar2Outline, dealCouponIcon and floorPlanPriceDropBadge.
     */
    override val homeFeedDealsBackground = Color(0xFF278279)
    override val homeFeedDealsForeground = Color(0xFFFFFFFF)     /* white */
    override val pdpSummaryRating = Color(0xFF58585A)
    override val pdpSummaryDivider = Color(0xFF58585A)
    override val selectionControlSelected = Color(0xFF3D6F99)
    override val selectionControlDefault = Color(0xFF58585A)
    /**
     * Each school rating tier pairs a background with a foreground: High and None use white text
     * while Medium and Low use black, so changing a background may require changing its foreground
     * too.
     */
    override val schoolRatingHighBackground = Color(0xFF3D6F99)
    override val schoolRatingHighForeground = Color(0xFFFFFFFF) /* white */
    override val schoolRatingMediumBackground = Color(0xFF92C8F6)
    override val schoolRatingMediumForeground = Color(0xFF000000) /* black */
    override val schoolRatingLowBackground = Color(0xFFC2E3FF)
    override val schoolRatingLowForeground = Color(0xFF000000) /* black */
    override val schoolRatingNoneBackground = Color(0xFF8F8F95)
    override val schoolRatingNoneForeground = Color(0xFFFFFFFF) /* white */
    override val collapsibleSectionCollapsedBackground = Color(0xFFFFFFFF)        /* white */
    override val collapsibleSectionCollapsedForeground = Color(0xFF000000)        /* black */
    /**
     * The expanded toggle inverts the collapsed toggle's pair (black on white-smoke versus
     * white-smoke on black), and the expanded section background matches the collapsed toggle
     * background.
     */
    override val collapsibleSectionCollapsedToggleBackground = Color(0xFFF5F5F6)  /* white-smoke */
    override val collapsibleSectionCollapsedToggleForeground = Color(0xFF000000)  /* black */
    override val collapsibleSectionExpandedBackground = Color(0xFFF5F5F6)         /* white-smoke */
    override val collapsibleSectionExpandedForeground = Color(0xFF000000)         /* black */
    override val collapsibleSectionExpandedToggleBackground = Color(0xFF000000)   /* black */
    override val collapsibleSectionExpandedToggleForeground = Color(0xFFF5F5F6)   /* white-smoke */
    override val cardIconForeground = Color(0xFFFF374E)
    override val mapCardTextColor = Color(0xFFFFFFFF)         /* white */
    override val tooltipBackground = Color(0xFF58585A)
    override val tooltipForeground = Color(0xFFFFFFFF)        /* white */
    override val mapMarkerDefault = Color(0xFFEB001B)
    override val mapMarkerTextColor = Color(0xFFFFFFFF)         /* white */
    override val mapMarkerCallout = Color(0xFFEB001B)
    override val mapMarkerSeen = Color(0xFF8F8F95)
    override val mapMarkerBorderColor = Color(0xFFFFFFFF)       /* white */
    override val navigationBarBackground = Color(0xFFFFFFFF)    /* white */
    override val navigationBarForeground = Color(0xFF000000)    /* black */
    override val navigationBarButton = Color(0xFF3D6F99)
    override val navigationBarButtonBadgeBackground = Color(0xFFEB001B)
    override val navigationBarButtonBadgeForeground = Color(0xFFFFFFFF) /* white */
    override val navigationBarAlternateBackground = Color(0xFFFFFFFF) /* white */
    override val navigationBarAlternateForeground = Color(0xFF000000)    /* black */
    override val navigationBarAlternateButton = Color(0xFF3D6F99)
    override val locationSearchBarOutline = Color(0xFFE5E5E8)
    override val locationSearchItemIconForeground = Color(0xFF373839)
    override val listingCardTotalFeesIncluded = Color(0xFF3D6F99)
    override val saveIconEmpty = Color(0xFF528DBF)
    override val saveIconFilled = Color(0xFFEB001B)
    /**
     * These later properties declare the Color type explicitly, and the earlier inferred ones have
     * the same type.
     */
    override val specialDealForeground: Color = Color(0xFFFFFFFF) /* white */
    override val specialDealBackground: Color = Color(0xFF278279)
    override val specialsSectionVar1TitleBackground: Color = Color(0xFF278279)
    override val specialsSectionVar1TitleForeground: Color = Color(0xFFFFFFFF) /* white */
    override val specialsSectionVar2Background: Color = Color(0xFFDDF5F3)
    override val specialsSectionVar2Outline: Color = Color(0xFF278279)
    override val onboardingProgressBarRemaining: Color = Color(0xFFE5E5E8)
    override val splashBackground: Color = Color(0xFFEB001B)
    override val aiGeneratedBackground: Color = Color(0xFFF9EFFB)
    override val onAiGeneratedForeground: Color = Color(0xFF9F2DB4)
    override val dealCouponIcon: Color = Color(0xFF278279)
    override val floorPlanPriceDropBadge: Color = Color(0xFF278279)
    override val floorPlanDialogToggleDivider: Color = Color(0xFFBEBEC4)
    override val listingCardEnhancementSaveIconFilled: Color = Color(0xFFD03661)
    /**
     * Reuses 0xFFE5E5E8, also held by locationSearchBarOutline, onboardingProgressBarRemaining and
     * LightSystemColor's outline, outlineVariant and surfaceContainerVariant.
     */
    override val listingCardEnhancementPressedOverlay: Color = Color(0xFFE5E5E8)
}
