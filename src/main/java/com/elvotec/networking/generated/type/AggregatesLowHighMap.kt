/*
 * Wraps a map of field names to values, forwarding every Map read to it.
 */
package com.elvotec.networking.generated.type

public class AggregatesLowHighMap(__fields: Map<String, Any?>) :
    Map<String, Any?> by __fields
