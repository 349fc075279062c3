/*
 * Declares the HTML scalar, with kotlin.Any as its Kotlin class.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarType

class HTML(
) {
  companion object {
    val type: CustomScalarType = CustomScalarType("HTML", "kotlin.Any")
  }
}
