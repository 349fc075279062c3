/*
 * Builds a circular progress widget from a layout, configured through XML attributes. The init
 * block inflates the layout, reads each attribute into a field (or a fallback default), recycles
 * the TypedArray, finds the two child views, and then calls setValues to push the fields onto
 * them. The inflation has to come before the lookups, and the lookups before setValues.
 */
package com.talvonor.lib.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.talvonor.lib.R
import com.talvonor.lib.util.PixelUtil

/**
 * Custom View that lets our custom progress bar be used throughout the app.
 */
class RPCircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Null until the findViewById calls at the end of init, which is why setValues uses safe calls
     * throughout.
     */
    private var mCircularProgressIndicator: CircularProgressIndicator? = null
    private var mProgressIcon: AppCompatImageView? = null

    // the following 'm'-attributes hold the values read from the XML attributes,
    // falling back to the defaults below when an attribute is not set
    private var mTrackColor = 0
    private var mTrackThickness = 0
    private var mIndicatorColor = 0
    private var mIndicatorSize = 0
    private var mProgress = 0
    private var mProgressDrawable: Drawable? = null

    init {
        // Must run before the findViewById calls below; without the inflated children both lookups
        // return null and setValues would change nothing.
        inflate(context, R.layout.circular_progress_custom_layout, this)

        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RPCircularProgressBar)
        mTrackColor = typedArray.getColor(
            R.styleable.RPCircularProgressBar_trackColor,
            ContextCompat.getColor(context, R.color.circular_progress_track_color)
        )
        // Falls back to 14dp converted to pixels by PixelUtil when trackThickness is not set.
        mTrackThickness = typedArray.getDimensionPixelSize(
            R.styleable.RPCircularProgressBar_trackThickness,
            PixelUtil.dpToPx(context, 14)
        )
        mIndicatorColor = typedArray.getColor(
            R.styleable.RPCircularProgressBar_indicatorColor,
            ContextCompat.getColor(context, R.color.colorPrimary)
        )
        mIndicatorSize = typedArray.getDimensionPixelSize(
            R.styleable.RPCircularProgressBar_indicatorSize,
            PixelUtil.dpToPx(context, 86)
        )
        mProgress = typedArray.getInt(R.styleable.RPCircularProgressBar_android_progress, 0)
        // A value of -1 means no progressIcon attribute was given.
        val drawableRes: Int =
            typedArray.getResourceId(R.styleable.RPCircularProgressBar_progressIcon, -1)
        // With no icon resource the drawable stays null, so setValues hides the icon view.
        mProgressDrawable = if (-1 != drawableRes) {
            ContextCompat.getDrawable(context, drawableRes)
        } else {
            null
        }
        // All attribute reads must happen before this point, since the TypedArray cannot be used
        // after recycling.
        typedArray.recycle()

        mCircularProgressIndicator = findViewById(R.id.progress_circular)
        mProgressIcon = findViewById(R.id.progress_icon)
        // The fields are applied only here, once, during construction.
        setValues()
    }

    /**
     * Applies the attribute values to the progress indicator and the icon.
     */
    private fun setValues() {
        mCircularProgressIndicator?.setTrackColor(mTrackColor)
        mCircularProgressIndicator?.setTrackThickness(mTrackThickness)
        mCircularProgressIndicator?.setIndicatorColor(mIndicatorColor)
        mCircularProgressIndicator?.setIndicatorSize(mIndicatorSize)
        mCircularProgressIndicator?.setProgress(mProgress)
        if (mProgressDrawable == null) {
            // GONE rather than INVISIBLE, so the empty icon takes no layout space.
            mProgressIcon?.setVisibility(GONE)
        } else {
            mProgressIcon?.setImageDrawable(mProgressDrawable)
            mProgressIcon?.setVisibility(VISIBLE)
        }
    }
}
