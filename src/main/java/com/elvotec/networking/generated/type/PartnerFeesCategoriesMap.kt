/*
 * Read-only categories object whose Map operations all delegate to the supplied fields.
 */
package com.elvotec.networking.generated.type

class PartnerFeesCategoriesMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
