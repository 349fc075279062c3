package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

// GENERATED CODE, DO NOT EDIT


@DataBuilderDsl
class WalkTypeBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<WalkTypeMap>(customScalarAdapters) {
  var score: Int? by __fields

  var description: String? by __fields

  init {
    __typename = "WalkType"
  }

  override fun build(): WalkTypeMap = WalkTypeMap(__fields)
}
