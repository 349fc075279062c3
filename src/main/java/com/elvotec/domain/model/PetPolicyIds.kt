/*
 * Enumerates the pet policy kinds, each carrying an explicit integer position from 0 to 12.
 */
package com.elvotec.domain.model

enum class PetPolicyIds(val position: Int) {
    DOGS_ALLOWED(0),
    CATS_ALLOWED(1),
    BIRDS(2),
    BREED_RESTRICTION(3),
    CALL_FOR_POLICY(4),
    NO_PETS(5),
    NO_RESTRICTIONS(6),
    PETS_ACCEPTED(7),
    WEIGHT_RESTRICTION(8),
    FISH(9),
    REPTILES(10),
    OTHER(11),
    UNKNOWN(12)
}
