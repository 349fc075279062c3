/*
 * Describes the PartnerFees object type and acts as its builder factory: newBuilder passes the
 * given scalar adapters to a fresh PartnerFeesBuilder, whose build yields a PartnerFeesMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartnerFees {
  companion object : BuilderFactory<PartnerFeesBuilder> {
    val type: ObjectType = ObjectType.Builder("PartnerFees").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) =
        PartnerFeesBuilder(customScalarAdapters)
  }
}
