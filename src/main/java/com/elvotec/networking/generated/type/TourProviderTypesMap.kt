/*
 * Exposes tour provider type fields as a Map, forwarding all calls to __fields.
 */
package com.elvotec.networking.generated.type

class TourProviderTypesMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
