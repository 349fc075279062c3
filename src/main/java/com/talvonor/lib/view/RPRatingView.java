package com.talvonor.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The star rating of a listing (the RPRatingView attributes), as the search list shows it.
 */
public class RPRatingView extends SRPRatingView {
    /**
     * Every constructor only forwards to the matching SRPRatingView constructor.
     */
    public RPRatingView(Context context) {
        super(context);
    }

    public RPRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
