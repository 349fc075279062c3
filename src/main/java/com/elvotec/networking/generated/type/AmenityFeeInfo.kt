/*
 * Describes the AmenityFeeInfo GraphQL object type and, through its companion BuilderFactory,
 * creates builders for its data bound to given custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

/**
 * Fee amount for an amenity.
 */
public class AmenityFeeInfo {
  public companion object : BuilderFactory<AmenityFeeInfoBuilder> {
    public val type: ObjectType = ObjectType.Builder("AmenityFeeInfo").build()

    /**
     * Each call returns a new builder, so separate builds never share field values.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AmenityFeeInfoBuilder =
        AmenityFeeInfoBuilder(customScalarAdapters)
  }
}
