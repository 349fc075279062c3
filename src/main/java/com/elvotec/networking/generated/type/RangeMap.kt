/*
 * Read-only map type that exposes a given field map through delegation.
 */
package com.elvotec.networking.generated.type

class RangeMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
