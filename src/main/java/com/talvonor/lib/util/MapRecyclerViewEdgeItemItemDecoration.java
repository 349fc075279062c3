package com.talvonor.lib.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cards of a horizontal list: the given padding between cards, twice it before the
 * first card and after the last, so the edge cards sit apart from the screen's edges.
 */
public class MapRecyclerViewEdgeItemItemDecoration extends RecyclerView.ItemDecoration {
    private final int mPadding;

    public MapRecyclerViewEdgeItemItemDecoration(int padding) {
        mPadding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION (-1), for a view being removed, matches neither edge and gets the plain
        // padding on both sides.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With padding 8, the first card gets left 16 and right 8. A single card gets 16 on both
        // sides. Top and bottom are left as given.
        outRect.left = position == 0 ? mPadding * 2 : mPadding;
        outRect.right = position == count - 1 ? mPadding * 2 : mPadding;
    }
}
