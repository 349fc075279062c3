/*
 * Describes the selection set for a counter fragment: a required integer min and an optional
 * integer max, both scalars with no nested selections.
 */
package com.elvotec.networking.generated.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLInt

object PartnerCounterFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("min", GraphQLInt.type.notNull()).build(), 
    CompiledField.Builder("max", GraphQLInt.type).build()
  )
}
