/*
 * Builds a UserUpdateResponse as a map: setters write into the inherited __fields, init stamps the
 * typename first, and build wraps that same map in UserUpdateResponseMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter
import org.json.JSONObject

@DataBuilderDsl
class UserUpdateResponseBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<UserUpdateResponseMap>(customScalarAdapters) {
  /**
   * Reading a map-delegated property before it is set throws NoSuchElementException, because the
   * key is missing.
   */
  var success: Boolean by __fields

  var message: String? by __fields

  /**
   * Unlike the other properties, meta is written through BuilderProperty with the nullable
   * RentGeoJSONAdapter, so null is allowed.
   */
  var meta: JSONObject? by BuilderProperty(RentGeoJSONAdapter.nullable())

  var user: UserDetailUpdateResponseMap by __fields

  init {
    __typename = "UserUpdateResponse"
  }

  override fun build(): UserUpdateResponseMap = UserUpdateResponseMap(__fields)
}
