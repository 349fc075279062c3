/*
 * Exposes the builder's field map as a Map through delegation.
 */
package com.elvotec.networking.generated.type

class AmenityWithGroupMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
