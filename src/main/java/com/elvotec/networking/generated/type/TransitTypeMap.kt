/*
 * Read-only map of TransitType fields; every lookup goes to the given entries.
 */
package com.elvotec.networking.generated.type

class TransitTypeMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
