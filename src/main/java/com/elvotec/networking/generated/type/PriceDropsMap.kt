/*
 * Read-only map of price drop fields, delegating every lookup to the supplied map.
 */
package com.elvotec.networking.generated.type

class PriceDropsMap constructor(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
