/*
 * The companion serves as both the PartnerCounter type descriptor and the BuilderFactory that
 * creates PartnerCounterBuilder instances for given custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartnerCounter {
  public companion object : BuilderFactory<PartnerCounterBuilder> {
    public val type: ObjectType = ObjectType.Builder("PartnerCounter").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PartnerCounterBuilder
        = PartnerCounterBuilder(customScalarAdapters)
  }
}
