package com.talvonor.lib.util;

/**
 * Hears a tap on a row of a list, by its position.
 */
public interface OnItemClickListener {
    /**
     * Only the position is passed, so the listener must read the row's data from its own list.
     */
    void onItemClick(int position);
}
