/*
 * Builds a UserDetailUpdateResponseMap by storing id, email, givenName and familyName in the
 * inherited __fields map, which build() then wraps.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class UserDetailUpdateResponseBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<UserDetailUpdateResponseMap>(customScalarAdapters) {
  init {
    // Fixes __typename to UserDetailUpdateResponse before any field is set.
    __typename = "UserDetailUpdateResponse"
  }

  public var id: String? by __fields

  public var email: String? by __fields

  public var givenName: String? by __fields

  public var familyName: String? by __fields

  public override fun build(): UserDetailUpdateResponseMap =
      UserDetailUpdateResponseMap(
    __fields = __fields
  )
}
