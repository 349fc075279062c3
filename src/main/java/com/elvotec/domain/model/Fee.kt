/*
 * One fee, in which category is the only field that cannot be null.
 */
package com.elvotec.domain.model

data class Fee(
    val name: String?,
    val category: String,
    val disclaimers: List<String>?,
    val terms: String?,
    val amount: FeeAmount?,
    val counter: FeeCounter?
)
