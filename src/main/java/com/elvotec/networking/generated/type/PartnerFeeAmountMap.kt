/*
 * Read-only Map view of a PartnerFeeAmount's fields, delegating every call to the given map.
 */
package com.elvotec.networking.generated.type

class PartnerFeeAmountMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
