/*
 * The pet policy a search filter can require; null sets no filter.
 */
package com.elvotec.domain.model

enum class Pets {
    DOGS_OK,
    CATS_OK,
    CATS_AND_DOGS_OK,
    NO_PETS,
}
