/*
 * Turns listing photo paths into full image URLs for PicturesUrlFormatter: getPictureUri makes any
 * input an absolute URL, and the small variant then swaps the size marker "800-" for "400-".
 */
package com.talvonor.lib.util;

import android.net.Uri;

public class AGPicturesUrlFormatter implements PicturesUrlFormatter {

    private static final Uri PICTURES_URI = Uri.parse("http://image.listings.example/");
    private static final Uri PICTURES_URI_SECURE = Uri.parse("https://image.listings.example/");

    @Override
    public String formatSmallImageUrl(String path) {
        String uri = getPictureUri(path);
        // String.replace changes every occurrence, so .../photos/800-a.jpg becomes
        // .../photos/400-a.jpg. A null path stays null.
        if (uri != null && uri.contains("800-")) {
            uri = uri.replace("800-", "400-");
        }
        return uri;
    }

    @Override
    public String formatLargeImageUrl(String path) {
        return getPictureUri(path);
    }


    private String getPictureUri(String photoUrl) {
        String uri = null;
        if (photoUrl != null) {
            if (photoUrl.contains(PICTURES_URI.toString())) {
                uri = photoUrl;
            } else if (photoUrl.contains(PICTURES_URI_SECURE.toString())) {
                uri = photoUrl;
            } else {
                if (photoUrl.startsWith("https://")) {
                    uri = photoUrl;
                } else {
                    if (photoUrl.startsWith("http://")) {
                        photoUrl = photoUrl.substring(7);
                    }
                    uri = PICTURES_URI_SECURE.buildUpon().encodedPath(photoUrl).build().toString();
                }
            }
        }
        return uri;
    }
}
