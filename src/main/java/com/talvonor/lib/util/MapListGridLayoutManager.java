package com.talvonor.lib.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the map's listing cards; a layout names it as its list's layout manager.
 */
public class MapListGridLayoutManager extends GridLayoutManager {
    /**
     * RecyclerView calls this four-argument constructor by reflection when a layout names this
     * class as its layoutManager. Removing it breaks inflation.
     */
    public MapListGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MapListGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
