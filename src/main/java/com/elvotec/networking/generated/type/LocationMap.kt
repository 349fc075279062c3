/*
 * Wraps a field map, delegating every Map read to it unchanged.
 */
package com.elvotec.networking.generated.type

class LocationMap(__fields: Map<String, Any?>) : Map<String, @kotlin.jvm.JvmSuppressWildcards Any?>
    by __fields
