/*
 * Read-only map whose entries are all delegated to the given field map.
 */
package com.elvotec.networking.generated.type

class FeesMap internal constructor(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
