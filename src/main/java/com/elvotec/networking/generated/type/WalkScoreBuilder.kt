/*
 * The four optional sub-score properties store nested maps under their own keys, and build wraps
 * them in a WalkScoreMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class WalkScoreBuilder internal constructor(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<WalkScoreMap>(customScalarAdapters) {
  /**
   * Runs before any caller block, so the type name is always set.
   */
  init {
    __typename = "WalkScore"
  }

  var walk: WalkTypeMap? by __fields

  var bike: BikeTypeMap? by __fields

  var transit: TransitTypeMap? by __fields

  var category: CategoryScoresTypeMap? by __fields

  public override fun build(): WalkScoreMap = WalkScoreMap(__fields)
}
