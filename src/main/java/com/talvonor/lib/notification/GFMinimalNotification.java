/*
 * Wraps one Snackbar made for a view. make takes the text as a string or as a resource read
 * through the view's resources, and passes it with the duration and type to the private
 * constructor, which colours the background by type and sets white text. setText and setAction
 * return the same object for chaining; show, dismiss and isShown pass straight to the snackbar.
 */
package com.talvonor.lib.notification;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A short message at the bottom of a screen, coloured by its type, with an optional action; shown
 * as a Material snackbar. Durations: 0 long, -1 short, -2 until dismissed (or milliseconds).
 */
public class GFMinimalNotification {
    /**
     * These duration values match Snackbar's own constants, so they reach Snackbar.make unchanged.
     */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;

    /** Hears the action tapped; true dismisses the notification. */
    public interface OnActionClickListener {
        boolean onActionClicked(GFMinimalNotification notification);
    }

    private final Snackbar mSnackbar;

    private GFMinimalNotification(Snackbar snackbar, int type) {
        mSnackbar = snackbar;
        // TYPE_DEFAULT, or any other number, leaves the snackbar's own background.
        if (type == TYPE_SUCCESS) {
            snackbar.getView().setBackgroundColor(0xFF2E7D32);
        } else if (type == TYPE_ERROR) {
            snackbar.getView().setBackgroundColor(0xFFC62828);
        }
        snackbar.setTextColor(Color.WHITE);
    }

    public static GFMinimalNotification make(View view, CharSequence text, int duration) {
        return make(view, text, duration, TYPE_DEFAULT);
    }

    public static GFMinimalNotification make(View view, int textRes, int duration) {
        return make(view, view.getResources().getText(textRes), duration, TYPE_DEFAULT);
    }

    public static GFMinimalNotification make(View view, int textRes, int duration, int type) {
        return make(view, view.getResources().getText(textRes), duration, type);
    }

    public static GFMinimalNotification make(View view, CharSequence text, int duration, int type) {
        // A null text becomes an empty string before it reaches Snackbar.make.
        return new GFMinimalNotification(Snackbar.make(view, text == null ? "" : text, duration), type);
    }

    public GFMinimalNotification setText(CharSequence text) {
        mSnackbar.setText(text);
        return this;
    }

    public GFMinimalNotification setAction(CharSequence text, final OnActionClickListener listener) {
        mSnackbar.setAction(text, v -> {
            // With no listener, or when the listener returns true, dismiss is called on this
            // notification.
            if (listener == null || listener.onActionClicked(this)) {
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        mSnackbar.show();
    }

    public void dismiss() {
        mSnackbar.dismiss();
    }

    public boolean isShown() {
        return mSnackbar.isShown();
    }
}
