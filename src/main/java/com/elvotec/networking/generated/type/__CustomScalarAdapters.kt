/*
 * Registers RentGeoJSONAdapter for the JSON scalar type, yielding one shared CustomScalarAdapters
 * instance.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter

/**
 * A top-level val, so the registry is built once and shared.
 */
val __CustomScalarAdapters: CustomScalarAdapters = CustomScalarAdapters.Builder()
        .add(JSON.type, RentGeoJSONAdapter)
        .build()
