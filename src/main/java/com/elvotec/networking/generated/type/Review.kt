/*
 * Holds only the GraphQL object type descriptor named Review, with no builder.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class Review {
  companion object {
    val type: ObjectType = ObjectType.Builder("Review").build()
  }
}
