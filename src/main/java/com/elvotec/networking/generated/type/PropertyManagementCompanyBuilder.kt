/*
 * Gathers property management company fields into the field map inherited from ObjectBuilder, then
 * wraps that map in a PropertyManagementCompanyMap. Each property reads and writes the map entry
 * keyed by its own name, so fields must be set before build is called.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for [PropertyManagementCompany].
 */
@DataBuilderDsl
class PropertyManagementCompanyBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PropertyManagementCompanyMap>(customScalarAdapters) {
  init {
    // This runs at construction, so every map built here carries this typename.
    __typename = "PropertyManagementCompany"
  }

  var name: String? by __fields

  var nameSanitized: String? by __fields

  var description: String? by __fields

  var logo: PhotoMap? by __fields

  var website: String? by __fields

  override fun build(): PropertyManagementCompanyMap = PropertyManagementCompanyMap(__fields)
}
