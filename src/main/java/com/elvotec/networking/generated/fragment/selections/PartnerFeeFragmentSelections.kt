package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledGraphQL
import com.apollographql.apollo.api.CompiledSelection
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PartnerCounter
import com.elvotec.networking.generated.type.PartnerFeeAmount

object PartnerFeeFragmentSelections {
  /**
   * Each nested object selects __typename first so the PartnerFeeAmount fragment can be matched
   * against the concrete type before its fields are read.
   */
  private val __amount: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledGraphQL._notNull(GraphQLString.type)).build(), 
    CompiledFragment.Builder("PartnerFeeAmount", listOf(
      "PartnerFeeAmount"
    )
    ).selections(
      PartnerFeeAmountFragmentSelections.__root
    ).build()
  )

  /**
   * Same pattern as __amount: __typename lets the PartnerCounter fragment spread apply only when
   * the returned type is PartnerCounter.
   */
  private val __counter: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledGraphQL._notNull(GraphQLString.type)).build(), 
    CompiledFragment.Builder("PartnerCounter", listOf(
      "PartnerCounter"
    )
    ).selections(
      PartnerCounterFragmentSelections.__root
    ).build()
  )

  /**
   * disclaimers is a non-null list of non-null strings, so an empty list is valid but a null
   * element fails parsing; terms is the only nullable field here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("category", CompiledGraphQL._notNull(GraphQLString.type)).build(), 
    CompiledField.Builder("displayName", CompiledGraphQL._notNull(GraphQLString.type)).build(), 
    CompiledField.Builder("disclaimers", CompiledGraphQL._notNull(CompiledGraphQL._list_2(CompiledGraphQL._notNull(GraphQLString.type)))).build(), 
    CompiledField.Builder("terms", GraphQLString.type).build(), 
    CompiledField.Builder("amount", CompiledGraphQL._notNull(PartnerFeeAmount.type)
    ).selections(__amount).build(), 
    CompiledField.Builder("counter", CompiledGraphQL._notNull(PartnerCounter.type)
    ).selections(__counter).build()
  )
}
