/*
 * Builds Deal data as a map: init sets __typename to "Deal", couponCategory and description are
 * written into the shared __fields map under their property names, and build wraps that map in
 * DealMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class DealBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<DealMap>(customScalarAdapters) {
  init {
    __typename = "Deal"
  }

  private val couponCategoryDelegate = __fields

  var couponCategory: String
      by couponCategoryDelegate

  private val descriptionDelegate = __fields

  var description: String
      by descriptionDelegate

  override fun build(): DealMap = DealMap(__fields)
}
