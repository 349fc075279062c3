/*
 * Builds the delete mutation's result: success is stored in the inherited __fields map, and build
 * wraps that same map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class SavedSearchDeleteMutationResultBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<SavedSearchDeleteMutationResultMap>(customScalarAdapters) {
  /**
   * Reading this before it is assigned throws, because map delegation needs the key to exist.
   */
  var success: Boolean by __fields

  init {
    // Set here so the built map carries __typename even when no field is assigned.
    __typename = "SavedSearchDeleteMutationResult"
  }

  override fun build() = SavedSearchDeleteMutationResultMap(__fields)
}
