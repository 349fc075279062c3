/*
 * Read-only map view of counter fields, delegating every Map call to the wrapped map.
 */
package com.elvotec.networking.generated.type

class PartnerCounterMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
