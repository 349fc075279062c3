/*
 * Read-only result of the per-unit builder, delegating every Map call.
 */
package com.elvotec.networking.generated.type

class PartnerProvidedCostsAndFeesByUnitMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
