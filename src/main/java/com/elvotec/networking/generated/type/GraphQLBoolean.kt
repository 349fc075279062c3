/*
 * Declares the built-in Boolean scalar, mapped to kotlin.Boolean in Kotlin code.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean(
) {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
