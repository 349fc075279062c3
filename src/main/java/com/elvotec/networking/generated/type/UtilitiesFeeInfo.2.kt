package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builder reuses this scope's scalar adapters, so custom scalars encode consistently.
 */
inline fun BuilderScope.buildUtilitiesFeeInfo(block: UtilitiesFeeInfoBuilder.() -> Unit):
    UtilitiesFeeInfoMap = UtilitiesFeeInfoBuilder(this.customScalarAdapters).apply(block).build()
