/*
 * Builds a SavedSearch object as a string-keyed map: each property assignment writes into the
 * inherited __fields map, and build() wraps that map in a SavedSearchMap. Plain scalars and nested
 * maps are stored as given. The filter and amenity fields go through their response adapters
 * instead. The init block sets the SavedSearch typename before any caller sets a field.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.elvotec.networking.generated.type.adapter.Amenity_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.BathFilter_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.BedFilter_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.PetPolicyFilter_ResponseAdapter
import com.elvotec.networking.generated.type.adapter.PropertyTypeFilter_ResponseAdapter

@DataBuilderDsl
public class SavedSearchBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<SavedSearchMap>(customScalarAdapters) {
  /**
   * Non-null properties delegated to __fields have no default, so reading one before it is set
   * fails with NoSuchElementException from Kotlin's map delegation.
   */
  public var notificationEmail: Boolean by __fields

  public var notificationPush: Boolean by __fields

  public var searchUrl: String by __fields

  public var name: String by __fields

  public var id: Int by __fields

  /**
   * The value is stored through the list and nullable wrapped adapter, so the map holds the
   * adapter's form of the value, and null is accepted.
   */
  public var amenities: List<Amenity>? by BuilderProperty(Amenity_ResponseAdapter.list().nullable())

  public var bath: BathFilter? by BuilderProperty(BathFilter_ResponseAdapter.nullable())

  public var baths: List<BathFilter>? by BuilderProperty(BathFilter_ResponseAdapter.list().nullable())

  public var bed: BedFilter? by BuilderProperty(BedFilter_ResponseAdapter.nullable())

  public var beds: List<BedFilter>? by BuilderProperty(BedFilter_ResponseAdapter.list().nullable())

  /**
   * Nested objects are set as finished map types such as SavedSearchLocationMap, not as builders.
   */
  public var location: SavedSearchLocationMap by __fields

  public var moveInDate: String? by __fields

  public var petPolicies: PetPolicyFilter? by BuilderProperty(PetPolicyFilter_ResponseAdapter.nullable())

  public var prices: RangeMap? by __fields

  public var propertyTypes: List<PropertyTypeFilter>? by BuilderProperty(PropertyTypeFilter_ResponseAdapter.list().nullable())

  public var squareFeet: RangeMap? by __fields

  public var withDeals: Boolean? by __fields

  init {
    __typename = "SavedSearch"
  }

  public override fun build(): SavedSearchMap = SavedSearchMap(
    __fields = __fields
  )
}
