package com.datadog.android.compose;

/**
 * Placeholder class for R.
 */
public final class R {
    private R(){
        // nothing to do here
    }
}
