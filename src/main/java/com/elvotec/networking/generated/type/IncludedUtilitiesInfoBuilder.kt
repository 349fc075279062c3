/*
 * Holds an optional utilities list and notes for IncludedUtilitiesInfo, sets the typename when the
 * builder is constructed, and wraps the fields as IncludedUtilitiesInfoMap on build.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class IncludedUtilitiesInfoBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<IncludedUtilitiesInfoMap>(customScalarAdapters) {
  var utilities: List<String>? by __fields

  var notes: String? by __fields

  init {
    // Set in init, so the typename is present even when the block assigns no fields.
    __typename = "IncludedUtilitiesInfo"
  }

  override fun build(): IncludedUtilitiesInfoMap = IncludedUtilitiesInfoMap(__fields)
}
