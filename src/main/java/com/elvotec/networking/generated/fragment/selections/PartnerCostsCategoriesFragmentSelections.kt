/*
 * Selects the monthly and moveIn cost groups, each a non-null PartnerCosts object. Their fields
 * come from the shared PartnerCostsFragmentSelections tree rather than being repeated here.
 * Reading this tree therefore also initializes that object and, through it,
 * PartnerFeeAmountFragmentSelections.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PartnerCosts

public object PartnerCostsCategoriesFragmentSelections {
  /**
   * __typename is selected next to the fragment so the concrete type is known when checking the
   * fragment's possibleTypes. __moveIn below is identical.
   */
  private val __monthly: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PartnerCosts",
      possibleTypes = listOf("PartnerCosts")
    ).selections(PartnerCostsFragmentSelections.__root).build()
  )

  private val __moveIn: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PartnerCosts",
      possibleTypes = listOf("PartnerCosts")
    ).selections(PartnerCostsFragmentSelections.__root).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "monthly",
      type = PartnerCosts.type.notNull()
    ).selections(__monthly).build(),
    CompiledField.Builder(
      name = "moveIn",
      type = PartnerCosts.type.notNull()
    ).selections(__moveIn).build()
  )
}
