/*
 * Builds IncomeRestrictionMap test data: property setters write into the inherited field map under
 * their own names, and build wraps that map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class IncomeRestrictionBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<IncomeRestrictionMap>(customScalarAdapters) {
  init {
    // Set at construction, so every built map carries its typename.
    __typename = "IncomeRestriction"
  }

  var maxAnnualIncome: String? by __fields

  var maxOccupants: String? by __fields

  override fun build(): IncomeRestrictionMap = IncomeRestrictionMap(__fields = __fields)
}
