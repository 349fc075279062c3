/*
 * Feeds a RecyclerView with one row per RPInventory kept in a list the adapter owns; updateItems,
 * addItems, insert and clear change that list and notify the view. Each row is a Holder whose bind
 * fills in the title, address, price, rating, feature icons, favorite state, spotlight background
 * and unit availability, with separate branches for LISTING and BUILDING content types. Photos are
 * shown through the nested ImagePagerAdapter, and a tap on a photo is passed on to the row view so
 * the row's own click handling runs. Row clicks and favorite toggles go to listeners registered
 * through the setters. Remote configuration decides how available units are shown and, together
 * with the category string, which photo is chosen.
 */
package com.talvonor.lib.search.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.util.FbRemoteConfigUtil;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.OnItemClickListener;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.lib.view.CirclePageIndicator;
import com.talvonor.lib.view.FavoriteButton;
import com.talvonor.lib.view.HorizontalRecyclerViewViewPager;
import com.talvonor.lib.view.RPRatingView;
import com.talvonor.lib.view.RPRecyclerView;
import com.talvonor.motif.MotifLayoutInflater;
import com.talvonor.networking.db.InventoryDbHelper;
import com.talvonor.networking.model.RPAddress;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPPhoto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.Holder> {

    private static final String TAG = ListingAdapter.class.getSimpleName();

    /**
     * Must be an Activity, because the constructor casts it to look up the coordinator layout for
     * the error notification.
     */
    protected final Context mContext;
    OnCallSelectedListener mOnCallSelectedListener;
    OnEmailSelectedListener mOnEmailSelectedListener;
    OnScheduleATourListener mOnScheduleATourListener;
    OnRequestTourListener mOnRequestTourListener;
    /**
     * Built once in the constructor and shown from a row click when the holder has no valid
     * position.
     */
    protected GFMinimalNotification mErrorNotification;
    /**
     * Backing list for getItem, getItemCount and getItemViewType. getItems returns this same
     * object, so changes made through it are not followed by any notify call.
     */
    ArrayList<RPInventory> mInventories = new ArrayList<>();
    private final InventoryDbHelper mInventoryDbHelper;
    private final PicturesUrlFormatter mPicturesUrlFormatter;
    private final PriceFormatter mPriceFormatter;
    private final InventoryWrapper mInventoryWrapper;
    private final FirebaseRemoteConfigUtil mRemoteConfig;
    protected TrackingUtil mTrackingUtil;
    private OnInventoryFavoriteStatusChangeListener mOnInventoryFavoriteStatusChangeListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, every row is shown as favorited without reading the database.
     */
    private boolean mIsFavoritesList;
    /**
     * Starts as the first entry of the vs_categories array and is passed on to photo selection for
     * each bound row.
     */
    private String mVsCategory;

    /**
     * The context has to be an Activity, or the cast in the notification setup throws
     * ClassCastException. The remote config is taken from the application rather than passed in.
     */
    public ListingAdapter(Context context,
            InventoryDbHelper inventoryDbHelper,
            PicturesUrlFormatter picturesUrlFormatter,
            PriceFormatter priceFormatter,
            InventoryWrapper inventoryWrapper,
            TrackingUtil trackingUtil) {
        mInventoryDbHelper = inventoryDbHelper;
        mPicturesUrlFormatter = picturesUrlFormatter;
        mPriceFormatter = priceFormatter;
        mInventoryWrapper = inventoryWrapper;
        mRemoteConfig = RPApplication.get(context).getRemoteConfig();
        mTrackingUtil = trackingUtil;
        mContext = context;
        mVsCategory = context.getResources().getStringArray(R.array.vs_categories)[0];
        mErrorNotification = GFMinimalNotification.make(((Activity) context).findViewById(R.id.coordinator_layout),
                R.string.error_reach_server, 0, 2);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnInventoryFavoriteStatusChangeListener(
            OnInventoryFavoriteStatusChangeListener listener) {
        mOnInventoryFavoriteStatusChangeListener = listener;
    }

    public void setOnCallSelectedListener(OnCallSelectedListener onCallSelectedListener) {
        this.mOnCallSelectedListener = onCallSelectedListener;
    }

    public void setOnEmailSelectedListener(OnEmailSelectedListener onEmailSelectedListener) {
        this.mOnEmailSelectedListener = onEmailSelectedListener;
    }

    public void setmOnScheduleATourListener(OnScheduleATourListener onScheduleATourListener) {
        this.mOnScheduleATourListener = onScheduleATourListener;
    }

    public void setOnRequestATourListener(OnRequestTourListener onRequestATourListener) {
        this.mOnRequestTourListener = onRequestATourListener;
    }

    public void setIsFavoritesList(boolean isFavoritesList) {
        mIsFavoritesList = isFavoritesList;
    }

    public RPInventory getItem(int position) {
        return mInventories.get(position);
    }

    @Override
    public int getItemCount() {
        return mInventories.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MotifLayoutInflater inflater = MotifLayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.row_listing, parent, false);
        final Holder holder = new Holder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The adapter passes itself so the holder's click lambda can read the current item click
        // listener when it fires, not when the row is bound.
        holder.bind(this, getItem(position), mRemoteConfig, mInventoryWrapper, mInventoryDbHelper,
                mVsCategory);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The count is passed twice: once to pick the plural form and once as the format argument. For
     * example, count 3 selects the "other" form and puts 3 into it.
     */
    protected String getFloorplansString(Context context, int count) {
        return context.getResources()
                .getQuantityString(R.plurals.floorplans, count, count);
    }

    /**
     * Copies the references into the adapter's own list, so later changes to the argument list are
     * not seen. Each new item's photo index is reset before the full refresh.
     */
    public void updateItems(List<RPInventory> inventories) {
        mInventories.clear();
        mInventories.addAll(inventories);
        resetSelectedPhotoIndexes(inventories);
        notifyDataSetChanged();
    }

    /**
     * The offset is read before addAll so the insert notice covers only the new items. With 10
     * rows and 5 added, it reports 5 items inserted starting at 10. Only the added items get their
     * photo index reset.
     */
    public void addItems(List<RPInventory> inventories) {
        int offset = getItemCount();
        mInventories.addAll(inventories);
        resetSelectedPhotoIndexes(inventories);
        notifyItemRangeInserted(offset, inventories.size());
    }

    public List<RPInventory> getItems() {
        return mInventories;
    }

    public void setVsCategory(String vsCategory) {
        mVsCategory = vsCategory;
    }

    public void clear() {
        mInventories.clear();
        notifyDataSetChanged();
    }

    /**
     * Matches with equals. An item that is not found gives 0, the same result as the first item,
     * so callers cannot tell the two apart.
     */
    public int getInventoryPosition(RPInventory inventory) {
        if (mInventories == null) {
            return 0;
        } else {
            int location = mInventories.indexOf(inventory);
            return location != -1 ? location : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getContentType().ordinal();
    }

    /**
     * No change notification is sent here, so the caller has to notify the RecyclerView after
     * removing.
     */
    public void remove(RPInventory inventory) {
        mInventories.remove(inventory);
    }

    /**
     * Removes by index through ArrayList.remove(int). Like the overload above, it sends no
     * notification.
     */
    public void remove(int position) {
        mInventories.remove(position);
    }

    public void insert(int position, RPInventory inventory) {
        // Does a full refresh instead of a single-item insert notice, so every visible row is
        // rebound.
        mInventories.add(position, inventory);
        notifyDataSetChanged();
    }

    public Intent generateListingDetailsIntent(Application application, int position) {
        return generateListingDetailsIntent(application, position, mInventories);
    }

    /**
     * Subclasses can pass a different list, and position is an index into that list. Only the
     * inventory's ID goes into the intent.
     */
    protected Intent generateListingDetailsIntent(Application application, int position,
            List<RPInventory> inventories) {
        return NavigationUtil.LISTING_DETAILS
                .getListingDetailsIntent(application, inventories.get(position).getId());
    }

    /**
     * A null list is ignored. Otherwise each item's selected photo index is set back to 0.
     */
    protected void resetSelectedPhotoIndexes(List<RPInventory> inventories) {
        if (inventories == null) {
            return;
        }
        for (RPInventory i : inventories) {
            i.setSelectedPhotoIndex(0);
        }
    }
    /**
     * The first neighborhood comes first when one is asked for and present. For example, Midtown,
     * Austin, TX and 78701 give "Midtown| Austin, TX 78701". StringBuilder writes "null" for any
     * null city, state or zip.
     */
    private String getCityStateString(boolean showNeighborhood, RPInventory inventory) {
        StringBuilder cityStateString = new StringBuilder();
        if (showNeighborhood && inventory.getNeighborhoods() != null
                && inventory.getNeighborhoods().size() > 0) {
            cityStateString.append(inventory.getNeighborhoods().get(0)).append("| ");
        }
        return cityStateString
                .append(inventory.getCity())
                .append(", ")
                .append(inventory.getState())
                .append(" ")
                .append(inventory.getZip())
                .toString();
    }

    /**
     * Builds the number and street with their separators, then adds the inventory's own city/state
     * string. For example, 12, Main St and "Austin, TX" give "12 Main St, Austin, TX". Any
     * exception returns null, and bind then hides the line.
     */
    public String getStreetAddressString(RPInventory inventory) {
        try {
            StringBuilder streetAddressNumber = new StringBuilder();
            RPAddress address = inventory.getAddress();
            if (address != null) {
                if (address.getNumber() != null) {
                    streetAddressNumber.append(address.getNumber()).append(" ");
                }
                if (address.getStreet() != null) {
                    streetAddressNumber.append(address.getStreet()).append(", ");
                }
            }
            if (inventory.getCityStateString(false) != null) {
                streetAddressNumber.append(inventory.getCityStateString(false));
            }
            return streetAddressNumber.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every child view is found once per inflated row, and bind then overwrites each piece of
     * state so a recycled row shows nothing from its previous item.
     */
    public class Holder extends RPRecyclerView.ItemViewHolder {

        HorizontalRecyclerViewViewPager picturePager;
        CirclePageIndicator picturePagerIndicator;
        TextView spotlight;
        TextView price;
        TextView bedsCount;
        TextView address;
        TextView cityState;
        ImageView bookAViewingImage;
        RPRatingView ratingView;
        FavoriteButton favoriteToggle;
        /**
         * bind expects these children to be ImageViews and uses up to the first six as icon slots,
         * by index.
         */
        ViewGroup topFeatutesContainer;
        TextView availableUnits;
        LinearLayout phoneBtnCta;
        LinearLayout emailbtnCta;
        TextView phoneBtnCtaText;
        TextView emailBtnCtaText;
        View spacerCta;
        LinearLayout dealsLayout;
        TextView dealCategory;
        TextView newAvailableUnits;
        LinearLayout scheduleButton;
        View ctaLayout;

        Holder(View itemView) {
            super(itemView);
            picturePager = (HorizontalRecyclerViewViewPager) itemView
                    .findViewById(R.id.picture_imageview_pager);
            picturePagerIndicator = (CirclePageIndicator) itemView
                    .findViewById(R.id.picture_imageview_pager_indicator);
            spotlight = (TextView) itemView.findViewById(R.id.spotlight_textview);
            price = (TextView) itemView.findViewById(R.id.price_textview);
            bedsCount = (TextView) itemView.findViewById(R.id.beds_count_textview);
            address = (TextView) itemView.findViewById(R.id.address_textview);
            cityState = (TextView) itemView.findViewById(R.id.city_state_textview);
            bookAViewingImage = (ImageView) itemView.findViewById(R.id.book_a_viewing_imageview);
            ratingView = (RPRatingView) itemView.findViewById(R.id.rating_view);
            favoriteToggle = (FavoriteButton) itemView.findViewById(R.id.favorite_imageview);
            topFeatutesContainer = (ViewGroup) itemView.findViewById(R.id.top_features_container);
            availableUnits = (TextView) itemView.findViewById(R.id.available_units);
            phoneBtnCta = (LinearLayout) itemView.findViewById(R.id.phone_button_cta);
            emailbtnCta = (LinearLayout) itemView.findViewById(R.id.email_button_cta);
            phoneBtnCtaText = (TextView) itemView.findViewById(R.id.phone_button_cta_text);
            emailBtnCtaText = (TextView) itemView.findViewById(R.id.email_button_cta_text);
            spacerCta = itemView.findViewById(R.id.spacer_cta);
            dealsLayout = (LinearLayout) itemView.findViewById(R.id.deal_layout);
            dealCategory = (TextView) itemView.findViewById(R.id.deals_text);
            newAvailableUnits = (TextView) itemView.findViewById(R.id.new_available_units);
            scheduleButton = (LinearLayout) itemView.findViewById(R.id.schedule_a_tour_button);
            ctaLayout = itemView.findViewById(R.id.cta_layout);
        }

        public void bind(final ListingAdapter adapter,
                final RPInventory inventory,
                FirebaseRemoteConfigUtil remoteConfig,
                InventoryWrapper inventoryWrapper, InventoryDbHelper inventoryDbHelper,
                String vsCategory) {
            //Let's get the local saved info if possible.
            mInventoryDbHelper.select(inventory);
            // Only LISTING and BUILDING get their text set here. Rows of any other type keep
            // whatever the address, price and beds views held before.
            final RPInventoryContentType type = inventory.getContentType();
            // setupContactOptions, setupExpired and loadDealInfo have empty bodies in this class,
            // so they only do something where a subclass overrides them.
            loadInventoryPhotos(inventoryWrapper, remoteConfig, inventory, vsCategory);
            setupContactOptions(remoteConfig, inventory);
            setupExpired(inventory);
            loadDealInfo(remoteConfig, inventory);

            if (type == RPInventoryContentType.LISTING) {
                // The location title wins over the plain title. String.valueOf shows "null" when
                // both are null.
                String title = inventory.getLocationTitle() == null ? inventory.getTitle()
                        : inventory.getLocationTitle();
                address.setText(String.valueOf(title));
                String streetAddressString = getStreetAddressString(inventory);
                if (streetAddressString != null) {
                    cityState.setVisibility(View.VISIBLE);
                    cityState.setText(streetAddressString);
                } else {
                    cityState.setVisibility(View.GONE);
                }
                // A null price string becomes empty text so the view does not keep a recycled
                // price. Listings never show the beds line.
                String priceString = mPriceFormatter.getPriceString(itemView.getContext(), inventory.getPrice(), true) != null ? mPriceFormatter.getPriceString(itemView.getContext(), inventory.getPrice(), true)  : "";
                price.setText(priceString);

                if (bedsCount != null) {
                    bedsCount.setVisibility(View.GONE);
                }
            } else if (type == RPInventoryContentType.BUILDING) {
                address.setText(inventory.getTitle());
                String streetAddressString = getStreetAddressString(inventory);
                if (streetAddressString != null) {
                    cityState.setVisibility(View.VISIBLE);
                    cityState.setText(streetAddressString);
                } else {
                    cityState.setVisibility(View.GONE);
                }
                // Buildings show a min–max price range, and a null result is replaced with empty
                // text.
                String priceString = mPriceFormatter.getMinMaxPriceString(itemView.getContext(), inventory.getMinPrice(), inventory.getMaxPrice(), true) != null ? mPriceFormatter.getMinMaxPriceString(itemView.getContext(), inventory.getMinPrice(), inventory.getMaxPrice(), true) : "";
                price.setText(priceString);


                if (bedsCount != null) {
                    final String beds;
                    // An empty bed count falls back to the floorplan plural. For example, bed
                    // count "" and floorplan count 4 use the plural with 4; adding bath count "2"
                    // wraps both in the beds_baths format. Bed and bath counts must not be null,
                    // since length() is called on them.
                    if (inventory.getBedCount().length() > 0) {
                        beds = inventory.getBedCount();
                    } else {
                        beds = getFloorplansString(itemView.getContext(),
                                inventory.getFloorplanCount());
                    }

                    final String baths = inventory.getBathCount();
                    if (baths.length() > 0) {
                        bedsCount.setText(itemView.getContext().getResources()
                                .getString(R.string.beds_baths, beds, baths));
                    } else {
                        bedsCount.setText(beds);
                    }
                    bedsCount.setVisibility(View.VISIBLE);
                }
            }

            if (inventory.getShowRating() && inventory.getRating() != null) {
                // Doubling, rounding and halving snaps to 0.5 steps. For example, 3.74 becomes
                // 7.48, then 7, then 3.5, and 3.76 becomes 7.52, then 8, then 4.0.
                float displayedRating = inventory.getRating();
                // Round to nearest 0.5.
                displayedRating = Math.round(displayedRating * 2D) / 2F;
                ratingView.applyRating(displayedRating);
                ratingView.setVisibility(View.VISIBLE);
            } else {
                ratingView.setVisibility(View.GONE);
            }

            //reset top features before setting them
            for (int i = 0; i < topFeatutesContainer.getChildCount(); i++) {
                topFeatutesContainer.getChildAt(i).setVisibility(View.GONE);
            }

            if (inventory.getTopFeatures() != null && inventory.getTopFeatures().size() > 0) {
                topFeatutesContainer.setVisibility(View.VISIBLE);

                // top_features and top_feature_icons have to be in the same order, because a
                // feature's index in the first array picks its icon from the second.
                final List<String> topFeaturesList = Arrays
                        .asList(itemView.getResources().getStringArray(R.array.top_features));
                final TypedArray topIconList = itemView.getResources()
                        .obtainTypedArray(R.array.top_feature_icons);

                // At most six features are shown. Feature i always goes into child slot i, so an
                // unrecognized feature leaves its slot hidden instead of moving later features
                // forward.
                for (int i = 0; i < inventory.getTopFeatures().size() && i != 6; i++) {
                    int index = topFeaturesList.indexOf(inventory.getTopFeatures().get(i));
                    if (index != -1) {
                        topFeatutesContainer.getChildAt(i).setVisibility(View.VISIBLE);
                        ((ImageView) topFeatutesContainer.getChildAt(i))
                                .setImageResource(topIconList.getResourceId(index, 0));
                    } else {
                        topFeatutesContainer.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            } else {
                topFeatutesContainer.setVisibility(View.GONE);
            }

            // The book-a-viewing image is hidden on every bind.
            bookAViewingImage.setVisibility(View.GONE);

            favoriteToggle.setAutoStartAnimation(false);
            // Because the row is reused, the old listener is cleared first, and the new one is
            // attached only after the stored favorite state has been applied.
            favoriteToggle.setOnFavoriteChangeListener(null);
            if (mIsFavoritesList) {
                favoriteToggle.setFavorited(true);
            } else {
                // An item counts as favorited when the locally stored record has a favorite ID.
                boolean isFavorited = mInventoryDbHelper.select(inventory).getFavoriteId() != null;
                favoriteToggle.setFavorited(isFavorited);
            }
            // The lambda captures this bind's inventory, so a toggle reports the item that is
            // shown right now.
            favoriteToggle.setOnFavoriteChangeListener((FavoriteButton button, boolean favorite) -> {
                if (mOnInventoryFavoriteStatusChangeListener != null) {
                    mOnInventoryFavoriteStatusChangeListener
                            .onFavoriteStatusChanged(inventory, favorite);
                }
            });

            // A non-empty app theme string from remote config replaces colorPrimary.
            // Color.parseColor throws IllegalArgumentException when the string is malformed.
            // Non-spotlight rows are set to transparent so a recycled row drops an old spotlight
            // background.
            if (inventory.isSpotlight()) {
                spotlight.setVisibility(View.VISIBLE);
                int backgroundColor = ContextCompat
                        .getColor(itemView.getContext(), R.color.colorPrimary);
                final String appThemeColor = FbRemoteConfigUtil.getAppTheme();
                if (appThemeColor != null && appThemeColor.length() > 0) {
                    backgroundColor = Color.parseColor(appThemeColor);
                }
                itemView.setBackgroundColor(backgroundColor);
            } else {
                spotlight.setVisibility(View.GONE);
                itemView.setBackgroundColor(
                        ContextCompat.getColor(itemView.getContext(), R.color.transparent));
            }

            // available unit flag
            if (!mRemoteConfig.isAvailableUnitDisplayEnabled()) {
                newAvailableUnits.setVisibility(View.GONE);
                if (inventory.getAvailableUnitCount() != null
                        && inventory.getAvailableUnitCount() > 0) {
                    availableUnits.setVisibility(View.VISIBLE);
                    if (inventory.getAvailableUnitCount() > 1) {
                        availableUnits.setText(
                                itemView.getContext().getString(R.string.available_units_left,
                                        inventory.getAvailableUnitCount()));
                    } else {
                        availableUnits.setText(
                                itemView.getContext().getString(R.string.available_unit_left,
                                        inventory.getAvailableUnitCount()));
                    }
                } else {
                    availableUnits.setVisibility(View.GONE);
                }
            } else {
                if (inventory.getAvailableUnitDisplay() != null) {
                    availableUnits.setVisibility(View.GONE);
                    newAvailableUnits.setVisibility(View.VISIBLE);
                    newAvailableUnits.setText(inventory.getAvailableUnitDisplay());
                } else {
                    availableUnits.setVisibility(View.GONE);
                    newAvailableUnits.setVisibility(View.GONE);
                }

            }

            // Nothing happens when there is no listener. A negative position shows the error
            // notification instead of reporting a click.
            itemView.setOnClickListener(v -> {
                if (adapter.mOnItemClickListener != null) {
                    int itemPosition = getWrappedAdapterPosition();
                    if (itemPosition >= 0) {
                        adapter.mOnItemClickListener.onItemClick(itemPosition);
                    } else {
                        mErrorNotification.show();
                    }
                }
            });
        }

        public View getImageTransitionView() {
            return picturePager;
        }

        public FavoriteButton getFavoriteButton() {
            return favoriteToggle;
        }

        //Inventory content view loaders

        void loadInventoryPhotos(InventoryWrapper inventoryWrapper,
                FirebaseRemoteConfigUtil remoteConfig, RPInventory inventory,
                String vsCategory) {
            // At most one photo is picked, and it is kept only when its URL is non-empty. An empty
            // list still gives one placeholder page, because getCount never returns less than 1.
            final RPPhoto inventoryPhoto = inventoryWrapper
                    .getPhotoForCategory(inventory, remoteConfig, vsCategory);
            List<RPPhoto> photoList = new ArrayList<>();
            if (inventoryPhoto != null && inventoryPhoto.getUrl() != null
                    && inventoryPhoto.getUrl().length() > 0) {
                photoList.add(inventoryPhoto);
            }
            picturePager.setParentSwipeEnabled(true);
            //If we already have the same data, let's just hold on...
            if (picturePager.getAdapter() == null || !((ImagePagerAdapter) picturePager.getAdapter()).getPhotos()
                    .equals(photoList)) {
                picturePager
                        .setAdapter(new ImagePagerAdapter(photoList, itemView));
            }
        }

        void setupContactOptions(FirebaseRemoteConfigUtil remoteConfig,
                final RPInventory inventory) {
        }

        void setupExpired(final RPInventory inventory) {
        }

        void loadDealInfo(FirebaseRemoteConfigUtil remoteConfig, RPInventory inventory) {
        }
    }

    /**
     * Uses the outer adapter's URL formatter to build image URLs, and passes taps on a photo to
     * the row view it was given.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private final List<RPPhoto> photos;
        private final View containingViewToClick;

        public ImagePagerAdapter(List<RPPhoto> photos, View containingViewToClick) {
            this.photos = photos;
            this.containingViewToClick = containingViewToClick;
        }

        public RPPhoto getItem(int position) {
            if (photos == null || photos.size() <= position) {
                return null;
            } else {
                return photos.get(position);
            }
        }

        public List<RPPhoto> getPhotos() {
            return photos;
        }

        @Override
        public int getCount() {
            // Returns 1 for a null or empty list, so the pager always has one page that can show
            // the no-image drawable.
            return photos != null && photos.size() > 0 ? photos.size() : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new image view is created for each page and returned as the page key, which is why
            // isViewFromObject compares by identity and destroyItem removes that view.
            final AppCompatImageView viewPagerIV = new AppCompatImageView(container.getContext());
            viewPagerIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(viewPagerIV);
            // Position 0 of an empty list ends up here and shows no_image.
            if (photos == null || photos.size() <= position) {
                viewPagerIV.setImageResource(R.drawable.no_image);
            } else {
                RPPhoto item = getItem(position);
                if (item != null && item.getUrl() != null && item.getUrl().length() > 0) {
                    // Glide loads the small-format URL, shows a loading drawable meanwhile and
                    // coming_soon if loading fails.
                    Glide.with(container.getContext())
                            .load(mPicturesUrlFormatter.formatSmallImageUrl(item.getUrl()))
                            .placeholder(R.drawable.ic_photo_loading_list)
                            .error(R.drawable.coming_soon)
                            .centerCrop()
                            .into(viewPagerIV);
                } else {
                    viewPagerIV.setImageResource(R.drawable.no_image);
                }
            }

            viewPagerIV.setClickable(true);
            // The image view is clickable and takes the tap, so the tap is re-sent to the row view
            // to run the click handler set in bind.
            viewPagerIV.setOnClickListener(view -> {
                if (containingViewToClick != null) {
                    containingViewToClick.performClick();
                }
            });

            return viewPagerIV;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnInventoryFavoriteStatusChangeListener {

        /**
         * nowFavorited is the button's new state, reported together with the inventory bound to
         * the row when the toggle changed.
         */
        void onFavoriteStatusChanged(RPInventory inventory, boolean nowFavorited);
    }

    public interface OnRequestTourListener {

        void OnRequestTourListener(RPInventory inventory);
    }

    public interface OnScheduleATourListener {

        void OnScheduleATourListene(RPInventory inventory);
    }

    public interface OnEmailSelectedListener {

        void OnEmailSelected(RPInventory inventory);
    }

    public interface OnCallSelectedListener {

        void OnCallSelected(RPInventory inventory);
    }
}
