/*
 * Stand-in for FullStory's Android SDK (com.fullstory.FS), which no registry serves. These are the hooks
 * that FullStory's build plugin writes into compiled code; here they record nothing and send nothing:
 * the interceptor and web-view hooks add nothing, the bitmap hook recycles the bitmap as the original call
 * it replaced did, and the log hook logs through android.util.Log.
 */
package com.fullstory;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

import okhttp3.OkHttpClient;

public final class FS {
    private FS() {
    }

    public static void okhttp_addInterceptors(OkHttpClient.Builder builder) {
    }

    public static void trackWebView(WebView webView) {
    }

    public static void bitmap_recycle(Bitmap bitmap) {
        bitmap.recycle();
    }

    public static int log_e(String tag, String message, Throwable throwable) {
        return Log.e(tag, message, throwable);
    }

    public static int log_e(String tag, String message) {
        return Log.e(tag, message);
    }
}
