/*
 * Wraps a field map and delegates every Map operation to that map.
 */
package com.elvotec.networking.generated.type

class SavedListingReferenceMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
