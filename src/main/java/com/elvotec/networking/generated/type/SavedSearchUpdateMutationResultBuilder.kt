/*
 * Builds SavedSearchUpdateMutationResult data as a map: the property reads and writes its key in
 * the inherited __fields map, and build wraps that map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class SavedSearchUpdateMutationResultBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<SavedSearchUpdateMutationResultMap>(customScalarAdapters) {
  var savedSearch: SavedSearchSummaryMap by __fields

  init {
    // Set in init so the type name is in place before any caller block runs.
    __typename = "SavedSearchUpdateMutationResult"
  }

  override fun build(): SavedSearchUpdateMutationResultMap = SavedSearchUpdateMutationResultMap(__fields)
}
