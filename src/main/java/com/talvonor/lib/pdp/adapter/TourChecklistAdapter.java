/*
 * Feeds the sections of a tour checklist into a RecyclerView, one section view per row.
 * getItemCount reads the size of the section list and treats a null checklist or a null list as
 * zero rows. onCreateViewHolder inflates each row and expands it once when its view type marks it
 * as the first row. onBindViewHolder passes the section and the shared change listener to the
 * holder, which sets both on the row view.
 */
package com.talvonor.lib.pdp.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonor.lib.R;
import com.talvonor.lib.view.RPRecyclerView;
import com.talvonor.lib.view.RPTourChecklistSectionView;
import com.talvonor.networking.model.RPTourChecklist;
import com.talvonor.networking.model.RPTourChecklistSection;

public class TourChecklistAdapter extends RecyclerView.Adapter<TourChecklistAdapter.ChecklistViewHolder> {
    
    private RPTourChecklist mTourChecklist;
    
    private RPTourChecklistSectionView.OnChangeListener mOnChangeListener;
    
    private static final int TYPE_EXPANDED = 0;
    
    private static final int TYPE_COLLAPSED = 1;
    
    public TourChecklistAdapter(RPTourChecklistSectionView.OnChangeListener listener) {
        // Starts from an empty checklist, so getItemCount returns 0 whether its section list is
        // null or empty.
        this(new RPTourChecklist(), listener);
    }
    
    public TourChecklistAdapter(RPTourChecklist tourChecklist, RPTourChecklistSectionView.OnChangeListener listener) {
        super();
        mTourChecklist = tourChecklist;
        mOnChangeListener = listener;
    }
    
    @Override
    public int getItemCount() {
        int numViews = 0;
        if (mTourChecklist != null && mTourChecklist.getSections() != null) {
            numViews = mTourChecklist.getSections().size();
        }
        return numViews;
    }
    
    @Override
    public int getItemViewType (int position) {
        //Hack to open first item initially
        return (position == 0) ? TYPE_EXPANDED : TYPE_COLLAPSED;
    }
    
    @Override
    public ChecklistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((RPTourChecklistSectionView)LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_tour_checklist_item, parent, false));
        // The toggle happens once, when the holder is created, and not on bind, so the initial
        // expanded state comes from the view type rather than from the section data.
        if (viewType == TYPE_EXPANDED) {
            ((RPTourChecklistSectionView) view).toggle();
        }
        return new ChecklistViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(ChecklistViewHolder holder, int position) {
        // getSections() is not null-checked here; getItemCount returns 0 when it is null, so no
        // bind reaches this line in that case.
        holder.bind(mTourChecklist.getSections().get(position), mOnChangeListener);
    }
    
    public class ChecklistViewHolder extends RPRecyclerView.ItemViewHolder {
        
        public ChecklistViewHolder(View itemView) {
            super(itemView);
        }
        
        /**
         * Rows are recycled, so the listener and the section are both reassigned on every bind.
         */
        public void bind(RPTourChecklistSection section, RPTourChecklistSectionView.OnChangeListener onChangeListener) {
            final RPTourChecklistSectionView view = (RPTourChecklistSectionView)itemView;
            view.setOnChangeListener(onChangeListener);
            view.setChecklistSection(section);
        }
        
    }
}
