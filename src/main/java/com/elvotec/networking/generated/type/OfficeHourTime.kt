/*
 * Holds the schema object type OfficeHourTime. Through its companion, data builders get an
 * OfficeHourTimeBuilder holding the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class OfficeHourTime {
  companion object : BuilderFactory<OfficeHourTimeBuilder> {
    val type: ObjectType = ObjectType.Builder("OfficeHourTime").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = OfficeHourTimeBuilder(customScalarAdapters)
  }
}
