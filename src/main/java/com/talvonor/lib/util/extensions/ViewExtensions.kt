package com.talvonor.lib.util.extensions

import android.os.SystemClock
import android.view.MenuItem
import android.view.View

/**
 * Window in milliseconds shared by both listeners below.
 */
private const val DEBOUNCE_TIME = 2000L

/**
 * Custom click listener with debouncing to prevent multiple rapid clicks.
 *
 * @param action The action to be performed on click.
 */
fun View.clickWithDebounce(action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // SystemClock.elapsedRealtime() is monotonic and counts from boot, so with
            // lastClickTime starting at 0 the first click passes as long as the device has been up
            // longer than DEBOUNCE_TIME.
            if (SystemClock.elapsedRealtime() - lastClickTime < DEBOUNCE_TIME) {
                return
            } else {
                action()
            }
            // The time is stamped after action() runs, so a slow action pushes the window's start
            // back; if action() throws, the stamp is skipped.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * Custom menu item click listener with debouncing.
 *
 * @param action The action to be performed on click.
 */
fun MenuItem.debounceClick(action: () -> Unit) {
    setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
        private var lastClickTime: Long = 0

        override fun onMenuItemClick(item: MenuItem): Boolean {
            // Each listener keeps its own lastClickTime, so separate views or items are debounced
            // independently.
            if (SystemClock.elapsedRealtime() - lastClickTime < DEBOUNCE_TIME) {
                // swallow clicks that arrive within the debounce window
                return true
            } else {
                action()
            }
            lastClickTime = SystemClock.elapsedRealtime()
            // Returning false lets the click fall through to other handling, such as
            // onOptionsItemSelected, after the action has run.
            return false
        }
    })
}
