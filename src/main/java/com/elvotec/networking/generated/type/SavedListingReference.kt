/*
 * Holds only the object type descriptor SavedListingReference, with no builder.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

class SavedListingReference {
  companion object {
    val type: ObjectType = ObjectType.Builder("SavedListingReference").build()
  }
}
