/*
 * Read-only map of OptimizedPhoto fields, forwarding every lookup to the map it wraps.
 */
package com.elvotec.networking.generated.type

class OptimizedPhotoMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
