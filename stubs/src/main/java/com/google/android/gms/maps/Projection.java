/*
 * Stand-in for com.google.android.gms.maps.Projection of Google Play services Maps, which no
 * registry serves: converts between points on the map's box (pixels) and latitude/longitude.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    /** Maps one way or the other between the map's pixels and coordinates. */
    public interface Mapper {
        Point toScreen(LatLng latLng);

        LatLng fromScreen(Point point);
    }

    private final Mapper mapper;
    private final int width;
    private final int height;

    public Projection(Mapper mapper, int width, int height) {
        this.mapper = mapper;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        return mapper.toScreen(location);
    }

    public LatLng fromScreenLocation(Point point) {
        return mapper.fromScreen(point);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = mapper.fromScreen(new Point(0, height));
        LatLng nearRight = mapper.fromScreen(new Point(width, height));
        LatLng farLeft = mapper.fromScreen(new Point(0, 0));
        LatLng farRight = mapper.fromScreen(new Point(width, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
