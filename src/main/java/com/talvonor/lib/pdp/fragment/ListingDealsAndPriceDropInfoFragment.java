/*
 * Shows one promotional line on a listing page: deal text when remote config allows deals and the
 * listing has one, otherwise a price-drop message, otherwise nothing. updateWithInventory makes
 * the choice and stores the inventory, and updatePriceDropText builds the price-drop message with
 * bold, tappable phrases. The host activity must implement PriceDropSeeFloorplanOnClickListener,
 * which onAttach checks and which the floorplan phrase calls when tapped.
 */
package com.talvonor.lib.pdp.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talvonor.lib.R;
import com.talvonor.networking.model.RPInventory;

public class ListingDealsAndPriceDropInfoFragment extends BasePdpFragment {
    public static final String TAG = "pdp_listing_deals_info";

    LinearLayout mInfoCotainer;
    LinearLayout mDealContainer;
    LinearLayout mPriceDropContainer;
    TextView mDealsText;
    TextView mPriceDropText;


    /**
     * Kept so updatePriceDropText can read the price-drop count and text of the inventory last
     * passed in.
     */
    RPInventory mInventory;
    PriceDropSeeFloorplanOnClickListener priceDropSeeFloorplanOnClickListener;

    public interface PriceDropSeeFloorplanOnClickListener {
        void onSeeFloorplansClicked();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


        // A host that doesn't implement the listener fails here with a message naming the
        // activity, rather than later when the phrase is tapped.
        try {
            priceDropSeeFloorplanOnClickListener = (PriceDropSeeFloorplanOnClickListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PriceDropSeeFloorplanOnClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.section_listing_deals_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mInfoCotainer = (LinearLayout) view.findViewById(R.id.info_container);
        mDealContainer = (LinearLayout) view.findViewById(R.id.deals_container);
        mPriceDropContainer = (LinearLayout) view.findViewById(R.id.price_drop_container);
        mDealsText = (TextView) view.findViewById(R.id.deals_text);
        mPriceDropText = (TextView) view.findViewById(R.id.price_drop_text);

    }

    @Override
    public void updateWithInventory(RPInventory inventory) {
        // A null inventory leaves every view as it was.
        if (inventory == null) {
            return;
        }

        mInventory = inventory;

        //If showDeals flag from RPconfig isn't set, price drop message will be displayed
        if (mRemoteConfigUtil.getShowDeals()) {
            mIsShown = true;

            // Deal text needs non-null text and a non-empty category, and it is rendered as HTML.
            if (inventory.getDealText() != null && !inventory.getDealCategory().isEmpty()) {
                mDealContainer.setVisibility(View.VISIBLE);
                mDealsText.setText (Html.fromHtml(inventory.getDealText()));
            } else {
                // The price-drop line needs non-null text and a count above zero; when no message
                // qualifies, the whole info container is hidden.
                if (inventory.getPriceDropText() != null && inventory.getPriceDropFloorplansCount() != null &&
                        inventory.getPriceDropFloorplansCount() > 0) {
                    mPriceDropContainer.setVisibility(View.VISIBLE);
                    updatePriceDropText();
                } else {
                    mInfoCotainer.setVisibility(View.GONE);
                }
            }

        } else {
            if (inventory.getPriceDropText() != null && inventory.getPriceDropFloorplansCount() != null &&
                    inventory.getPriceDropFloorplansCount() > 0) {
                mPriceDropContainer.setVisibility(View.VISIBLE);
                updatePriceDropText();
            } else {
                mInfoCotainer.setVisibility(View.GONE);
            }
        }
    }

    private void updatePriceDropText() {

        String message;
        String[] clickStrings;

        // A count above 1 picks the plural message and phrase array, and a count of 1 the singular
        // ones. The caller has already checked that the count is non-null and positive.
        if (mInventory.getPriceDropFloorplansCount() > 1) {
            message = getResources().getString(R.string.pdp_price_drop_texts, mInventory.getPriceDropText());
            clickStrings = getResources().getStringArray(R.array.price_drop_conditions);
        } else {
            message = getResources().getString(R.string.pdp_price_drop_text, mInventory.getPriceDropText());
            clickStrings = getResources().getStringArray(R.array.price_drop_condition);
        }

        // Clickable only for its styling: onClick does nothing, and updateDrawState replaces
        // ClickableSpan's default link color and underline.
        ClickableSpan newLowerPricSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                updateNewLowerPriceColor(ds);

            }

            @Override
            public void onClick(View widget) {

            }
        };

        ClickableSpan seeFloorplanSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                priceDropSeeFloorplanOnClickListener.onSeeFloorplansClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                updateTextColor(ds);
            }
        };

        SpannableString spannableString = new SpannableString(message);
        for (String subString : clickStrings) {
            // Each phrase must appear in the message, because indexOf returns -1 otherwise and
            // setSpan rejects a negative start. Only the first occurrence of a phrase is styled.
            int start = message.indexOf(subString);
            int end = start + subString.length();
            if (subString.equals("New Lower Price:")) {
                spannableString.setSpan(newLowerPricSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // seeFloorplanSpan is a single object, and setting it again moves it. If several
                // phrases land in this branch, only the last one stays tappable, while all of them
                // stay bold.
                spannableString.setSpan(seeFloorplanSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        mPriceDropText.setText(spannableString);
        mPriceDropText.setTextColor(ContextCompat.getColor(getActivity(), R.color.price_drop_text_color));
        mPriceDropText.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
        // highlight hides the tint drawn over a tapped phrase.
        mPriceDropText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Both color helpers turn off the underline ClickableSpan draws by default and set a fixed
     * color.
     */
    private void updateTextColor(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(getActivity(), R.color.terms_of_service));
        ds.setUnderlineText(false);
    }

    private void updateNewLowerPriceColor (TextPaint ds) {
        ds.setColor(ContextCompat.getColor(getActivity(), R.color.new_lower_price_text_color));
        ds.setUnderlineText(false);
    }

}
