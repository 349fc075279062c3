/*
 * Shows a read-only, collapsible checklist section made of a title, counts of up and down votes,
 * and a container listing each voted item with a thumb icon. Data arrives through
 * setChecklistSection or setChecklistItems, and both end in createChecklist, which rebuilds the
 * rows, recounts votes and turns tapping on or off. Taps on the title row or the icon go through
 * onClick to toggle, which starts an animated expand only when canExpand finds a vote. The
 * mExpanded flag is shared by toggle, the animation listeners and createChecklist.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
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

import com.talvonor.lib.R;
import com.talvonor.networking.model.RPTourChecklistSection;
import com.talvonor.networking.model.RPTourChecklistSectionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RPTourChecklistPdpSectionView extends FrameLayout implements View.OnClickListener {

    /**
     * View references looked up once in init; every other method assumes init has run.
     */
    TextView mTitle;
    TextView mUpCount;
    TextView mDownCount;
    ImageView mExpandCollapseImage;
    View mChecklistContainer;
    LinearLayout mChecklistItemsView;

    /**
     * Starts as an empty section made in init, so the title and item setters can run before any
     * section is supplied; setChecklistSection swaps in the caller's object, which later setters
     * then modify.
     */
    private RPTourChecklistSection mChecklistSection;
    /**
     * Changes only when an animation ends or when createChecklist finds no votes, while isExpanded
     * reads the container's visibility, so the two can differ while an animation runs.
     */
    private boolean mExpanded = false;

    public RPTourChecklistPdpSectionView(final Context context) {
        this(context, null);
    }

    public RPTourChecklistPdpSectionView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RPTourChecklistPdpSectionView(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RPTourChecklistPdpSectionView(final Context context, final AttributeSet attrs,
            final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * The section must be non-null because its title is read at once; rows and counts are then
     * rebuilt from its items.
     */
    public void setChecklistSection(final RPTourChecklistSection checklistSection) {
        mChecklistSection = checklistSection;
        mTitle.setText(mChecklistSection.getTitle());
        createChecklist();
    }

    public void setTitle(final int titleResId) {
        mTitle.setText(titleResId);
        // Also stores the resolved string in the section object, so view and model hold the same
        // title.
        mChecklistSection.setTitle(getResources().getString(titleResId));
    }

    public void setTitle(final String title) {
        mTitle.setText(title);
        mChecklistSection.setTitle(title);
    }

    public void setChecklistItems(final int entries) {
        setChecklistItems(getResources().getStringArray(entries));
    }

    /**
     * A null array is treated as empty, which leaves no rows.
     */
    public void setChecklistItems(String[] items) {
        if (items == null) {
            items = new String[0];
        }
        setChecklistItems(Arrays.asList(items));
    }

    /**
     * Replaces the section's items with new ones that carry only a title, so the old items and
     * their values are gone, then rebuilds rows and counts.
     */
    public void setChecklistItems(List<String> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        final List<RPTourChecklistSectionItem> sectionItems = new ArrayList<>();
        for (final String item : items) {
            final RPTourChecklistSectionItem sectionItem = new RPTourChecklistSectionItem();
            sectionItem.setTitle(item);
            sectionItems.add(sectionItem);
        }
        mChecklistSection.setItems(sectionItems);
        createChecklist();
    }
    /**
     * toggle() - Changes expanded state of layout view to opposite state. If layout can't expand it
     * doesn't expand.
     */
    public void toggle() {
        if (mExpanded) {
            collapse();
        } else if (canExpand()) {
            // layout view should only expand if it has votes
            expand();
        }
    }

    /**
     *
     * @return {@code true} if layout view is currently expanded
     */
    public boolean isExpanded() {
        // Reads visibility rather than mExpanded, so it turns true as soon as expand shows the
        // container and false only on collapse's final frame.
        return mChecklistContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(final View v) {
        toggle();
    }

    private void init(final Context context, final AttributeSet attrs) {
        inflate(context, R.layout.view_tour_checklist_pdp_section, this);
        mTitle = (TextView)findViewById(R.id.checklist_title);
        mUpCount = (TextView)findViewById(R.id.checklist_up_count);
        mDownCount = (TextView)findViewById(R.id.checklist_down_count);
        mExpandCollapseImage = (ImageView)findViewById(R.id.checklist_expand_collapse);
        mChecklistContainer  = findViewById(R.id.checklist_container);
        mChecklistItemsView  = (LinearLayout) findViewById(R.id.checklist_items);
        // Set default checklist section
        mChecklistSection = new RPTourChecklistSection();
        mChecklistSection.setItems(new ArrayList<RPTourChecklistSectionItem>());
        // With the empty default section this renders no rows, shows 0 and 0, removes the tap
        // listeners and hides the icon.
        createChecklist();
        if(mExpanded) {
            mChecklistContainer.setVisibility(View.VISIBLE);
            mExpandCollapseImage.setImageResource(R.drawable.vector_ic_minus);
        }
    }

    /**
     * Determine if layout view can expand or not. It only expands if there are votes.
     * @return {@code true} if it can expand else {@code false}
     */
    private boolean canExpand() {
        // Counts votes the same way createChecklist does, skipping items whose value is null; for
        // items up, down, null the counts are 1 and 1, so expanding is allowed.
        int upCount = 0;
        int downCount = 0;
        boolean canExpand = false;
        for (final RPTourChecklistSectionItem item : mChecklistSection.getItems()) {
            if (item.getValue() != null) {
                if (item.getValue()) {
                    ++upCount;
                } else {
                    ++downCount;
                }
            }
        }
        // If either up or down vote count is > 0, then expand is available
        if(upCount > 0 || downCount > 0) {
            canExpand = true;
        }
        return canExpand;
    }

    /**
     * Generate a view for each checklist item
     */
    private void createChecklist() {
        View checklistItem;
        // Removing every row first makes each call a full rebuild, so repeated calls never
        // duplicate rows.
        mChecklistItemsView.removeAllViews();
        int upCount = 0;
        int downCount = 0;
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final RPTourChecklistSectionItem item : mChecklistSection.getItems()) {
            // Inflated with the container as parent but not attached; the holder then sets the
            // row's size and addView attaches it.
            checklistItem = inflater.inflate(R.layout.view_tour_checklist_pdp_section_item, mChecklistItemsView, false);
            final ChecklistItemViewHolder holder = new ChecklistItemViewHolder(checklistItem, item);
            mChecklistItemsView.addView(checklistItem);

            if (item.getValue() != null) {
                if (item.getValue()) {
                    ++upCount;
                } else {
                    ++downCount;
                }
            }
        }
        // For items up, up, down, null this shows 2 and 1; null values count toward neither.
        mUpCount.setText(String.valueOf(upCount));
        mDownCount.setText(String.valueOf(downCount));

        // Do not allow click events when up and down votes are both zero
        if (upCount == 0 && downCount == 0) {
            // With no votes, both the title and the icon stop reacting to taps and the icon is
            // hidden. An open container is also closed without animation, and mExpanded is
            // cleared.
            findViewById(R.id.checklist_title_container).setOnClickListener(null);
            findViewById(R.id.checklist_expand_collapse).setOnClickListener(null);
            findViewById(R.id.checklist_expand_collapse).setVisibility(View.GONE);
            // If expanded without any votes, hide the container
            if(isExpanded()) {
                mChecklistContainer.setVisibility(View.GONE);
                mExpandCollapseImage.setImageResource(R.drawable.vector_ic_plus);
            }
            mExpanded = false;
        } else {
            // Enable click events for expanding
            findViewById(R.id.checklist_title_container).setOnClickListener(this);
            findViewById(R.id.checklist_expand_collapse).setOnClickListener(this);
            findViewById(R.id.checklist_expand_collapse).setVisibility(View.VISIBLE);
        }
    }

    /*
     * Animation Methods
     */
    private void expand() {
        // Measures the still-hidden container to get the content height it grows to.
        mChecklistContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = mChecklistContainer.getMeasuredHeight();

        // Height is set to 1 pixel before the container is shown, so it appears nearly closed and
        // grows from there.
        mChecklistContainer.getLayoutParams().height = 1;
        mChecklistContainer.setVisibility(View.VISIBLE);
        final Animation expandAnimation = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
                // Height grows in proportion to time, so a 400px target at 0.5 gives 200px; the
                // last frame switches to WRAP_CONTENT so the container can follow later changes in
                // its content.
                mChecklistContainer.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                mChecklistContainer.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                mExpandCollapseImage.setImageResource(R.drawable.vector_ic_minus);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                mExpanded = true;
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });

        // The duration set next converts the pixel height to dp and halves it: 300px at density
        // 2.0 gives 150dp and 75ms, and a zero height gives a zero duration.
        expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        // 2dp/ms
        expandAnimation.setDuration((int)(targetHeight/getResources().getDisplayMetrics().density)/2);
        mChecklistContainer.startAnimation(expandAnimation);
    }

    private void collapse() {
        // Starts from the height of the last measure pass, the container's current height.
        final int initialHeight = mChecklistContainer.getMeasuredHeight();
        final Animation collapseAnimation = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
                // The final frame hides the container instead of sizing it to 0, so the layout
                // height keeps its last partial value until the next expand resets it to 1.
                if (interpolatedTime == 1) {
                    mChecklistContainer.setVisibility(View.GONE);
                } else {
                    // Shrinks linearly: 400px at time 0.25 gives 400 - 100 = 300px.
                    mChecklistContainer.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    mChecklistContainer.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                mExpandCollapseImage.setImageResource(R.drawable.vector_ic_plus);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                mExpanded = false;
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });
        // Same 2dp per ms rule as expand, computed from the starting height.
        collapseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        // 2dp/ms
        collapseAnimation.setDuration((int)(initialHeight/getResources().getDisplayMetrics().density)/2);
        mChecklistContainer.startAnimation(collapseAnimation);
    }

    /**
     * Fills one read-only row: an item without a value is sized 0 by 0 so it takes no space, and a
     * voted item gets a green thumbs-up or red thumbs-down icon.
     */
    public static class ChecklistItemViewHolder {
        TextView  mTitle;
        ImageView mImageView;

        ChecklistItemViewHolder(final View view, final RPTourChecklistSectionItem item) {

            mTitle     = (TextView)view.findViewById(R.id.checklist_item_title);
            mImageView = (ImageView)view.findViewById(R.id.checklist_item_image);
            // Hide view if item has neither an upvote nor a downvote
            if (item.getValue() == null) {
                // A zero-size row still stays in the container, so the child count equals the item
                // count even though unvoted rows cannot be seen.
                view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            } else {
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                if (item.getValue()) {
                    mImageView.setBackground(ContextCompat.getDrawable(
                            view.getContext(), R.drawable.bg_tour_checklist_toggle_thumbs_green));
                    mImageView.setImageResource(R.drawable.ic_thumb_up_scaled);
                } else {
                    mImageView.setBackground(ContextCompat.getDrawable(
                            view.getContext(), R.drawable.bg_tour_checklist_toggle_thumbs_red));
                    mImageView.setImageResource(R.drawable.ic_thumb_down_scaled);
                }
            }
            mTitle.setText(item.getTitle());
        }
    }
}
