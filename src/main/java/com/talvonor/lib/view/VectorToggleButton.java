/*
 * A toggle button that shows one drawable when checked and another when unchecked, combined into a
 * StateListDrawable and placed either as the top compound drawable or as the background. The
 * drawables and options come from XML attributes, or from setDrawableOn and setDrawableOff. Every
 * input change calls createSelector, which does nothing until both drawables exist. In background
 * mode the button remembers the background it layered onto and the layer it built, so a rebuild
 * replaces its own layer instead of nesting a new one on top.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.Gravity;
import android.widget.ToggleButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.talvonor.lib.R;

public class VectorToggleButton extends ToggleButton {

    /**
     * Used unless vtb_tint is set, and replaced whenever setTextColor is called.
     */
    private int mTintColor = Color.GRAY;
    /**
     * Pixel inset: halved on each side in compound-top mode, and applied in full on each side in
     * layered-background mode.
     */
    private int mInset;
    private boolean mUseAsCompoundTop;
    private boolean mApplyTint = true;
    private Drawable mDrawableOn;
    private Drawable mDrawableOff;
    private Drawable mBaseBackground;
    /**
     * The background this class last set; it is compared with getBackground() to tell its own
     * selector apart from one supplied from outside.
     */
    private Drawable mSelectorBackground;

    public VectorToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public VectorToggleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public VectorToggleButton(Context context) {
        this(context, null);
    }

    public VectorToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setDrawableOn(int drawableOnId) {
        mDrawableOn = AppCompatResources.getDrawable(getContext(), drawableOnId);
        createSelector();
    }

    public void setDrawableOff(int drawableOffId) {
        mDrawableOff = AppCompatResources.getDrawable(getContext(), drawableOffId);
        createSelector();
    }

    /**
     * The text color also becomes the icon tint, so the icons are re-tinted to match.
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        mTintColor = color;
        createSelector();
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes nothing is built until both drawables have been supplied through the
        // setters.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VectorToggleButton);
            mTintColor = ta.getColor(R.styleable.VectorToggleButton_vtb_tint, mTintColor);
            mInset = ta.getDimensionPixelSize(R.styleable.VectorToggleButton_vtb_insetWithBackground, 0);
            mUseAsCompoundTop = ta.getBoolean(R.styleable.VectorToggleButton_vtb_useAsCompoundTop, false);
            mApplyTint = ta.getBoolean(R.styleable.VectorToggleButton_vtb_applyTint, true);
            mDrawableOn = ta.getDrawable(R.styleable.VectorToggleButton_vtb_drawableOn);
            mDrawableOff = ta.getDrawable(R.styleable.VectorToggleButton_vtb_drawableOff);
            ta.recycle();
            createSelector();
        }
    }

    public void resetSelector() {
        createSelector();
    }

    private void createSelector() {
        if (mDrawableOn != null && mDrawableOff != null) {
            // The tint is set on the held drawable objects themselves, before they go into any
            // selector.
            if (mApplyTint) {
                DrawableCompat.setTint(mDrawableOn, mTintColor);
                DrawableCompat.setTint(mDrawableOff, mTintColor);
            }

            if (mUseAsCompoundTop) {
                // The checked state is added before the wildcard, because StateListDrawable uses
                // the first matching entry.
                StateListDrawable sld = new StateListDrawable();
                sld.addState(new int[]{android.R.attr.state_checked}, mDrawableOn);
                sld.addState(StateSet.WILD_CARD, mDrawableOff);
                // With text present, the icon shrinks by a sixth and the text moves to the bottom.
                // For a 48 px icon with an inset of 8, the bounds are (4, 4, 36, 36); without text
                // they are (4, 4, 44, 44).
                if (getText() != null && getText().length() > 0) {
                    setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    sld.setBounds(mInset / 2, mInset / 2, mDrawableOn.getIntrinsicWidth() - (mDrawableOn.getIntrinsicWidth() / 6) - (mInset / 2), mDrawableOn.getIntrinsicHeight() - (mDrawableOn.getIntrinsicHeight() / 6) - (mInset / 2));
                } else {
                    sld.setBounds(mInset / 2, mInset / 2, mDrawableOn.getIntrinsicWidth() - (mInset / 2), mDrawableOn.getIntrinsicHeight() - (mInset / 2));
                }
                // setCompoundDrawables uses the bounds set above, which is why they are set first.
                setCompoundDrawables(null, sld, null, null);
            } else {
                Drawable background = getBackground();
                // If the current background is the layer built earlier, the original base is used
                // instead, so repeated rebuilds do not stack layers.
                if (background != null && background == mSelectorBackground) {
                    background = mBaseBackground;
                }
                // With no base background, the bare selector becomes the background and the inset
                // is not applied.
                if (background == null) {
                    StateListDrawable sldBg = new StateListDrawable();
                    sldBg.addState(new int[]{android.R.attr.state_checked}, mDrawableOn);
                    sldBg.addState(StateSet.WILD_CARD, mDrawableOff);
                    mBaseBackground = null;
                    mSelectorBackground = sldBg;
                    setBackground(sldBg);
                } else {
                    StateListDrawable sld = new StateListDrawable();
                    InsetDrawable id_on = new InsetDrawable(mDrawableOn, mInset);
                    sld.addState(new int[]{android.R.attr.state_checked}, id_on);
                    InsetDrawable id_off = new InsetDrawable(mDrawableOff, mInset);
                    sld.addState(StateSet.WILD_CARD, id_off);
                    // The original background is drawn first, with the inset on/off icon on top of
                    // it.
                    LayerDrawable ld = new LayerDrawable(new Drawable[]{background, sld});
                    mBaseBackground = background;
                    mSelectorBackground = ld;
                    setBackground(ld);
                }
            }
        }
    }

}
