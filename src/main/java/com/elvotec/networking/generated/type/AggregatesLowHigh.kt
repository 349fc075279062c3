/*
 * Names the schema object type AggregatesLowHigh for any selection referencing it.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class AggregatesLowHigh {
  companion object {
    val type: ObjectType = ObjectType.Builder("AggregatesLowHigh").build()
  }
}
