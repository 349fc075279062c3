package com.talvonor.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list (vertical unless its layout names another layout manager) that shows its empty view in place of itself while its adapter has no items.
 */
public class RPRecyclerView extends RecyclerView {

    /** The holder of one row of an RPRecyclerView. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /** The row's position in the adapter that bound it (inside any adapter wrapping it). */
        public int getWrappedAdapterPosition() {
            // Returns NO_POSITION while the row is not bound, for example after its item was
            // removed and before the next layout.
            return getBindingAdapterPosition();
        }
    }

    private View mEmptyView;

    /**
     * Only changes, inserts and removals can alter the item count, so only these recheck
     * emptiness.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RPRecyclerView(Context context) {
        this(context, null);
    }

    public RPRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RPRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // super applies a layoutManager attribute from XML first, so this vertical default is used
        // only when none was named.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // Unregisters from the old adapter so its later changes stop toggling this view.
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // Checks right away, because swapping adapters fires none of the observer's callbacks.
        updateEmptyView();
    }

    /** The view shown instead of the list while it is empty; null: none. */
    public void setEmptyView(View emptyView) {
        // A replaced empty view is hidden so it does not stay on screen; passing the same view
        // again keeps it.
        if (mEmptyView != null && mEmptyView != emptyView) {
            mEmptyView.setVisibility(GONE);
        }
        mEmptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView == null) {
            // With no empty view, the list always stays visible.
            setVisibility(VISIBLE);
            return;
        }
        // Having no adapter counts as empty.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
