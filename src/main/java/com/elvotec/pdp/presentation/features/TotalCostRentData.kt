package com.elvotec.pdp.presentation.features

import android.content.Context
import com.elvotec.R
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.extensions.toCurrencyRange
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.PetPolicy
import com.elvotec.domain.model.PetPolicyIds
import com.elvotec.domain.model.Range

/**
 * Only floor plans with both min and max prices count. Example: ranges 1200–1500 and 900–1100 give
 * 900–1500; a bound of zero becomes null, and null is returned when both are zero.
 */
internal fun List<FloorPlan>.getBaseRent(): Range? {
    val min = filter { it.priceRange?.min != null && it.priceRange?.max != null }.minOfOrNull { it.priceRange?.min ?: 0.0 } ?: 0.0
    val max = filter { it.priceRange?.min != null && it.priceRange?.max != null }.maxOfOrNull { it.priceRange?.max ?: 0.0 } ?: 0.0

    return if (min > 0.0 || max > 0.0) {
        Range(
            min = min.takeIf { it > 0.0 },
            max = max.takeIf { it > 0.0 },
        )
    } else {
        null
    }
}

/**
 * Returns a section only for the listed pet ids; any other id yields null, so the caller shows no
 * fee for it.
 */
internal fun PetPolicy.shouldShowFee(): TotalCostRentPetPolicySection? {
    return if (
        listOf(
            PetPolicyIds.DOGS_ALLOWED,
            PetPolicyIds.CATS_ALLOWED,
            PetPolicyIds.BIRDS,
            PetPolicyIds.FISH,
            PetPolicyIds.REPTILES,
            PetPolicyIds.PETS_ACCEPTED,
            PetPolicyIds.NO_RESTRICTIONS,
            PetPolicyIds.BREED_RESTRICTION
        ).contains(id)
    ) {
        TotalCostRentPetPolicySection(
            id = id,
            fee = additionalRent?.toCurrency(),
            feeDouble = additionalRent,
            maximumPets = maximumPets,
            deposit = deposit?.toDouble(),
            initialFee = initialFee?.toCurrencyRange(),
            comment = comment,
            weightRestriction = weightRestriction,
        )
    } else {
        null
    }
}

/**
 * Each fee string is parsed as a currency range. Non-positive or unparsable entries are dropped,
 * and an empty result is returned as null, not an empty list.
 */
fun List<String?>?.getRentAddedItems(): List<TotalCostRentAddedItem>? {
    val items = mutableListOf<TotalCostRentAddedItem>()

    this?.forEach { fee ->
        val range = fee?.toCurrencyRange()
        val min = range?.min
        val max = range?.max
        when {
            // A true range such as 50–75 keeps both bounds.
            min != null && min > 0.0 && max != null && max > 0.0 && min != max -> {
                items.add(TotalCostRentAddedItem(range = range))
            }

            // Equal bounds, such as 50–50, collapse to a single value.
            min != null && min > 0.0 && max != null && max > 0.0 && min == max -> {
                items.add(TotalCostRentAddedItem(value = min))
            }

            // A one-sided range keeps whichever bound is positive.
            min != null && min > 0.0 && (max == null || max == 0.0) -> {
                items.add(TotalCostRentAddedItem(value = min))
            }

            max != null && max > 0.0 && (min == null || min == 0.0) -> {
                items.add(TotalCostRentAddedItem(value = max))
            }
        }
    }

    return items.ifEmpty { null }
}

fun PetPolicyIds?.isDogsOrCats(): Boolean {
    return this != null && (this == PetPolicyIds.DOGS_ALLOWED || this == PetPolicyIds.CATS_ALLOWED)
}

fun TotalCostRentAmenitySection.toAmenityFee(context: Context): String {
    // A null value falls through to the contact-for-details text.
    value?.let {
        return when {
            isMonthly -> context.getString(R.string.feature_total_cost_rent_by_month, value)
            isYearly -> context.getString(R.string.feature_total_cost_rent_by_year, value)
            else -> value
        }
    }

    return context.getString(R.string.feature_total_cost_rent_contact_for_details)
}

/**
 * max is only used for dogs and cats, to add a pet limit to the title; ids without a title return
 * null.
 */
fun PetPolicyIds.toSectionTitle(context: Context, max: Int? = null): String? {
    return when (this) {
        PetPolicyIds.DOGS_ALLOWED -> {
            max?.let {
                context.getString(
                    R.string.feature_total_cost_rent_pets_with_max,
                    context.getString(R.string.dogs),
                    max.toString(),
                )
            } ?: context.getString(R.string.dogs)
        }

        PetPolicyIds.CATS_ALLOWED -> {
            max?.let {
                context.getString(
                    R.string.feature_total_cost_rent_pets_with_max,
                    context.getString(R.string.cats),
                    max.toString(),
                )
            } ?: context.getString(R.string.cats)
        }

        PetPolicyIds.BIRDS -> {
            context.getString(R.string.birds)
        }

        PetPolicyIds.FISH -> {
            context.getString(R.string.fish)
        }

        PetPolicyIds.REPTILES -> {
            context.getString(R.string.reptiles)
        }

        PetPolicyIds.PETS_ACCEPTED -> {
            context.getString(R.string.pets_accepted)
        }

        PetPolicyIds.NO_RESTRICTIONS -> {
            context.getString(R.string.no_restriction)
        }

        PetPolicyIds.BREED_RESTRICTION -> {
            context.getString(R.string.breed_restriction)
        }

        else -> {
            null
        }
    }
}
