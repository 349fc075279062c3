/*
 * Draws a row of five star images showing a fractional rating, tinted and sized by style, for use
 * inside a LinearLayout. Construction reads the tint, style and rating from XML attributes, builds
 * the star children in setupRatings, then paints them in applyRating. The tint, style and rating
 * are kept in fields so that SavedState can carry them across instance-state save and restore.
 * Restoring rebuilds the children and repaints them in that same order. applyRating and
 * setTintColor cast every child to AppCompatImageView, so only setupRatings should add children.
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

public class HeaderRPRatingView extends LinearLayout {

    /**
     * Style ids that are matched against mStyle in getSizeForStyle; they are also the integer
     * values expected from the rv_style XML attribute.
     */
    public class Style {
        public static final int X_SMALL = 0;
        public static final int SMALL = 1;
        public static final int MEDIUM = 2;
        public static final int LARGE = 3;
    }

    /**
     * Star edge lengths in dp; getSizeForStyle multiplies them by the display density to get
     * pixels.
     */
    private static final int STYLE_SIZE_X_SMALL = 12;
    private static final int STYLE_SIZE_SMALL = 17;
    private static final int STYLE_SIZE_MEDIUM = 22;
    private static final int STYLE_SIZE_LARGE = 28;

    /**
     * Zero means untinted: both setupRatings and the fractional star in applyRating skip tinting
     * when this is 0.
     */
    private int mTintColor;
    private int mStyle;
    /**
     * Total rating spread over the five stars, e.g. 3.5 gives three full stars and one half star.
     */
    private float mRating;

    public HeaderRPRatingView(Context context) {
        this(context, null);
    }

    public HeaderRPRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderRPRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    public HeaderRPRatingView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.tintColor = mTintColor;
        ss.style = mStyle;
        ss.rating = mRating;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state not written by onSaveInstanceState is handed straight to the superclass, and
        // the fields keep their current values.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mTintColor = ss.tintColor;
        mStyle = ss.style;
        mRating = ss.rating;

        // setupRatings removes and recreates the children, so the rating must be applied again
        // afterwards or the stars would be blank.
        setupRatings();
        applyRating(mRating);
    }


    /**
     * Walks the stars left to right, subtracting one from the remaining rating per star. For
     * example, 3.4 gives full stars 1 to 3, star 4 sees about 0.4 and is drawn partly filled, and
     * star 5 sees about -0.6 and is drawn empty.
     */
    public void applyRating(float rating) {

        mRating = rating;

        for (int i = 0; i < getChildCount(); ++i) {

            AppCompatImageView ratingBar = (AppCompatImageView) getChildAt(i);

            float ratingBarRating = rating;
            if (rating >= 1) {
                // Full Rating Star

                ratingBar.setImageResource(R.drawable.ic_star_full_pdp_header);

            } else if (rating > 0) {
                // Empty Rating Star

                VectorDrawableCompat unfilledStar = VectorDrawableCompat.create(getResources(), R.drawable.ic_star_empty_pdp_header, getContext().getTheme());
                // The empty outline is tinted only when a tint was set; mutate keeps the tint off
                // other users of the same drawable.
                if (mTintColor != 0) {
                    DrawableCompat.setTint(unfilledStar.mutate(), mTintColor);
                }

                // The empty star sits behind the image so the unclipped part of the fraction still
                // shows an outline.
                ratingBar.setBackground(unfilledStar);

                // Filled Rating Star/Fraction

                VectorDrawableCompat filledStar = VectorDrawableCompat.create(getResources(), R.drawable.ic_star_full_pdp_header, getContext().getTheme());
                // Clipping horizontally from the start edge reveals the full star from the left in
                // proportion to the drawable level.
                ClipDrawable clipDrawable = new ClipDrawable(filledStar, Gravity.START, ClipDrawable.HORIZONTAL);
                ratingBar.setImageDrawable(clipDrawable);

                // Do Math stuff for ClipDrawable to determine how much to clip
                ratingBarRating = ratingBarRating * 10000;
                // ClipDrawable levels run from 0 to 10000, so a remaining 0.4 becomes about 4000,
                // which shows roughly 40 percent of the star.
                ratingBar.getDrawable().setLevel((int) ratingBarRating);

            } else {
                ratingBar.setImageResource(R.drawable.ic_star_empty_pdp_header);
            }

            // Moves the remaining rating on to the next star.
            rating -= 1.0f;
        }
    }

    public void setTintColor(int color) {
        mTintColor = color;

        for (int i = 0; i < getChildCount(); ++i) {
            AppCompatImageView ratingBar = (AppCompatImageView) getChildAt(i);
            // Tints the children that already exist; stars created later by setupRatings read
            // mTintColor instead.
            ratingBar.setColorFilter(mTintColor);
        }
    }

    public void setStyle(int style) {
        mStyle = style;

        // Rebuilds all five stars at the size chosen for the new style.
        setupRatings();
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults used when there are no XML attributes: no tint, medium size and zero rating.
        mTintColor = 0;
        mStyle = Style.MEDIUM;
        mRating = 0;

        if (attrs != null) {
            TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.RPRatingView);

            mTintColor = attributeArray.getColor(R.styleable.RPRatingView_rv_tint, mTintColor);
            mStyle = attributeArray.getInt(R.styleable.RPRatingView_rv_style, Style.MEDIUM);
            mRating = attributeArray.getFloat(R.styleable.RPRatingView_rv_rating, 0f);
            // The TypedArray must be recycled after its values are read.
            attributeArray.recycle();
        }

        setupRatings();
        applyRating(mRating);
    }

    private void setupRatings() {
        // Clears the old stars so that rebuilding always leaves exactly five children.
        removeAllViews();

        int starSize = getSizeForStyle();
        for (int i = 0; i < 5; ++i) {
            AppCompatImageView ratingBar = new AppCompatImageView(getContext());

            if (mTintColor != 0) {
                ratingBar.setColorFilter(mTintColor);
            }

            // Each star is a square of starSize pixels.
            addView(ratingBar, new LinearLayout.LayoutParams(starSize, starSize));
        }
    }

    /**
     * Converts the dp size for mStyle into pixels, truncating the result. For example, MEDIUM (22
     * dp) at density 2.0 gives 44 px. Any unknown style falls through to the medium size.
     */
    private int getSizeForStyle() {
        int size;

        switch (mStyle) {
            case Style.X_SMALL: {
                size = (int) (STYLE_SIZE_X_SMALL * getContext().getResources().getDisplayMetrics().density);
            }
            break;
            case Style.SMALL: {
                size = (int) (STYLE_SIZE_SMALL * getContext().getResources().getDisplayMetrics().density);
            }
            break;
            case Style.LARGE: {
                size = (int) (STYLE_SIZE_LARGE * getContext().getResources().getDisplayMetrics().density);
            }
            break;
            case Style.MEDIUM:
            default: {
                size = (int) (STYLE_SIZE_MEDIUM * getContext().getResources().getDisplayMetrics().density);
            }
        }

        return size;
    }

    /**
     * Carries the tint, style and rating through a Parcel on top of the superclass view state.
     */
    static
    class SavedState extends View.BaseSavedState {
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
        int tintColor;
        int style;
        float rating;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads values in the same order writeToParcel writes them (tint, style, rating);
            // changing one order without the other would mix up the fields.
            tintColor = (Integer) in.readValue(Integer.class.getClassLoader());
            style = (Integer) in.readValue(Integer.class.getClassLoader());
            rating = (Float) in.readValue(Float.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeValue(tintColor);
            dest.writeValue(style);
            dest.writeValue(rating);
        }
    }
}
