/*
 * Read-only Map view over DealBuilder's fields; every Map call forwards to it.
 */
package com.elvotec.networking.generated.type

class DealMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
