package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.ObjectType

/**
 * No builder factory is declared; only the type name is exposed.
 */
class TourTime {
  companion object {
    val type: ObjectType = ObjectType.Builder("TourTime").build()
  }
}
