/*
 * Read-only map that forwards every lookup to the builder's field map.
 */
package com.elvotec.networking.generated.type

class ViewedListingReferenceMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
