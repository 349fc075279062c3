/*
 * Holds one partner's display name and its fees split into required, optional and ungrouped lists,
 * each entry pairing a GraphQL type name with a nested fee fragment.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

data class PartnerFeesFragment(
    val displayName: String,
    val requiredFees: List<RequiredFee>,
    val optionalFees: List<OptionalFee>,
    val ungroupedFees: List<UngroupedFee>,
) : Fragment.Data {
    data class RequiredFee(val __typename: String, val partnerFeeFragment: PartnerFeeFragment)
    data class OptionalFee(val __typename: String, val partnerFeeFragment: PartnerFeeFragment)
    data class UngroupedFee(val __typename: String, val partnerFeeFragment: PartnerFeeFragment)
}
