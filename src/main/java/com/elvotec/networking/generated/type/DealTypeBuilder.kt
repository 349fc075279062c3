/*
 * Builds DealType data as a map: init fixes __typename to "DealType", and text is stored directly
 * in __fields under its property name. kind goes through a BuilderProperty with the DealTypeKind
 * response adapter instead of plain map delegation. build wraps the collected fields in
 * DealTypeMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.elvotec.networking.generated.type.adapter.DealTypeKind_ResponseAdapter

@DataBuilderDsl
class DealTypeBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<DealTypeMap>(customScalarAdapters) {
  init {
    __typename = "DealType"
  }

  private val textDelegate = __fields

  var text: String
      by textDelegate

  private val kindDelegate = BuilderProperty<DealTypeKind>(DealTypeKind_ResponseAdapter)

  var kind: DealTypeKind
      by kindDelegate

  override fun build(): DealTypeMap = DealTypeMap(__fields)
}
