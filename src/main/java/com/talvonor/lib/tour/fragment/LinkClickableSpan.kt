/*
 * Routes a tap on a wrapped URLSpan to the form fragment by matching the URL against
 * string-resource substrings, and lets that fragment restyle the link text.
 */
package com.talvonor.lib.tour.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import com.talvonor.lib.tour.R

/* Custom class for ClickableSpan to set onClick and updateDrawState */
class LinkClickableSpan(private val span: URLSpan, private val fragment: RequestTourFormFragment) : ClickableSpan() {

    override fun onClick(view: View) {
        when {
            // Branches are tested in order, so a URL containing both substrings goes to the terms
            // handler; a URL matching neither goes to showOtherLinks.
            span.url.contains( fragment.resources.getString(R.string.terms_url_contains)) -> {
                this.fragment.showTermsOfService(span.url)
            }
            span.url.contains( fragment.resources.getString(R.string.privacy_url_contains)) -> {
                this.fragment.showPrivacyPolicy(span.url)
            }
            else -> {
                this.fragment.showOtherLinks(span.url)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the default link styling first, so the fragment's color is applied
        // on top of it.
        super.updateDrawState(ds)
        this.fragment.updateTextColor(ds)
    }
}
