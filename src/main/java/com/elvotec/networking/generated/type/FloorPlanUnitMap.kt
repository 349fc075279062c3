/*
 * Exposes floor plan unit fields as a read-only map backed by the given map.
 */
package com.elvotec.networking.generated.type

class FloorPlanUnitMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
