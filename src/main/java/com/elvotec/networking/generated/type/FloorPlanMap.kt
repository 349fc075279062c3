/*
 * Wraps a field-name-to-value map as a typed object.
 */
package com.elvotec.networking.generated.type

/**
 * Every Map call goes to the wrapped map, without copying.
 */
public class FloorPlanMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
