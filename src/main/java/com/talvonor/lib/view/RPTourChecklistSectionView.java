/*
 * Shows an editable, collapsible checklist in which each item has a thumbs-up and a thumbs-down
 * toggle that together set the item's value to true, false or null. init inflates the layout,
 * builds an empty default section and can take a title, a starting expanded state and entries from
 * XML attributes; setChecklistSection and setChecklistItems rebuild the rows through
 * createChecklist. Each row's ChecklistItemViewHolder writes toggle changes into its item and
 * calls the OnChangeListener with the section and the row's index. Taps on the title row or the
 * icon run an animated expand or collapse.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talvonor.lib.R;
import com.talvonor.motif.MotifLayoutInflater;
import com.talvonor.networking.model.RPTourChecklistSection;
import com.talvonor.networking.model.RPTourChecklistSectionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RPTourChecklistSectionView extends FrameLayout implements View.OnClickListener {

    TextView mTitle;
    ImageView mExpandCollapseImage;
    View mChecklistContainer;
    LinearLayout mChecklistItemsView;

    /**
     * Created empty in init so the setters work before a section is supplied; setChecklistSection
     * swaps in the caller's object, and the holders pass that object to the listener.
     */
    private RPTourChecklistSection mChecklistSection;
    /**
     * Read directly by the row holders on every toggle change; while null, items still update but
     * no one is notified.
     */
    private OnChangeListener mOnChangeListener;
    private boolean mExpanded = false;

    public RPTourChecklistSectionView(final Context context) {
        this(context, null);
    }

    public RPTourChecklistSectionView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RPTourChecklistSectionView(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RPTourChecklistSectionView(final Context context, final AttributeSet attrs,
            final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setOnChangeListener(final OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public void setChecklistSection(final RPTourChecklistSection checklistSection) {
        mChecklistSection = checklistSection;
        mTitle.setText(mChecklistSection.getTitle());
        createChecklist();
    }

    public void setTitle(final int titleResId) {
        mTitle.setText(titleResId);
        mChecklistSection.setTitle(getResources().getString(titleResId));
    }

    public void setTitle(final String title) {
        mTitle.setText(title);
        mChecklistSection.setTitle(title);
    }

    public void setChecklistItems(final int entries) {
        setChecklistItems(getResources().getStringArray(entries));
    }

    public void setChecklistItems(String[] items) {
        if (items == null) {
            items = new String[0];
        }
        setChecklistItems(Arrays.asList(items));
    }

    /**
     * Replaces the section's items with new ones carrying only a title, so values the previous
     * items held are gone, then rebuilds the rows.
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
     * No vote check here, so a tap always animates; because mExpanded changes only when an
     * animation ends, a tap during an expand calls expand again.
     */
    public void toggle() {
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Reaches each row's holder through the tag its constructor set. Each toggle that was checked
     * fires onCheckedChanged when unchecked, so every item that had a vote becomes null and the
     * listener is called once for it.
     */
    public void reset() {
        final int count = mChecklistItemsView.getChildCount();
        for (int i = 0; i < count; ++i) {
            ((ChecklistItemViewHolder)mChecklistItemsView.getChildAt(i).getTag()).reset();
        }
    }

    @Override
    public void onClick(final View v) {
        toggle();
    }

    private void init(final Context context, final AttributeSet attrs) {
        final MotifLayoutInflater inflater = MotifLayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_tour_checklist_section, this);
        mTitle = (TextView)findViewById(R.id.checklist_title);
        mExpandCollapseImage = (ImageView)findViewById(R.id.checklist_expand_collapse);
        mChecklistContainer  = findViewById(R.id.checklist_container);
        mChecklistItemsView  = (LinearLayout) findViewById(R.id.checklist_items);
        findViewById(R.id.checklist_title_container).setOnClickListener(this);
        findViewById(R.id.checklist_expand_collapse).setOnClickListener(this);

        // Set default checklist section
        mChecklistSection = new RPTourChecklistSection();
        mChecklistSection.setItems(new ArrayList<RPTourChecklistSectionItem>());

        CharSequence[] entries = null;

        // Without attributes, as when the view is built in code, the empty title and items stay
        // and mExpanded stays false.
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.RPTourChecklistSectionView);
            final String title = typedArray.getString(R.styleable.RPTourChecklistSectionView_tcsv_title);
            // Only the flag is set here; the container is opened without animation once the rows
            // are built below.
            mExpanded = typedArray.getBoolean(R.styleable.RPTourChecklistSectionView_tcsv_expanded, false);
            entries = typedArray.getTextArray(R.styleable.RPTourChecklistSectionView_android_entries);
            typedArray.recycle();
            // A missing tcsv_title gives null, which clears the title text and stores null in the
            // section.
            setTitle(title);
        }

        // Each entry is turned into a plain string; setChecklistItems already rebuilds the rows,
        // and the call after this block rebuilds them once more.
        if (entries != null) {
            final List<String> items = new ArrayList<>();
            for (final CharSequence entry : entries) {
                items.add(entry.toString());
            }
            setChecklistItems(items);
        }
        createChecklist();
        // With tcsv_expanded true the container is shown at once with the minus icon, so the first
        // tap collapses it.
        if(mExpanded) {
            mChecklistContainer.setVisibility(View.VISIBLE);
            mExpandCollapseImage.setImageResource(R.drawable.vector_ic_minus);
        }
    }

    /**
     * Generate a view for each checklist item
     */
    private void createChecklist() {
        View checklistItem;
        mChecklistItemsView.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final RPTourChecklistSectionItem item : mChecklistSection.getItems()) {
            checklistItem = inflater.inflate(R.layout.view_tour_checklist_section_item, mChecklistItemsView, false);
            // The child count before addView is this row's 0-based index, 0 for the first item and
            // 2 for the third, and it is what the listener later receives as position.
            final ChecklistItemViewHolder holder = new ChecklistItemViewHolder(
                    checklistItem, this, item, mChecklistItemsView.getChildCount());
            mChecklistItemsView.addView(checklistItem);
        }
    }

    /*
     * Animation Methods
     */
    private void expand() {
        mChecklistContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = mChecklistContainer.getMeasuredHeight();

        // The container is set to 1 pixel before it is shown, so it opens from nearly closed.
        mChecklistContainer.getLayoutParams().height = 1;
        mChecklistContainer.setVisibility(View.VISIBLE);
        final Animation expandAnimation = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
                // A 400px target at time 0.5 gives 200px; the last frame switches to WRAP_CONTENT
                // so the container follows later content changes.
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

        // The duration set next converts pixels to dp and halves it: 300px at density 2.0 gives
        // 150dp and 75ms.
        expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        // 2dp/ms
        expandAnimation.setDuration((int)(targetHeight/getResources().getDisplayMetrics().density)/2);
        mChecklistContainer.startAnimation(expandAnimation);
    }

    private void collapse() {
        final int initialHeight = mChecklistContainer.getMeasuredHeight();
        final Animation collapseAnimation = new Animation() {
            @Override
            protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
                // The final frame hides the container instead of sizing it to 0; the next expand
                // resets the leftover height to 1.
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
        collapseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        // 2dp/ms
        collapseAnimation.setDuration((int)(initialHeight/getResources().getDisplayMetrics().density)/2);
        mChecklistContainer.startAnimation(collapseAnimation);
    }

    /**
     * Binds one row's two toggles to its item and is stored as the row's tag so reset can find it.
     */
    public static class ChecklistItemViewHolder implements CompoundButton.OnCheckedChangeListener {
        private RPTourChecklistSectionView mSectionView;
        private RPTourChecklistSectionItem mItem;
        private final int mPosition;
        TextView       mTitle;
        ToggleButton   mThumbsUp;
        ToggleButton   mThumbsDown;

        ChecklistItemViewHolder(
                final View view, final RPTourChecklistSectionView sectionView,
                final RPTourChecklistSectionItem item, final int position) {
            mSectionView = sectionView;
            mItem = item;
            mPosition = position;
            mTitle     = (TextView)view.findViewById(R.id.checklist_item_title);
            mThumbsUp  = (ToggleButton)view.findViewById(R.id.checklist_item_thumbs_up);
            mThumbsDown= (ToggleButton)view.findViewById(R.id.checklist_item_thumbs_down);
            mTitle.setText(item.getTitle());
            // Toggle states are set from the item before the listeners are attached, so filling
            // the row neither writes back to the item nor calls onChange.
            if (item.getValue() != null) {
                mThumbsUp.setChecked(item.getValue());
                mThumbsDown.setChecked(!item.getValue());
            } else {
                mThumbsUp.setChecked(false);
                mThumbsDown.setChecked(false);
            }

            mThumbsUp.setOnCheckedChangeListener(this);
            mThumbsDown.setOnCheckedChangeListener(this);
            view.setTag(this);
        }

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            // Checking one side unchecks the other, which runs this method again for that button.
            // With up checked, tapping down first runs the nested call for up, where down already
            // reads checked, so the item becomes false and onChange fires; then the outer call
            // sets false again and fires a second time.
            if (buttonView.getId() == R.id.checklist_item_thumbs_up && isChecked) {
                mThumbsDown.setChecked(false);
            } else if (buttonView.getId() == R.id.checklist_item_thumbs_down && isChecked) {
                mThumbsUp.setChecked(false);
            }
            // The value is then read from both toggles: up checked gives true, down checked gives
            // false, neither gives null.
            if (mThumbsUp.isChecked()) {
                mItem.setValue(true);
            } else if (mThumbsDown.isChecked()) {
                mItem.setValue(false);
            } else if (!mThumbsUp.isChecked() && !mThumbsDown.isChecked()) {
                mItem.setValue(null);
            }
            // The whole section goes out with the row index, so the receiver looks up the changed
            // item itself.
            if (mSectionView != null && mSectionView.mOnChangeListener != null) {
                mSectionView.mOnChangeListener.onChange(mSectionView.mChecklistSection, mPosition);
            }
        }

        public void reset() {
            mThumbsUp.setChecked(false);
            mThumbsDown.setChecked(false);
        }
    }

    /**
     * Receives the section and the 0-based index of the row whose toggles changed.
     */
    public interface OnChangeListener {
        void onChange(RPTourChecklistSection section, int position);
    }
}
