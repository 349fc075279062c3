/*
 * Selects a partner cost's optional displayName and its non-null amount. The amount fields are
 * delegated to PartnerFeeAmountFragmentSelections through a fragment limited to the
 * PartnerFeeAmount type.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PartnerFeeAmount

public object PartnerCostsFragmentSelections {
  /**
   * Same pattern as the monthly and moveIn sub-selections: __typename first, then the fragment
   * whose only possible type is PartnerFeeAmount.
   */
  private val __amount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PartnerFeeAmount",
      possibleTypes = listOf("PartnerFeeAmount")
    ).selections(PartnerFeeAmountFragmentSelections.__root).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "amount",
      type = PartnerFeeAmount.type.notNull()
    ).selections(__amount).build()
  )
}
