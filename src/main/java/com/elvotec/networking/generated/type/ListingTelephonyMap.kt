/*
 * Read-only map that forwards all Map calls to the given fields.
 */
package com.elvotec.networking.generated.type

class ListingTelephonyMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
