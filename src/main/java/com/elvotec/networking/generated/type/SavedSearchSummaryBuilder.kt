/*
 * Builds SavedSearchSummary data: each property keeps its value in the inherited field map, and
 * build wraps that map in a SavedSearchSummaryMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class SavedSearchSummaryBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<SavedSearchSummaryMap>(customScalarAdapters) {
  /**
   * Each property reads and writes the entry in __fields named after the property.
   */
  public var notificationEmail: Boolean by this.__fields

  public var notificationPush: Boolean by this.__fields

  public var searchUrl: String by this.__fields

  public var name: String by this.__fields

  public var id: Int by this.__fields

  /**
   * Runs at construction, so the type name is set before any caller block.
   */
  init {
    this.__typename = "SavedSearchSummary"
  }

  override fun build(): SavedSearchSummaryMap = SavedSearchSummaryMap(__fields)
}
