/*
 * Holds only the object type descriptor named ReviewComment, with no builder.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class ReviewComment {
  companion object {
    val type: ObjectType = ObjectType.Builder("ReviewComment").build()
  }
}
