/*
 * Names the schema object type ListingPhoneNumber for selections that reference it.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class ListingPhoneNumber {
  companion object {
    val type: ObjectType = ObjectType.Builder("ListingPhoneNumber").build()
  }
}
