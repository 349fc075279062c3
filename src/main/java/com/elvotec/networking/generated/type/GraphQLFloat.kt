/*
 * Declares the Float scalar, with kotlin.Double as its Kotlin class.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLFloat(
) {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
