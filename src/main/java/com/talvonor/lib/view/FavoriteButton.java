/*
 * A star image button holding a favorite flag. A click inverts the flag through setFavorited,
 * which swaps the star image and the selected state, plays a scale-up pop when the flag turns on
 * with auto-start enabled, and then tells the listener. Setting the value the button already has
 * changes nothing and notifies no one.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The favorite toggle of a listing: a tap flips it, and the listener hears each change (a change
 * made with setFavorited too). With auto-start animation on, becoming a favorite plays the pop
 * animation.
 */
public class FavoriteButton extends AppCompatImageButton {

    public interface OnFavoriteChangeListener {
        void onFavoriteChanged(FavoriteButton buttonView, boolean favorite);
    }

    private boolean mFavorited;
    /**
     * On by default, so a new button pops when it becomes a favorite.
     */
    private boolean mAutoStartAnimation = true;
    private OnFavoriteChangeListener mListener;

    public FavoriteButton(Context context) {
        this(context, null);
    }

    public FavoriteButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public FavoriteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentDescription("favorite");
        // Shows the off star before any flag is set, since mFavorited starts false.
        updateImage();
        setOnClickListener(v -> setFavorited(!mFavorited));
    }

    public boolean isFavorited() {
        return mFavorited;
    }

    public void setFavorited(boolean favorited) {
        // Equal values return early, so the listener hears only real changes and a repeated call
        // does not replay the pop.
        if (favorited == mFavorited) {
            return;
        }
        mFavorited = favorited;
        updateImage();
        if (favorited && mAutoStartAnimation) {
            startAnimation();
        }
        if (mListener != null) {
            mListener.onFavoriteChanged(this, favorited);
        }
    }

    public void setAutoStartAnimation(boolean autoStartAnimation) {
        mAutoStartAnimation = autoStartAnimation;
    }

    public void setOnFavoriteChangeListener(OnFavoriteChangeListener listener) {
        mListener = listener;
    }

    /** Plays the pop of becoming a favorite. */
    public void startAnimation() {
        // Grows from 60% to full size around the view's centre, with the pivots at half its own
        // width and height, over 250 ms.
        ScaleAnimation pop = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(250);
        startAnimation(pop);
    }

    private void updateImage() {
        setImageResource(mFavorited ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        setSelected(mFavorited);
    }
}
