/*
 * Holds the schema object type Parking. Its companion gives data builders a ParkingBuilder that
 * carries the custom scalar adapters passed in.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class Parking {
  companion object : BuilderFactory<ParkingBuilder> {
    val type: ObjectType = ObjectType.Builder("Parking").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = ParkingBuilder(customScalarAdapters)
  }
}
