/*
 * Holds the GraphQL object type descriptor named PropertyManagementCompany, and its companion acts
 * as the factory that creates PropertyManagementCompanyBuilder instances carrying the given custom
 * scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PropertyManagementCompany {
  companion object : BuilderFactory<PropertyManagementCompanyBuilder> {
    val type: ObjectType = ObjectType.Builder("PropertyManagementCompany").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = PropertyManagementCompanyBuilder(customScalarAdapters)
  }
}
