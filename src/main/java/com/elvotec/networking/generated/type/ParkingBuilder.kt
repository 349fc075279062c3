/*
 * Builds ParkingMap values: the typename is preset to Parking, each property reads and writes the
 * inherited field map under its own name, and build wraps that map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ParkingBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<ParkingMap>(customScalarAdapters) {
  init {
    __typename = "Parking"
  }

  /**
   * Reading any of these properties before assigning it still throws, though the type is nullable;
   * assigning null stores an explicit null entry.
   */
  var assigned: Boolean? by __fields

  var assignedFee: String? by __fields

  var comments: String? by __fields

  var perSpaceFee: String? by __fields

  var totalSpaces: Int? by __fields

  var type: String? by __fields

  override fun build(): ParkingMap = ParkingMap(__fields)
}
