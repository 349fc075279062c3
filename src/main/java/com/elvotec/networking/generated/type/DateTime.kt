/*
 * Declares the DateTime schema scalar, mapped to untyped kotlin.Any values.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarType

class DateTime(
) {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
  }
}
