/*
 * Declares the built-in Int scalar, mapped to kotlin.Int in Kotlin.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt(
) {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
