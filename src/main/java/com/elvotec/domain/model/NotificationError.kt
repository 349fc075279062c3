/*
 * Defines notification error cases as RentError values, currently media retrieval.
 */
package com.elvotec.domain.model

enum class NotificationError : RentError {
    MEDIA_RETRIEVING_ERROR
}
