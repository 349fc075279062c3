/*
 * Read-only result map that passes every Map call through to its fields.
 */
package com.elvotec.networking.generated.type

class RecommendedListingsForUserResultMap(__fields: Map<String, Any?>) :
    Map<String, Any?> by __fields
