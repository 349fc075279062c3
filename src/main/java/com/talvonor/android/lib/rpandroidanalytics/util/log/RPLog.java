/*
 * Switch for the library's log. The level is a volatile static that starts at NONE, so a level set
 * on one thread applies to calls from others; setting null turns logging off.
 */
package com.talvonor.android.lib.rpandroidanalytics.util.log;

import android.util.Log;

/**
 * The analytics library's log, written only at the level set (NONE: nothing).
 */
public final class RPLog {
    public enum LogType {
        NONE,
        ERROR,
        DEBUG,
        VERBOSE
    }

    private static final String TAG = "RPAnalytics";
    private static volatile LogType logLevel = LogType.NONE;

    private RPLog() {
    }

    public static void setLogLevel(LogType level) {
        logLevel = level == null ? LogType.NONE : level;
    }

    public static LogType getLogLevel() {
        return logLevel;
    }

    public static void log(String message) {
        // Only DEBUG and VERBOSE write; ERROR writes nothing through this method.
        if (logLevel != LogType.NONE && logLevel != LogType.ERROR) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
