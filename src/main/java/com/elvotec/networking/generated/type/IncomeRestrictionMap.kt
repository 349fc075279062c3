package com.elvotec.networking.generated.type

/**
 * Map adapter for GraphQL type `IncomeRestriction`.
 */
class IncomeRestrictionMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
