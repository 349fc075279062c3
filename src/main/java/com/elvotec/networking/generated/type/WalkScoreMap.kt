package com.elvotec.networking.generated.type

// GENERATED CODE, DO NOT EDIT


class WalkScoreMap(__fields: Map<String, Any?>) : Map<String, Any?> by __fields
