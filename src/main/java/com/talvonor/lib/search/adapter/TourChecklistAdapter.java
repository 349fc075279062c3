/*
 * Binds a list of RPTourChecklist records into RecyclerView rows. Each row shows a property name,
 * thumbs-up and thumbs-down percentages, a reformatted tour date and two buttons. setChecklists
 * replaces the backing list and redraws all rows, and onBindViewHolder hands each record to
 * Holder.bind, which fills the views and wires the buttons. Button taps are forwarded as row
 * positions to the adapter's OnTourChecklistActionItemClickListener, which can be swapped at any
 * time and may be null.
 */
package com.talvonor.lib.search.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talvonor.lib.R;
import com.talvonor.lib.view.RPRecyclerView;
import com.talvonor.networking.model.RPTourChecklist;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TourChecklistAdapter extends RecyclerView.Adapter<TourChecklistAdapter.Holder> {

    /**
     * Parses tour dates of the form yyyy-MM-ddTHH:mm (minute precision, no zone) in the default
     * locale; mPrintDateFormat then prints the same instant as MM/dd/yyyy. Both formatters are
     * instance fields shared by every holder and are used only inside bind.
     */
    private final SimpleDateFormat mParseDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
    private final SimpleDateFormat mPrintDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setChecklists replaces the
     * field by reference, so a null list would make getItemCount throw.
     */
    private List<RPTourChecklist> mChecklists = new ArrayList<>();
    private OnTourChecklistActionItemClickListener mOnTourChecklistActionItemClickListener;


    /**
     * Both callbacks receive the row position from the holder's getWrappedAdapterPosition rather
     * than the record itself.
     */
    public interface OnTourChecklistActionItemClickListener {
        void onOpenPdpClick(int position);

        void onOpenTourChecklistClick(int position);
    }

    public TourChecklistAdapter(final OnTourChecklistActionItemClickListener listener) {
        mOnTourChecklistActionItemClickListener = listener;
    }

    public void setOnTourChecklistActionItemClickListener(final OnTourChecklistActionItemClickListener listener) {
        mOnTourChecklistActionItemClickListener = listener;
    }

    /**
     * Keeps the caller's list without copying and redraws every row, so later edits the caller
     * makes to that list show only after another notify.
     */
    public void setChecklists(final List<RPTourChecklist> checklists) {
        mChecklists = checklists;
        notifyDataSetChanged();
    }

    public RPTourChecklist getItem(int position) {
        return mChecklists.get(position);
    }

    @Override
    public int getItemCount() {
        return mChecklists.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row XML's layout params apply.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tour_checklist_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.bind(getItem(position));
    }

    /**
     * Non-static so the click listeners read the adapter's listener field at tap time, which lets
     * a listener set after binding still receive clicks.
     */
    public class Holder extends RPRecyclerView.ItemViewHolder {

        private TextView mPropertyName;
        private TextView mTourDate;
        private TextView mThumbsUpPerc;
        private TextView mThumbsDownPerc;
        private Button mOpenPdp;
        private Button mOpenTourChecklist;

        public Holder(View itemView) {
            super(itemView);

            mPropertyName = (TextView) itemView.findViewById(R.id.property_name);
            mTourDate = (TextView) itemView.findViewById(R.id.tour_date);
            mThumbsUpPerc = (TextView) itemView.findViewById(R.id.thumbs_up);
            mThumbsDownPerc = (TextView) itemView.findViewById(R.id.thumbs_down);
            mOpenPdp = (Button) itemView.findViewById(R.id.open_pdp);
            mOpenTourChecklist = (Button) itemView.findViewById(R.id.open_checklist);
        }

        public void bind(final RPTourChecklist checklist) {
            mPropertyName.setText(checklist.getPropertyName());
            mThumbsUpPerc.setText(checklist.getUpPercent());
            mThumbsDownPerc.setText(checklist.getDownPercent());

            // Any failure while parsing or formatting, including a null or malformed tour date,
            // hides the date instead of failing the bind; both branches set visibility because a
            // recycled holder may carry the previous row's state.
            try {
                mTourDate.setText(itemView.getContext().getString(R.string.tour_checklist_toured_on, mPrintDateFormat.format(mParseDateFormat.parse(checklist.getTourDate()))));
                mTourDate.setVisibility(View.VISIBLE);
            } catch (Throwable e) {
                mTourDate.setVisibility(View.GONE);
            }

            // Listeners are re-set on every bind and ask for the position when tapped instead of
            // using the bind-time position argument.
            mOpenPdp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener may be null, either from the constructor or from
                    // setOnTourChecklistActionItemClickListener.
                    if (mOnTourChecklistActionItemClickListener != null) {
                        mOnTourChecklistActionItemClickListener.onOpenPdpClick(getWrappedAdapterPosition());
                    }
                }
            });

            mOpenTourChecklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnTourChecklistActionItemClickListener != null) {
                        mOnTourChecklistActionItemClickListener.onOpenTourChecklistClick(getWrappedAdapterPosition());
                    }
                }
            });
        }
    }
}
