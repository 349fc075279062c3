/*
 * Holds, on the Listing companion, the argument definitions for Listing fields along with the type
 * descriptor and a ListingBuilder factory for data builders. Selections pair these definitions
 * with variables.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class Listing {
  companion object : BuilderFactory<ListingBuilder> {
    val __optimizedPhotos_sessionId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sessionId").build()

    val __telephony_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * TourTimesQuerySelections binds this definition and __tourTimes_type to its dates and type
     * variables. Each definition supplies only the argument name.
     */
    val __tourTimes_dates: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("dates").build()

    val __tourTimes_type: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("type").build()

    val type: ObjectType = ObjectType.Builder("Listing").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = ListingBuilder(customScalarAdapters)
  }
}
