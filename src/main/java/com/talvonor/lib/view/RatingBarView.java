/*
 * A compound row that inflates a layout holding a rating bar and two text labels, fills them from
 * XML attributes when present, and switches between a default look and a selected look. Every
 * constructor ends in init, which reads the attributes, binds the child views, installs a click
 * handler and then applies the stored values with the default theme. A click on the inner row
 * marks the view selected and notifies the registered listener, but it does not restyle anything,
 * so the caller must invoke setSelectedRatingBarStyle. The selected background takes its color
 * from a remote-config theme string when that string is non-empty, and from the primary color
 * resource otherwise.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.talvonor.lib.R;
import com.talvonor.lib.util.FbRemoteConfigUtil;

/**
 * Ratings View which set the Rating bar based on attributes.
 */

public class RatingBarView extends LinearLayout {

    TextView tvStarsCount;
    TextView tvRatingDescription;
    RatingBar rbRatingBar;
    LinearLayout llRatingView;
    String mStarsCount;
    String mRatingDescription;
    float mRating;
    /**
     * Null until setRatingBarSelectedListener is called; while it is null, clicks neither notify
     * anyone nor mark the view selected.
     */
    RatingBarSelectedListener ratingBarSelectedListener;
    /**
     * Makes the listener fire only once: after the first handled click, later clicks are ignored
     * until setViewSelected(false) clears it.
     */
    boolean isViewSelected = false;

    private void init(Context context, AttributeSet attrs) {
        // The layout must be inflated into this view before the findViewById calls below, or they
        // would return null.
        inflate(getContext(), R.layout.rating_star_item_layout, this);
        if (attrs != null) {
            // Without attributes, mRating stays 0 and both texts stay null.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
            mRating = ta.getFloat(R.styleable.RatingBarView_rbv_rating, 0);
            mStarsCount = ta.getString(R.styleable.RatingBarView_rbv_rating_text);
            mRatingDescription = ta.getString(R.styleable.RatingBarView_rbv_rating_description);
            ta.recycle();
        }
        tvRatingDescription = findViewById(R.id.tvRatingDescription);
        tvStarsCount = findViewById(R.id.tvStarsCount);
        rbRatingBar = findViewById(R.id.rbRatingBar);
        llRatingView = findViewById(R.id.llRatingView);

        llRatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both conditions must hold, so the selected flag is set only when a listener
                // exists to receive the event.
                if (ratingBarSelectedListener != null && !isViewSelected) {
                    setViewSelected(true);
                    ratingBarSelectedListener.onRatingBarSelected();
                }
            }
        });

        // Runs after the child views are bound because it writes into them.
        setValues();
    }

    public float getmRating() {
        return mRating;
    }

    /**
     * Only stores the value; the rating bar is not updated, because setValues runs only from init.
     * The same holds for the other setters below.
     */
    public void setmRating(float mRating) {
        this.mRating = mRating;
    }

    public String getmStarsCount() {
        return mStarsCount;
    }

    public void setmStarsCount(String mStarsCount) {
        this.mStarsCount = mStarsCount;
    }

    public String getmRatingDescription() {
        return mRatingDescription;
    }

    public void setmRatingDescription(String mRatingDescription) {
        this.mRatingDescription = mRatingDescription;
    }

    public boolean isViewSelected() {
        return isViewSelected;
    }

    /**
     * Changes only the flag and not the colors; passing false lets the next click notify the
     * listener again.
     */
    public void setViewSelected(boolean viewSelected) {
        isViewSelected = viewSelected;
    }

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setRatingBarSelectedListener(RatingBarSelectedListener ratingBarSelectedListener) {
        this.ratingBarSelectedListener = ratingBarSelectedListener;
    }

    public interface RatingBarSelectedListener {
        void onRatingBarSelected();
    }

    public void setSelectedRatingBarStyle() {
        tvStarsCount.setTextColor(Color.WHITE);
        tvRatingDescription.setTextColor(Color.WHITE);
        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        // A non-empty theme string that is not a valid color makes Color.parseColor throw
        // IllegalArgumentException.
        int appThemeColor = ( FbRemoteConfigUtil.getAppTheme() != null && FbRemoteConfigUtil.getAppTheme().length() > 0) ? Color.parseColor(FbRemoteConfigUtil.getAppTheme()) : colorPrimary;
        // The cast requires the rating_bar_selected resource to inflate as a GradientDrawable (a
        // shape); any other type throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.rating_bar_selected);
        drawable.setColor(appThemeColor);
        llRatingView.setBackground(drawable);
        setRatingStarSelectTheme();
    }

    /**
     * Setting the selected theme color for rating stars
     */
    private void setRatingStarSelectTheme() {
        // The progress drawable must be a LayerDrawable with at least three layers. Going by the
        // colors used here, layer 2 holds the filled stars and layer 0 the empty ones.
        LayerDrawable starsSelectedTheme = (LayerDrawable) rbRatingBar.getProgressDrawable();
        setRatingStarColor(starsSelectedTheme.getDrawable(2), ContextCompat.getColor(getContext(), R.color.write_review_selected_star_color));
        setRatingStarColor(starsSelectedTheme.getDrawable(0), ContextCompat.getColor(getContext(), R.color.write_review_selected_empty_star_color));
    }

    /**
     * Setting the normal theme color for rating stars
     */
    public void setRatingStarDefaultTheme() {
        tvStarsCount.setTextColor(Color.BLACK);
        tvRatingDescription.setTextColor(Color.BLACK);
        // Restores the selector background, replacing any tinted shape set by
        // setSelectedRatingBarStyle.
        llRatingView.setBackground(getResources().getDrawable(R.drawable.rating_selector));
        LayerDrawable starsDefaultTheme = (LayerDrawable) rbRatingBar.getProgressDrawable();
        @ColorInt int stars = getResources().getColor(R.color.write_review_star_color);
        setRatingStarColor(starsDefaultTheme.getDrawable(2), stars);
        setRatingStarColor(starsDefaultTheme.getDrawable(0), ContextCompat.getColor(getContext(), R.color.write_review_empty_star_color));
    }

    private void setRatingStarColor(Drawable drawable, @ColorInt int color) {
        DrawableCompat.setTint(drawable, color);
    }

    /**
     * Pushes the fields into the bound views and then resets the default star and text colors.
     */
    private void setValues() {
        rbRatingBar.setRating(mRating);
        tvStarsCount.setText(mStarsCount);
        tvRatingDescription.setText(mRatingDescription);
        setRatingStarDefaultTheme();
    }
}
