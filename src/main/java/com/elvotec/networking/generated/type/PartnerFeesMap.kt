/*
 * Read-only view over a field map, delegating every Map call to it.
 */
package com.elvotec.networking.generated.type

class PartnerFeesMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
