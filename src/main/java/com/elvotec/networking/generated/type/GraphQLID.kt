/*
 * Declares the built-in ID scalar, carried as kotlin.String in Kotlin.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLID(
) {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
