/*
 * Groups disclaimer rows under one titled heading and keeps them in the order given.
 */
package com.elvotec.pdp.presentation.features

internal data class DisclaimerSubSection(
    val title: String,
    val items: List<DisclaimerItem>,
)
