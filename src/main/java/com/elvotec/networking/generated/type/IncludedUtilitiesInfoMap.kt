package com.elvotec.networking.generated.type

/**
 * Map adapter for GraphQL type `IncludedUtilitiesInfo`.
 */
class IncludedUtilitiesInfoMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
