/*
 * Builds a SavedSearchCreateMutationResult map holding one savedSearch field, which is an
 * already-built SavedSearchMap; init sets the typename, and build() wraps the field map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class SavedSearchCreateMutationResultBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<SavedSearchCreateMutationResultMap>(customScalarAdapters) {
  public var savedSearch: SavedSearchMap by __fields

  init {
    __typename = "SavedSearchCreateMutationResult"
  }

  public override fun build(): SavedSearchCreateMutationResultMap = SavedSearchCreateMutationResultMap(
    __fields = __fields
  )
}
