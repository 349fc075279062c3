package com.elvotec.domain.model

/**
 * The list is 0, then 500 to 3000 in steps of 250, then 3500, 4000 and 5000, which makes 15
 * values.
 */
private val PRICES = listOf(0) + (500..3000 step 250) + listOf(3500, 4000, 5000)

/**
 * The price range chosen in the filters: the offered minimum and maximum prices (0 stands for no
 * bound), each list keeping only values that fit the other bound, and the chosen pair.
 */
data class Budget(
    val minValues: List<Int> = PRICES,
    val maxValues: List<Int> = PRICES,
    val minValue: Int = 0,
    val maxValue: Int = 0,
    val nextEnable: Boolean = false,
) {
    /** The chosen range, or null with neither bound set. */
    val price: Range?
        get() = if (minValue == 0 && maxValue == 0) null else Range(
            min = minValue.takeIf { it > 0 }?.toDouble(),
            max = maxValue.takeIf { it > 0 }?.toDouble(),
        )

    // Each change rebuilds both lists from PRICES, so narrowing never accumulates across changes.
    fun onMinValueChanged(min: Int): Budget = getBudget(min, maxValue)

    fun onMaxValueChanged(max: Int): Budget = getBudget(minValue, max)

    // For min 1000 and max 2000, minValues is 0 to 1750 and maxValues is 0 plus 1250 up; 0 stays
    // in both lists.
    fun getBudget(min: Int, max: Int): Budget = Budget(
        minValues = PRICES.filter { max == 0 || it < max },
        maxValues = PRICES.filter { it == 0 || it > min },
        minValue = min,
        maxValue = max,
        nextEnable = min > 0 || max > 0,
    )

    companion object {
        val default = Budget()
    }
}
