/*
 * Read-only fee object whose Map operations all delegate to the supplied field map.
 */
package com.elvotec.networking.generated.type

class PartnerFeeMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
