/*
 * Selects a required costs object and a required fees object, each read through its categories
 * fragment. These two nested lists are the same as in the per-unit variant, which adds only
 * unitId. The response fragment uses this variant for its single estimatedCostsAndFees object and
 * the per-unit variant for each entry in its list.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PartnerCostsCategories
import com.elvotec.networking.generated.type.PartnerFeesCategories

object PartnerProvidedCostsAndFeesFragmentSelections {
  /**
   * __typename comes before the fragment so the runtime type is known when it is matched against
   * PartnerCostsCategories.
   */
  private val __costs: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerCostsCategories", listOf(
      "PartnerCostsCategories"
    )
    ).selections(
      PartnerCostsCategoriesFragmentSelections.__root
    ).build()
  )

  private val __fees: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerFeesCategories", listOf(
      "PartnerFeesCategories"
    )
    ).selections(
      PartnerFeesCategoriesFragmentSelections.__root
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("costs", PartnerCostsCategories.type.notNull()
    ).selections(__costs).build(), 
    CompiledField.Builder("fees", PartnerFeesCategories.type.notNull()
    ).selections(__fees).build()
  )
}
