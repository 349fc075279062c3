/*
 * Bundles location, filters and sort, each optional and null by default.
 */
package com.elvotec.domain.model

data class Search(
    val location: Location? = null,
    val filters: Filters? = null,
    val sort: Sort? = null
)
