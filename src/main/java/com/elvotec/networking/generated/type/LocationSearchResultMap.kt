/*
 * Read-only map view over the fields a builder collected.
 */
package com.elvotec.networking.generated.type

class LocationSearchResultMap(
  private val `__fields`: Map<String, Any?>,
) : Map<String, Any?> by `__fields`
