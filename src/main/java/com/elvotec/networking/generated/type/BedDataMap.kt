/*
 * Read-only map of built BedData fields that delegates every lookup to __fields.
 */
package com.elvotec.networking.generated.type

class BedDataMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
