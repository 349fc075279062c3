package com.elvotec.networking.generated.type

// Code from the schema
// Never modify this file directly
class MutationMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
