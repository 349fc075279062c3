/*
 * Holds the schema object type CategoryScoresType. Its companion lets data builders create a
 * CategoryScoresTypeBuilder carrying the custom scalar adapters passed in.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class CategoryScoresType {
  companion object : BuilderFactory<CategoryScoresTypeBuilder> {
    val type: ObjectType = ObjectType.Builder("CategoryScoresType").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = CategoryScoresTypeBuilder(customScalarAdapters)
  }
}
