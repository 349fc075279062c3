/*
 * Read-only map view that types the PartnerCostsCategories field values by delegation.
 */
package com.elvotec.networking.generated.type

class PartnerCostsCategoriesMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
