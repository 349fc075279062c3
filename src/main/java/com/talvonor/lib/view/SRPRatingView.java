/*
 * Draws a row of five star images that shows a fractional rating, with the star size picked by a
 * style code and an optional tint. init reads the attributes and then runs the pair setupRatings
 * (which rebuilds the five children) and applyRating (which picks each star's image). setStyle and
 * state restore repeat the same pair, because rebuilding drops the images the previous applyRating
 * set. Tint, style and rating survive configuration changes through the SavedState parcel.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talvonor.lib.R;

public class SRPRatingView extends LinearLayout {

    /**
     * Star edge lengths in dp, converted to pixels in getSizeForStyle; X_SMALL and SMALL are both
     * 12.
     */
    private static final int STYLE_SIZE_X_SMALL = 12;
    private static final int STYLE_SIZE_SMALL = 12;
    private static final int STYLE_SIZE_MEDIUM = 22;
    private static final int STYLE_SIZE_LARGE = 28;

    /**
     * A value of 0 means no tint: neither the color filter nor the partial-star tint is applied.
     */
    private int mTintColor;
    private int mStyle;
    private float mRating;

    /**
     * Integer codes accepted by setStyle and the rv_style attribute; getSizeForStyle treats any
     * other value as MEDIUM.
     */
    public class Style {
        public static final int X_SMALL = 0;
        public static final int SMALL = 1;
        public static final int MEDIUM = 2;
        public static final int LARGE = 3;
    }

    public SRPRatingView(Context context) {
        this(context, null);
    }

    public SRPRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SRPRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SRPRatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superParcelable = super.onSaveInstanceState();

        SavedState savedState = new SavedState(superParcelable);
        savedState.tintColor = mTintColor;
        savedState.style = mStyle;
        savedState.rating = mRating;

        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not produced by this view is passed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        mTintColor = savedState.tintColor;
        mStyle = savedState.style;
        mRating = savedState.rating;

        // Children are rebuilt first, so that the stars match the restored style and tint before
        // the rating is drawn on them.
        setupRatings();
        applyRating(mRating);
    }

    /**
     * Each child consumes one unit of rating. For 3.4, stars one to three see 3.4, 2.4 and 1.4 and
     * are drawn full, star four sees 0.4 and is drawn partial, and star five sees -0.6 and is
     * drawn empty. Any rating of 5 or more fills every star.
     */
    public void applyRating(float rating) {
        mRating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast relies on every child being an AppCompatImageView, as setupRatings creates
            // them.
            AppCompatImageView starImageView = (AppCompatImageView) getChildAt(i);
            if (rating >= 1.0f) {
                starImageView.setImageResource(R.drawable.srp_full_star);
            } else if (rating > 0) {
                // A partial star stacks an empty-star background under a full star that is clipped
                // horizontally from the start edge.
                VectorDrawableCompat backgroundDrawable = VectorDrawableCompat.create(getResources(), R.drawable.srp_empty_star, getContext().getTheme());
                if (mTintColor != 0) {
                    // mutate gives this drawable its own state, so the tint does not spread to
                    // other users of the same resource.
                    DrawableCompat.setTint(backgroundDrawable.mutate(), mTintColor);
                }
                starImageView.setBackground(backgroundDrawable);

                VectorDrawableCompat foregroundDrawable = VectorDrawableCompat.create(getResources(), R.drawable.srp_full_star, getContext().getTheme());
                starImageView.setImageDrawable(new ClipDrawable(foregroundDrawable, Gravity.START, ClipDrawable.HORIZONTAL));
                // ClipDrawable levels run from 0 to 10000, so 0.4 becomes 4000 and shows the left
                // 40% of the full star.
                starImageView.getDrawable().setLevel((int) (rating * 10000));
            } else {
                starImageView.setImageResource(R.drawable.srp_empty_star);
            }
            rating--;
        }
    }

    /**
     * Stores the color and filters the current stars. Partial-star backgrounds pick up the new
     * color only on the next applyRating.
     */
    public void setTintColor(int color) {
        mTintColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            AppCompatImageView iv = (AppCompatImageView) getChildAt(i);
            iv.setColorFilter(mTintColor);
        }
    }

    /**
     * The current rating is re-applied because setupRatings replaces every star.
     */
    public void setStyle(int style) {
        mStyle = style;
        setupRatings();
        applyRating(mRating);
    }

    private void init(Context context, AttributeSet attrs) {
        mTintColor = 0;
        mStyle = Style.MEDIUM;
        mRating = 0f;
        if (attrs != null) {
            // The attributes are read from the RPRatingView styleable; a missing rv_style falls
            // back to MEDIUM.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RPRatingView);
            mTintColor = ta.getColor(R.styleable.RPRatingView_rv_tint, mTintColor);
            mStyle = ta.getInt(R.styleable.RPRatingView_rv_style, Style.MEDIUM);
            mRating = ta.getFloat(R.styleable.RPRatingView_rv_rating, 0f);
            ta.recycle();
        }

        setupRatings();
        applyRating(mRating);
    }

    private void setupRatings() {
        // Clearing first keeps the row at exactly five children, however many times this runs.
        removeAllViews();
        int styleSize = getSizeForStyle();
        for (int i = 0; i < 5; i++) {
            AppCompatImageView starImageView = new AppCompatImageView(getContext());
            if (mTintColor != 0) {
                starImageView.setColorFilter(mTintColor);
            }
            // Each star is square, with both sides set to the pixel size of the style.
            addView(starImageView, new LinearLayout.LayoutParams(styleSize, styleSize));
        }
    }

    /**
     * Multiplies the dp size by the screen density and truncates the result; MEDIUM at density 1.5
     * gives 22 × 1.5 = 33 px.
     */
    private int getSizeForStyle() {
        float dpSize;
        switch (mStyle) {
            case Style.SMALL:
                dpSize = STYLE_SIZE_SMALL * getContext().getResources().getDisplayMetrics().density;
                break;
            case Style.X_SMALL:
                dpSize = STYLE_SIZE_X_SMALL * getContext().getResources().getDisplayMetrics().density;
                break;
            case Style.LARGE:
                dpSize = STYLE_SIZE_LARGE * getContext().getResources().getDisplayMetrics().density;
                break;
            case Style.MEDIUM:
            default:
                dpSize = STYLE_SIZE_MEDIUM * getContext().getResources().getDisplayMetrics().density;
        }
        return (int) dpSize;
    }

    static class SavedState extends BaseSavedState {

        int tintColor;
        int style;
        float rating;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields must be read in the same order writeToParcel writes them. readValue returns boxed
         * values, which the casts unbox.
         */
        private SavedState(Parcel in) {
            super(in);
            tintColor = (int) in.readValue(Integer.class.getClassLoader());
            style = (int) in.readValue(Integer.class.getClassLoader());
            rating = (float) in.readValue(Float.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeValue(tintColor);
            dest.writeValue(style);
            dest.writeValue(rating);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
