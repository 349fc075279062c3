/*
 * Selects three fee groupings, monthly, moveIn and whenUsed. Each is a required PartnerFees object
 * whose fields come from the fees fragment's root list. The three private lists are identical, and
 * each pairs a __typename field with a PartnerFees fragment. Reading __root first touches
 * PartnerFeesFragmentSelections, and that object in turn touches the objects below it, so every
 * nested object is initialized before this one finishes.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PartnerFees

object PartnerFeesCategoriesFragmentSelections {
  private val __monthly: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerFees", listOf(
      "PartnerFees"
    )
    ).selections(
      PartnerFeesFragmentSelections.__root
    ).build()
  )

  private val __moveIn: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerFees", listOf(
      "PartnerFees"
    )
    ).selections(
      PartnerFeesFragmentSelections.__root
    ).build()
  )

  private val __whenUsed: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerFees", listOf(
      "PartnerFees"
    )
    ).selections(
      PartnerFeesFragmentSelections.__root
    ).build()
  )

  /**
   * All three fields are notNull, so this selection does not allow a grouping to be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("monthly", PartnerFees.type.notNull()
    ).selections(__monthly).build(), 
    CompiledField.Builder("moveIn", PartnerFees.type.notNull()
    ).selections(__moveIn).build(), 
    CompiledField.Builder("whenUsed", PartnerFees.type.notNull()
    ).selections(__whenUsed).build()
  )
}
