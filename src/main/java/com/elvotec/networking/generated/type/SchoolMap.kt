/*
 * Wraps a field map and delegates every Map read to it.
 */
package com.elvotec.networking.generated.type

class SchoolMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
