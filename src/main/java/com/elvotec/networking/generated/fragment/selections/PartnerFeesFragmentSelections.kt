package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledGraphQL
import com.apollographql.apollo.api.CompiledSelection
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PartnerFee

/**
 * Compiled selection set for the PartnerFees fragment, used for each category in
 * PartnerFeesCategoriesFragmentSelections.
 */
object PartnerFeesFragmentSelections {
  /**
   * requiredFees, optionalFees and ungroupedFees share the same PartnerFee spread; changing
   * PartnerFeeFragmentSelections changes all three.
   */
  private val __requiredFees: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledGraphQL._notNull(GraphQLString.type)).build(), 
    CompiledFragment.Builder("PartnerFee", listOf(
      "PartnerFee"
    )
    ).selections(
      PartnerFeeFragmentSelections.__root
    ).build()
  )

  private val __optionalFees: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledGraphQL._notNull(GraphQLString.type)).build(), 
    CompiledFragment.Builder("PartnerFee", listOf(
      "PartnerFee"
    )
    ).selections(
      PartnerFeeFragmentSelections.__root
    ).build()
  )

  private val __ungroupedFees: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", CompiledGraphQL._notNull(GraphQLString.type)).build(), 
    CompiledFragment.Builder("PartnerFee", listOf(
      "PartnerFee"
    )
    ).selections(
      PartnerFeeFragmentSelections.__root
    ).build()
  )

  /**
   * Each fee list is non-null with non-null items: an empty list parses, but a null list or a null
   * entry fails the whole fragment.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("displayName", CompiledGraphQL._notNull(GraphQLString.type)).build(), 
    CompiledField.Builder("requiredFees", CompiledGraphQL._notNull(CompiledGraphQL._list_2(CompiledGraphQL._notNull(PartnerFee.type))
    )
    ).selections(__requiredFees).build(), 
    CompiledField.Builder("optionalFees", CompiledGraphQL._notNull(CompiledGraphQL._list_2(CompiledGraphQL._notNull(PartnerFee.type))
    )
    ).selections(__optionalFees).build(), 
    CompiledField.Builder("ungroupedFees", CompiledGraphQL._notNull(CompiledGraphQL._list_2(CompiledGraphQL._notNull(PartnerFee.type))
    )
    ).selections(__ungroupedFees).build()
  )
}
