/*
 * Test builder for MlsInfo data. Its six nullable properties each map to a key of the shared
 * __fields map. Assigning a property writes the value under the property's name. Reading a
 * property that was never assigned throws NoSuchElementException. build() returns an MlsInfoMap
 * over those fields, which includes the typename set in init.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class MlsInfoBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<MlsInfoMap>(customScalarAdapters) {

  /**
   * The delegate fields are all the same __fields map.
   */
  private val brokerNameDelegate: MutableMap<String, Any?> = __fields

  var brokerName: String? by brokerNameDelegate

  private val agentFirstNameDelegate: MutableMap<String, Any?> = __fields

  var agentFirstName: String? by agentFirstNameDelegate

  private val agentLastNameDelegate: MutableMap<String, Any?> = __fields

  var agentLastName: String? by agentLastNameDelegate

  private val feedDelegate: MutableMap<String, Any?> = __fields

  var feed: String? by feedDelegate

  private val idDelegate: MutableMap<String, Any?> = __fields

  var id: String? by idDelegate

  private val isMlsDelegate: MutableMap<String, Any?> = __fields

  var isMls: Boolean? by isMlsDelegate

  init {
    this.__typename ="MlsInfo"}

  override fun build(): MlsInfoMap = MlsInfoMap(__fields)
}
