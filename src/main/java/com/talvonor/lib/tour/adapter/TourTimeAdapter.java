package com.talvonor.lib.tour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonor.lib.tour.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One date column of the tour time picker. Every column lists the same times (the master list) so
 * their rows line up; a time is open on this date when the date's own slots hold it. The shared
 * map keeps, per day of month, the selected row (-1 for none).
 */
public class TourTimeAdapter extends RecyclerView.Adapter<TourTimeAdapter.TimeHolder> {

    /** A time was tapped: the column's day of month, the row and the time (HH:mm). */
    public interface OnTimeClickListener {
        void onItemClicked(int item, int pos, String date);
    }

    private final Context mContext;
    private final List<String> mMasterList;
    private final List<String> mDateSlots;
    private final OnTimeClickListener mListener;
    /**
     * Shared by all columns and keyed by day of month. This adapter only reads it; selection is
     * stored by whoever handles the click.
     */
    private final HashMap<Integer, Integer> mDateTimeMap;
    private final String mDate;

    public TourTimeAdapter(Context context, List<String> masterList, List<String> dateSlots,
                           OnTimeClickListener listener, HashMap<Integer, Integer> dateTimeMap, String date) {
        mContext = context;
        mMasterList = masterList;
        // Null slots mean no open times, so every row shows "-".
        mDateSlots = dateSlots == null ? new ArrayList<>() : dateSlots;
        mListener = listener;
        mDateTimeMap = dateTimeMap;
        mDate = date;
    }

    @NonNull
    @Override
    public TimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tour_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeHolder holder, int position) {
        String time = mMasterList.get(position);
        // A time is open only if it equals a master list entry exactly, as a string.
        boolean open = mDateSlots.contains(time);
        // mDate must parse as an integer. With no entry for the day, no row is selected; -1 never
        // matches a row.
        Integer selected = mDateTimeMap == null ? null : mDateTimeMap.get(Integer.valueOf(mDate));
        holder.time.setText(open ? time : "-");
        holder.time.setEnabled(open);
        holder.time.setSelected(selected != null && selected == position);
        // Closed rows get a null listener, which clears one left over from a recycled row. The
        // position is read at click time, so it stays right after rows move.
        holder.itemView.setOnClickListener(open ? v -> mListener.onItemClicked(
                Integer.parseInt(mDate), holder.getAdapterPosition(), time) : null);
    }

    @Override
    public int getItemCount() {
        return mMasterList.size();
    }

    static class TimeHolder extends RecyclerView.ViewHolder {
        final TextView time;

        TimeHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tour_time_text);
        }
    }
}
