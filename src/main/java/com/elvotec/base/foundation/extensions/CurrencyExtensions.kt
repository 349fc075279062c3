/*
 * Converts between price text, numbers and the Range and FeeAmount models, formatting each amount
 * as US-dollar text. Parsing strips "$" and "," before reading doubles. Formatting goes through
 * Double?.toCurrency, which drops cents for whole values and otherwise keeps two decimals.
 * Range.toCurrency and FeeAmount.toCurrency choose a single price, a "min-max" span or a fallback
 * from which bounds are set and how they compare.
 */
package com.elvotec.base.foundation.extensions

import android.text.TextUtils
import com.elvotec.domain.model.FeeAmount
import com.elvotec.domain.model.Range
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

/**
 * "$1,200-$1,500" becomes Range(1200.0, 1500.0) and "$50" becomes Range(50.0, null); text failing
 * the check below, or failing to parse, gives Range().
 */
fun String.toCurrencyRange(): Range =
    try {
        if(parseableAsPriceRange(this)) {
            val rangeStr = this.trim()
                .replace("$", "")
                .replace(",", "")
                .split("-")

            if(rangeStr.isNotEmpty())
                Range(
                    rangeStr[0].toDouble(),
                    if (rangeStr.size > 1) rangeStr[1].toDouble() else null
                )
            else
                Range()
        }
        else {
            Range()
        }
    }
    catch (ex: Exception) {
        Range()
    }

/**
 * True when the text contains "$" anywhere, or is digits once dots and commas are removed, so
 * "12.50" passes but "10-20" without a dollar sign does not.
 */
private fun parseableAsPriceRange(value: String): Boolean {
    return value.contains("$") ||
            TextUtils.isDigitsOnly(value.replace(".", "")
                .replace(",", ""))
}

/**
 * Only leading "$" signs are stripped, so "1,200" stays unparsed and is returned unchanged.
 */
fun String.toCurrency(): String = this.trimStart('$').toDoubleOrNull()?.toCurrency() ?: this

fun Int.toCurrency(): String {
    val format = NumberFormat.getCurrencyInstance(Locale.US)
    format.maximumFractionDigits = 0
    return format.format(this)
}

fun Double?.toCurrency(withPlus: Boolean = false, count: Int = 1): String? {
    return if (this == null) null
    else {
        try {
            val format = NumberFormat.getCurrencyInstance(Locale.US)

            // Values within 1e-9 of a whole number print without cents: 25.0 gives "$25" and 25.5
            // gives "$25.50". The test uses the value before multiplying by count, so 2.5 with
            // count 2 prints "$5.00".
            if (abs(this % 1.0) < 0.000000001)
            {
                format.minimumFractionDigits = 0
                format.maximumFractionDigits = 0
            }
            else
            {
                format.minimumFractionDigits = 2
                format.maximumFractionDigits = 2
            }

            format.format(this * count) + (if (withPlus) "+" else "")
        }
        catch (e: Exception) {null}
    }
}


/***
 * This extension will help to return currency value if represents rage then print range or
 * range representing same prices then return fixed price or if both values are zero/null
 * then returns default message
 *
 * @param defaultMessage returned when no price can be shown
 * @param usePlusMinus if true it will attach + or - based on price
 * @param showZeroValue if a range value is exactly 0 shall it print 0
 * @return value of range as string/plus/currency
 */
fun Range.toCurrency(defaultMessage: String,
                     usePlusMinus: Boolean = true,
                     showZeroValue: Boolean = false): String {
    // Null bounds count as 0. With usePlusMinus, (40, 40) gives "$40+", (40, 60) gives "$40-$60",
    // (60, 40) and (60, null) give "$60+", and (null, 60) gives "$60-". (0, 0) with showZeroValue
    // gives "$0", but (null, null) falls to defaultMessage.
    return when {
        (min ?: 0.0) > 0.0 &&
        (max ?: 0.0) > 0.0 &&
                max == min -> {
            if(usePlusMinus)
                min.toCurrency().plus("""+""")
            else
                min.toCurrency().toString()
        }
        (min ?: 0.0) > 0.0 &&
        (max ?: 0.0) > 0.0 &&
        (max ?: 0.0) > (min ?: 0.0) -> {
            min.toCurrency() + """-""" + max.toCurrency()
        }
        (min ?: 0.0) > 0.0 &&
        (max ?: 0.0) > 0.0 &&
        (max ?: 0.0) < (min ?: 0.0) -> {
            if(usePlusMinus)
                min.toCurrency().plus("""+""")
            else
                min.toCurrency().toString()
        }
        (min ?: 0.0) > 0.0 &&
        (max ?: 0.0) <= 0.0 -> {
            if(usePlusMinus)
                min.toCurrency().plus("""+""")
            else
                min.toCurrency().toString()
        }
        (min ?: 0.0) <= 0.0 &&
        (max ?: 0.0) > 0.0 -> {
            if(usePlusMinus)
                max.toCurrency().plus("""-""")
            else
                max.toCurrency().toString()
        }
        (min == 0.0 ||
        max == 0.0) && showZeroValue -> {
            0.toCurrency()
        }
        else -> defaultMessage
    }
}

/**
 * A null receiver gives default. Both bounds null gives fallbackText when set, and a single bound
 * or equal bounds give that one value. max above min, both positive, gives a span, and max below
 * min gives min. Other cases, such as min 0 with max 50, give default. Each amount is multiplied
 * by count, so min 10, max 20 and count 3 give "$30-$60".
 */
fun FeeAmount?.toCurrency(default: String,
                     count: Int = 1): String {
    return if(this == null) default
    else {
        when {
            this.min == null &&
                    this.max == null &&
                    this.fallbackText != null -> {
                this.fallbackText!!
            }

            this.min == null &&
                    this.max != null -> {
                this.max?.toCurrency(count =  count) ?: default
            }

            this.min != null &&
                    this.max == null -> {
                this.min?.toCurrency(count =  count) ?: default
            }

            this.min != null &&
                    this.max != null &&
                    this.min!! == this.max!! -> {
                this.min?.toCurrency(count =  count) ?: default
            }

            this.min != null &&
                    this.max != null &&
                    this.min!! > 0.0 &&
                    this.max!! > 0.0 &&
                    this.max!! > this.min!! -> {
                (this.min?.toCurrency(count =  count) ?: default) + "-" +
                        (this.max?.toCurrency(count =  count) ?: default)

                        }

            this.min != null &&
            this.max != null &&
            this.max!! < this.min!! -> {
                this.min?.toCurrency(count =  count) ?: default
            }

            else -> {
                default
            }
        }
    }

}

/**
 * "$1,234.50" gives 1234.5; text still unparseable after stripping gives null.
 */
fun String.currencyToDoubleOrNull(): Double?
    = this.replace("$", "")
    .replace(",", "")
    .trim().toDoubleOrNull()
