/*
 * Converts GraphQL PetPolicyIds strings to enum constants, falling back to UNKNOWN__ for strings
 * not declared here. The companion's type and knownEntries list the twelve real identifiers in
 * declaration order. safeValueOf searches entries, which also include UNKNOWN__.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.EnumType

/**
 * Pet policy identifiers.
 */
enum class PetPolicyIds(val rawValue: String) {
    CALL_FOR_POLICY("CALL_FOR_POLICY"),
    CATS_ALLOWED("CATS_ALLOWED"),
    NO_PETS("NO_PETS"),
    NO_RESTRICTIONS("NO_RESTRICTIONS"),
    PETS_ACCEPTED("PETS_ACCEPTED"),
    WEIGHT_RESTRICTION("WEIGHT_RESTRICTION"),
    BREED_RESTRICTION("BREED_RESTRICTION"),
    DOGS_ALLOWED("DOGS_ALLOWED"),
    BIRDS("BIRDS"),
    FISH("FISH"),
    REPTILES("REPTILES"),
    OTHER("OTHER"),
    /**
     * This catch-all is kept out of type and knownEntries, so it never appears in the schema value
     * list.
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type: EnumType = EnumType(
          name = "PetPolicyIds",
          values = listOf(
            "CALL_FOR_POLICY",
            "CATS_ALLOWED",
            "NO_PETS",
            "NO_RESTRICTIONS",
            "PETS_ACCEPTED",
            "WEIGHT_RESTRICTION",
            "BREED_RESTRICTION",
            "DOGS_ALLOWED",
            "BIRDS",
            "FISH",
            "REPTILES",
            "OTHER"
          )
        )
        /**
         * Copies knownEntries into a fresh array of twelve constants.
         */
        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<PetPolicyIds> = knownEntries.toTypedArray()

        val knownEntries: List<PetPolicyIds>
          get() = listOf(
            CALL_FOR_POLICY,
            CATS_ALLOWED,
            NO_PETS,
            NO_RESTRICTIONS,
            PETS_ACCEPTED,
            WEIGHT_RESTRICTION,
            BREED_RESTRICTION,
            DOGS_ALLOWED,
            BIRDS,
            FISH,
            REPTILES,
            OTHER
          )

        /**
         * The search is linear and case-sensitive: "FISH" gives FISH, while "Fish" or an empty
         * string gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): PetPolicyIds = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    }
}
