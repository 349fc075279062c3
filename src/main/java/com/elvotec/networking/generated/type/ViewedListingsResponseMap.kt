/*
 * Read-only map interface over the fields that ViewedListingsResponseBuilder collected.
 */
package com.elvotec.networking.generated.type

class ViewedListingsResponseMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
