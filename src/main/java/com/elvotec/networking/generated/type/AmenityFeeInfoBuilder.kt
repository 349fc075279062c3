/*
 * Collects AmenityFeeInfo field values in the inherited __fields map and turns them into an
 * AmenityFeeInfoMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class AmenityFeeInfoBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<AmenityFeeInfoMap>(customScalarAdapters) {
  /**
   * Map delegation stores each property under its own name in __fields.
   */
  public var fee: Double? by __fields

  public var feeType: String? by __fields

  public var notes: String? by __fields

  public override fun build(): AmenityFeeInfoMap = AmenityFeeInfoMap(__fields)

  init {
    // Marks every built map with the AmenityFeeInfo type name before any field is set.
    __typename = "AmenityFeeInfo"
  }
}
