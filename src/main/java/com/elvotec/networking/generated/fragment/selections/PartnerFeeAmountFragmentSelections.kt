/*
 * Lists the three fields selected for a fee amount: an optional fallbackText string plus optional
 * float min and max, so any of them may come back null.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.elvotec.networking.generated.type.GraphQLFloat
import com.elvotec.networking.generated.type.GraphQLString

object PartnerFeeAmountFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("fallbackText", GraphQLString.type).build(), 
    CompiledField.Builder("min", GraphQLFloat.type).build(), 
    CompiledField.Builder("max", GraphQLFloat.type).build()
  )
}
