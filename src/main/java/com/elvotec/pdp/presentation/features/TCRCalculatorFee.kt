/*
 * Models one calculator fee line with its selection and count, and works out whether a counter is
 * shown and what price text to display.
 */
package com.elvotec.pdp.presentation.features

import android.content.Context
import com.elvotec.R
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.domain.model.FeeAmount
import com.elvotec.domain.model.FeeCounter

data class TCRCalculatorFee(
  val id: String,
  val category: String,
  val name: String,
  val disclaimer: List<String>?,
  val terms: String?,
  val amount: FeeAmount?,
  val counter: FeeCounter?,
  val selected: Boolean = false,
  val count: Int = 0,
) {
  val isCustom: Boolean
    get() {
      return category == "CUSTOM"
    }

  val showCounter: Boolean
    get() {
      // The counter shows only for a countable counter, and a selectable one must also be
      // selected.
      if (
        counter?.isSelectable() == true && selected && counter.isCountable()
        || counter?.isSelectable() == false && counter.isCountable()
      ) return true

      return false
    }

  @Suppress("OPT_IN_USAGE")
  fun getPrice(context: Context): String {
    val contact = context.getString(R.string.contact)

    // An unselected selectable fee is priced as zero; whenever formatting yields null, a null
    // amount included, the contact string is returned instead.
    if (counter?.isSelectable() == true) {
      val priceString = if (selected) amount.toCurrency(contact, count) else 0.0.toCurrency()
      if (priceString != null) return priceString
    } else {
      val priceString = if (counter?.isCountable() == true) {
        amount.toCurrency(contact, count)
      } else {
        amount?.toCurrency(contact)
      }
      if (priceString != null) return priceString
    }

    return contact
  }
}
