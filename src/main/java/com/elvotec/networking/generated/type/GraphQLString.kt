/*
 * Declares the built-in String scalar, mapped to kotlin.String in Kotlin.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString(
) {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
