/*
 * Read-only map view that answers every lookup from the given field entries.
 */
package com.elvotec.networking.generated.type

class TenantPaidUtilitiesInfoMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
