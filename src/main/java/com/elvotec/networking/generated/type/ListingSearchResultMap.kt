/*
 * Read-only map that forwards every lookup to the wrapped fields.
 */
package com.elvotec.networking.generated.type

class ListingSearchResultMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
