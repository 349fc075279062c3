/*
 * Presents a field map as a read-only Map by forwarding each call to it.
 */
package com.elvotec.networking.generated.type

class BikeTypeMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
