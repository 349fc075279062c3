/*
 * Pairs a getting-around score with the string resource labelling it.
 */
package com.elvotec.pdp.presentation.features

import androidx.annotation.StringRes

data class GettingAroundCategory(
  val score: Int,
  @StringRes val labelRes: Int
)
