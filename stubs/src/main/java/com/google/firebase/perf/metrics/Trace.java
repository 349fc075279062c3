/* Stand-in for Firebase Performance's Trace: a named span of time, measured here and sent nowhere. */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startedAt = -1;
    private long durationMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        // A second start restarts the timing; the SDK ignores it.
        startedAt = SystemClock.elapsedRealtime();
        durationMillis = -1;
    }

    /** Ends a started trace; stopping one that was not started does nothing. */
    public void stop() {
        if (startedAt >= 0 && durationMillis < 0) {
            durationMillis = SystemClock.elapsedRealtime() - startedAt;
        }
    }

    /** How long the trace ran; -1 until it is stopped. */
    public long getDurationMillis() {
        return durationMillis;
    }
}
