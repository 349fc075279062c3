/*
 * Exposes built Query fields as a map by delegating to them.
 */
package com.elvotec.networking.generated.type

class QueryMap internal constructor(`__fields`: Map<String, Any?>) :
  Map<String, Any?> by `__fields`
