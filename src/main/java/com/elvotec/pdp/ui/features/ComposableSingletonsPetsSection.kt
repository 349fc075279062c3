/*
 * Holds two fixed composable lambdas for the pet policy section. The first is a header that shows
 * a title and description from string resources and follows the expanded flag passed into it. The
 * second renders PetsSection, expanded and with a toggle that does nothing, from two sample pet
 * policies. Those policies are built inside a ListingDetail, read back through its petPolicies
 * property, and then wrapped in PetsSectionData.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.composable.expandablesection.HeaderWithDetail
import com.elvotec.domain.model.ListingDetail
import com.elvotec.domain.model.PetPolicy
import com.elvotec.domain.model.PetPolicyIds
import com.elvotec.pdp.presentation.features.PetsSectionData

@Suppress("ObjectPropertyName", "MaximumLineLength")
object ComposableSingletonsPetsSection {
    internal val `lambda--1911367002`: @Composable ((Boolean) -> Unit) =
        @Composable { expanded: Boolean ->
            HeaderWithDetail(
                title = stringResource(R.string.feature_pet_policy),
                detail = stringResource(R.string.feature_pet_description),
                expanded = expanded,
            )
        }

    internal val `lambda--679327580`: @Composable (() -> Unit) =
        @Composable {
            // The dog and cat policies share the same value text, price, pet limit and fee
            // numbers. They differ in id, type and confirmed, so the section shows one confirmed
            // entry and one unconfirmed entry side by side. Only the petPolicies of the
            // ListingDetail reach PetsSectionData.
            PetsSection(
                data = PetsSectionData(
                    ListingDetail(
                        "",
                        petPolicies = listOf(
                            PetPolicy(
                                id = PetPolicyIds.DOGS_ALLOWED,
                                value = "$300 non refundable pet fee- $20 monthly pet rent. Breed and other restrictions apply.",
                                null,
                                price = "$455",
                                type = "Dogs Allowed",
                                maxPets = 3,
                                minimumFee = 35.0,
                                75,
                                confirmed = true
                            ),
                            PetPolicy(
                                id = PetPolicyIds.CATS_ALLOWED,
                                value = "$300 non refundable pet fee- $20 monthly pet rent. Breed and other restrictions apply.",
                                null,
                                price = "$455",
                                type = "Cats Allowed",
                                maxPets = 3,
                                minimumFee = 35.0,
                                75,
                                confirmed = false
                            )
                        ),
                    ).petPolicies
                ),
                onToggleExpanded = {},
                expanded = true
            )
        }

}
