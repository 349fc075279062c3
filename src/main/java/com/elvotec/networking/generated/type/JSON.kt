/*
 * Declares the JSON scalar, whose values surface as org.json.JSONObject instances.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarType

class JSON(
) {
  companion object {
    val type: CustomScalarType = CustomScalarType("JSON", "org.json.JSONObject")
  }
}
