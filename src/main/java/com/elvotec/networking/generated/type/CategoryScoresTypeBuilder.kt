/*
 * Collects category scores through a DSL and turns them into a CategoryScoresTypeMap. Each score
 * property reads and writes the entry keyed by its own name in the inherited __fields map. Setting
 * a property only changes that entry. build hands the gathered fields over once callers finish
 * assigning scores.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class CategoryScoresTypeBuilder(
                customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<CategoryScoresTypeMap>(customScalarAdapters) {
  /**
   * Parks score
   */
  public var parks: CategoryScoreMap? by __fields

  /**
   * Schools score
   */
  public var schools: CategoryScoreMap? by __fields

  /**
   * Grocery score
   */
  public var grocery: CategoryScoreMap? by __fields

  /**
   * Errands score
   */
  public var errands: CategoryScoreMap? by __fields

  /**
   * Dine and drink score
   */
  public var dineDrink: CategoryScoreMap? by __fields

  /**
   * Culture score
   */
  public var culture: CategoryScoreMap? by __fields

  /**
   * Shopping score
   */
  public var shopping: CategoryScoreMap? by __fields

  init {
    // Runs during construction, so the type name is set before any score is assigned.
    __typename = "CategoryScoresType"
  }

  /**
   * Passes the collected fields unchanged to the map type.
   */
  public override fun build(): CategoryScoresTypeMap = CategoryScoresTypeMap(__fields)
}
