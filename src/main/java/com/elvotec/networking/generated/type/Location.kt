/*
 * Holds, on the Location companion, the four argument definitions of the listingSearch field, the
 * type descriptor and a LocationBuilder factory for data builders.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class Location {
  companion object : BuilderFactory<LocationBuilder> {
    /**
     * These definitions carry only the argument names sort, filters, resultsPerPage and page. Any
     * selection on listingSearch pairs them with values, such as variables.
     */
    val __listingSearch_sort: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("sort").build()

    val __listingSearch_filters: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filters").build()

    val __listingSearch_resultsPerPage: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("resultsPerPage").build()

    val __listingSearch_page: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("page").build()

    val type: ObjectType = ObjectType.Builder("Location").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = LocationBuilder(customScalarAdapters)
  }
}
