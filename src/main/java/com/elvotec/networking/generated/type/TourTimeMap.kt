/*
 * Exposes tour time fields as a Map by delegating every call to __fields.
 */
package com.elvotec.networking.generated.type

class TourTimeMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
