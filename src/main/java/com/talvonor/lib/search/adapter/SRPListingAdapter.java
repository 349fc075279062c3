/*
 * Shows search results as RecyclerView rows, one per RPInventory, each with a horizontal photo
 * strip, price and address text, rating, favorite toggle, contact and tour buttons, and sometimes
 * an inline filter card. The outer adapter owns the inventory list and the shared state:
 * listeners, result counts, inline filter flags and the position-to-filter map. Holder.bind reads
 * that state and fills a row, and Holder.onClick sends inline filter choices out through
 * OnPerformSearch. Each bind gives the row a fresh ImageListAdapter, which shares mIdsList and the
 * outer listeners to report photo scrolling and photo taps. Listeners and filter flags are meant
 * to be set before rows are bound, because bind and the click handlers read them when they run.
 */
package com.talvonor.lib.search.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.performance.FirebasePerformanceTraceUtil;
import com.talvonor.lib.util.ContactUtils;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.OnItemClickListener;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.lib.util.extensions.ViewExtensionsKt;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.lib.view.FavoriteButton;
import com.talvonor.lib.view.RPRecyclerView;
import com.talvonor.lib.view.SRPRatingView;
import com.talvonor.lib.view.seekbar.IndicatorSeekBar;
import com.talvonor.lib.view.seekbar.OnSeekChangeListener;
import com.talvonor.lib.view.seekbar.SeekParams;
import com.talvonor.motif.MotifLayoutInflater;
import com.talvonor.networking.db.InventoryDbHelper;
import com.talvonor.networking.model.RPAddress;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

/**
 * Item count, view types and ids all come from mInventories. getItemId returns the position, so an
 * id names a slot in the list, not an inventory, and it moves whenever items are inserted or
 * removed ahead of it.
 */
public class SRPListingAdapter extends RecyclerView.Adapter<SRPListingAdapter.Holder> {
    /**
     * Built once in the constructor from the activity's coordinator layout. Each holder's row
     * click shows it when the holder no longer has a valid position.
     */
    protected GFMinimalNotification mErrorNotification;
    /**
     * Maps a 1-based row position to the inline filter name picked for it. getStringBasedOnPostion
     * fills it and swaps in a new empty map each time the first card position is bound again.
     */
    Map<Integer, String> map = new HashMap<>();
    private final Context mContext;
    private final InventoryDbHelper mInventoryDbHelper;
    private final PicturesUrlFormatter mPicturesUrlFormatter;
    private final PriceFormatter mPriceFormatter;
    private final InventoryWrapper mInventoryWrapper;
    private final FirebaseRemoteConfigUtil mRemoteConfig;
    protected TrackingUtil mTrackingUtil;
    /**
     * Backing list for the adapter. getItems hands out this same list, so a caller that changes it
     * changes the rows without any notify call.
     */
    ArrayList<RPInventory> mInventories = new ArrayList<>();
    /**
     * When true, bind marks every row as favorited and skips the database lookup.
     */
    private boolean mIsFavoritesList;
    private OnInventoryFavoriteStatusChangeListener mOnInventoryFavoriteStatusChangeListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Shown in the count card only on the row at adapter position 0, and only when it is at least
     * 1. mAppliedFiltersCount is added after it only when it is above zero.
     */
    private int mPropertiesCount;
    private int mAppliedFiltersCount;
    /**
     * Fixed width given to each photo cell, but only when an inventory has more than one photo.
     */
    private final int mImageWidth;
    /**
     * Right padding between neighboring photos in the strip. On BUILDING rows it is also part of
     * the favorite button's end margin.
     */
    private final int mSpaceWidth;
    private final int mFavoriteMargin;
    // Inventory ids whose photo scrolling has already been reported
    private final ArrayList<String> mIdsList = new ArrayList<>();

    /**
     * Called with the row's inventory when its phone call button is tapped.
     */
    OnCallSelectedListener mOnCallSelectedListener;

    OnShareTappedListener mOnShareTappedListener;
    OnEmailSelectedListener mOnEmailSelectedListener;
    OnRequestTourListener mOnRequestTourListener;
    OnScheduleATourListener mOnScheduleATourListener;
    OnHdTourSelectedListener mOnHdTourSelectedListener;
    OnVideoTourSelectedListener mOnVideoTourSelectedListener;
    /**
     * Set by the host screen. ImageListAdapter calls it once per inventory id.
     */
    OnScrollStateListener mOnScrollStateListener;
    OnPerformSearch mOnPerformSearch;

    // SRP inline filters
    boolean filterPrice;
    /**
     * Each of these four flags is true when that filter is already applied.
     * getStringBasedOnPostion then skips that filter when it picks a new card. Only
     * setFiltersDataListener sets them.
     */
    boolean filteBeds;
    boolean filterBaths;
    boolean filterPets;
    /**
     * These mark a filter card as already handed out in the current pass. They let each filter be
     * picked at most once until the first card position is bound again and resets them.
     */
    boolean filterPriceShowed = false;
    boolean filteBedsShowed = false;
    boolean filterBathsShowed = false;
    boolean filterPetsShowed = false;

    /**
     * Holder.onClick calls this with a filter type string from resources and the chosen value. For
     * price the value is the seek bar progress as a decimal string. For beds, baths and pets it is
     * null when no option is checked.
     */
    public interface OnPerformSearch {
        void onPerformSearch(String filterName, String filterAttribute);
    }

    public interface OnCallSelectedListener {
        void OnCallSelected(RPInventory item);
    }

    public interface OnHdTourSelectedListener {
        void onHdTourSelectedListener(RPInventory item);
    }

    public interface OnVideoTourSelectedListener {
        void onVideoTourSelectedListener(RPInventory item);
    }

    /**
     * ImageListAdapter calls this with an inventory id the first time a photo past index 2 is
     * bound for that id.
     */
    public interface OnScrollStateListener {
        void onScrollStateListener(String inventoryId);
    }

    public interface OnShareTappedListener {
        void OnShareTapped(RPInventory item);
    }

    public interface OnEmailSelectedListener {
        void OnEmailSelected(RPInventory item);
    }

    public interface OnRequestTourListener {
        void OnRequestListener(RPInventory item);
    }

    public interface OnScheduleATourListener {
        void OnScheduleATourListene(RPInventory item);
    }

    /**
     * Called from the favorite button's change listener with the new state. bind detaches the
     * listener before it restores the saved state, so restoring does not fire this.
     */
    public interface OnInventoryFavoriteStatusChangeListener {
        void onFavoriteStatusChanged(RPInventory item, boolean favorite);
    }

    /**
     * The context is cast to Activity and searched for coordinator_layout, so it has to be an
     * Activity whose layout contains that view. The remote config comes from RPApplication through
     * the same context.
     */
    public SRPListingAdapter(Context context,
                             InventoryDbHelper inventoryDbHelper,
                             PicturesUrlFormatter picturesUrlFormatter,
                             PriceFormatter priceFormatter,
                             InventoryWrapper inventoryWrapper,
                             TrackingUtil mTrackingUtil,
                             int imageWidth,
                             int spaceWidth,
                             int favoriteMargin) {
        mInventoryDbHelper = inventoryDbHelper;
        mPicturesUrlFormatter = picturesUrlFormatter;
        mPriceFormatter = priceFormatter;
        mInventoryWrapper = inventoryWrapper;
        // The constructor caches this instance. Holder.bind reads this field for the deals, units
        // and inline card checks, and reads the config passed in for contact options, share and
        // price range.
        mRemoteConfig = RPApplication.get(context).getRemoteConfig();
        this.mTrackingUtil = mTrackingUtil;
        mContext = context;
        mImageWidth = imageWidth;
        mSpaceWidth = spaceWidth;
        mFavoriteMargin = favoriteMargin;
        // The view is looked up once here. The notification built from it is shared by all holders
        // this adapter creates.
        View view = ((Activity) context).findViewById(R.id.coordinator_layout);
        mErrorNotification = GFMinimalNotification.make(view, R.string.error_reach_server, 0, 2);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnInventoryFavoriteStatusChangeListener(OnInventoryFavoriteStatusChangeListener onInventoryFavoriteStatusChangeListener) {
        mOnInventoryFavoriteStatusChangeListener = onInventoryFavoriteStatusChangeListener;
    }

    public void setOnCallSelectedListener(OnCallSelectedListener onCallSelectedListener) {
        mOnCallSelectedListener = onCallSelectedListener;
    }

    public void setOnShareTappedListener(OnShareTappedListener onShareTappedListener) {
        mOnShareTappedListener = onShareTappedListener;
    }


    public void setOnEmailSelectedListener(OnEmailSelectedListener onEmailSelectedListener) {
        mOnEmailSelectedListener = onEmailSelectedListener;
    }

    public void setmOnSeheduleATourListener(OnScheduleATourListener onSeheduleATourListener) {
        mOnScheduleATourListener = onSeheduleATourListener;
    }

    public void setmOnRequestTourTourListener(OnRequestTourListener onRequestTourListener) {
        this.mOnRequestTourListener = onRequestTourListener;

    }

    public void setOnHdTourSelectedListener(OnHdTourSelectedListener onHdTourSelectedListener) {
        mOnHdTourSelectedListener = onHdTourSelectedListener;
    }

    public void setOnVideoTourSelectedListener(OnVideoTourSelectedListener onVideoTourSelectedListener) {
        mOnVideoTourSelectedListener = onVideoTourSelectedListener;
    }

    public void setOnScrollStateListener(OnScrollStateListener onScrollStateListener) {
        mOnScrollStateListener = onScrollStateListener;
    }

    public void setOnPerformSearchListener(OnPerformSearch onPerformSearchListener) {
        mOnPerformSearch = onPerformSearchListener;
    }

    /**
     * Takes effect the next time rows are bound. The setter does not notify the adapter.
     */
    public void setIsFavoritesList(boolean isFavoritesList) {
        mIsFavoritesList = isFavoritesList;
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside mInventories, as ArrayList.get
     * does.
     */
    public RPInventory getItem(int position) {
        return mInventories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mInventories.size();
    }

    /**
     * Every view type inflates the same row_list_item layout. The type from getItemViewType only
     * keeps different content types in separate recycle pools.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        MotifLayoutInflater inflater = MotifLayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_list_item, parent, false);
        return new Holder(view);
    }

    /**
     * With includeNeighborhood true and at least one neighborhood, it puts the first neighborhood
     * and " | " before city, state and zip. For example neighborhoods [Midtown], city Austin,
     * state TX, zip 78701 give "Midtown | Austin, TX 78701". StringBuilder writes a null city,
     * state or zip as the text "null".
     */
    public String getCityStateString(boolean includeNeighborhood, RPInventory inventory) {
        StringBuilder builder = new StringBuilder();
        if (includeNeighborhood) {
            if (inventory.getNeighborhoods() != null && inventory.getNeighborhoods().size() > 0) {
                builder.append("");
                builder.append(inventory.getNeighborhoods().get(0));
                builder.append(" | ");
            }
        }
        builder.append(inventory.getCity()).append(", ").append(inventory.getState()).append(" ").append(inventory.getZip());
        return builder.toString();

    }

    /**
     * Builds "number street, " from the address, leaving out any part that is null, and then adds
     * RPInventory's own getCityStateString(false). For example number 12, street Oak St and a city
     * part "Austin, TX 78701" give "12 Oak St, Austin, TX 78701". If anything throws, the stack
     * trace is printed and null is returned, and bind then hides the city line.
     */
    public String getStreetAddressString(RPInventory inventory) {
        try {
            StringBuilder builder = new StringBuilder();
            RPAddress rpAddress = inventory.getAddress();
            if (rpAddress != null) {
                if (rpAddress.getNumber() != null) {
                    builder.append(rpAddress.getNumber());
                    builder.append(" ");
                }
                if (rpAddress.getStreet() != null) {
                    builder.append(rpAddress.getStreet());
                    builder.append(", ");
                }
            }
            // This calls the inventory's method, not this adapter's getCityStateString of the same
            // name. It is called once to check for null and once more to append.
            if (inventory.getCityStateString(false) != null) {
                builder.append(inventory.getCityStateString(false));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All row-specific work happens in Holder.bind. The adapter passes itself and the shared
     * config and wrapper along.
     */
    @Override
    public void onBindViewHolder(Holder viewHolder, int position) {
        RPInventory inventory = getItem(position);
        viewHolder.bind(SRPListingAdapter.this, inventory, mRemoteConfig, mInventoryWrapper);
    }

    /**
     * Replaces the contents, sets each new inventory's selected photo index back to 0, then
     * redraws every row.
     */
    public void updateItems(List<RPInventory> inventories) {
        mInventories.clear();
        mInventories.addAll(inventories);
        resetSelectedPhotoIndexes(inventories);
        notifyDataSetChanged();
    }

    /**
     * The old count is read before addAll, so the inserted range starts at the first new slot. For
     * example 20 existing items plus 10 new ones notify the range (20, 10); reading the count
     * afterwards would give a start of 30.
     */
    public void addItems(List<RPInventory> inventories) {
        int itemCount = getItemCount();
        mInventories.addAll(inventories);
        resetSelectedPhotoIndexes(inventories);
        notifyItemRangeInserted(itemCount, inventories.size());
    }

    public List<RPInventory> getItems() {
        return mInventories;
    }

    /**
     * Stores the values only. Row 0 shows them the next time it is bound.
     */
    public void setPropertiesCount(int propertiesCount, int appliedFiltersCount) {
        mPropertiesCount = propertiesCount;
        mAppliedFiltersCount = appliedFiltersCount;
    }

    /**
     * Empties the list and redraws. It leaves the inline filter state, the filter map and mIdsList
     * as they are.
     */
    public void clear() {
        mInventories.clear();
        notifyDataSetChanged();
    }

    /**
     * indexOf matches with equals. A missing inventory also returns 0, so a caller gets 0 both for
     * a missing item and for the first item.
     */
    public int getInventoryPosition(RPInventory inventory) {
        if (mInventories == null) {
            return 0;
        }

        int result = mInventories.indexOf(inventory);

        if (result == -1) {
            return 0;
        }

        return result;
    }

    /**
     * Returns the ordinal of the content type as the view type. It needs a non-null content type
     * from the inventory.
     */
    @Override
    public int getItemViewType(int position) {
        RPInventory inventory = getItem(position);
        RPInventoryContentType contentType = inventory.getContentType();
        return contentType.ordinal();
    }

    /**
     * Changes the list without any notify call, so the caller has to notify the adapter itself.
     */
    public void remove(RPInventory inventory) {
        mInventories.remove(inventory);
    }

    public void remove(int position) {
        mInventories.remove(position);
    }

    /**
     * Inserts at index, which must be between 0 and the current size, then redraws every row.
     */
    public void insert(int index, RPInventory inventory) {
        mInventories.add(index, inventory);
        notifyDataSetChanged();
    }

    public Intent generateListingDetailsIntent(Application application, int position) {
        return generateListingDetailsIntent(application, position, mInventories);
    }

    /**
     * The two performance traces start before the list is checked, so they start even when an
     * empty list makes this return null. position must be a valid index into list.
     */
    protected Intent generateListingDetailsIntent(Application application, int position, List<RPInventory> list) {
        FirebasePerformanceTraceUtil.getInstance().srpToPdpLoadTimeTraceStart();
        FirebasePerformanceTraceUtil.getInstance().srpToPdpScreenInflatingTimeTraceStart();
        if (list != null && list.size() > 0) {
            return NavigationUtil.LISTING_DETAILS.getListingDetailsIntent(application, list.get(position).getId());
        }
        return null;
    }

    /**
     * Only the inventories passed in are reset. In addItems the rows already present keep their
     * selected photo index.
     */
    protected void resetSelectedPhotoIndexes(List<RPInventory> inventories) {
        if (inventories == null) {
            return;
        }

        for (RPInventory inventory : inventories) {
            inventory.setSelectedPhotoIndex(0);
        }
    }

    /**
     * The Boolean arguments are unboxed into primitive fields, so a null argument throws
     * NullPointerException. The new flags only affect rows bound after this call.
     */
    public void setFiltersDataListener(Boolean filterPriceFlag, Boolean filteBedsFlag, Boolean filterBathsFlag, Boolean filterPetsFlag) {

        filterPrice = filterPriceFlag;
        filteBeds = filteBedsFlag;
        filterBaths = filterBathsFlag;
        filterPets = filterPetsFlag;
    }

    /**
     * Receives the 1-based row position from bind. With a configured value of "5", positions 5,
     * 10, 15 and 20 return true, while 3 and 25 return false. A value that is not a number throws
     * NumberFormatException here, which is caught and logged, and the result is false.
     */
    private boolean getSelectedPositionsForInlineCards(int position) {
        try {
            int positionJump = Integer.parseInt(mRemoteConfig.getSRPInlineFilterCardPositions());
            if (positionJump == 0) {
                return false; // Avoid division by zero
            }
            // A card goes on every positionJump-th item, at most four times
            return (position % positionJump == 0) && (position <= positionJump * 4);
        } catch (Exception e) {
            Log.e("SRPListingAdapter", e.getMessage());
        }
        return false;
    }

    /**
     * Results depend on the order of calls. With config 5 and no filters applied, binding
     * positions 5, 10, 15 and 20 in turn gives Price, Beds, Baths and Pets. With price already
     * applied they give Beds, Baths and Pets, and position 20 gets "null". Binding 10 again after
     * all four were handed out skips every branch and returns the stored "Beds" from the map.
     */
    private String getStringBasedOnPostion(int position) {
        // Reset the shown flags when back at the first card position
        if (position == Integer.parseInt(mRemoteConfig.getSRPInlineFilterCardPositions())) {
            filterPriceShowed = false;
            filteBedsShowed = false;
            filterBathsShowed = false;
            filterPetsShowed = false;
            map = new HashMap<>();
        }
        // Show each filter that is not applied yet once, then reuse what was stored for this position
        if (!filterPrice && !filterPriceShowed) {
            filterPriceShowed = true;
            map.put(position, "Price");
            return "Price";
        }
        if (!filteBeds && !filteBedsShowed) {
            filteBedsShowed = true;
            map.put(position, "Beds");
            return "Beds";
        }
        if (!filterBaths && !filterBathsShowed) {
            filterBathsShowed = true;
            map.put(position, "Baths");
            return "Baths";
        }
        if (!filterPets && !filterPetsShowed) {
            filterPetsShowed = true;
            map.put(position, "Pets");
            return "Pets";
        }

        // The Integer key is unboxed, so this compares int values. If nothing is stored for this
        // position, the literal string "null" is returned, and bind's switch sends it to the
        // default branch, which hides every card.
        if (!map.isEmpty()) {
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                if (entry.getKey() == position) {
                    return entry.getValue();
                }
            }
        }

        return "null";
    }

    /**
     * Converts dp to pixels with the display's density and truncates the result. For example 4 dp
     * at density 2.0 gives 8 px.
     */
    private int getDptoPixels(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }


    /**
     * One search result row. The holder is also the click listener for every inline filter card
     * and toggle. bind never sets the toggles back, so a recycled holder keeps whatever options
     * and apply buttons were checked before.
     */
    public class Holder extends RPRecyclerView.ItemViewHolder implements View.OnClickListener {
        RecyclerView pictureRecyclerView;
        TextView spotlight;
        AppCompatImageView shareProperty;
        TextView price;
        TextView bedsCount;
        TextView ratingCount;
        TextView address;
        TextView cityState;
        TextView dealsText;
        ImageView hdTour;
        ImageView videoTour;
        SRPRatingView ratingView;
        FavoriteButton favoriteToggle;
        LinearLayout dealLayout;
        LinearLayout priceDropLayout;
        TextView availableUnits;
        LinearLayout phoneBtnCta;
        LinearLayout emailbtnCta;
        TextView phoneBtnCtaText;
        TextView emailBtnCtaText;
        AppCompatImageView emailBtnCtaIcon;
        View spacerCta;
        AppCompatImageView priceDropDownArrow;
        LinearLayout schedule_a_tour;

        CardView mPropertiesCountCard;

        TextView mPropertiesCountText;

        // SRP inline filter views
        CardView cardviewPrice, cardviewBeds, cardviewBaths, cardviewPets;
        IndicatorSeekBar indicatorSeekBar;
        ToggleButton filters_price_apply;
        TextView tv_seekbar_min;
        TextView tv_seekbar_max;

        ToggleButton filters_bedrooms_studio;
        ToggleButton filters_bedrooms_1;
        ToggleButton filters_bedrooms_2;
        ToggleButton filters_bedrooms_3;
        ToggleButton filters_bedrooms_apply;

        ToggleButton filters_bathrooms_1;
        ToggleButton filters_bathrooms_2;
        ToggleButton filters_bathrooms_3;
        ToggleButton filters_bathrooms_apply;

        ToggleButton filters_pets_cat;
        ToggleButton filters_pets_dog;
        ToggleButton filters_pets_both;
        ToggleButton filters_pets_apply;

        /**
         * Looks up every view once. Each filter option starts unchecked and each apply button
         * starts disabled. The photo strip gets its horizontal layout manager here, while its
         * adapter is replaced on each bind.
         */
        Holder(View itemView) {
            super(itemView);
            pictureRecyclerView = (RecyclerView) itemView.findViewById(R.id.picture_imageview_pager);
            spotlight = (TextView) itemView.findViewById(R.id.spotlight_textview);
            shareProperty = (AppCompatImageView) itemView.findViewById(R.id.share_property);
            price = (TextView) itemView.findViewById(R.id.price_textview);
            bedsCount = (TextView) itemView.findViewById(R.id.beds_count_textview);
            ratingCount = (TextView) itemView.findViewById(R.id.rating_count_textview);
            address = (TextView) itemView.findViewById(R.id.address_textview);
            cityState = (TextView) itemView.findViewById(R.id.city_state_textview);
            dealsText = (TextView) itemView.findViewById(R.id.deals_text);
            hdTour = (ImageView) itemView.findViewById(R.id.hd_tour);
            videoTour = (ImageView) itemView.findViewById(R.id.video_tour);
            ratingView = (SRPRatingView) itemView.findViewById(R.id.rating_view);
            favoriteToggle = (FavoriteButton) itemView.findViewById(R.id.favorite_imageview);
            dealLayout = (LinearLayout) itemView.findViewById(R.id.deal_layout);
            priceDropLayout = (LinearLayout) itemView.findViewById(R.id.price_drop_layout);
            availableUnits = (TextView) itemView.findViewById(R.id.available_units);
            phoneBtnCta = (LinearLayout) itemView.findViewById(R.id.phone_button_cta);
            emailbtnCta = (LinearLayout) itemView.findViewById(R.id.email_button_cta);
            phoneBtnCtaText = (TextView) itemView.findViewById(R.id.phone_button_cta_text);
            emailBtnCtaText = (TextView) itemView.findViewById(R.id.email_button_cta_text);
            emailBtnCtaIcon = (AppCompatImageView) itemView.findViewById(R.id.email_button_cta_icon);
            spacerCta = itemView.findViewById(R.id.spacer_cta);
            priceDropDownArrow = (AppCompatImageView) itemView.findViewById(R.id.price_drop_down_arrow);
            schedule_a_tour = (LinearLayout) itemView.findViewById(R.id.schedule_a_tour);

            mPropertiesCountCard = (CardView) itemView.findViewById(R.id.SRP_properties_count_card);
            mPropertiesCountText = (TextView) itemView.findViewById(R.id.SRP_properties_count);
            // Empty listeners make the count card and its text clickable, so taps there are used
            // up by them instead of reaching the row's item click.
            mPropertiesCountCard.setOnClickListener(view -> {
            });
            mPropertiesCountText.setOnClickListener(view -> {
            });

            // SRP inline filter views
            cardviewPrice = (CardView) itemView.findViewById(R.id.cardviewPrice);
            // The four cards send clicks to onClick. onClick has no branch for card ids, so a tap
            // on a card's background does nothing, but the row does not receive it either.
            cardviewPrice.setOnClickListener(this);
            cardviewBeds = (CardView) itemView.findViewById(R.id.cardviewBeds);
            cardviewBeds.setOnClickListener(this);
            cardviewBaths = (CardView) itemView.findViewById(R.id.cardviewBaths);
            cardviewBaths.setOnClickListener(this);
            cardviewPets = (CardView) itemView.findViewById(R.id.cardviewPets);
            cardviewPets.setOnClickListener(this);

            indicatorSeekBar = (IndicatorSeekBar) itemView.findViewById(R.id.sr_inline_filter_custom_indicator);

            filters_price_apply = (ToggleButton) itemView.findViewById(R.id.filters_price_apply);
            filters_price_apply.setOnClickListener(this);
            // The price apply button stays disabled until the seek bar is first touched.
            filters_price_apply.setEnabled(false);

            tv_seekbar_min = (TextView) itemView.findViewById(R.id.tv_seekbar_min);
            tv_seekbar_max = (TextView) itemView.findViewById(R.id.tv_seekbar_max);


            filters_bedrooms_studio = (ToggleButton) itemView.findViewById(R.id.filters_beds_studio);
            filters_bedrooms_studio.setOnClickListener(this);
            filters_bedrooms_studio.setChecked(false);

            filters_bedrooms_1 = (ToggleButton) itemView.findViewById(R.id.filters_beds_1);
            filters_bedrooms_1.setOnClickListener(this);
            filters_bedrooms_1.setChecked(false);

            filters_bedrooms_2 = (ToggleButton) itemView.findViewById(R.id.filters_beds_2);
            filters_bedrooms_2.setOnClickListener(this);
            filters_bedrooms_2.setChecked(false);

            filters_bedrooms_3 = (ToggleButton) itemView.findViewById(R.id.filters_beds_3);
            filters_bedrooms_3.setOnClickListener(this);
            filters_bedrooms_3.setChecked(false);

            filters_bedrooms_apply = (ToggleButton) itemView.findViewById(R.id.filters_bedrooms_apply);
            filters_bedrooms_apply.setOnClickListener(this);
            filters_bedrooms_apply.setChecked(false);
            filters_bedrooms_apply.setEnabled(false);

            filters_bathrooms_1 = (ToggleButton) itemView.findViewById(R.id.filters_baths_1);
            filters_bathrooms_1.setOnClickListener(this);
            filters_bathrooms_1.setChecked(false);

            filters_bathrooms_2 = (ToggleButton) itemView.findViewById(R.id.filters_baths_2);
            filters_bathrooms_2.setOnClickListener(this);
            filters_bathrooms_2.setChecked(false);

            filters_bathrooms_3 = (ToggleButton) itemView.findViewById(R.id.filters_baths_3);
            filters_bathrooms_3.setOnClickListener(this);
            filters_bathrooms_3.setChecked(false);

            filters_bathrooms_apply = (ToggleButton) itemView.findViewById(R.id.filters_bathrooms_apply);
            filters_bathrooms_apply.setOnClickListener(this);
            filters_bathrooms_apply.setEnabled(false);
            filters_bathrooms_apply.setChecked(false);

            filters_pets_cat = (ToggleButton) itemView.findViewById(R.id.filters_pets_cat);
            filters_pets_cat.setOnClickListener(this);
            filters_pets_cat.setChecked(false);

            filters_pets_dog = (ToggleButton) itemView.findViewById(R.id.filters_pets_dog);
            filters_pets_dog.setOnClickListener(this);
            filters_pets_dog.setChecked(false);
            filters_pets_both = (ToggleButton) itemView.findViewById(R.id.filters_pets_both);
            filters_pets_both.setOnClickListener(this);
            filters_pets_both.setChecked(false);

            filters_pets_apply = (ToggleButton) itemView.findViewById(R.id.filters_pets_apply);
            filters_pets_apply.setOnClickListener(this);
            filters_pets_apply.setEnabled(false);
            filters_pets_apply.setChecked(false);


            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            pictureRecyclerView.setLayoutManager(layoutManager);
        }


        /**
         * Fills the row in this order: count card, photo strip, contact options, texts for the
         * content type, badges, favorite state, deals, unit counts, inline filter card, row click,
         * share icon and price seek bar. It returns early for a null inventory and leaves the
         * recycled views unchanged.
         */
        public void bind(SRPListingAdapter adapter, RPInventory inventory,
                         FirebaseRemoteConfigUtil remoteConfig,
                         InventoryWrapper inventoryWrapper
        ) {
            if (inventory == null) {
                return;
            }

            // getAdapterPosition is read at bind time, so only the holder bound at position 0
            // shows the count card.
            if (getAdapterPosition() == 0 && mPropertiesCount >= 1) {
                StringBuilder sb = new StringBuilder();
                // Uses plural resources picked by count. For example 120 properties with 2 filters
                // gives the 120 property plural, then " | ", then the 2 filter plural.
                sb.append(mContext.getResources().getQuantityString(R.plurals.property_content,
                        mPropertiesCount, mPropertiesCount));
                if (mAppliedFiltersCount > 0) {
                    sb.append(" | ");
                    sb.append(mContext.getResources().getQuantityString(R.plurals.filter_content,
                            mAppliedFiltersCount, mAppliedFiltersCount));
                }
                mPropertiesCountText.setText(sb);
                mPropertiesCountCard.setVisibility(View.VISIBLE);
            } else {
                mPropertiesCountCard.setVisibility(View.GONE);
            }

            RPInventoryContentType contentType = inventory.getContentType();
            // The position captured here is stored in the photo adapter. Tapping any photo reports
            // it, not the photo index.
            loadInventoryPhotos(inventoryWrapper, inventory, getWrappedAdapterPosition());
            setupContactOptions(remoteConfig, inventory);


            // Content types other than LISTING and BUILDING skip both branches and leave the
            // address, city and price views as they were.
            if (contentType == RPInventoryContentType.LISTING) {
                // The location title is used when present, otherwise the plain title.
                // String.valueOf shows a null title as "null".
                address.setText(String.valueOf(inventory.getLocationTitle() == null ? inventory.getTitle() : inventory.getLocationTitle()));
                String streetAdd = getStreetAddressString(inventory);
                if (streetAdd != null) {
                    cityState.setVisibility(View.VISIBLE);
                    cityState.setText(streetAdd);
                } else {
                    cityState.setVisibility(View.GONE);
                }

                // If the formatter returns null, the price text is set to an empty string.
                String priceString = mPriceFormatter.getPriceString(itemView.getContext(), inventory.getPrice(), true) != null ?
                        mPriceFormatter.getPriceString(itemView.getContext(), inventory.getPrice(), true) : "";
                price.setText(priceString);

                if (bedsCount != null) {
                    bedsCount.setVisibility(View.GONE);
                }
            } else if (contentType == RPInventoryContentType.BUILDING) {
                address.setText(inventory.getTitle());
                String streetAdd = getStreetAddressString(inventory);
                if (streetAdd != null) {
                    cityState.setVisibility(View.VISIBLE);
                    cityState.setText(streetAdd);
                } else {
                    cityState.setVisibility(View.GONE);
                }

                String priceString = mPriceFormatter.getMinMaxPriceString(itemView.getContext(), inventory.getMinPrice(), inventory.getMaxPrice(), true) != null ?
                        mPriceFormatter.getMinMaxPriceString(itemView.getContext(), inventory.getMinPrice(), inventory.getMaxPrice(), true) : "";
                price.setText(priceString);
                // Position the favorite button through its top and end margins
                setMargins(favoriteToggle, getDptoPixels(4), mFavoriteMargin + mSpaceWidth + getDptoPixels(5), 0);
                if (bedsCount != null) {
                    String bedCountValue = inventory.getBedCount();
                    String bathCountValue = inventory.getBathCount();
                    bedsCount.setVisibility(View.VISIBLE);
                    // The bed and bath counts must be non-null strings because length() is called
                    // on them. When both are non-empty they go into the beds_baths format. When
                    // only one is non-empty it is shown alone. When both are empty the view is
                    // hidden.
                    if (bedCountValue.length() > 0 && bathCountValue.length() > 0) {
                        bedsCount.setText(itemView.getContext().getResources().getString(R.string.beds_baths, bedCountValue, bathCountValue));
                    } else if (bedCountValue.length() > 0) {
                        bedsCount.setText(bedCountValue);
                    } else if (bathCountValue.length() > 0) {
                        bedsCount.setText(bathCountValue);
                    } else {
                        bedsCount.setVisibility(View.GONE);
                    }
                }
            }
            // A null Boolean counts as false, so the icon is hidden.
            hdTour.setVisibility((inventory.getHasHdTour() != null && inventory.getHasHdTour()) ? View.VISIBLE : View.GONE);
            videoTour.setVisibility((inventory.getHasHdVideo() != null && inventory.getHasHdVideo()) ? View.VISIBLE : View.GONE);
            // Click listeners are set even when the icons are hidden.
            hdTour.setOnClickListener(v -> mOnHdTourSelectedListener.onHdTourSelectedListener(inventory));
            videoTour.setOnClickListener(v -> mOnVideoTourSelectedListener.onVideoTourSelectedListener(inventory));
            // hide the rating when the show-rating flag is false or there is no rating
            if ((inventory.getShowRating() == null || inventory.getShowRating()) && inventory.getRating() != null) {
                // show the rating rounded to the nearest .5
                double doubleValue = inventory.getRating().floatValue();
                // For example a rating of 3.7 doubles to 7.4, rounds to 7 and halves to 3.5. A
                // rating of 3.8 gives 7.6, then 8, then 4.0. A null show-rating flag counts as
                // showing the rating.
                doubleValue *= 2.0;
                doubleValue = Math.round(doubleValue);
                doubleValue /= 2.0;
                ratingView.applyRating((float) doubleValue);
                ratingView.setVisibility(View.VISIBLE);
            } else {
                ratingView.setVisibility(View.GONE);
            }
            // The order matters here. Animation is turned off and the old listener removed before
            // the saved state is set. Otherwise restoring a recycled row would animate and report
            // a change for the wrong inventory.
            favoriteToggle.setAutoStartAnimation(false);
            favoriteToggle.setOnFavoriteChangeListener(null);
            if (mIsFavoritesList) {
                favoriteToggle.setFavorited(true);
            } else {
                // Runs one database lookup per bind. The row counts as a favorite when the stored
                // record has a non-null favorite id.
                boolean isFavorite = mInventoryDbHelper.select(inventory).getFavoriteId() != null;
                favoriteToggle.setFavorited(isFavorite);
            }
            // The new listener holds this bind's inventory, so later toggles report the inventory
            // shown now.
            favoriteToggle.setOnFavoriteChangeListener((buttonView, favorite) -> {
                if (mOnInventoryFavoriteStatusChangeListener != null) {
                    mOnInventoryFavoriteStatusChangeListener.onFavoriteStatusChanged(inventory, favorite);
                }
            });
            if (inventory.isSpotlight()) {
                spotlight.setVisibility(View.VISIBLE);
            } else {
                spotlight.setVisibility(View.GONE);
            }

            // A null or zero rating count hides the count view.
            if (inventory.getRatingCount() != null && inventory.getRatingCount() != 0) {
                ratingCount.setVisibility(View.VISIBLE);
                ratingCount.setText(String.valueOf(inventory.getRatingCount()));
            } else {
                ratingCount.setVisibility(View.GONE);
            }

            // When deals are on and the inventory has a deal category, the deal badge replaces the
            // price-drop badge. In every other case the price-drop badge depends only on
            // hasPriceDrop.
            if (mRemoteConfig.getShowDeals()) {
                if (inventory.getDealCategory() == null || inventory.getDealCategory().isEmpty()) {
                    dealLayout.setVisibility(View.GONE);
                    if (inventory.getHasPriceDrop() != null && inventory.getHasPriceDrop()) {
                        priceDropLayout.setVisibility(View.VISIBLE);
                    } else {
                        priceDropLayout.setVisibility(View.GONE);
                    }
                } else {
                    dealLayout.setVisibility(View.VISIBLE);
                    priceDropLayout.setVisibility(View.GONE);
                    dealsText.setText(inventory.getDealCategory());
                }
            } else {
                dealLayout.setVisibility(View.GONE);
                if (inventory.getHasPriceDrop() != null && inventory.getHasPriceDrop()) {
                    priceDropLayout.setVisibility(View.VISIBLE);
                } else {
                    priceDropLayout.setVisibility(View.GONE);
                }
            }

            // The down arrow depends only on hasPriceDrop, whatever the deals setting is.
            if (inventory.getHasPriceDrop() != null && inventory.getHasPriceDrop()) {
                priceDropDownArrow.setVisibility(View.VISIBLE);
            } else {
                priceDropDownArrow.setVisibility(View.GONE);
            }

            // When this remote flag is on, the server's display text is shown as it is. When it is
            // off, the text is built from the unit count.
            if (mRemoteConfig.isAvailableUnitDisplayEnabled()) {
                if (inventory.getAvailableUnitDisplay() != null) {
                    availableUnits.setVisibility(View.VISIBLE);
                    availableUnits.setText(inventory.getAvailableUnitDisplay());
                } else {
                    availableUnits.setVisibility(View.GONE);
                }
            } else {
                if ((inventory.getAvailableUnitCount() != null) && (inventory.getAvailableUnitCount() != 0)) {
                    availableUnits.setVisibility(View.VISIBLE);
                    // Counts above 10 use one fixed string. A count of 1 uses the singular format.
                    // Counts from 2 to 10 use the plural format with the number.
                    if (inventory.getAvailableUnitCount() > 10) {
                        availableUnits.setText(R.string.available_ten_units);
                    } else if (inventory.getAvailableUnitCount() == 1) {
                        availableUnits.setText(itemView.getContext().getString(R.string.available_unit, inventory.
                                getAvailableUnitCount()));
                    } else {
                        availableUnits.setText(itemView.getContext().getString(R.string.available_units, inventory.
                                getAvailableUnitCount()));
                    }
                } else {
                    availableUnits.setVisibility(View.GONE);
                }
            }
            // Inline filter cards
            int currentPosition = getAdapterPosition();
            // Inline cards use 1-based positions, so with config 5 the card appears on the row at
            // adapter position 4, which is the fifth row.
            if (getSelectedPositionsForInlineCards(currentPosition + 1)) {
                String stringBasedOnPostion = getStringBasedOnPostion(currentPosition + 1);

                switch (stringBasedOnPostion) {
                    case "Price":
                        cardviewPrice.setVisibility(View.VISIBLE);
                        cardviewBeds.setVisibility(View.GONE);
                        cardviewBaths.setVisibility(View.GONE);
                        cardviewPets.setVisibility(View.GONE);
                        // The visit is tracked on every bind that shows a card, including
                        // rebinding the same row after scrolling back.
                        mTrackingUtil.trackSrpInLineFilterCardVisited("inline_price_filter");
                        break;
                    case "Beds":
                        cardviewPrice.setVisibility(View.GONE);
                        cardviewBeds.setVisibility(View.VISIBLE);
                        cardviewBaths.setVisibility(View.GONE);
                        cardviewPets.setVisibility(View.GONE);
                        mTrackingUtil.trackSrpInLineFilterCardVisited("inline_beds_filter");
                        break;
                    case "Baths":
                        cardviewPrice.setVisibility(View.GONE);
                        cardviewBeds.setVisibility(View.GONE);
                        cardviewBaths.setVisibility(View.VISIBLE);
                        cardviewPets.setVisibility(View.GONE);
                        mTrackingUtil.trackSrpInLineFilterCardVisited("inline_baths_filter");
                        break;
                    case "Pets":
                        cardviewPrice.setVisibility(View.GONE);
                        cardviewBeds.setVisibility(View.GONE);
                        cardviewBaths.setVisibility(View.GONE);
                        cardviewPets.setVisibility(View.VISIBLE);
                        mTrackingUtil.trackSrpInLineFilterCardVisited("inline_pets_filter");
                        break;
                    default:
                        cardviewPrice.setVisibility(View.GONE);
                        cardviewBeds.setVisibility(View.GONE);
                        cardviewBaths.setVisibility(View.GONE);
                        cardviewPets.setVisibility(View.GONE);
                }
            } else {
                cardviewPrice.setVisibility(View.GONE);
                cardviewBeds.setVisibility(View.GONE);
                cardviewBaths.setVisibility(View.GONE);
                cardviewPets.setVisibility(View.GONE);
            }
            // The position is read again at click time. A negative value means the holder is no
            // longer bound to a row, and the shared error notification is shown instead.
            itemView.setOnClickListener(view -> {
                if (adapter.mOnItemClickListener != null) {
                    int position = getWrappedAdapterPosition();
                    if (position >= 0) {
                        adapter.mOnItemClickListener.onItemClick(position);
                    } else {
                        mErrorNotification.show();
                    }
                }
            });
            // Share button
            if (remoteConfig != null && remoteConfig.isSRPShareEnabled()) {
                shareProperty.setVisibility(View.VISIBLE);

            }
            // Price filter range from remote config
            int remoteMinValue = Integer.parseInt(remoteConfig.getPriceRangeFilterMinValue());//min value
            int remoteMaxValue = Integer.parseInt(remoteConfig.getPriceRangeFilterMaxValue()); //max value
            int remoteDiffValue = Integer.parseInt(remoteConfig.getPriceRangeFilterDiffValue()); //diff value
            String minPrice = "$" + remoteMinValue;
            String maxPrice = "$" + remoteMaxValue;
            tv_seekbar_min.setText(minPrice);
            tv_seekbar_max.setText(maxPrice);
            indicatorSeekBar.setMin(remoteMinValue);
            indicatorSeekBar.setMax(remoteMaxValue);
            // Progress goes back to the minimum on each bind, so a slider moved on a recycled row
            // does not carry over.
            indicatorSeekBar.setProgress(remoteMinValue);
            indicatorSeekBar.setTickCount(((remoteMaxValue - remoteMinValue) / remoteDiffValue) + 1);

            // The listener is replaced on each bind. Touching the slider only enables and checks
            // the apply button. The search runs only when apply is clicked, in onClick.
            indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                    filters_price_apply.setEnabled(true);
                    filters_price_apply.setChecked(true);
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                }
            });

        }

        /**
         * The parameter named l is used as the top margin and the start margin is always 0. Views
         * whose layout params are not MarginLayoutParams are left alone. requestLayout makes the
         * new margins take effect.
         */
        private void setMargins(View v, int l, int r, int b) {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                p.setMargins(0, l, r, b);
                v.requestLayout();
            }
        }

        public FavoriteButton getFavoriteButton() {
            return favoriteToggle;
        }

        /**
         * A null or empty photo list is replaced by one empty RPPhoto, so the strip shows a single
         * no-picture cell. Each call builds a new ImageListAdapter with the row position and
         * inventory id.
         */
        void loadInventoryPhotos(InventoryWrapper inventoryWrapper, RPInventory inventory, int inventoryPosition) {
            List<RPPhoto> photoList = new ArrayList<RPPhoto>();
            if (inventory.getPhotos() == null || inventory.getPhotos().isEmpty()) {
                photoList.add(new RPPhoto());
            } else {
                photoList = inventory.getPhotos();
            }
            pictureRecyclerView.setAdapter(new ImageListAdapter(mContext, photoList, mPicturesUrlFormatter, mImageWidth, mSpaceWidth, inventoryPosition, inventory.getId()));
        }


        /**
         * Returns early when the layout has no phone or email button. Otherwise it resets the
         * photo strip's alpha and the row background, then sets up the phone, tour or email, and
         * share buttons.
         */
        void setupContactOptions(FirebaseRemoteConfigUtil remoteConfig, RPInventory inventory) {

            if (phoneBtnCta == null || emailbtnCta == null) {
                return;
            }
            pictureRecyclerView.setAlpha(1.0f);
            itemView.setBackgroundResource(R.drawable.list_activated_selector_background);

            // With no phone number, the phone button and its spacer are hidden and no click
            // listener is set.
            if (inventory.getPhone() == null) {
                phoneBtnCta.setVisibility(View.GONE);
                spacerCta.setVisibility(View.GONE);
            } else {
                // The phone button shows only when the device supports calling. Its click listener
                // is still set when it is hidden.
                if (ContactUtils.isCallSupportAvailable(itemView.getContext())) {
                    String phoneNumber = inventory.getPhone();
                    // Formats the number using the device locale's country as the default region.
                    String phoneLocalizedNumber = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
                    phoneBtnCtaText.setText(phoneLocalizedNumber);
                    phoneBtnCta.setVisibility(View.VISIBLE);
                    spacerCta.setVisibility(View.VISIBLE);
                } else {
                    phoneBtnCta.setVisibility(View.GONE);
                    spacerCta.setVisibility(View.GONE);
                }
                phoneBtnCta.setOnClickListener(view -> {
                    mOnCallSelectedListener.OnCallSelected(inventory);
                });
            }

            // getScheduleTour must return a non-null object. When tours are enabled, the schedule
            // button replaces the email button. Otherwise the email button shows either
            // request-tour text with its icon, or the remote CTA text, falling back to
            // check_availability.
            if (inventory.getScheduleTour().getEnabled()) {
                schedule_a_tour.setVisibility(View.VISIBLE);
                emailbtnCta.setVisibility(View.GONE);
                schedule_a_tour.setOnClickListener(view -> {
                    mTrackingUtil.trackScheduleTourEvents("schedule_tour_srp");
                    mOnScheduleATourListener.OnScheduleATourListene(inventory);
                });
            } else {
                if (remoteConfig.isRequestTourEnabled()) {
                    emailBtnCtaText.setText(mContext.getString(R.string.request_tour));
                    emailBtnCtaIcon.setVisibility(View.VISIBLE);
                    emailbtnCta.setOnClickListener(view -> {
                        mTrackingUtil.trackRequestTourTapped("SRP");
                        mOnRequestTourListener.OnRequestListener(inventory);
                    });
                } else {
                    emailBtnCtaIcon.setVisibility(View.GONE);

                    String remoteConfigCTAText = remoteConfig.getSinglePdpCTAText();
                    // An empty or null remote text falls back to the check_availability string.
                    if (remoteConfigCTAText != null && remoteConfigCTAText.length() > 0) {
                        emailBtnCtaText.setText(remoteConfigCTAText);
                    } else {
                        emailBtnCtaText.setText(mContext.getString(R.string.check_availability));
                    }
                    emailbtnCta.setOnClickListener(view -> {
                        mOnEmailSelectedListener.OnEmailSelected(inventory);
                    });
                }
                schedule_a_tour.setVisibility(View.GONE);
                emailbtnCta.setVisibility(View.VISIBLE);
            }

            // Share button
            ViewExtensionsKt.clickWithDebounce(shareProperty, () -> {
                mOnShareTappedListener.OnShareTapped(inventory);
                // Returns Unit.INSTANCE because the Kotlin extension takes a function that returns
                // Unit.
                return Unit.INSTANCE;
            });
        }

        // Inline filter card clicks
        @Override
        public void onClick(View v) {
            // Each option group works as a single choice: checking one option unchecks the others
            // in its group and enables and checks that group's apply button. ToggleButton flips
            // its own checked state before this runs, so the explicit setChecked(true) keeps an
            // option checked when it is tapped a second time.
            if (v.getId() == R.id.filters_price_apply) {
                filters_price_apply.setChecked(true);
                // The value sent is the slider's current progress. For example a slider at 1500
                // sends "1500".
                mOnPerformSearch.onPerformSearch(mContext.getString(R.string.filter_type_price), String.valueOf(indicatorSeekBar.getProgress()));
                mTrackingUtil.trackSrpView("srp_pageview", null, null, "inline_price_filter_applied");

            } else if (v.getId() == R.id.filters_beds_studio) {
                filters_bedrooms_studio.setChecked(true);
                filters_bedrooms_1.setChecked(false);
                filters_bedrooms_2.setChecked(false);
                filters_bedrooms_3.setChecked(false);
                filters_bedrooms_apply.setChecked(true);
                filters_bedrooms_apply.setEnabled(true);

            } else if (v.getId() == R.id.filters_beds_1) {
                filters_bedrooms_studio.setChecked(false);
                filters_bedrooms_1.setChecked(true);
                filters_bedrooms_2.setChecked(false);
                filters_bedrooms_3.setChecked(false);
                filters_bedrooms_apply.setChecked(true);
                filters_bedrooms_apply.setEnabled(true);
            } else if (v.getId() == R.id.filters_beds_2) {
                filters_bedrooms_studio.setChecked(false);
                filters_bedrooms_1.setChecked(false);
                filters_bedrooms_2.setChecked(true);
                filters_bedrooms_3.setChecked(false);
                filters_bedrooms_apply.setChecked(true);
                filters_bedrooms_apply.setEnabled(true);
            } else if (v.getId() == R.id.filters_beds_3) {
                filters_bedrooms_studio.setChecked(false);
                filters_bedrooms_1.setChecked(false);
                filters_bedrooms_2.setChecked(false);
                filters_bedrooms_3.setChecked(true);
                filters_bedrooms_apply.setChecked(true);
                filters_bedrooms_apply.setEnabled(true);
            } else if (v.getId() == R.id.filters_bedrooms_apply) {
                // Only the first checked option is used, in the order studio, 1, 2, 3. If none is
                // checked, null is passed to onPerformSearch.
                String filterAttribute = null;
                filters_bedrooms_apply.setEnabled(true);
                filters_bedrooms_apply.setChecked(true);
                if (filters_bedrooms_studio.isChecked()) {
                    filterAttribute = mContext.getResources().getString(R.string.filters_bedrooms_studio);
                } else if (filters_bedrooms_1.isChecked()) {
                    filterAttribute = mContext.getResources().getString(R.string.filters_bedrooms_1);
                } else if (filters_bedrooms_2.isChecked()) {
                    filterAttribute = mContext.getResources().getString(R.string.filters_bedrooms_2);
                } else if (filters_bedrooms_3.isChecked()) {
                    filterAttribute = mContext.getResources().getString(R.string.filters_bedrooms_3);
                }
                mOnPerformSearch.onPerformSearch(mContext.getString(R.string.filter_type_beds), filterAttribute);
                mTrackingUtil.trackSrpView("srp_pageview", null, null, "inline_beds_filter_applied");
            } else if (v.getId() == R.id.filters_baths_1) {
                filters_bathrooms_1.setChecked(true);
                filters_bathrooms_2.setChecked(false);
                filters_bathrooms_3.setChecked(false);
                filters_bathrooms_apply.setChecked(true);
                filters_bathrooms_apply.setEnabled(true);
            } else if (v.getId() == R.id.filters_baths_2) {
                filters_bathrooms_2.setChecked(true);
                filters_bathrooms_1.setChecked(false);
                filters_bathrooms_3.setChecked(false);
                filters_bathrooms_apply.setChecked(true);
                filters_bathrooms_apply.setEnabled(true);
            } else if (v.getId() == R.id.filters_baths_3) {
                filters_bathrooms_3.setChecked(true);
                filters_bathrooms_1.setChecked(false);
                filters_bathrooms_2.setChecked(false);
                filters_bathrooms_apply.setChecked(true);
                filters_bathrooms_apply.setEnabled(true);
            } else if (v.getId() == R.id.filters_bathrooms_apply) {
                // Checked options are read in the order 1, 2, 3. The bathrooms apply button is set
                // checked and enabled before they are read.
                String filterAttribute = null;
                filters_bathrooms_apply.setChecked(true);
                filters_bathrooms_apply.setEnabled(true);
                if (filters_bathrooms_1.isChecked()) {
                    filterAttribute = mContext.getResources().getString(R.string.filter_by_baths_type1);
                } else if (filters_bathrooms_2.isChecked()) {
                    filterAttribute = mContext.getResources().getString(R.string.filter_by_baths_type2);
                } else if (filters_bathrooms_3.isChecked()) {
                    filterAttribute = mContext.getResources().getString(R.string.filter_by_baths_type3);
                }
                mOnPerformSearch.onPerformSearch(mContext.getString(R.string.filter_type_baths), filterAttribute);
                Log.e("InlineFilters", "onClick: bothrooms");
                mTrackingUtil.trackSrpView("srp_pageview", null, null, "inline_baths_filter_applied");

            } else if (v.getId() == R.id.filters_pets_cat) {
                filters_pets_cat.setChecked(true);
                filters_pets_dog.setChecked(false);
                filters_pets_both.setChecked(false);
                filters_pets_apply.setChecked(true);
                filters_pets_apply.setEnabled(true);
            } else if (v.getId() == R.id.filters_pets_dog) {
                filters_pets_cat.setChecked(false);
                filters_pets_dog.setChecked(true);
                filters_pets_both.setChecked(false);
                filters_pets_apply.setChecked(true);
                filters_pets_apply.setEnabled(true);
            } else if (v.getId() == R.id.filters_pets_both) {
                filters_pets_cat.setChecked(false);
                filters_pets_dog.setChecked(false);
                filters_pets_both.setChecked(true);
                filters_pets_apply.setChecked(true);
                filters_pets_apply.setEnabled(true);
            } else if (v.getId() == R.id.filters_pets_apply) {
                // Checked options are read in the order cat, dog, both. null is passed when none
                // of them is checked.
                String filterAttribute = null;
                filters_pets_apply.setChecked(true);
                filters_pets_apply.setEnabled(true);
                if (filters_pets_cat.isChecked()) {
                    filterAttribute = mContext.getResources().getString(R.string.filter_by_pets_cat);
                } else if (filters_pets_dog.isChecked()) {
                    filterAttribute = mContext.getResources().getString(R.string.filter_by_pets_dog);
                } else if (filters_pets_both.isChecked()) {
                    filterAttribute = mContext.getResources().getString(R.string.filter_by_pets_both);
                }
                mOnPerformSearch.onPerformSearch(mContext.getString(R.string.filter_type_pets), filterAttribute);
                mTrackingUtil.trackSrpView("srp_pageview", null, null, "inline_pets_filter_applied");
            }
        }

    }

    /**
     * An inner, non-static class, so it can use the outer adapter's mIdsList,
     * mOnScrollStateListener and mOnItemClickListener. Each instance serves the photo strip of one
     * inventory row.
     */
    public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.MyViewHolder> {

        private final PicturesUrlFormatter picturesUrlFormatter;
        /**
         * A raw list. onBindViewHolder casts each element to RPPhoto.
         */
        private final List photolist;
        private final Context context;
        private final int mImageWidth;
        private final int mSpaceWidth;
        /**
         * The row's position when the strip was built. Every photo tap reports it.
         */
        private final int mPosition;
        private final String mInventoryId;

        public ImageListAdapter(Context context, List photolist, PicturesUrlFormatter picturesUrlFormatter, int imageWidth, int spaceWidth, int position, String inventoryId) {
            this.context = context;
            this.photolist = photolist;
            this.picturesUrlFormatter = picturesUrlFormatter;
            mImageWidth = imageWidth;
            mSpaceWidth = spaceWidth;
            mPosition = position;
            mInventoryId = inventoryId;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_photo, parent, false);

            // A single photo keeps the width set in the layout. Two or more photos each get the
            // fixed mImageWidth.
            if (photolist.size() > 1) {
                v.getLayoutParams().width = mImageWidth;
            }

            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            RPPhoto photo = (RPPhoto) photolist.get(position);
            // report photo scrolling only once per inventory
            if ((!mIdsList.contains(mInventoryId)) && (position > 2)) {
                // For example, the first time index 3 of inventory "a1" is bound, "a1" is recorded
                // and reported. Later binds of any photo of "a1" report nothing.
                mIdsList.add(mInventoryId);
                mOnScrollStateListener.onScrollStateListener(mInventoryId);
            }
            // A photo with a non-empty URL shows the spinner and loads the small image with center
            // crop, using coming_soon as the error image. Both callbacks hide the spinner and
            // return false, so Glide still sets the loaded bitmap or the error drawable itself.
            if (photo != null && photo.getUrl() != null && photo.getUrl().length() > 0) {

                holder.progressBar.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .asBitmap()
                        .load(picturesUrlFormatter.formatSmallImageUrl(photo.getUrl()))
                        .centerCrop()
                        .error(R.drawable.coming_soon)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(holder.imageView);
            } else {
                // Photos with no URL, including the placeholder photo from loadInventoryPhotos,
                // show the no-picture layout instead of loading.
                holder.noPictureLayout.setVisibility(View.VISIBLE);
            }

            // The last photo gets no right padding and the others get mSpaceWidth. For example
            // with 3 photos, indexes 0 and 1 are padded and index 2 is not.
            if (photolist.size() - 1 == position) {
                holder.imageView.setPadding(0, 0, 0, 0);
            } else {
                holder.imageView.setPadding(0, 0, mSpaceWidth, 0);
            }

            // A photo tap opens the row as a whole and reports the stored row position, not the
            // photo's index in the strip.
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(mPosition));
        }

        @Override
        public int getItemCount() {
            // Never 0 when built by loadInventoryPhotos, since an empty photo list is replaced by
            // one placeholder.
            return photolist.size();
        }

        /**
         * Holds the image, its loading spinner and the no-picture layout for one photo cell.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ProgressBar progressBar;
            LinearLayout noPictureLayout;

            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.image);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                noPictureLayout = (LinearLayout) view.findViewById(R.id.no_picture_layout);
            }
        }
    }

}
