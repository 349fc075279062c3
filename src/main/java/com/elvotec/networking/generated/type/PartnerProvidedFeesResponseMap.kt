/*
 * Holds a built fee response as a read-only view over its field map.
 */
package com.elvotec.networking.generated.type

class PartnerProvidedFeesResponseMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
