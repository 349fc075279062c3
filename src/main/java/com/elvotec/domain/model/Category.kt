/*
 * Holds seven optional BaseScore values, one per named category; any of them may be null.
 */
package com.elvotec.domain.model

data class Category(
    val parks: BaseScore?,
    val schools: BaseScore?,
    val grocery: BaseScore?,
    val errands: BaseScore?,
    val dineDrink: BaseScore?,
    val culture: BaseScore?,
    val shopping: BaseScore?
)
