/*
 * Prepares the leasing terms section text and decides whether the section shows.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.IncomeRestrictions

class LeasingTermsData(
  leasingTerms: List<String>,
  val specialTerms: String?,
  val incomeRestrictions: List<IncomeRestrictions>
) {
  val leasingTerms: String? = if (leasingTerms.isNotEmpty()) leasingTerms.joinToString(", ") else null

  /**
   * Without joined terms, it shows for non-empty special terms or any income restriction.
   */
  val showLeasingTerms: Boolean = if (this.leasingTerms == null) {
    specialTerms.isNullOrEmpty().not() || incomeRestrictions.isEmpty().not()
  } else true
}
