/*
 * Collects Query fields into a map and turns it into a QueryMap. Each property reads and writes
 * the inherited __fields map under its own name, and build wraps that map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class QueryBuilder internal constructor(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<QueryMap>(customScalarAdapters) {
  /**
   * Tags the result with the Query type name before any field is set.
   */
  init {
    this.__typename = "Query"
  }

  /**
   * Only listing and viewedListingsInfo may be null.
   */
  public var listing: ListingMap? by this.__fields

  public var propertySearch: ListingSearchResultMap by this.__fields

  public var location: LocationMap by this.__fields

  public var locationSearch: List<LocationSearchResultMap> by this.__fields

  public var user: UserMap by this.__fields

  public var userAnonymous: UserMap by this.__fields

  public var viewedListingsInfo: ViewedListingsResponseMap? by this.__fields

  public var recommendedListingsForUser: RecommendedListingsForUserResultMap by this.__fields

  override fun build(): QueryMap {
    return QueryMap(this.__fields)
  }
}
