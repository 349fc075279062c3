/*
 * String constants for error reporting; most come in pairs of a readable message and a short code,
 * with names ending in MESSAGE and CODE.
 */
package com.elvotec.domain.model

const val NO_LISTING_DETAIL_FOUND_MESSAGE = "Listing Detail results not found for id"

const val NO_LISTING_DETAIL_FOUND_CODE = "NO_LISTING_DETAIL_FOUND"

const val NO_SIMILAR_LISTING_FOUND_MESSAGE = "Similar Listings results not found for id"

const val NO_SIMILAR_LISTING_FOUND_CODE = "NO_SIMILAR_LISTING_FOUND_CODE"

/**
 * The message mentions the zid, while its paired code below names only a stored user.
 */
const val NO_USER_STORED_MESSAGE = "There is no user stored, no zid!"

const val NO_ZID_STORED_ERROR_CODE = "NO_USER_STORED"

const val EMPTY_RESPONSE_ERROR_CODE = "EMPTY_RESPONSE"

/**
 * Unlike the other messages, this name lacks a MESSAGE suffix; it pairs with
 * EMPTY_RESPONSE_ERROR_CODE above.
 */
const val EMPTY_RESPONSE = "Empty response with no errors"

const val EMPTY_LOCATION_INPUT_MESSAGE = "Empty Location Input. Probably means no stored location"

const val EMPTY_LOCATION_INPUT_ERROR_CODE = "EMPTY_LOCATION_INPUT"

const val EMPTY_USER_ERROR_MESSAGE = "Empty User returned"

const val EMPTY_USER_ERROR_CODE = "EMPTY_USER"

/**
 * Stands alone, with no matching message constant declared here.
 */
const val INSTANTIATING_VIEW_MODEL_EMPTY_VALUE_ERROR_CODE = "INSTANTIATING_VIEW_MODEL_EMPTY_VALUE_ERROR_CODE"

/**
 * A message with no matching code constant.
 */
const val NOTIFICATION_GENERIC_ERROR = "Unknown notification error"

const val NO_TEMP_USER_MESSAGE  = "Error trying to return a guest user"

const val NO_TEMP_USER_ERROR_CODE = "NO_TEMP_USER_CODE"

const val FAILED_LEAD_SUBMISSION_MESSAGE = "Lead submission failed"

const val FAILED_LEAD_SUBMISSION_CODE = "FAILED_LEAD_SUBMISSION_CODE"

/**
 * A message without a paired code; it names sfmcDeviceId and email as the null fields.
 */
const val SAVED_SEARCH_OPT_IN_ERROR_MESSAGE = "Opted in for notifications and sfmcDeviceId or email were null"

/**
 * Its value repeats its name, as the code constants do.
 */
const val NO_LISTING_FEES_RETURNED = "NO_LISTING_FEES_RETURNED"
