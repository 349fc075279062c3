package com.elvotec.networking.generated.type

// GENERATED CODE, DO NOT EDIT


class WalkTypeMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
