/*
 * Read-only Map view of tour provider details that forwards every call to __fields.
 */
package com.elvotec.networking.generated.type

class TourProviderDetailsMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
