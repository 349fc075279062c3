/*
 * Stores a required Int min and an optional Int max in __fields under the PartnerCounter typename,
 * and returns them as a PartnerCounterMap on build.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartnerCounterBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PartnerCounterMap>(customScalarAdapters) {
  public var min: Int by __fields

  public var max: Int? by __fields

  init {
    __typename = "PartnerCounter"
  }

  public override fun build(): PartnerCounterMap = PartnerCounterMap(__fields)
}
