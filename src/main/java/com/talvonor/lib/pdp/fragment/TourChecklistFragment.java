/*
 * Summarises the user's saved tour checklist for a property as thumbs-up and thumbs-down counts
 * plus one collapsible view per section. A placeholder is shown instead when no item has an
 * answer. updateWithInventory looks up the locally stored record and rebuilds the section views on
 * every call, carrying each section's expanded state over by title. A tap opens
 * TourChecklistActivity for a result through the host activity, so the result comes back to the
 * activity with TOUR_CHECKLIST_REQUEST_CODE.
 */
package com.talvonor.lib.pdp.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonor.lib.R;
import com.talvonor.lib.pdp.activity.TourChecklistActivity;
import com.talvonor.lib.view.RPTourChecklistPdpSectionView;
import com.talvonor.networking.db.InventoryDb;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPTourChecklistSection;
import com.talvonor.networking.model.RPTourChecklistSectionItem;

import java.util.HashMap;
import java.util.Map;

public class TourChecklistFragment extends BasePdpFragment {
    public static final String TAG = "pdp_tour_checklist";
    public static final int TOUR_CHECKLIST_REQUEST_CODE = 127;
    
    private View mPlaceholder;
    private View mData;
    private TextView mUpCount;
    private TextView mDownCount;
    private LinearLayout mChecklistSections;
    
    private RPInventory mInventory;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.section_tour_checklist_layout, container, false);
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marked shown as soon as the view exists, whether it ends up showing data or the
        // placeholder.
        mIsShown = true;

        mPlaceholder = view.findViewById(R.id.tour_checklist_placeholder);
        mData = view.findViewById(R.id.tour_checklist_data);
        mUpCount = view.findViewById(R.id.tour_checklist_up_count);
        mDownCount = view.findViewById(R.id.tour_checklist_down_count);
        mChecklistSections = view.findViewById(R.id.tour_checklist_sections);
        view.findViewById(R.id.tour_checklist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTourChecklistClick();
            }
        });
    }
    
    @Override
    public void updateWithInventory(RPInventory inventory) {
        mInventory = inventory;
        final InventoryDb inventoryDb = mSearchManager.getInventoryDbHelper().select(mInventory);
        // mInventory is assigned first because hasCheckedItems reads it. That call only runs once
        // the record is non-null and marked as a tour checklist.
        if (inventoryDb != null && inventoryDb.isTourChecklist() && hasCheckedItems()) {
            //Save expanded state
            final Map<String, Boolean> sectionsExpandedState = new HashMap<>();
            if (mChecklistSections.getChildCount() > 0) {
                final int numChildren = mChecklistSections.getChildCount();
                for (int i = 0; i < numChildren; i++) {
                    RPTourChecklistPdpSectionView sectionView = (RPTourChecklistPdpSectionView)mChecklistSections.getChildAt(i);
                    // Each state is keyed by the view's tag, which is the section title, so two
                    // sections with the same title share one entry and the last one wins.
                    sectionsExpandedState.put(sectionView.getTag().toString(), sectionView.isExpanded());
                }
            }

            //Show data
            mPlaceholder.setVisibility(View.GONE);
            mData.setVisibility(View.VISIBLE);
            //Calculate counts
            int upCount = 0, downCount = 0;
            // An item's value counts up when true and down when false; null means unanswered and
            // is skipped. For example, values true, null, false, true give up 2 and down 1.
            for (RPTourChecklistSection section : inventoryDb.getChecklist().getSections()) {
                for (RPTourChecklistSectionItem sectionItem : section.getItems()) {
                    if (sectionItem.getValue() != null) {
                        if (sectionItem.getValue()) {
                            upCount++;
                        } else {
                            downCount++;
                        }
                    }
                }
            }

            mUpCount.setText(String.valueOf(upCount));
            mDownCount.setText(String.valueOf(downCount));

            //Remove old data and apply new
            mChecklistSections.removeAllViews();
            for (RPTourChecklistSection section : inventoryDb.getChecklist().getSections()) {
                RPTourChecklistPdpSectionView sectionView = new RPTourChecklistPdpSectionView(getContext());
                sectionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                sectionView.setChecklistSection(section);
                sectionView.setTag(section.getTitle());
                // containsKey is checked before the Boolean is unboxed. Only sections that were
                // expanded before are toggled, so new titles keep the view's default state.
                if (sectionsExpandedState.containsKey(section.getTitle()) && sectionsExpandedState.get(section.getTitle())) {
                    sectionView.toggle();
                }
                mChecklistSections.addView(sectionView);
            }
        } else {
            //Show placeholder
            mPlaceholder.setVisibility(View.VISIBLE);
            mData.setVisibility(View.GONE);
        }
    }
    
    /**
     * Repeats the count from updateWithInventory and returns true when at least one item has an
     * answer. The record is not null-checked here and depends on the caller's earlier check.
     */
    private boolean hasCheckedItems() {
        boolean hasCheckedItems = false;
        if (mInventory != null) {
            InventoryDb inventoryDb = mSearchManager.getInventoryDbHelper().select(mInventory);
            int upCount = 0, downCount = 0;
            for (RPTourChecklistSection section : inventoryDb.getChecklist().getSections()) {
                for (RPTourChecklistSectionItem sectionItem : section.getItems()) {
                    if (sectionItem.getValue() != null) {
                        if (sectionItem.getValue()) {
                            upCount++;
                        } else {
                            downCount++;
                        }
                    }
                }
            }
            if (upCount > 0 || downCount > 0) {
                hasCheckedItems = true;
            }
        }
        return hasCheckedItems;
    }
    
    void onTourChecklistClick() {
        // Clicks before the first updateWithInventory have no inventory to send and are ignored.
        if (mInventory == null) {
            return;
        }
        mTrackingUtil.trackTourChecklistClicked(getContext(), mInventory.getId(), mInventory.getSource());
        Intent intent = new Intent(getContext(), TourChecklistActivity.class);
        intent.putExtra("inventory", mInventory);
        // Started from the activity rather than the fragment, so onActivityResult is delivered to
        // the activity.
        getActivity().startActivityForResult(intent, TOUR_CHECKLIST_REQUEST_CODE);
    }
}
