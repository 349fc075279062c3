/*
 * Presents a field map as a Map by forwarding every call to it.
 */
package com.elvotec.networking.generated.type

class CategoryScoreMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
