/*
 * Fills a detail page's header with the verified badge, the price and a location title. Listings
 * add bed, bath and square-foot counts and a posted date. Buildings instead get a rounded star
 * rating and a min–max price range. updateWithInventory uses the views bound in onViewCreated and
 * ignores a null inventory. Taps on the rating are forwarded to whatever listener
 * setOnRatingsClickListener last stored, because the listener is read at click time.
 */
package com.talvonor.lib.pdp.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonor.lib.R;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.view.RPRatingView;
import com.talvonor.networking.db.InventoryDb;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;

public class ListingInfoFragment extends BasePdpFragment {
    public static final String TAG = "pdp_listing_info";
    View mListingInfo;

    TextView mPriceTextView;

    TextView mLocationTitleTextView;

    TextView mVerifiedTextView;

    TextView mSquareFootageTextView;

    TextView mBathroomsTextView;

    TextView mBedroomsTextView;

    TextView mPublishDateTextView;

    RPRatingView mRatingView;

    /**
     * Lets the host react to taps on the rating view; it only fires for buildings whose rating is
     * shown.
     */
    public interface OnRatingsClickListener {
        void onRatingsClick();
    }

    private OnRatingsClickListener mOnRatingsClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.section_listing_info_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListingInfo = view.findViewById(R.id.listing_info);
        mPriceTextView = (TextView) view.findViewById(R.id.price_textview);
        mLocationTitleTextView = (TextView) view.findViewById(R.id.location_title_textview);
        mVerifiedTextView = (TextView) view.findViewById(R.id.verified_textview);
        mSquareFootageTextView = (TextView) view.findViewById(R.id.sqrft_count_textview);
        mBathroomsTextView = (TextView) view.findViewById(R.id.bathroom_count_textview);
        mBedroomsTextView = (TextView) view.findViewById(R.id.bedroom_count_textview);
        mPublishDateTextView = (TextView) view.findViewById(R.id.publish_date_textview);
        mRatingView = (RPRatingView) view.findViewById(R.id.rating_view);
    }

    @Override
    public void updateWithInventory(final RPInventory inventory) {
        // A null inventory leaves every view and mIsShown untouched.
        if (inventory != null) {
            mIsShown = true;
            mVerifiedTextView.setVisibility(mInventoryWrapper.getIsVerified(inventory) ? View.VISIBLE : View.GONE);
            RPInventoryContentType inventoryType = inventory.getContentType();
            if (inventoryType == RPInventoryContentType.LISTING) {

                // With no price, the price text keeps whatever it held before.
                if(inventory.getPrice()!=null){
                    mPriceTextView.setText(mPriceFormatter.getPriceString(getActivity(), inventory.getPrice()));
                }

                mListingInfo.setVisibility(View.VISIBLE);
                mBedroomsTextView.setText(FormatUtil.formatBedCount(getContext(), inventory.getBeds()));
                mBedroomsTextView.setVisibility(View.VISIBLE);
                mBathroomsTextView.setText(FormatUtil.formatBathCount(getContext(), inventory.getBaths()));
                mBathroomsTextView.setVisibility(View.VISIBLE);
                mSquareFootageTextView.setText(FormatUtil.formatSquareFeet(getContext(), inventory.getSquareFeet()));
                mSquareFootageTextView.setVisibility(View.VISIBLE);

                // The create date is formatted first and then inserted into the posted_date_format
                // string.
                SpannableString spannable = new SpannableString(String.format(getString(R.string.posted_date_format), mFormatUtil.formatDate(inventory.getCreateDate())));

                TextAppearanceSpan appearanceSpan;

                InventoryDb inventoryDb = mSearchManager.getInventoryDbHelper().select(inventory);
                // The fresh style needs all three: a stored local record, the inventory counting
                // as fresh against that record, and fresh support being enabled. Otherwise the
                // date uses the viewed style.
                if (inventoryDb != null && inventory.isFresh(inventoryDb) && mInventoryWrapper.isFreshSupported()) {
                    appearanceSpan = new TextAppearanceSpan(getActivity(), R.style.fresh_publication_date_textappearance);
                } else {
                    appearanceSpan = new TextAppearanceSpan(getActivity(), R.style.viewed_publication_date_textappearance);
                }

                // The span runs from 0 to the full length, so the whole posted-date text takes the
                // chosen appearance.
                spannable.setSpan(appearanceSpan, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mPublishDateTextView.setText(spannable);
                mPublishDateTextView.setVisibility(View.VISIBLE);
            } else if (inventoryType == RPInventoryContentType.BUILDING) {

                if (inventory.getShowRating() && inventory.getRating() != null) {
                    mRatingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is looked up and null-checked at tap time, so it can be
                            // set before or after this binding.
                            if (mOnRatingsClickListener != null) {
                                mOnRatingsClickListener.onRatingsClick();
                            }
                        }
                    });

                    // Rounds to the nearest half star: 3.7 doubled is 7.4, which rounds to 7,
                    // giving 3.5; 3.8 doubled is 7.6, which rounds to 8, giving 4.0.
                    mRatingView.applyRating((float) (Math.round(inventory.getRating() * 2.0) / 2.0));
                    mRatingView.setVisibility(View.VISIBLE);
                } else {
                    mRatingView.setVisibility(View.GONE);
                }

                mPriceTextView.setText(mPriceFormatter.getMinMaxPriceString(getActivity(),
                        inventory.getMinPrice(),
                        inventory.getMaxPrice()));
            }

            // Buildings use their title and all other content types use the location title; types
            // other than LISTING and BUILDING get only this and the verified badge.
            mLocationTitleTextView.setText(inventoryType == RPInventoryContentType.BUILDING ? inventory.getTitle() : inventory.getLocationTitle());
        }
    }

    public void setOnRatingsClickListener(OnRatingsClickListener onRatingsClickListener) {
        mOnRatingsClickListener = onRatingsClickListener;
    }
}
