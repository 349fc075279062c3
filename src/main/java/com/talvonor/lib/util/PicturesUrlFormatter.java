package com.talvonor.lib.util;

/**
 * Turns the photo paths the API sends into image URLs, per build flavor.
 */
public interface PicturesUrlFormatter {
    /**
     * One path gives two URLs, one for each size.
     */
    String formatSmallImageUrl(String path);

    String formatLargeImageUrl(String path);
}
