/*
 * Serializable pair of a fee's name and its terms text.
 */
package com.elvotec.pdp.presentation.features

import kotlinx.serialization.Serializable

@Serializable
data class FeeTerms(
  val name: String,
  val terms: String,
)
