/*
 * Passes every Map call on to the supplied fields, marking them as PartnerCosts.
 */
package com.elvotec.networking.generated.type

class PartnerCostsMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
