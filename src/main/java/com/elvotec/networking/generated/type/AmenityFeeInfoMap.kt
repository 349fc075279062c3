/*
 * Presents a given field map as a Map, delegating every Map call to it.
 */
package com.elvotec.networking.generated.type

class AmenityFeeInfoMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
