/*
 * Sits at the top of the fee tree and selects one overall cost-and-fee estimate, a list of
 * per-unit estimates and an optional disclaimer. Each object field is read through its own
 * fragment. Those fragments in turn nest categories, fee groupings, fees, amounts and counters, so
 * this __root reaches every fee selection down to amounts and counters. As in the other objects,
 * the private nested lists come before __root so they are set when __root is built.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PartnerProvidedCostsAndFees
import com.elvotec.networking.generated.type.PartnerProvidedCostsAndFeesByUnit

object PartnerProvidedFeesResponseFragmentSelections {
  private val __estimatedCostsAndFees: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerProvidedCostsAndFees", listOf(
      "PartnerProvidedCostsAndFees"
    )
    ).selections(
      PartnerProvidedCostsAndFeesFragmentSelections.__root
    ).build()
  )

  /**
   * Each list element is matched against PartnerProvidedCostsAndFeesByUnit by __typename before
   * the per-unit fragment's fields apply.
   */
  private val __estimatedCostsAndFeesByUnit: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerProvidedCostsAndFeesByUnit", listOf(
      "PartnerProvidedCostsAndFeesByUnit"
    )
    ).selections(
      PartnerProvidedCostsAndFeesByUnitFragmentSelections.__root
    ).build()
  )

  /**
   * estimatedCostsAndFeesByUnit is a required list of required entries that may be empty;
   * disclaimer is the only field here that may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("estimatedCostsAndFees", PartnerProvidedCostsAndFees.type.notNull()
    ).selections(__estimatedCostsAndFees).build(), 
    CompiledField.Builder("estimatedCostsAndFeesByUnit", PartnerProvidedCostsAndFeesByUnit.type.notNull().list().notNull()
    ).selections(__estimatedCostsAndFeesByUnit).build(), 
    CompiledField.Builder("disclaimer", GraphQLString.type).build()
  )
}
