/*
 * Names the schema object type Aggregates for selections that reference it.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class Aggregates {
  companion object {
    val type: ObjectType = ObjectType.Builder("Aggregates").build()
  }
}
