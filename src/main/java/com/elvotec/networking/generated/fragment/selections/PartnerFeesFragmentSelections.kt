/*
 * Describes a fee collection: a required display name and three required lists of fees, with each
 * element read through the single-fee fragment. Each list field gets its own private selection
 * list. All three lists hold the same __typename field and PartnerFee fragment, so one element
 * shape serves required, optional and ungrouped fees. The private lists come before __root because
 * object properties initialize top to bottom.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.PartnerFee

object PartnerFeesFragmentSelections {
  private val __requiredFees: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerFee", listOf(
      "PartnerFee"
    )
    ).selections(
      PartnerFeeFragmentSelections.__root
    ).build()
  )

  private val __optionalFees: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerFee", listOf(
      "PartnerFee"
    )
    ).selections(
      PartnerFeeFragmentSelections.__root
    ).build()
  )

  private val __ungroupedFees: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(), 
    CompiledFragment.Builder("PartnerFee", listOf(
      "PartnerFee"
    )
    ).selections(
      PartnerFeeFragmentSelections.__root
    ).build()
  )

  /**
   * PartnerFee.type.notNull().list().notNull() wraps the type twice: the list itself and every
   * element must be non-null, though an empty list is allowed.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("displayName", GraphQLString.type.notNull()).build(), 
    CompiledField.Builder("requiredFees", PartnerFee.type.notNull().list().notNull()
    ).selections(__requiredFees).build(), 
    CompiledField.Builder("optionalFees", PartnerFee.type.notNull().list().notNull()
    ).selections(__optionalFees).build(), 
    CompiledField.Builder("ungroupedFees", PartnerFee.type.notNull().list().notNull()
    ).selections(__ungroupedFees).build()
  )
}
