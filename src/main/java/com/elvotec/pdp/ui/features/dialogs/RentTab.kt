package com.elvotec.pdp.ui.features.dialogs

/**
 * The two views of a listing's location; the order is the order of the toggle's tabs.
 */
enum class RentTab {
    /**
     * The tab order follows this declaration order, so reordering the entries swaps the tabs.
     */
    Map,
    Street,
}
