/*
 * Builds the selection tree for a single fee from scalar fields plus two required object fields,
 * amount and counter, whose nested selections reuse those fragments' root lists. Each nested list
 * asks for __typename first and then applies its fragment for the matching type. Object properties
 * initialize top to bottom, so the private lists must stay above __root, which reads them.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PartnerCounter
import com.elvotec.networking.generated.type.PartnerFeeAmount

object PartnerFeeFragmentSelections {
  private val __amount: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerFeeAmount", listOf(
      "PartnerFeeAmount"
    )
    ).selections(
      PartnerFeeAmountFragmentSelections.__root
    ).build()
  )

  /**
   * The counter fragment names PartnerCounter as its only possible type, so its min and max apply
   * only when __typename reports that name.
   */
  private val __counter: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerCounter", listOf(
      "PartnerCounter"
    )
    ).selections(
      PartnerCounterFragmentSelections.__root
    ).build()
  )

  /**
   * disclaimers is a non-null list of non-null strings: it may be empty, but neither the list nor
   * any element may be null; terms is the only field here that may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("category", GraphQLString.type.notNull()).build(), 
    CompiledField.Builder("displayName", GraphQLString.type.notNull()).build(), 
    CompiledField.Builder("disclaimers", GraphQLString.type.notNull().list().notNull()).build(), 
    CompiledField.Builder("terms", GraphQLString.type).build(), 
    CompiledField.Builder("amount", PartnerFeeAmount.type.notNull()
    ).selections(__amount).build(), 
    CompiledField.Builder("counter", PartnerCounter.type.notNull()
    ).selections(__counter).build()
  )
}
