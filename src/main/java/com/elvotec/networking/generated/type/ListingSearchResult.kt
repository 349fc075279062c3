/*
 * Names the schema object type ListingSearchResult for selections that reference it.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class ListingSearchResult {
  companion object {
    val type: ObjectType = ObjectType.Builder("ListingSearchResult").build()
  }
}
