/*
 * Read-only map of Parking fields, forwarding every lookup to the map it wraps.
 */
package com.elvotec.networking.generated.type

class ParkingMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
