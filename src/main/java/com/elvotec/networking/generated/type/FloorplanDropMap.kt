/*
 * Read-only map of FloorplanDrop fields; each Map call is passed to the given map.
 */
package com.elvotec.networking.generated.type

class FloorplanDropMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
