/*
 * Read-only Map view over DealTypeBuilder's fields; every Map call forwards to it.
 */
package com.elvotec.networking.generated.type

class DealTypeMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
