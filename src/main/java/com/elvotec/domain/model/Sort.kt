package com.elvotec.domain.model

/**
 * Sort order of a listings search; no sort (null) leaves the server's default order.
 */
enum class Sort {
    /**
     * Only price sorts exist; any other order is left to the server.
     */
    PRICE_LOW_TO_HIGH,
    PRICE_HIGH_TO_LOW,
}
