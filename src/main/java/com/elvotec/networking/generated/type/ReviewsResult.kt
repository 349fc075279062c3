/*
 * Holds only the object type descriptor named ReviewsResult, with no builder.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class ReviewsResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("ReviewsResult").build()
  }
}
