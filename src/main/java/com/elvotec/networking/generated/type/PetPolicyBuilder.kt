/*
 * Accumulates PetPolicy fields in the builder's inherited field map and turns them into a
 * PetPolicyMap on build. Most properties read and write that map directly under their own names,
 * while the id property goes through a response adapter for PetPolicyIds.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import com.elvotec.networking.generated.type.adapter.PetPolicyIds_ResponseAdapter

@DataBuilderDsl
class PetPolicyBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PetPolicyMap>
    (customScalarAdapters) {
  /**
   * Unlike the other fields, id is converted by an adapter, which is wrapped in nullable so that a
   * null id is accepted.
   */
  private val idDelegate = BuilderProperty<PetPolicyIds?>(PetPolicyIds_ResponseAdapter.nullable()
      )

  private val commentDelegate = `__fields`

  private val depositDelegate = `__fields`

  private val initialFeeDelegate = `__fields`

  private val labelDelegate = `__fields`

  private val maximumPetsDelegate = `__fields`

  private val additionalRentDelegate = `__fields`

  private val weightRestrictionDelegate = `__fields`

  private val hasPetCareDelegate = `__fields`

  init {
    __typename = "PetPolicy"
  }

  var id: PetPolicyIds? by idDelegate

  var comment: String? by commentDelegate

  var deposit: Int? by depositDelegate

  var initialFee: String? by initialFeeDelegate

  var label: String? by labelDelegate

  var maximumPets: Int? by maximumPetsDelegate

  var additionalRent: Double? by additionalRentDelegate

  var weightRestriction: Int? by weightRestrictionDelegate

  /**
   * Declared non-nullable, unlike every other field here, so callers assign a Boolean rather than
   * null.
   */
  var hasPetCare: Boolean by hasPetCareDelegate

  override fun build(): PetPolicyMap = PetPolicyMap(`__fields`)
}
