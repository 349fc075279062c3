/*
 * Holds the schema object type OfficeHour. Its companion hands data builders an OfficeHourBuilder
 * that carries the given custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class OfficeHour {
  companion object : BuilderFactory<OfficeHourBuilder> {
    val type: ObjectType = ObjectType.Builder("OfficeHour").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = OfficeHourBuilder(customScalarAdapters)
  }
}
