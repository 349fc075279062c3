/*
 * Holds optional walk, bike and transit scores and an optional category.
 */
package com.elvotec.domain.model

data class WalkScore(
    val walk: BaseScoreWithDescription?,
    val bike: BaseScoreWithDescription?,
    val transit: BaseScoreWithDescription?,
    val category: Category?,
)
