/*
 * Declares the text forms of prices that each build flavor supplies: a single price, a min–max
 * range for listings or floorplans, and a deposit, with overloads that take a flag for showing
 * decimals.
 */
package com.talvonor.lib.util;

import android.content.Context;

/**
 * Formats rents and deposits for display, per build flavor.
 */
public interface PriceFormatter {
    String getPriceString(Context context, Integer price);

    String getPriceString(Context context, Integer price, boolean showDecimals);

    String getMinMaxPriceString(Context context, Integer min, Integer max);

    String getMinMaxPriceString(Context context, Integer min, Integer max, boolean showDecimals);

    String getFloorplanMinMaxPriceString(Context context, Integer min, Integer max, boolean showDecimals);

    String getPriceStringForDeposit(Context context, Integer deposit, boolean showDecimals);
}
