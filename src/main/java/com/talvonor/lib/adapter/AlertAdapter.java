/*
 * Binds a list of alerts to rows that show a new-item badge, a title, the filters, and a static
 * map image that outlines the alert's bounding box. The constructor reads the row picture size and
 * the map key once, and every bind reuses them. The adapter keeps its own list. Each mutator
 * changes that list and then calls notifyDataSetChanged, so every visible row is bound again.
 * Glide loads the map image asynchronously into the row's picture view.
 */
package com.talvonor.lib.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLngBounds;
import com.talvonor.lib.R;
import com.talvonor.lib.view.RPRecyclerView;
import com.talvonor.networking.model.RPAlert;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter that shows alerts with a static map preview.
 */

public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.Holder> {
    private static final String TAG = "AlertAdapter";

    private LayoutInflater mLayoutInflater = null;
    /**
     * getItems returns this same list, so changes a caller makes through it skip the change
     * notifications.
     */
    protected ArrayList<RPAlert> mAlerts = new ArrayList<>();
    private final String mStaticMapsApiKey;
    private final int mImagePreviewWidthInPx;
    private final int mImagePreviewHeightInPx;
    private Context mContext;

    public AlertAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        final Resources resources = context.getResources();
        // The row picture's size in pixels is also the size requested for the map, so the image
        // fits its slot.
        mImagePreviewWidthInPx = resources.getDimensionPixelSize(R.dimen.row_picture_width);
        mImagePreviewHeightInPx = resources.getDimensionPixelSize(R.dimen.row_picture_height);
        mStaticMapsApiKey = resources.getString(R.string.map_key);
    }

    @Override
    public int getItemCount() {
        return mAlerts.size();
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View view = mLayoutInflater.inflate(R.layout.row_alert, viewGroup, false);
        Holder holder = new Holder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RPAlert alert = getItem(position);

        // A count of zero hides the badge instead of showing "0".
        if (alert.getFreshCount() != 0) {
            holder.freshCount.setText(String.valueOf(alert.getFreshCount()));
            holder.freshCount.setVisibility(View.VISIBLE);
        } else {
            holder.freshCount.setVisibility(View.GONE);
        }

        LatLngBounds boundingBox = alert.getBoundingBox();
        // The path below visits SW, NW, NE, SE and then SW again, each as latitude,longitude, so
        // the outline closes. For example, south 1 and west 2 give a first point of
        // "1.000000,2.000000", because %f prints six decimals.
        final Double boundWest = boundingBox.southwest.longitude;
        final Double boundSouth = boundingBox.southwest.latitude;
        final Double boundEast = boundingBox.northeast.longitude;
        final Double boundNorth = boundingBox.northeast.latitude;
        // Outline the alert's bounding box on a static map; numbers must use '.' as decimal separator
        final Uri mapUri = Uri.parse("https://maps.googleapis.com/maps/api/staticmap?maptype=roadmap")
                .buildUpon()
                .appendQueryParameter("key", mStaticMapsApiKey)
                .appendQueryParameter("path", String.format(Locale.US,
                        "color:0x0000ff|weight:5|%f,%f|%f,%f|%f,%f|%f,%f|%f,%f",
                        boundSouth, boundWest, boundNorth, boundWest, boundNorth, boundEast, boundSouth, boundEast,
                        boundSouth, boundWest))
                .appendQueryParameter("size", String.format(Locale.US, "%dx%d", mImagePreviewWidthInPx,
                        mImagePreviewHeightInPx))
                .build();
        // A placeholder shows while the image loads, and the error drawable shows if the load
        // fails.
        Glide.with(mContext)
                .load(mapUri)
                .placeholder(R.drawable.ic_photo_loading_list)
                .error(R.drawable.ic_photo_error_list)
                .into(holder.picture);
        holder.title.setText(alert.getTitle());
        holder.filters.setText(alert.getFilters());
    }

    /**
     * Items at position and after it shift down by one; the whole list is redrawn rather than just
     * the inserted row.
     */
    public void insert(final int position, final RPAlert item) {
        mAlerts.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * The contents are copied into the adapter's own list, so later changes to the argument list
     * do not reach the adapter.
     */
    public void updateItems(final List<RPAlert> alerts) {
        mAlerts.clear();
        mAlerts.addAll(alerts);
        notifyDataSetChanged();
    }

    public List<RPAlert> getItems() {
        return mAlerts;
    }

    public void clear() {
        mAlerts.clear();
        notifyDataSetChanged();
    }

    public RPAlert getItem(final int position) {
        return mAlerts.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so an item's id changes whenever an earlier item is inserted or
        // removed.
        return position;
    }

    public void remove(final int position) {
        mAlerts.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Looks up the four child views once for each inflated row, so binding does not search the
     * layout again.
     */
    protected class Holder extends RPRecyclerView.ItemViewHolder {
        ImageView picture;
        TextView title;
        TextView filters;
        TextView freshCount;

        public Holder(final View v) {
            super(v);
            picture = (ImageView) v.findViewById(R.id.picture_imageview);
            title = (TextView) v.findViewById(R.id.title_textview);
            filters = (TextView) v.findViewById(R.id.filters_textview);
            freshCount = (TextView) v.findViewById(R.id.fresh_count_textview);
        }
    }
}
