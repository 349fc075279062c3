/*
 * Read-only Map of the fields that CategoryScoresTypeBuilder collects, with every call forwarded
 * to them.
 */
package com.elvotec.networking.generated.type

class CategoryScoresTypeMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
