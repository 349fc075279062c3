package com.elvotec.base.foundation.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors for specific components, as opposed to the general roles in BaseSystemColor; every
 * implementation must supply all of them.
 */
internal interface BaseComponentColor {
    /** Background color of an AI Generated component */
    val aiGeneratedBackground: Color
    /** Foreground color of an AI generated component */
    val onAiGeneratedForeground: Color
    /** Background color of the chip component */
    val chipBackground: Color
    /** Foreground color of the chip component */
    val chipForeground: Color
    /** Background color of a selection control when unselected */
    val selectionControlDefault: Color
    /** Background color of a selected selection control */
    val selectionControlSelected: Color
    /** Background of primary button in pressed state */
    val buttonPrimaryPressedBackground: Color
    /** Background color of the tooltip component */
    val tooltipBackground: Color
    /** Foreground color of the tooltip component */
    val tooltipForeground: Color
    /** Background color of a collapsible section component in a collapsed state */
    val collapsibleSectionCollapsedBackground: Color
    /** Foreground color of a collapsible section component in a collapsed state */
    val collapsibleSectionCollapsedForeground: Color
    /** Toggle background color of a collapsible section component in a collapsed state */
    val collapsibleSectionCollapsedToggleBackground: Color
    /** Toggle foreground color of a collapsible section component in a collapsed state */
    val collapsibleSectionCollapsedToggleForeground: Color
    /* Background color of a collapsible section component in an expanded state */
    val collapsibleSectionExpandedBackground: Color
    /* Foreground color of a collapsible section component in an expanded state */
    val collapsibleSectionExpandedForeground: Color
    /* Toggle background color of a collapsible section component in an expanded state */
    val collapsibleSectionExpandedToggleBackground: Color
    /* Toggle foreground color of a collapsible section component in an expanded state */
    val collapsibleSectionExpandedToggleForeground: Color
    /* Background of the splash screen */
    val splashBackground: Color
    /* Empty version of the save listing icon */
    val saveIconEmpty: Color
    /* Filled version of the save listing icon */
    val saveIconFilled: Color
    /* Bottom bar background color */
    val bottomBarBackground: Color
    /* Selected item bottom bar color */
    val bottomBarSelectedItem: Color
    /* Unselected item bottom bar color */
    val bottomBarDefaultItem: Color
    /* Location search item icon foreground color */
    val locationSearchItemIconForeground: Color
    /* Special deal background color */
    val specialDealBackground: Color
    /* Special deal foreground color */
    val specialDealForeground: Color
    /* Background tint of the deal coupon icon */
    val dealCouponIcon: Color
    /* Marker background color in the maps feature */
    val mapMarkerDefault: Color
    /* Marker text color in the maps feature */
    val mapMarkerTextColor: Color
    /* Marker border color in the maps feature */
    val mapMarkerBorderColor: Color
    /* Marker callout color in the maps feature */
    val mapMarkerCallout: Color
    /* Marker background color in the maps feature. Used if "seen" or is not selected */
    val mapMarkerSeen: Color
    /* Map card text color in the maps feature */
    val mapCardTextColor: Color
    /* Map card icon foreground color in the maps feature. */
    val cardIconForeground: Color
    /* Home feed deals background color */
    val homeFeedDealsBackground: Color
    /* Home feed deals foreground color */
    val homeFeedDealsForeground: Color
    /* Home feed price drop background color */
    val homeFeedPriceDropBackground: Color
    /* Home feed price drop foreground color */
    val homeFeedPriceDropForeground: Color
    /** Overlay shown on listing card enhancement containers when pressed */
    val listingCardEnhancementPressedOverlay: Color
    /** Filled save icon on listing card enhancement containers */
    val listingCardEnhancementSaveIconFilled: Color
    /* Background color of the navigation bar button*/
    val navigationBarButton: Color
    /* Filled version of navigation bar button with foreground */
    val navigationBarButtonBadgeForeground: Color
    /* Filled version of navigation bar button with background */
    val navigationBarButtonBadgeBackground: Color
    /* Background color of the navigation bar */
    val navigationBarBackground: Color
    /* Background to highlight primary navigation bar button */
    val navigationBarAlternateBackground: Color
    /* Primary navigation bar button */
    val navigationBarAlternateButton: Color
    /* Primary navigation bar button foreground */
    val navigationBarAlternateForeground: Color
    /* Navigation bar text color */
    val navigationBarForeground: Color
    /* Divider color between 'Property Summary' section and 'Resident Reviews' in PDP*/
    val pdpSummaryDivider: Color
    /* Summary rating color in PDP */
    val pdpSummaryRating: Color
    /* All 'total fees included' badges on the listing cards */
    val listingCardTotalFeesIncluded: Color
    /* Location search bar outline */
    val locationSearchBarOutline: Color
    /* Onboarding component progress bar remaining color */
    val onboardingProgressBarRemaining: Color
    /* Specials Var2 card section background color */
    val specialsSectionVar2Background: Color
    /* Specials Var2 card section outline color */
    val specialsSectionVar2Outline: Color
    /* Highlight color of available spaces and model cards on the floor plan dialog curated by 'Price Drop' label */
    val floorPlanPriceDropBadge: Color
    /* A thin line separator between the available spaces and model toggle in the dialog */
    val floorPlanDialogToggleDivider: Color
    /* Background for `High` Schools Rating */
    val schoolRatingHighBackground: Color
    /* Foreground for `High` Schools Rating */
    val schoolRatingHighForeground: Color
    /* Background for `Medium` Schools Rating */
    val schoolRatingMediumBackground: Color
    /* Foreground for `Medium` Schools Rating */
    val schoolRatingMediumForeground: Color
    /* Background for `Low` Schools Rating */
    val schoolRatingLowBackground: Color
    /* Foreground for `Low` Schools Rating */
    val schoolRatingLowForeground: Color
    /* Background for Schools Rating when the score is undefined or not rated*/
    val schoolRatingNoneBackground: Color
    /* Foreground for Schools Rating when the score is undefined or not rated*/
    val schoolRatingNoneForeground: Color
    /* Specials Var1 card section title background color */
    val specialsSectionVar1TitleBackground: Color
    /** Foreground color of the specials Var1 card title component */
    val specialsSectionVar1TitleForeground: Color
}
