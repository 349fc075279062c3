/*
 * Selects the costs and fees for one unit, identified by a required unitId string. costs and fees
 * are required objects read through the cost-categories and fee-categories fragments. Each
 * fragment is preceded by __typename so that it applies only to its matching type. Apart from
 * unitId, these selections match PartnerProvidedCostsAndFeesFragmentSelections.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PartnerCostsCategories
import com.elvotec.networking.generated.type.PartnerFeesCategories

object PartnerProvidedCostsAndFeesByUnitFragmentSelections {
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

  /**
   * unitId is the only scalar here and is notNull, so each per-unit entry must carry an identifier
   * alongside its costs and fees.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("unitId", GraphQLString.type.notNull()).build(), 
    CompiledField.Builder("costs", PartnerCostsCategories.type.notNull()
    ).selections(__costs).build(), 
    CompiledField.Builder("fees", PartnerFeesCategories.type.notNull()
    ).selections(__fees).build()
  )
}
