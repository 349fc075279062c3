/*
 * Binds saved-listing rows: the adapter inflates row_listing, and its holder overrides the parent
 * ListingAdapter's per-row steps for photos, contact buttons, expired styling and deal badges.
 * Each row's photo pager writes its position into the inventory's selected photo index and reads
 * it back on bind, so a recycled row reopens on the same photo. Button taps pass the inventory to
 * listener fields inherited from the parent and log a favorites-specific tracking event.
 * getCategoryPositionForSelectedPhoto maps the photo now on screen to its position in a category
 * string array resource.
 */
package com.talvonor.lib.search.adapter;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.talvonor.lib.R;
import com.talvonor.lib.util.ContactUtils;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.networking.db.InventoryDbHelper;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPPhoto;

import java.util.Locale;

/**
 * Handles binding of {@link FavoriteAdapter}'s views to
 * row_listing.xml
 */
public class FavoriteAdapter extends ListingAdapter {

    /**
     * Passes every dependency straight to ListingAdapter; this subclass keeps no state of its own.
     */
    public FavoriteAdapter(Context context, InventoryDbHelper dbHelper, PicturesUrlFormatter picturesUrlFormatter, PriceFormatter priceFormatter,
                           InventoryWrapper inventoryWrapper, TrackingUtil trackingUtil) {
        super(context, dbHelper, picturesUrlFormatter, priceFormatter, inventoryWrapper, trackingUtil);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the holder's view itself; passing
        // the parent still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_listing, parent, false);
        return new FavoriteHolder(view);
    }

    @Override
    protected String getFloorplansString(Context context, int numFloorplans) {
        // getQuantityString picks the plural form from the count and also formats the count into
        // it, so 1 yields the singular string and 3 the plural one with "3" inserted.
        return context.getResources().getQuantityString(R.plurals.floorplans, numFloorplans, numFloorplans);
    }

    public class FavoriteHolder extends Holder {

        FavoriteHolder(View v) {
            super(v);
        }

        /**
         * Duplicate summary photos are removed first, so the equality check, the pager and the
         * indicator all see the cleaned list. The existing pager adapter is kept when its photo
         * list equals the inventory's, and the cast assumes any adapter already set is an
         * ImagePagerAdapter.
         */
        @Override
        void loadInventoryPhotos(InventoryWrapper inventoryWrapper,
                                 FirebaseRemoteConfigUtil firebaseRemoteConfigUtil, final RPInventory inventory, String videoThumbnailUrl) {
            inventoryWrapper.removeMultipleSummaryPhotoInstances(inventory);
            picturePager.setParentSwipeEnabled(true);
            //Making sure not to re-add a whole new adapter if it is already there
            if (picturePager.getAdapter() == null || !((ImagePagerAdapter) picturePager.getAdapter()).getPhotos().equals(inventory.getPhotos())) {
                FavoriteAdapter.ImagePagerAdapter adapter = new FavoriteAdapter.ImagePagerAdapter(inventory.getPhotos(), itemView);
                picturePager.setAdapter(adapter);
            }

            // The dot indicator is shown only for two or more photos; with one or zero it is
            // hidden.
            if (picturePagerIndicator != null) {
                if (inventory.getPhotos().size() > 1) {
                    picturePagerIndicator.setVisibility(View.VISIBLE);
                    picturePagerIndicator.setupWithViewPager(picturePager);
                } else {
                    picturePagerIndicator.setVisibility(View.GONE);
                }
            }

            /*
                clear and reset our listener to avoid extra event handling
             */
            picturePager.setListener(null);
            // Math.max turns a negative stored index, such as -1, into the first photo. This runs
            // while no listener is attached, so restoring the position neither logs a swipe nor
            // writes the index back.
            picturePager.setCurrentItem(Math.max(inventory.getSelectedPhotoIndex(), 0));

            picturePager.setListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mTrackingUtil.trackFavoriteListSwipePhoto();
                    inventory.setSelectedPhotoIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        /**
         * Nothing changes unless both the phone and email CTA views exist in the inflated layout.
         * A null phone hides the phone button and its spacer; otherwise they show only where the
         * device can place calls, though the click listener is attached either way.
         */
        @Override
        void setupContactOptions(FirebaseRemoteConfigUtil firebaseRemoteConfigUtil, RPInventory inventory) {
            if (phoneBtnCta != null && emailbtnCta != null) {
                picturePager.setAlpha(1f);
                itemView.setBackgroundResource(R.drawable.list_activated_selector_background);

                if (inventory.getPhone() == null) {
                    phoneBtnCta.setVisibility(View.GONE);
                    spacerCta.setVisibility(View.GONE);
                } else {
                    if (ContactUtils.isCallSupportAvailable(itemView.getContext())) {
                        phoneBtnCtaText.setText(PhoneNumberUtils.formatNumber(inventory.getPhone(), Locale.getDefault().getCountry()));
                        phoneBtnCta.setVisibility(View.VISIBLE);
                        spacerCta.setVisibility(View.VISIBLE);
                    } else {
                        phoneBtnCta.setVisibility(View.GONE);
                        spacerCta.setVisibility(View.GONE);
                    }
                    phoneBtnCta.setOnClickListener(v -> {
                        mOnCallSelectedListener.OnCallSelected(inventory);
                        mTrackingUtil.trackFavoriteListTapToPhone();
                    });
                }
                // Scheduled tours take priority: the schedule button replaces the email button.
                // Otherwise the email button shows a request-tour action when remote config
                // enables it, or else the email action.
                if (inventory.getScheduleTour().getEnabled()) {
                    // so the img button is visible
                    scheduleButton.setVisibility(View.VISIBLE);
                    emailbtnCta.setVisibility(View.GONE);
                    scheduleButton.setOnClickListener(v -> {
                        mTrackingUtil.trackScheduleTourEvents("schedule_tour_favorite");
                        mOnScheduleATourListener.OnScheduleATourListene(inventory);
                    });
                } else {
                    //Showing Request tour if enabled
                    if (firebaseRemoteConfigUtil.isRequestTourEnabled()) {
                        emailBtnCtaText.setText(mContext.getString(R.string.request_tour));
                        emailbtnCta.setOnClickListener(v -> {
                            mTrackingUtil.trackRequestTourTapped("favorites");
                            mOnRequestTourListener.OnRequestTourListener(inventory);
                        });
                    } else {
                        String pdpCtaText = firebaseRemoteConfigUtil.getSinglePdpCTAText();
                        // A null or empty remote-config label falls back to the default
                        // check-availability string.
                        if (pdpCtaText != null && pdpCtaText.length() > 0) {
                            emailBtnCtaText.setText(pdpCtaText);
                        } else {
                            emailBtnCtaText.setText(mContext.getString(R.string.check_availability));
                        }
                        emailbtnCta.setOnClickListener(v -> {
                            mOnEmailSelectedListener.OnEmailSelected(inventory);
                            mTrackingUtil.trackFavoriteListTapToEmail();
                        });
                    }
                    scheduleButton.setVisibility(View.GONE);
                    emailbtnCta.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Both branches set alpha and CTA visibility because holders are recycled; a row left
         * dimmed by an expired listing would otherwise stay dimmed. A null inventory is treated as
         * not expired.
         */
        @Override
        void setupExpired(RPInventory inventory) {
            if (inventory != null && inventory.getExpired()) {
                itemView.setAlpha(.6f);
                ctaLayout.setVisibility(View.GONE);
            } else {
                itemView.setAlpha(1f);
                ctaLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        void loadDealInfo(FirebaseRemoteConfigUtil firebaseRemoteConfigUtil, RPInventory inventory) {
            // The deal badge needs both the remote-config flag and a non-empty category; either
            // missing hides it.
            if (firebaseRemoteConfigUtil.getShowDeals()) {
                if (inventory.getDealCategory() != null && !inventory.getDealCategory().isEmpty()) {
                    dealsLayout.setVisibility(View.VISIBLE);
                    dealCategory.setText(inventory.getDealCategory());
                } else {
                    dealsLayout.setVisibility(View.GONE);
                }
            } else {
                dealsLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Returns -1 when there is no pager, the current photo is null, or its category is not in
         * the array; otherwise the first matching index. For example, with categories {"a", "b"}
         * and a photo whose category is "b", the loop returns 1.
         */
        public int getCategoryPositionForSelectedPhoto() {
            int currentCategoryIndex = -1;

            if (picturePager != null) {
                String[] categories = itemView.getResources().getStringArray(R.array.vs_categories);
                RPPhoto currentPhoto = ((ImagePagerAdapter) picturePager.getAdapter()).getItem(picturePager.getCurrentItem());
                if (currentPhoto != null) {
                    String currentCategory = currentPhoto.getCategory();
                    int i = 0;
                    for (String category : categories) {
                        if (category.equals(currentCategory)) {
                            currentCategoryIndex = i;
                            break;
                        }
                        i++;
                    }
                }
            }
            return currentCategoryIndex;
        }
    }
}
