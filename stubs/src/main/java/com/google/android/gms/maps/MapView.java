/*
 * Stand-in for com.google.android.gms.maps.MapView of Google Play services Maps, which no registry
 * serves: a plain view with no tiles that lays out the map's markers (their icons, at their
 * positions by the camera) and reports taps on them and on the map.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE9, 0xE5, 0xDC));
    }

    /**
     * Only the background colour is taken from the options; lite mode is ignored.
     */
    public MapView(Context context, GoogleMapOptions options) {
        this(context, (AttributeSet) null);
        if (options != null && options.getBackgroundColor() != null) setBackgroundColor(options.getBackgroundColor());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.laidOut();
        post(this::layoutMarkers);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every lifted touch counts as a map tap; no gesture pans or zooms.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.mapClicked(new Point((int) event.getX(), (int) event.getY()));
        }
        return true;
    }

    /** One image per visible marker, its anchor at the marker's point. */
    void layoutMarkers() {
        removeAllViews();
        Projection projection = map.getProjection();
        for (Marker marker : map.markers()) {
            if (!marker.isVisible() || marker.getIcon() == null) continue;
            ImageView image = new ImageView(getContext());
            image.setImageBitmap(marker.getIcon().getBitmap());
            image.setZ(marker.getZIndex());
            image.setOnClickListener(v -> map.markerClicked(marker));
            int width = marker.getIcon().getBitmap().getWidth();
            int height = marker.getIcon().getBitmap().getHeight();
            Point point = projection.toScreenLocation(marker.getPosition());
            LayoutParams params = new LayoutParams(width, height);
            params.leftMargin = point.x - Math.round(width * marker.getAnchorU());
            params.topMargin = point.y - Math.round(height * marker.getAnchorV());
            addView(image, params);
        }
    }
}
