/*
 * Holds shared string constants whose values repeat their names, except the lowercase notification
 * text and campaign ones.
 */
package com.elvotec.base.foundation.utils

const val SAVED_SEARCH = "SAVED_SEARCH"

const val ORIGINATING_SCREEN = "ORIGINATING_SCREEN"

const val LISTING = "LISTING"
const val LISTING_RESPONSE = "LISTING_RESPONSE"
const val NOTIFICATION_ACTION_INTENT = "NOTIFICATION_ACTION_INTENT"
const val LISTING_ID = "LISTING_ID"
const val SAVED_FAVORITE_STATUS = "SAVED_FAVORITE_STATUS"
const val NOTIFICATION = "NOTIFICATION"

/**
 * These values are lowercase, unlike the constants around them, so code matching them must use
 * this exact case.
 */
const val NOTIFICATION_MESSAGE = "notification_message"
const val NOTIFICATION_TITLE = "notification_title"

const val BREADCRUMB = "BREADCRUMB"
const val CAMPAIGN_ID="campaign_id"
const val CAMPAIGN_NAME="campaign_name"
