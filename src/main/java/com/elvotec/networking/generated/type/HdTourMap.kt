/*
 * Read-only map of HdTour fields; each lookup is passed to the given map.
 */
package com.elvotec.networking.generated.type

class HdTourMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
