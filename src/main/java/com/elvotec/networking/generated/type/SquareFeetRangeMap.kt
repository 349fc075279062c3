/*
 * A read-only SquareFeetRange field map, backed by the map passed in.
 */
package com.elvotec.networking.generated.type

class SquareFeetRangeMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
