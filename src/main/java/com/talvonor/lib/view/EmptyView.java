/*
 * A vertical, centred column holding a spinner, a title and a text. displayLoading shows only the
 * spinner and displayEmptyView only the texts. The texts come from string resource ids stored in
 * the LayoutHolder, one pair for logged-in and one for logged-out users, and an id of 0 hides its
 * line.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * What a list shows while it has nothing: a title and a text, which may differ for logged-in and
 * logged-out users, or a loading spinner.
 */
public class EmptyView extends LinearLayout {

    /** The texts (and an image level) shown for a logged-in and for a logged-out user. */
    public static class LayoutHolder {
        int loggedInImageLevel;
        /**
         * Resource ids; 0, the value left when the matching setup method was never called, hides
         * that line in displayEmptyView.
         */
        int loggedInTitle;
        int loggedInText;
        int loggedOutImageLevel;
        int loggedOutTitle;
        int loggedOutText;

        public void setupLoggedInResources(int imageLevel, int titleRes, int textRes) {
            loggedInImageLevel = imageLevel;
            loggedInTitle = titleRes;
            loggedInText = textRes;
        }

        public void setupLoggedOutResources(int imageLevel, int titleRes, int textRes) {
            loggedOutImageLevel = imageLevel;
            loggedOutTitle = titleRes;
            loggedOutText = textRes;
        }
    }

    private final LayoutHolder mLayoutHolder = new LayoutHolder();
    private final TextView mTitle;
    private final TextView mText;
    private final ProgressBar mProgress;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mProgress);
        addView(mTitle);
        addView(mText);
        // The spinner starts hidden, so until a display method runs the view shows the title and
        // text with no text set.
        mProgress.setVisibility(GONE);
    }

    public LayoutHolder getLayoutHolder() {
        return mLayoutHolder;
    }

    public void displayLoading() {
        mProgress.setVisibility(VISIBLE);
        mTitle.setVisibility(GONE);
        mText.setVisibility(GONE);
    }

    /**
     * Picks the logged-in or logged-out pair and shows each line whose id is non-zero. The spinner
     * is hidden first so that an earlier displayLoading does not leave it showing beside the
     * texts.
     */
    public void displayEmptyView(boolean loggedIn) {
        mProgress.setVisibility(GONE);
        int title = loggedIn ? mLayoutHolder.loggedInTitle : mLayoutHolder.loggedOutTitle;
        int text = loggedIn ? mLayoutHolder.loggedInText : mLayoutHolder.loggedOutText;
        show(mTitle, title);
        show(mText, text);
    }

    /**
     * An id of 0 means no text, so the line is hidden rather than set, since 0 is not a valid
     * resource id for setText.
     */
    private static void show(TextView view, int textRes) {
        if (textRes == 0) {
            view.setVisibility(GONE);
        } else {
            view.setText(textRes);
            view.setVisibility(VISIBLE);
        }
    }
}
