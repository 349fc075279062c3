/*
 * Converts GraphQL PetPolicyFilter strings to enum constants, with UNKNOWN__ for any string not
 * listed here. The companion's type and knownEntries hold the five real values and leave UNKNOWN__
 * out.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * Allow filtering by pet-friendly conditions
 */
enum class PetPolicyFilter(val rawValue: String) {
    CATS_OK("CATS_OK"),
    DOGS_OK("DOGS_OK"),
    CATS_AND_DOGS_OK("CATS_AND_DOGS_OK"),
    NO_PETS("NO_PETS"),
    PET_FRIENDLY("PET_FRIENDLY"),
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type: EnumType = EnumType(
          name = "PetPolicyFilter",
          values = listOf(
            "CATS_OK",
            "DOGS_OK",
            "CATS_AND_DOGS_OK",
            "NO_PETS",
            "PET_FRIENDLY"
          )
        )
        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<PetPolicyFilter> = knownEntries.toTypedArray()

        /**
         * Builds a new list on each read.
         */
        val knownEntries: List<PetPolicyFilter>
          get() = listOf(
            CATS_OK,
            DOGS_OK,
            CATS_AND_DOGS_OK,
            NO_PETS,
            PET_FRIENDLY
          )

        /**
         * Compares rawValue exactly against all six entries, so "cats_ok" returns UNKNOWN__, and
         * so does any server value added later.
         */
        fun safeValueOf(rawValue: String): PetPolicyFilter = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    }
}
