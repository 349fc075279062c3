/*
 * Names the schema object type Fees for selections that reference it.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class Fees {
  companion object {
    val type: ObjectType = ObjectType.Builder("Fees").build()
  }
}
