/*
 * Listing name and walk score behind the getting-around section.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.WalkScore

data class GettingAroundData(
  private val listingName: String?,
  val walkScore: WalkScore?
) {
  val propertyName: String
    get() = listingName ?: ""

  /**
   * True when at least one of the walk, bike or transit scores is present.
   */
  val showGettingAround: Boolean
    get() = walkScore?.walk != null ||
      walkScore?.bike != null ||
      walkScore?.transit != null
}
