/*
 * Prepares text for display. It turns "&nbsp;" into spaces and <br> tags into platform line
 * breaks, and can strip those breaks. It also cuts strings to a maximum length with an optional
 * suffix, and joins Compose AnnotatedStrings so their styles are kept.
 */
package com.elvotec.base.foundation.extensions

import androidx.compose.ui.text.AnnotatedString

fun String.clearHtmlTags(): String =
    this.replace("&nbsp;", " ")
        .run {
            val separator = System.getProperty("line.separator")
            if(separator == null)
                this
            else
                this.replace(regex = "(<[bB][rR].*?>)".toRegex(), replacement = separator)
        }


fun String.removeBreaklines(): String {
    val lineSeparator = System.getProperty("line.separator")

    return if(lineSeparator == null)
        this
    else
        this.replace(lineSeparator, "")
}

/**
 * The suffix counts toward the length: "Hello world".truncateTo(8, "...") gives "Hello...".
 */
fun String.truncateTo(length: Int, trailing: String? = null): String {
    return if(this.length > length){
        val startIndex = length - (trailing?.length ?: 0)
        replaceRange(startIndex, this.length, trailing ?: "").toString()
    } else{
        this
    }
}

fun List<AnnotatedString>.joinToAnnotatedString(separator: CharSequence = " "): AnnotatedString {
    val builder = AnnotatedString.Builder()
    this.forEachIndexed { index, item ->
        builder.append(item)
        if (index < lastIndex) builder.append(separator)
    }
    return builder.toAnnotatedString()
}
