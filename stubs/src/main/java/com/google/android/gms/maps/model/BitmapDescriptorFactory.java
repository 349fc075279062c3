/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory of Google Play services
 * Maps, which no registry serves. The bitmap is copied, so the caller may recycle its own.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image.copy(image.getConfig(), false));
    }
}
