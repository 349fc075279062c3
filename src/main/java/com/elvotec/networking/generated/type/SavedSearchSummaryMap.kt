/*
 * Read-only map of SavedSearchSummary fields that forwards every Map call to its argument.
 */
package com.elvotec.networking.generated.type

public class SavedSearchSummaryMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
