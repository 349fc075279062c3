package com.talvonor.lib.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.networking.db.InventoryDbHelper;

/**
 * The listing rows of a map or of similar properties. Full width, the rows fill a vertical list;
 * otherwise they are cards of a horizontal list, each a part of its width so the next card shows.
 */
public class MapListingAdapter extends ListingAdapter {

    /**
     * A 1080 px list gives 918 px cards, leaving 162 px of the next card in view.
     */
    static final float CARD_WIDTH_FRACTION = 0.85f;

    private final boolean mFullWidth;

    public MapListingAdapter(Context context,
                             InventoryDbHelper inventoryDbHelper,
                             PicturesUrlFormatter picturesUrlFormatter,
                             PriceFormatter priceFormatter,
                             InventoryWrapper inventoryWrapper,
                             TrackingUtil trackingUtil,
                             boolean fullWidth) {
        super(context, inventoryDbHelper, picturesUrlFormatter, priceFormatter, inventoryWrapper, trackingUtil);
        mFullWidth = fullWidth;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = super.onCreateViewHolder(parent, viewType);
        // Full-width rows keep their inflated width. So do rows created before the parent is laid
        // out, while its width is still 0.
        if (!mFullWidth && parent.getWidth() > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = (int) (parent.getWidth() * CARD_WIDTH_FRACTION);
            // The changed params are set back so the new width is applied.
            holder.itemView.setLayoutParams(params);
        }
        return holder;
    }
}
