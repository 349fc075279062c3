/*
 * Names the side, right or left, where a primary button sits.
 */
package com.elvotec.base.foundation.composable.widgets

enum class RentPrimaryButtonPosition {
    RIGHT,
    LEFT
}
