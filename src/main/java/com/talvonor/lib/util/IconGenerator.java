package com.talvonor.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Draws map marker icons: a content view (its text set per icon) over a background, drawn into a
 * bitmap. A number picks the background's level (the marker's state).
 */
public class IconGenerator {
    private final FrameLayout mContainer;
    private TextView mTextView;
    private Drawable mBackground;

    public IconGenerator(Context context) {
        mContainer = new FrameLayout(context);
    }

    public void setContentView(View contentView) {
        // Only one content view at a time; a new one replaces the last.
        mContainer.removeAllViews();
        mContainer.addView(contentView);
        // mTextView is the first TextView found depth-first, or null. With null, makeIcon(text)
        // draws without setting any text.
        mTextView = contentView instanceof TextView ? (TextView) contentView : findText(contentView);
    }

    public void setBackground(Drawable background) {
        mBackground = background;
        mContainer.setBackground(background);
    }

    /** The icon with this text in the content view's text. */
    public Bitmap makeIcon(CharSequence text) {
        if (mTextView != null) {
            // The text stays set for later calls, so makeIcon(level) draws whatever text was set
            // last.
            mTextView.setText(text);
        }
        return draw();
    }

    /** The icon with the background at this level (a state of the marker). */
    public Bitmap makeIcon(int level) {
        if (mBackground != null) {
            // Level selects a state only for drawables that read it, such as a level list.
            mBackground.setLevel(level);
        }
        return draw();
    }

    private Bitmap draw() {
        // UNSPECIFIED lets the content take its natural size with no bound.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContainer.measure(unspecified, unspecified);
        // Held at 1 or more because createBitmap throws on a zero width or height.
        int width = Math.max(1, mContainer.getMeasuredWidth());
        int height = Math.max(1, mContainer.getMeasuredHeight());
        // Layout must run before draw, or the children have no positions.
        mContainer.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mContainer.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
