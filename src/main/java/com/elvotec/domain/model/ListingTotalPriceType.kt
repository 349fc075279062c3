package com.elvotec.domain.model

/**
 * How a listing's price is labelled: total price with fees, base rent, fees may apply, or nothing.
 */
enum class ListingTotalPriceType {
    /**
     * NONE means the price gets no label, which is distinct from a null type.
     */
    BASE_RENT,
    FEES_MAY_APPLY,
    NONE,
    NON_ZILLOW,
    TOTAL_PRICE,
}
