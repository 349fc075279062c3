/*
 * Property kinds a search filter picks; Filters holds several at once.
 */
package com.elvotec.domain.model

enum class PropertyType {
    APARTMENTS,
    CONDOS,
    TOWNHOUSES,
    HOUSES,
}
