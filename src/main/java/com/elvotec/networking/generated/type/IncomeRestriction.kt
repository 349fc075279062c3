/*
 * Holds the schema object type IncomeRestriction. Its companion hands data builders an
 * IncomeRestrictionBuilder that keeps the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class IncomeRestriction {
  companion object : BuilderFactory<IncomeRestrictionBuilder> {
    val type: ObjectType = ObjectType.Builder("IncomeRestriction").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = IncomeRestrictionBuilder(customScalarAdapters)
  }
}
