/*
 * Read-only map of an office-hour time object's fields, forwarding every lookup to the map it
 * wraps.
 */
package com.elvotec.networking.generated.type

class OfficeHourTimeMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
