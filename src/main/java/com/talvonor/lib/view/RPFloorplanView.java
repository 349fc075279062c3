/*
 * A collapsible section that lists the floorplan units of one inventory listing, with a header row
 * above a body of unit rows. The constructors inflate the layout and look up the header views.
 * setupWithFloorplans then fills the header and rebuilds one row per unit, and each row is bound
 * by constructing a FloorplanUnitViewHolder. Header and expand-icon clicks, plus call and email
 * button clicks, all come to this view's onClick. That method toggles the body with a height
 * animation or passes the row's tagged unit to the OnContactListener. mExpanded starts false, so
 * the first header click expands, and it flips only when an animation finishes.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.graphics.Typeface;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.talvonor.lib.R;
import com.talvonor.lib.util.ContactUtils;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.motif.MotifLayoutInflater;
import com.talvonor.networking.model.RPFloorplan;
import com.talvonor.networking.model.RPFloorplanUnit;
import com.talvonor.networking.model.RPFloorplanUnitLayout;
import com.talvonor.networking.model.RPInventory;

import java.text.NumberFormat;
import java.util.Locale;

public class RPFloorplanView extends FrameLayout implements View.OnClickListener {
    /**
     * Shared by every instance and used to format each layout's square footage with US digit
     * grouping, so 1200 prints as 1,200.
     */
    private static final NumberFormat numberFormatInstance = NumberFormat.getNumberInstance(Locale.US);

    private OnContactListener mOnContactListener;
    private OnFloorplanClickListener mOnFloorplanClickListener;
    /**
     * True only after an expand animation has ended, and false again after a collapse has ended;
     * onClick reads it to choose which animation to run.
     */
    private boolean mExpanded;

    TextView mTitle;
    TextView mCount;
    ImageView mExpandCollapseImage;
    View mFloorplans;
    LinearLayout mFloorplansContainer;
    TextView mAvailableUnits;

    public interface OnContactListener {
        void onCall(RPFloorplanUnit floorplanUnit);
        void onEmail(RPFloorplanUnit floorplanUnit);
    }

    public interface OnFloorplanClickListener {
        void onFloorplanClick(@NonNull RPFloorplanUnit floorplanUnit);
    }

    /**
     * Fired when one layout line inside a unit row is tapped, with that unit and the tapped
     * layout.
     */
    public interface OnFloorplanUnitClickListener {
        void onFloorplanUnitClick(@NonNull RPFloorplanUnit floorplanUnit, @NonNull RPFloorplanUnitLayout floorplanLayout);
    }

    public RPFloorplanView(Context context) {
        this(context, null);
    }

    public RPFloorplanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RPFloorplanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RPFloorplanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor path ends here, so the header fields are non-null before
     * setupWithFloorplans runs. Both the title container and the expand icon use this view as
     * their click listener.
     */
    private void init() {
        MotifLayoutInflater.from(getContext()).inflate(R.layout.view_floorplan, this);
        mTitle = findViewById(R.id.floorplans_title);
        mAvailableUnits = findViewById(R.id.floorplans_available_unit_count);
        mCount = findViewById(R.id.floorplans_count);
        mExpandCollapseImage = findViewById(R.id.floorplans_expand_collapse);
        mFloorplans = findViewById(R.id.floorplans);
        mFloorplansContainer = findViewById(R.id.floorplans_container);

        findViewById(R.id.floorplans_title_container).setOnClickListener(this);
        findViewById(R.id.floorplans_expand_collapse).setOnClickListener(this);

        // Force floorplan view number format to print 1,000 instead of 1000
        numberFormatInstance.setGroupingUsed(true);
    }

    /**
     * Holds the views of one unit row. Its constructor fills them all and wires their clicks, and
     * nothing else keeps a reference to the holder.
     */
    public static class FloorplanUnitViewHolder {
        ImageView mImage;
        TextView mName;
        TextView mBedsBaths;
        TextView mRentSqft;
        TextView mCall;
        TextView mEmail;
        TextView mAvailableCount;
        LinearLayout mLayouts;

        FloorplanUnitViewHolder(RPFloorplanView parentView, View view, final RPFloorplanUnit floorplanUnit, RPInventory inventory,
                                PicturesUrlFormatter picturesUrlFormatter, PriceFormatter priceFormatter,
                                final OnFloorplanUnitClickListener onFloorplanUnitClickListener) {
            mImage = view.findViewById(R.id.floorplan_unit_image);
            mName = view.findViewById(R.id.floorplan_unit_name);
            mBedsBaths = view.findViewById(R.id.floorplan_unit_beds_baths);
            mRentSqft = view.findViewById(R.id.floorplan_unit_rent_sqft);
            mCall = view.findViewById(R.id.floorplan_unit_call);
            mEmail = view.findViewById(R.id.floorplan_unit_email);
            // This looks up the id within the row view, so it finds the row's own count label
            // rather than the header label of the same id.
            mAvailableCount = view.findViewById(R.id.floorplans_available_unit_count);
            mLayouts = view.findViewById(R.id.floorplan_layouts);

            // Only the first photo is loaded. A unit with no photos, or a failed load, shows the
            // coming-soon image instead.
            if (floorplanUnit.getPhotos() != null && !floorplanUnit.getPhotos().isEmpty()) {
                Glide.with(view.getContext())
                        .asBitmap()
                        .load(picturesUrlFormatter.formatLargeImageUrl(floorplanUnit.getPhotos().get(0)))
                        .placeholder(R.drawable.ic_photo_loading_list)
                        .error(R.drawable.coming_soon)
                        .into(mImage);
            } else {
                mImage.setImageResource(R.drawable.coming_soon);
            }

            mName.setText(floorplanUnit.getTitle());
            mBedsBaths.setText(view.getContext().getString(R.string.dot_separator,
                    FormatUtil.formatBedCount(view.getContext(), floorplanUnit.getBeds(), true),
                    FormatUtil.formatBathCount(view.getContext(), floorplanUnit.getBaths(), true)));

            // An empty string here means no price range was returned. The else branch then puts
            // the not-applicable text in the rent slot, and square feet still appears after the
            // dot.
            String priceString = "";

            if (priceFormatter.getMinMaxPriceString(view.getContext(), floorplanUnit.getMinPrice(), floorplanUnit.getMaxPrice()) != null) {
                priceString = priceFormatter.getMinMaxPriceString(view.getContext(), floorplanUnit.getMinPrice(), floorplanUnit.getMaxPrice());
            }

            if (priceString.length() > 0) {
                mRentSqft.setText(view.getContext().getString(R.string.dot_separator,
                        priceString,
                        FormatUtil.formatSquareFeet(view.getContext(), floorplanUnit.getSquareFeet())
                ));
            } else {
                mRentSqft.setText(view.getContext().getString(R.string.dot_separator,
                        view.getResources().getString(R.string.not_applicable),
                        FormatUtil.formatSquareFeet(view.getContext(), floorplanUnit.getSquareFeet())
                ));
            }

            // Contact rules in order: an expired listing shows neither button. A listing with a
            // phone number shows only Call. Otherwise Email shows only when the unit's available
            // flag is true, and a null flag counts as false.
            if (inventory.getExpired()) {
                mEmail.setVisibility(View.GONE);
                mCall.setVisibility(View.GONE);
            } else if (inventory.getPhone() != null && !inventory.getPhone().isEmpty()) {
                mCall.setVisibility(View.VISIBLE);
                // onClick casts this tag back to RPFloorplanUnit, so the tag must be set whenever
                // the button can be clicked.
                mCall.setTag(floorplanUnit);
                mEmail.setVisibility(View.GONE);

                // When the device can place calls, the button is clickable and shows the number
                // formatted for the default locale's country. Otherwise its listener is cleared
                // and it shows only the formatted number as plain text.
                if (ContactUtils.isCallSupportAvailable(view.getContext())) {
                    mCall.setOnClickListener(parentView);
                    mCall.setText(view.getContext().getString(R.string.floorplan_unit_call,
                            PhoneNumberUtils.formatNumber(inventory.getPhone(), Locale.getDefault().getCountry())));
                } else {
                    mCall.setOnClickListener(null);
                    mCall.setText(PhoneNumberUtils.formatNumber(inventory.getPhone()));
                }
            } else {
                mCall.setVisibility(View.GONE);
                if (floorplanUnit.getAvailable() != null && floorplanUnit.getAvailable()) {
                    mEmail.setOnClickListener(parentView);
                    mEmail.setTag(floorplanUnit);
                    mEmail.setVisibility(View.VISIBLE);
                } else {
                    mEmail.setVisibility(View.GONE);
                }
            }

            if (floorplanUnit.getLayouts() != null && floorplanUnit.getLayouts().size() > 0) {
                mLayouts.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(view.getContext());
                // Old layout lines are cleared first, so binding the same row twice does not stack
                // duplicates.
                mLayouts.removeAllViews();
                for (final RPFloorplanUnitLayout layout : floorplanUnit.getLayouts()) {
                    View floorplanUnitLayout = inflater.inflate(R.layout.view_floorplan_unit_layout, mLayouts, false);

                    TextView name = floorplanUnitLayout.findViewById(R.id.floorplan_unit_layout_name);
                    TextView price = floorplanUnitLayout.findViewById(R.id.floorplan_unit_layout_price);
                    TextView sqft = floorplanUnitLayout.findViewById(R.id.floorplan_unit_layout_sqft);
                    TextView available = floorplanUnitLayout.findViewById(R.id.floorplan_unit_layout_available);
                    name.setText(layout.getId());
                    price.setText(layout.getPrice());
                    // Non-null square footage is grouped through the shared formatter before being
                    // placed into the sqft string.
                    sqft.setText(view.getContext().getString(R.string.sqft,
                            layout.getSqft() == null
                                    ? layout.getSqft()
                                    : numberFormatInstance.format(layout.getSqft())));
                    // A layout flagged available reads "today" in bold green. Any other layout
                    // shows its available date in normal dark-gray text. Both branches set
                    // typeface and color, because they are applied to a freshly inflated line.
                    if (layout.getAvailable() != null && layout.getAvailable()) {
                        available.setText(R.string.today);
                        available.setTypeface(null, Typeface.BOLD);
                        available.setTextColor(ContextCompat.getColor(view.getContext(), R.color.tour_checklist_green));
                    } else {
                        available.setTextColor(ContextCompat.getColor(view.getContext(), R.color.dark_gray));
                        available.setTypeface(null, Typeface.NORMAL);
                        available.setText(layout.getAvailableDate());
                    }
                    mLayouts.addView(floorplanUnitLayout);
                    // The listener captures this unit and this layout through the final loop
                    // variables, so each line reports its own layout.
                    floorplanUnitLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onFloorplanUnitClickListener.onFloorplanUnitClick(floorplanUnit, layout);
                        }
                    });
                }
            } else {
                mLayouts.setVisibility(View.GONE);
            }

            if (floorplanUnit.getAvailableUnitDisplay() != null) {
                mAvailableCount.setVisibility(View.VISIBLE);
                mAvailableCount.setText(floorplanUnit.getAvailableUnitDisplay());
            } else {
                mAvailableCount.setVisibility(View.GONE);
            }

            // The row-level click listener in setupWithFloorplans reads this tag to know which
            // unit was tapped.
            view.setTag(floorplanUnit);
        }
    }

    @Override
    public void onClick(View view) {
        // The header container and the expand icon both toggle the body. The choice rests on
        // mExpanded, which flips only when an animation ends, so a tap during an animation repeats
        // the same direction.
        if (view.getId() == R.id.floorplans_title_container || view.getId() == R.id.floorplans_expand_collapse) {
            if (mExpanded) {
                collapse();
            } else {
                expand();
            }
        } else if (view.getId() == R.id.floorplan_unit_call) {
            if (mOnContactListener != null) {
                mOnContactListener.onCall((RPFloorplanUnit) view.getTag());
            }
        } else if (view.getId() == R.id.floorplan_unit_email) {
            if (mOnContactListener != null) {
                mOnContactListener.onEmail((RPFloorplanUnit) view.getTag());
            }
        }
    }

    /**
     * Can be called again to rebind: the listeners are replaced and every unit row is rebuilt from
     * scratch. The unit click listener is handed to each holder and is not stored on this view.
     */
    public void setupWithFloorplans(
            RPInventory inventory,
            RPFloorplan rpFloorplan,
            PicturesUrlFormatter picturesUrlFormatter,
            PriceFormatter priceFormatter,
            OnFloorplanClickListener onFloorplanClickListener,
            OnContactListener onContactListener,
            OnFloorplanUnitClickListener onFloorplanUnitClickListener) {

        mOnFloorplanClickListener = onFloorplanClickListener;
        mOnContactListener = onContactListener;
        mTitle.setText(rpFloorplan.getTitle());

        // Counts above 1 use the multiple-floorplans string. A count of 1 or 0 uses the singular
        // one.
        if (rpFloorplan.getCount() > 1) {
            mCount.setText(getResources().getString(R.string.floorplans_count_multiple, rpFloorplan.getCount()));
        } else {
            mCount.setText(getResources().getString(R.string.floorplans_count, rpFloorplan.getCount()));
        }

        // Clearing first keeps rows from an earlier call from staying beside the new ones.
        mFloorplansContainer.removeAllViews();
        LayoutInflater inflater = MotifLayoutInflater.from(getContext());
        for (RPFloorplanUnit floorplanUnit : rpFloorplan.getUnits()) {
            View floorplanUnitRow = inflater.inflate(R.layout.view_floorplan_unit, mFloorplansContainer, false);

            // The holder binds the row in its constructor
            new FloorplanUnitViewHolder(
                    this, 
                    floorplanUnitRow, 
                    floorplanUnit, 
                    inventory, 
                    picturesUrlFormatter, 
                    priceFormatter,
                    onFloorplanUnitClickListener);

            mFloorplansContainer.addView(floorplanUnitRow);

            // A row is clickable as a whole. It forwards its tagged unit only when a tag exists
            // and a floorplan listener was supplied.
            floorplanUnitRow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() != null && mOnFloorplanClickListener != null) {
                        mOnFloorplanClickListener.onFloorplanClick((RPFloorplanUnit) view.getTag());
                    }
                }
            });
        }

        // The header's available-units label is hidden when the floorplan has no display text for
        // it.
        if (rpFloorplan.getAvailableUnitDisplay() != null) {
            mAvailableUnits.setVisibility(VISIBLE);
            mAvailableUnits.setText(rpFloorplan.getAvailableUnitDisplay());

        } else {
            mAvailableUnits.setVisibility(GONE);
        }
    }

    /**
     * Measures the body to get its full height and starts it at 1 pixel tall. It then grows the
     * height by the interpolated fraction of that target, e.g. 0.5 of 600 px gives 300 px.
     */
    private void expand() {
        mFloorplans.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = mFloorplans.getMeasuredHeight();

        // Set initial state for animation
        mFloorplans.getLayoutParams().height = 1;
        mFloorplans.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the height goes back to WRAP_CONTENT instead of the fixed
                // measured value, so the body can still resize if its content changes afterwards.
                mFloorplans.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                mFloorplans.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The icon switches to minus as soon as expanding begins, while mExpanded waits
                // for the end.
                mExpandCollapseImage.setImageResource(R.drawable.vector_ic_minus);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mExpanded = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Duration scales with height in dp, capped for long lists
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        // For example, a 600 px target at density 2 is 300 dp, which gives 150 ms. Any body with
        // 15 or more rows takes a flat 500 ms whatever its height.
        a.setDuration(mFloorplansContainer.getChildCount() >= 15 ? 500
                : (int) (targetHeight / getResources().getDisplayMetrics().density) / 2);
        mFloorplans.startAnimation(a);
    }

    /**
     * Shrinks the body from its last measured height down to zero and then hides it. The height
     * value left in its layout params is reset by the next expand, which starts from 1 pixel.
     */
    private void collapse() {
        final int initialHeight = mFloorplans.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame sets GONE instead of a zero height, so the hidden body takes no
                // space. Earlier frames subtract the fraction, e.g. 0.25 of 400 px leaves 300 px.
                if (interpolatedTime == 1) {
                    mFloorplans.setVisibility(View.GONE);
                } else {
                    mFloorplans.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    mFloorplans.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The icon switches to plus as soon as collapsing begins, while mExpanded turns
                // false only in onAnimationEnd.
                mExpandCollapseImage.setImageResource(R.drawable.vector_ic_plus);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mExpanded = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Duration scales with height in dp, capped for long lists
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        // Same timing rule as expand, using the height at the start of the collapse: half its dp
        // height in milliseconds, or 500 ms once there are 15 or more rows.
        a.setDuration(mFloorplansContainer.getChildCount() >= 15 ? 500
                : (int) (initialHeight / getResources().getDisplayMetrics().density) / 2);
        mFloorplans.startAnimation(a);
    }
}
