/*
 * Shows a property's pet policies as a collapsible section, with the expansion state passed in by
 * the caller. PetsSection hands ExpandableSection a PetPoliciesTitle header and a PetsContent
 * body. PetsContent goes through PetsSectionData.sortedPetPolicies and, for each policy, draws a
 * title row from ContentTitle and getPetTypeTitle, an optional label, and one PetsCategory row for
 * each optional field that is set. A divider separates consecutive policies. A preview renders one
 * fully filled dog policy.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.base.foundation.composable.expandablesection.HeaderWithDetail
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SectionSubheaderText
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.PetPolicy
import com.elvotec.domain.model.PetPolicyIds
import com.elvotec.pdp.presentation.features.PetsSectionData

/**
 * Collapsible pets section. Expansion state is owned by the caller through expanded and onExpand.
 * showDivider is passed to ExpandableSection, which draws its divider only while collapsed.
 */
@Composable
fun PetsSection(
    petsData: PetsSectionData,
    expanded: Boolean,
    onExpand: (Boolean) -> Unit,
    isShowNoPetAllowed: MutableState<Boolean> = mutableStateOf(false),
    showDivider: Boolean = true
) {
    // The header lambda gets the expansion flag from ExpandableSection and passes it to
    // PetPoliciesTitle, where it becomes hasToggle. The trailing lambda supplies the body.
    ExpandableSection(
        expanded = expanded,
        onExpand = onExpand,
        header = { isExpanded ->
            PetPoliciesTitle(isExpanded = isExpanded)
        },
        showDivider = showDivider
    ) {
        PetsContent(petsData = petsData)
    }
}

/**
 * Walks the list in the order PetsSectionData gives it and does no sorting of its own. Each policy
 * becomes a column with 16dp spacing. A policy whose optional fields are all null shows only its
 * title, plus its label if showContentLabel allows it. An empty list renders only the padded outer
 * Column.
 */
@Composable
private fun PetsContent(
    petsData: PetsSectionData
) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        petsData.sortedPetPolicies.forEachIndexed { index, policy ->
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                ContentTitle(petTypeId = policy.id)

                // PetsSectionData decides whether the label is shown, so the rule can change
                // without touching this layout.
                if (petsData.showContentLabel(policy)) {
                    ContentLabel(policy = policy)
                }

                // hasPetCare is a nullable Boolean, and comparing with == true treats null the
                // same as false. This row has a title but no value line.
                if (policy.hasPetCare == true) {
                    PetsCategory(
                        categoryTitle = stringResource(id = R.string.feature_pet_care_available)
                    )
                }

                policy.weightRestriction?.let {
                    PetsCategory(
                        categoryTitle = stringResource(id = R.string.feature_pet_max_weight),
                        categoryFee = stringResource(id = R.string.feature_pet_lbs, it),
                    )
                }

                policy.deposit?.let {
                    PetsCategory(
                        categoryTitle = stringResource(id = R.string.feature_pet_deposit),
                        categoryFee = it.toCurrency()
                    )
                }

                policy.initialFee?.let {
                    PetsCategory(
                        categoryTitle = stringResource(id = R.string.feature_pet_initial_fee),
                        categoryFee = it.toCurrency()
                    )
                }

                policy.maximumPets?.let {
                    PetsCategory(
                        categoryTitle = stringResource(id = R.string.feature_pet_max_pets),
                        categoryFee = "$it"
                    )
                }

                policy.additionalRent?.let { AdditionalFee(additionalRent = it) }
            }

            // Draws dividers only between policies. With three policies, dividers follow index 0
            // and index 1 but not lastIndex 2. A single policy gets no divider.
            if (index != petsData.sortedPetPolicies.lastIndex) {
                RentDivider(Modifier.padding(vertical = 32.dp))
            }
        }
    }
}

/**
 * When label is null, the call_for_policy text is shown instead. The line is cut to one line with
 * an ellipsis, and it carries the "pet_allowed_text" test tag for UI tests. The comment paragraph
 * appears only when it is non-null.
 */
@Composable
private fun ContentLabel(
    policy: PetPolicy
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SectionSubheaderText(
            text = policy.label ?: stringResource(id = R.string.call_for_policy),
            modifier = Modifier.semantics { testTag = "pet_allowed_text" },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        policy.comment?.let {
            SectionParagraphText(text = it)
        }
    }
}

/**
 * Only DOGS_ALLOWED and CATS_ALLOWED get an icon before the title. Every other id, including null,
 * shows only the title text from getPetTypeTitle.
 */
@Composable
private fun ContentTitle(
    petTypeId: PetPolicyIds?
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (petTypeId) {
            PetPolicyIds.DOGS_ALLOWED -> PetImageTitle(
                imageRes = R.drawable.ic_dog,
                imageContentDescription = stringResource(id = R.string.feature_pet_dog_img)
            )
            PetPolicyIds.CATS_ALLOWED -> PetImageTitle(
                imageRes = R.drawable.ic_cat,
                imageContentDescription = stringResource(id = R.string.feature_pet_cat_img)
            )
            else -> {}
        }

        SectionSubheaderText(text = stringResource(id = getPetTypeTitle(petTypeId)))
    }
}

/**
 * The icon is tinted with the theme's onSurface colour. Its 6dp end padding keeps it apart from
 * the title text in the same Row.
 */
@Composable
private fun PetImageTitle(
    @DrawableRes imageRes: Int,
    imageContentDescription: String
) {
    Icon(
        painter = painterResource(id = imageRes),
        contentDescription = imageContentDescription,
        modifier = Modifier.padding(end = 6.dp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * Shows the additional-rent label with the amount passed through toCurrency, for example 35.0 in
 * the preview data.
 */
@Composable
private fun AdditionalFee(additionalRent: Double) {
    PetsCategory(
        categoryTitle = stringResource(
            id = R.string.feature_pet_add_rent
        ),
        categoryFee = additionalRent.toCurrency()
    )
}

/**
 * The title is limited to one line with an ellipsis. When categoryFee is null, no value line is
 * drawn, which the pet-care row relies on.
 */
@Composable
private fun PetsCategory(
    categoryTitle: String,
    categoryFee: String? = null
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SectionSubheaderText(
            text = categoryTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        categoryFee?.let {
            SectionParagraphText(text = it)
        }
    }
}

/**
 * The when expression lists every PetPolicyIds constant plus null, so adding an enum constant
 * fails to compile until it is mapped here. OTHER, UNKNOWN and null reuse the CALL_FOR_POLICY
 * text.
 */
@StringRes
private fun getPetTypeTitle(id: PetPolicyIds?): Int = when (id) {
    PetPolicyIds.DOGS_ALLOWED -> R.string.dogs
    PetPolicyIds.CATS_ALLOWED -> R.string.cats
    PetPolicyIds.BIRDS -> R.string.birds
    PetPolicyIds.FISH -> R.string.fish
    PetPolicyIds.REPTILES -> R.string.reptiles
    PetPolicyIds.PETS_ACCEPTED -> R.string.pets_accepted
    PetPolicyIds.BREED_RESTRICTION -> R.string.breed_restriction
    PetPolicyIds.WEIGHT_RESTRICTION -> R.string.weight_restriction
    PetPolicyIds.NO_RESTRICTIONS -> R.string.no_restriction
    PetPolicyIds.NO_PETS -> R.string.no_pets_allowed
    PetPolicyIds.CALL_FOR_POLICY -> R.string.call_for_policy
    PetPolicyIds.OTHER,
    PetPolicyIds.UNKNOWN,
    null -> R.string.call_for_policy
}

/**
 * expanded is fixed to true so the body is visible, and the no-op onExpand means tapping the
 * header changes nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun PetsSectionPreview() {
    AppTheme {
        PetsSection(
            petsData = PreviewData.petsData,
            expanded = true,
            onExpand = {}
        )
    }
}

/**
 * The header shows a fixed title and description. hasToggle follows the current expansion flag.
 */
@Composable
private fun PetPoliciesTitle(isExpanded: Boolean) {
    HeaderWithDetail(
        lineOne = stringResource(R.string.feature_pet_policy),
        lineTwo = stringResource(R.string.feature_pet_description),
        hasToggle = isExpanded,
    )
}

/**
 * Holds one dog policy with every optional field set, so the preview shows the icon, label,
 * comment and each category row. With a single policy, no divider is drawn.
 */
private object PreviewData {
    val petsData = PetsSectionData(
        listOf(
            PetPolicy(
                id = PetPolicyIds.DOGS_ALLOWED,
                comment = "Breed restrictions apply",
                deposit = 300,
                initialFee = "$200",
                label = "Dogs Allowed",
                maximumPets = 2,
                additionalRent = 35.0,
                weightRestriction = 60,
                hasPetCare = true,
            )
        )
    )
}
