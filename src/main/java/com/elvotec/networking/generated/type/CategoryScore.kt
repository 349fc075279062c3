/*
 * Names the schema object type CategoryScore for selections that reference it.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class CategoryScore {
  companion object {
    val type: ObjectType = ObjectType.Builder("CategoryScore").build()
  }
}
