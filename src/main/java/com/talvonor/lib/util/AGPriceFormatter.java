/*
 * Formats prices for PriceFormatter through one shared FormatUtil, returning the please_call
 * string resource when there is no usable price. A price of null or 0 counts as missing. Every
 * method catches any exception, prints it and returns null instead of throwing.
 */
package com.talvonor.lib.util;

import android.content.Context;

import com.talvonor.lib.R;

public class AGPriceFormatter implements PriceFormatter {
    private static final FormatUtil CURRENCY_FORMAT = new FormatUtil();

    public AGPriceFormatter(){

    }
    @Override
    public String getPriceString(Context context, Integer price) {
        // Delegates with decimals shown.
        return getPriceString(context, price, true);
    }

    @Override
    public String getPriceString(Context context, Integer price, boolean showDecimals) {
        try {
            // Zero is treated the same as a missing price.
            if (price == null || price == 0) {
                return context.getString(R.string.please_call);
            }
            return CURRENCY_FORMAT.formatCurrency(price, showDecimals);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getMinMaxPriceString(Context context, Integer min, Integer max) {
        return getMinMaxPriceString(context, min, max, true);
    }

    @Override
    public String getMinMaxPriceString(Context context, Integer min, Integer max, boolean showDecimals) {
        try {
            String price;
            // When both bounds are set, equal bounds give one amount. Different bounds give the
            // minimum followed by the plus string: min 1200 and max 1500 give formatCurrency(1200)
            // then the plus text, and the maximum is not shown. With one bound set, only that one
            // is formatted; with neither, please_call is returned.
            if (min != null && min != 0 && max != null && max != 0) {
                if (min.equals(max)) {
                    price = CURRENCY_FORMAT.formatCurrency(min, showDecimals);
                } else {
                    price = CURRENCY_FORMAT.formatCurrency(min, showDecimals) + context.getString(R.string.plus);
                }
            }
            else if (min != null && min != 0) {
                price = CURRENCY_FORMAT.formatCurrency(min, showDecimals);
            } else if (max != null && max != 0) {
                price = CURRENCY_FORMAT.formatCurrency(max, showDecimals);
            } else {
                price = context.getString(R.string.please_call);
            }
            return price;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows exactly the same rules as getMinMaxPriceString with showDecimals.
     */
    @Override
    public String getFloorplanMinMaxPriceString(Context context, Integer min, Integer max, boolean showDecimals) {
        try {
            String price;
            if (min != null && min != 0 && max != null && max != 0) {
                if (min.equals(max)) {
                    price = CURRENCY_FORMAT.formatCurrency(min, showDecimals);
                } else {
                    price = CURRENCY_FORMAT.formatCurrency(min, showDecimals) + context.getString(R.string.plus);
                }
            }
            else if (min != null && min != 0) {
                price = CURRENCY_FORMAT.formatCurrency(min, showDecimals);
            } else if (max != null && max != 0) {
                price = CURRENCY_FORMAT.formatCurrency(max, showDecimals);
            } else {
                price = context.getString(R.string.please_call);
            }
            return price;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getPriceStringForDeposit(Context context, Integer deposit, boolean showDecimals) {
        // Unlike the other methods, a deposit of 0 is formatted rather than replaced by
        // please_call; a null deposit gives null.
        String price = null;
        try {
            if (deposit != null) {
                price = CURRENCY_FORMAT.formatCurrency(deposit, showDecimals);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }
}
