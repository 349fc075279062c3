/*
 * Registers the InsuranceFeeInfo object type and a builder factory, and adds a DSL entry point
 * that configures a fresh builder and returns its built map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.BuilderScope
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class InsuranceFeeInfo {
  companion object : BuilderFactory<InsuranceFeeInfoBuilder> {
    val type: ObjectType = ObjectType.Builder("InsuranceFeeInfo").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): InsuranceFeeInfoBuilder =
        InsuranceFeeInfoBuilder(customScalarAdapters)
  }
}

/**
 * Runs block on a new builder that shares the scope's scalar adapters, then calls build once.
 */
inline fun BuilderScope.buildInsuranceFeeInfo(block: InsuranceFeeInfoBuilder.() -> Unit):
    InsuranceFeeInfoMap = InsuranceFeeInfoBuilder(customScalarAdapters).apply(block).build()
