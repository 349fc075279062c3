/*
 * Shows one radio button per tour type the property offers and reports each tap to the host. The
 * inventory travels in the arguments bundle and the callback is the host activity cast in
 * onAttach, so both are there again when the system recreates the fragment; the callback
 * newInstance sets is replaced in onAttach. A tap reports the type together with whether it is
 * anything other than a video call.
 */
package com.talvonor.lib.tour.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.tour.R;
import com.talvonor.lib.tour.util.ScheduleTourDataCallback;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPTourTypes;

import java.util.List;

/**
 * First page of scheduling a tour: the tour types the property offers; picking one tells the
 * screen, which then lets the user go on.
 */
public class TourTypeFragment extends BaseFragment {

    /**
     * The tour type name for which a tap reports false as its second argument.
     */
    static final String VIDEO_CALL = "VIDEO_CALL";

    private ScheduleTourDataCallback mDataCallback;
    private RPInventory mInventory;

    public static TourTypeFragment newInstance(ScheduleTourDataCallback dataCallback, RPInventory inventory) {
        TourTypeFragment fragment = new TourTypeFragment();
        fragment.mDataCallback = dataCallback;
        Bundle args = new Bundle();
        args.putParcelable("inventory", inventory);
        fragment.setArguments(args);
        return fragment;
    }

    /** The host activity is the callback, so a fragment the system recreates gets it too. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // ScheduleTourDataCallback.
        mDataCallback = (ScheduleTourDataCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, so a fragment the system restores keeps its inventory.
        mInventory = getArguments() == null ? null : getArguments().getParcelable("inventory");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tour_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioGroup group = view.findViewById(R.id.tour_type_group);
        // No inventory, no schedule data or no type list leaves the group empty.
        List<RPTourTypes> types = mInventory == null || mInventory.getScheduleTour() == null
                ? null : mInventory.getScheduleTour().getTourTypes();
        if (types == null) {
            return;
        }
        for (RPTourTypes type : types) {
            // Buttons are added in the list's order and are given no ids.
            RadioButton button = new RadioButton(getContext());
            button.setText(type.getTitle());
            // A type named VIDEO_CALL reports false; a type with any other name, or none, reports
            // true.
            button.setOnClickListener(v -> mDataCallback.onItemClick(type, !VIDEO_CALL.equals(type.getName())));
            group.addView(button);
        }
    }

    @Override
    protected String getScreenName() {
        // This page returns null as its screen name and 0 as its title resource.
        return null;
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    public void onSessionCreated(String token, Bundle savedInstanceState) {
    }
}
