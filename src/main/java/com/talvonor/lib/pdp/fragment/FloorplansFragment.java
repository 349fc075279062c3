/*
 * Shows a building listing's floorplans as tabs of unit rows, and each unit row has its own nested
 * list of layouts. updateWithInventory sorts the units into per-tab lists keyed by tab tag, and
 * keeps two more maps under the same tags: one for whether the tab's unit list is expanded, one
 * for which units have their layout lists expanded. When a tab is selected, its three entries are
 * pulled and pushed into FloorplansAdapter, which shows at most five units until the list is
 * expanded. Row taps open FloorplanActivity, and contact taps start a call or an email lead. A
 * single price-drop popup is shared by all rows and reported to the host activity, which must
 * implement PopupWindowListener.
 */
package com.talvonor.lib.pdp.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.talvonor.lib.R;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.pdp.activity.FloorplanActivity;
import com.talvonor.lib.pdp.activity.ListingDetailsActivity;
import com.talvonor.lib.util.ContactUtils;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.PixelUtil;
import com.talvonor.motif.MotifLayoutInflater;
import com.talvonor.networking.model.RPFloorplan;
import com.talvonor.networking.model.RPFloorplanUnit;
import com.talvonor.networking.model.RPFloorplanUnitLayout;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FloorplansFragment extends BasePdpFragment implements TabLayout.OnTabSelectedListener, View.OnTouchListener {

    public static final String TAG = "pdp_floorplans";

    /**
     * Request code passed to requestPermissions in checkPhonePermission.
     * onRequestPermissionsResult matches it to decide whether to place the call.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Request code for FloorplanActivity launches. Those launches go through the host activity's
     * startActivityForResult, so the result is delivered to the activity rather than to this
     * fragment.
     */
    public static final int FLOORPLANS_REQUEST_CODE = 126;

    /**
     * The four views are bound in onViewCreated. updateWithInventory and the adapters use them, so
     * inventory must arrive after the view exists.
     */
    TabLayout mFloorplansTabLayout;
    RecyclerView mFloorplansRecyclerview;
    LinearLayout mFloorplansLoadingProgress;
    View mFloorplansContainer;

    /**
     * Rebuilt on each updateWithInventory call. Tab selection and dismissPopUp only hand it new
     * lists and flags through updateFloorplansList.
     */
    FloorplansAdapter floorplansAdapter;
    /**
     * Unit lists per tab, keyed by tab tag: the localized "all" string, or a floorplan title with
     * "Bedroom" shortened to "Bed" and spaces turned into underscores.
     */
    private Map<String, List<RPFloorplanUnit>> mFloorplansMap;
    /**
     * Per-tab flag saying whether the unit list is expanded past five rows. The footer click and
     * dismissPopUp write it, and onTabSelected reads it back.
     */
    private Map<String, Boolean> mFloorplansViewMoreMap;
    /**
     * Per-tab map from unit id to whether that unit's layout list is expanded. Initially only
     * units with more than five layouts get an entry, set to false.
     */
    private Map<String, Map<String, Boolean>> mFloorplanUnitLayoutViewMoreMap;
    private RPInventory mInventory;
    /**
     * Built only when the inventory has more than one floorplan. If it stays null,
     * updateWithInventory starts the adapter on the first floorplan instead of the "all" tab.
     */
    List<RPFloorplanUnit> allFloorplanUnits;
    /**
     * The host activity, cast in onAttach. It is told about popup state, price-drop rows and list
     * collapses.
     */
    PopupWindowListener mPopupWindowListener;
    /**
     * The single price-drop popup. It is dismissed on tab selection, reselection, touches on the
     * container and dismissPopUp.
     */
    public PopupWindow mInfoPopup;
    /**
     * Id of the unit whose price-drop popup is open. showPopup sets it before showing, and the
     * dismiss listener sets it back to null.
     */
    public String popoverOpenedFloorplan;
    /**
     * Holds the adapter position of the most recently bound row that has a price drop.
     */
    int priceDropPosition;

    /**
     * Parses layout available dates written as two-digit month, day and four-digit year. This
     * formatter is static, so every instance shares it.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    /**
     * Display pattern for move-in dates: abbreviated month name plus two-digit day, in the default
     * locale.
     */
    public static SimpleDateFormat MOVE_IN_DATE_FORMAT = new SimpleDateFormat("MMM dd", Locale.getDefault());

    /**
     * Callbacks the host activity must provide. onAttach throws if the context does not implement
     * them.
     */
    public interface PopupWindowListener {
        /**
         * Called right after a popup is shown, with the open unit's id, and again from the dismiss
         * listener with a null id.
         */
        void updatePopupWindowStatus(PopupWindow popupWindow, String popoverOpenedFloorplan);
        /**
         * Called from row binding for each unit with a positive price drop. The row layout passed
         * in is tagged with that unit's id.
         */
        void updateFloorplanPriceDropLayout(LinearLayout FloorplanPriceDropButton , int position);
        /**
         * Called after a unit list collapses back to its first five rows.
         */
        void onViewLessFloorplansClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.section_floorplans_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFloorplansContainer = view.findViewById(R.id.floorplans_container);
        mFloorplansTabLayout = view.findViewById(R.id.floorplans_tab_layout);
        mFloorplansRecyclerview = view.findViewById(R.id.floorplan_recyclerview);
        mFloorplansLoadingProgress = view.findViewById(R.id.floorplans_loading_progress);

        // Touches on the container dismiss an open popup. onTouch returns false, so the touch
        // still reaches the normal view handling.
        mFloorplansContainer.setOnTouchListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement PopupWindowListener fails here with a
            // ClassCastException whose message names the context.
            mPopupWindowListener = (PopupWindowListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement PopupWindowListener");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                GFMinimalNotification.make(getView(), "Call permission must be enabled", 0).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Passes the unit, the inventory and the host's origin to FloorplanActivity. The host must be
     * a ListingDetailsActivity, or the origin cast throws.
     */
    public  void onFloorplanUnitClick(RPFloorplanUnit floorplanUnit) {
        Intent intent = new Intent(getContext(), FloorplanActivity.class);
        intent.putExtra("floorplan", floorplanUnit);
        intent.putExtra("inventory", mInventory);
        intent.putExtra("origin", ((ListingDetailsActivity) FloorplansFragment.this.getActivity()).mOrigin);
        mTrackingUtil.trackPdpFloorPlanTapped();
        ((Activity) getContext()).startActivityForResult(intent, FLOORPLANS_REQUEST_CODE);
    }

    /**
     * Same launch as onFloorplanUnitClick, with the tapped layout added as "unit_layout" and a
     * separate tracking event.
     */
    public void onFloorplanUnitLayoutClick(RPFloorplanUnit floorplanUnit, RPFloorplanUnitLayout floorplanUnitLayout) {
        Intent intent = new Intent(getContext(), FloorplanActivity.class);
        intent.putExtra("floorplan", floorplanUnit);
        intent.putExtra("unit_layout", floorplanUnitLayout);
        intent.putExtra("inventory", mInventory);
        intent.putExtra("origin", ((ListingDetailsActivity) FloorplansFragment.this.getActivity()).mOrigin);
        mTrackingUtil.trackPdpFloorPlanUnitTapped();
        ((Activity) getContext()).startActivityForResult(intent, FLOORPLANS_REQUEST_CODE);
    }

    /**
     * Falls back to email when the listing has no phone, or when ContactUtils reports the device
     * cannot call. Otherwise it goes to the call path.
     */
    public void onContactClick(RPFloorplanUnit floorplanUnit) {
        if (mInventory.getPhone() == null || mInventory.getPhone().isEmpty()) {
            onEmail(floorplanUnit);
        } else {
            if (ContactUtils.isCallSupportAvailable(getContext())) {
                onCall(floorplanUnit);
            } else {
                onEmail(floorplanUnit);
            }
        }
    }

    public void onCall(RPFloorplanUnit floorplanUnit) {
        // When CALL_PHONE is not yet granted, checkPhonePermission starts the request and returns
        // false. The call then happens later, from onRequestPermissionsResult, if the user grants
        // it.
        if (checkPhonePermission()){
            callPhone();
        }
    }

    public void onEmail(RPFloorplanUnit floorplanUnit) {

        // Without an activity or inventory the contact form cannot be built, so an error
        // notification is shown and nothing is launched.
        if (isDetached() || getActivity() == null || mInventory == null) {
            GFMinimalNotification.make(getView(), R.string.error_fragment_message, 0, 2).show();
            return;
        }

        final FragmentActivity activity = getActivity();
        // On a first contact, with the security note enabled and the host (which must be a
        // BaseActivity) allowing commits, a security dialog comes first and the form opens only
        // after OK. Otherwise the form opens directly.
        if (mAccountManager.isFirstContact() && (((BaseActivity) activity).isAllowingCommit() && mGeneralPreferences.shouldDisplaySecurityNoteMessage())) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.security_note_title)
                    .setMessage(R.string.security_note_message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog can outlive the fragment's attachment, so the state is
                            // checked again before launching.
                            if (isDetached() || getActivity() == null) {
                                return;
                            }

                            startContactActivity(floorplanUnit);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        else {
            startContactActivity(floorplanUnit);
        }
    }

    @Override
    public void updateWithInventory(@NonNull RPInventory inventory) {
        // The performance trace is stopped on each of the three return paths, so every started
        // trace ends.
        Trace pdpFloorplansFragmentTrace = FirebasePerformance.startTrace("pdp_floorplans_fragment_render_time");
        mInventory = inventory;
        int tabPosition = 0;

        // Floorplans are rendered only for building content. Any other type leaves the container
        // as it was and mIsShown unchanged.
        if (mInventory.getContentType() != RPInventoryContentType.BUILDING) {
            pdpFloorplansFragmentTrace.stop();
            return;
        }
        if (mInventory.getFloorplans() == null || mInventory.getFloorplans().isEmpty()) {
            pdpFloorplansFragmentTrace.stop();
            return;
        }
        // Set only once there are floorplans to show, so the base class can tell that this section
        // is displayed.
        mIsShown = true;

        mFloorplansContainer.setVisibility(View.VISIBLE);
        // All three maps are recreated here, so any earlier expansion state is dropped when new
        // inventory arrives.
        mFloorplansMap = new HashMap<>();
        mFloorplansViewMoreMap = new HashMap<>();
        mFloorplanUnitLayoutViewMoreMap = new HashMap<>();

        // The "all" tab is added only for two or more floorplans. tabPosition then starts at 1, so
        // the per-floorplan tabs follow it in order.
        if (mInventory.getFloorplans().size() > 1) {
            TabLayout.Tab allFloorplanTab = mFloorplansTabLayout.newTab();
            allFloorplanTab.setText(R.string.floorplan_all_tab);
            allFloorplanTab.setTag(getString(R.string.floorplan_all_tab));
            mFloorplansTabLayout.addTab(allFloorplanTab, 0);

            allFloorplanUnits = new ArrayList<>();
            List<RPFloorplanUnit> floorplanUnitsSoonAvailable = new ArrayList<>();
            List<RPFloorplanUnit> floorplanUnitsNotAvailable = new ArrayList<>();
            Map<String, Boolean> layoutViewMoreMap = new HashMap<>();

            // Units across all floorplans go into three buckets. Units that are available and have
            // display text come first, in floorplan order. Units with layouts come next, sorted by
            // their first layout's date. Units without layouts come last. For example, a1
            // available, a2 with a later date, b1 with an earlier date and b2 without layouts end
            // up as a1, b1, a2, b2.
            for (RPFloorplan floorplan : mInventory.getFloorplans()) {

                for (RPFloorplanUnit unit : floorplan.getUnits()) {

                    // Only units with more than five layouts get a layout footer, so only they
                    // need an expansion entry. The entry starts collapsed.
                    if (unit.getLayouts() != null && unit.getLayouts().size() > 5) {
                        layoutViewMoreMap.put(unit.getId(), false);
                    }

                    if (unit.getAvailable() && unit.getAvailableUnitDisplay() != null) {
                        allFloorplanUnits.add(unit);
                    } else {
                        if (unit.getLayouts() != null && (unit.getLayouts().size() != 0))
                            floorplanUnitsSoonAvailable.add(unit);
                        else
                            floorplanUnitsNotAvailable.add(unit);
                    }

                    // sort the list by available date
                    Collections.sort(floorplanUnitsSoonAvailable, new Comparator<RPFloorplanUnit>() {
                        @Override
                        public int compare(final RPFloorplanUnit object1, final RPFloorplanUnit object2) {
                            try {
                                // If either unit's first layout has no date, the pair compares
                                // equal, and because Collections.sort is stable they keep their
                                // insertion order. A date that cannot be parsed with dateFormat
                                // aborts the sort with an IllegalArgumentException wrapping the
                                // ParseException.
                                if (object1.getLayouts().get(0).getAvailableDate() != null && object2.getLayouts().get(0).getAvailableDate() != null) {
                                    return dateFormat.parse(object1.getLayouts().get(0).getAvailableDate()).compareTo(dateFormat.parse(object2.getLayouts().get(0).getAvailableDate()));
                                } else {
                                    return 0;
                                }
                            } catch (ParseException ex) {
                                throw new IllegalArgumentException(ex);
                            }
                        }
                    });

                }
            }
            // The buckets are appended after the available units, which gives the final order
            // available, then soon available, then not available.
            allFloorplanUnits.addAll(floorplanUnitsSoonAvailable);
            allFloorplanUnits.addAll(floorplanUnitsNotAvailable);

            // Keyed by the same localized string used as the "all" tab's tag, so onTabSelected can
            // find this list.
            mFloorplansMap.put(getString(R.string.floorplan_all_tab), allFloorplanUnits);
            mFloorplansViewMoreMap.put(getString(R.string.floorplan_all_tab), false);
            mFloorplanUnitLayoutViewMoreMap.put(getString(R.string.floorplan_all_tab), layoutViewMoreMap);
            // The next tab is inserted right after the "all" tab.
            tabPosition =1;
        }

        // One tab per floorplan, holding only that floorplan's units. They are ordered by the same
        // three-bucket rule as the "all" list.
        for (RPFloorplan floorplan : mInventory.getFloorplans()) {
            Map<String, Boolean> layoutViewMoreMap = new HashMap<>();
            List<RPFloorplanUnit> availableFloorplanUnits = new ArrayList<>();
            List<RPFloorplanUnit> floorplanUnitsSoonAvailable = new ArrayList<>();
            List<RPFloorplanUnit> floorplanUnitsNotAvailable = new ArrayList<>();

            TabLayout.Tab tab1 = mFloorplansTabLayout.newTab();
            // Tab text shortens "Bedroom" to "Bed" and then turns "-1 Bed" into "Loft". For
            // example, "2 Bedroom" is shown as "2 Bed".
            tab1.setText(floorplan.getTitle().replace("Bedroom","Bed").replace("-1 Bed", "Loft").trim());
            // The tag skips the "Loft" step and uses underscores, so "2 Bedroom" becomes "2_Bed".
            // Two floorplans with the same title produce the same tag, and the later one
            // overwrites the earlier map entries.
            String tag1 = floorplan.getTitle().replace("Bedroom","Bed").trim().replace(" ", "_");
            tab1.setTag(tag1);
            // Inserted at tabPosition so the tabs keep the floorplans' order after the optional
            // "all" tab.
            mFloorplansTabLayout.addTab(tab1, tabPosition);
            tabPosition++;
            for (RPFloorplanUnit unit : floorplan.getUnits()) {
                if (unit.getLayouts() != null && unit.getLayouts().size() > 5) {
                    layoutViewMoreMap.put(unit.getId(), false);
                }
                if (unit.getAvailable() && unit.getAvailableUnitDisplay() != null) {
                    availableFloorplanUnits.add(unit);
                } else {
                    if (unit.getLayouts() != null && (unit.getLayouts().size() != 0))
                        floorplanUnitsSoonAvailable.add(unit);
                    else
                        floorplanUnitsNotAvailable.add(unit);
                }
                // sort the list by available date
                Collections.sort(floorplanUnitsSoonAvailable, new Comparator<RPFloorplanUnit>() {
                    @Override
                    public int compare(final RPFloorplanUnit object1, final RPFloorplanUnit object2) {
                        try {
                            if (object1.getLayouts().get(0).getAvailableDate() != null && object2.getLayouts().get(0).getAvailableDate() != null) {
                                return dateFormat.parse(object1.getLayouts().get(0).getAvailableDate()).compareTo(dateFormat.parse(object2.getLayouts().get(0).getAvailableDate()));
                            } else {
                                return 0;
                            }
                        } catch (ParseException ex) {
                            throw new IllegalArgumentException(ex);
                        }
                    }
                });
            }

            availableFloorplanUnits.addAll(floorplanUnitsSoonAvailable);
            availableFloorplanUnits.addAll(floorplanUnitsNotAvailable);

            mFloorplansMap.put(tag1, availableFloorplanUnits);
            mFloorplansViewMoreMap.put(tag1, false);
            mFloorplanUnitLayoutViewMoreMap.put(tag1, layoutViewMoreMap);
        }

        // With an "all" list, the adapter starts on it. Otherwise it starts on the first
        // floorplan's unit list, tagged with tab 0's tag. In both cases it starts collapsed with
        // an empty layout expansion map.
        if (allFloorplanUnits != null) {
            floorplansAdapter = new FloorplansAdapter(allFloorplanUnits, getString(R.string.floorplan_all_tab));
        } else {
            floorplansAdapter = new FloorplansAdapter(mInventory.getFloorplans().get(0).getUnits(), mFloorplansTabLayout.getTabAt(0).getTag().toString());
        }
        mFloorplansRecyclerview.setAdapter(floorplansAdapter);

        // The listener is registered after the tabs are added. The selection TabLayout makes for
        // the first added tab therefore never reaches onTabSelected, and the adapter built above
        // supplies the initial rows.
        mFloorplansTabLayout.addOnTabSelectedListener(this);

        pdpFloorplansFragmentTrace.stop();

    }

    private boolean checkPhonePermission(){
        // Returns true only if the permission is already granted. Otherwise it requests the
        // permission and returns false, and the answer arrives in onRequestPermissionsResult.
        if(getActivity().checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ){
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},REQUEST_CODE_ASK_PERMISSIONS);
                return false;
        }else {
            return true;
        }
    }

    /**
     * Records the phone lead and an e-commerce purchase event, then dials the formatted number
     * with ACTION_CALL. This needs CALL_PHONE to be granted, which callers check first. The host
     * must be a BaseActivity.
     */
    public void callPhone() {
        ((BaseActivity) getActivity()).checkPhoneLead(getActivity());
        if (getArguments() != null){
            String mapSource = "Area Map";
            // The origin argument defaults to "from_search_map". Smart banner, search list and
            // favorites origins map to their labels; for example "from_favorites" becomes "My
            // Places". Any other origin falls back to "Neighborhood Map" or "Area Map", depending
            // on the search manager.
            if (getArguments().getString("origin", "from_search_map").equals("from_smart_banner")) {
                mapSource = "Smart Banners";
            } else if (getArguments() != null && getArguments().getString("origin", "from_search_map").equals("from_search_list")) {
                mapSource = "Search Result List";
            } else if (getArguments() != null && getArguments().getString("origin", "from_search_map").equals("from_favorites")) {
                mapSource = "My Places";
            } else {
                if (mSearchManager.isNeighborhoodSearch()) {
                    mapSource = "Neighborhood Map";
                }
            }
            mTrackingUtil.trackLead("phone", mInventory.getId(), mInventory.getSource(), mInventory.getTitle(),
                    mInventory.getRevenue(), "pdp_floorplans", "pdp", mapSource, mInventory.getDealCategory());
            mTrackingUtil.trackECommercePurchase(mInventory, "pdp_floorplans", "pdp", mapSource);
        } else {
            // Without arguments there is no origin, so the source is only "Neighborhood Map" or
            // "Area Map", depending on the search manager.
            mTrackingUtil.trackLead("phone", mInventory.getId(), mInventory.getSource(), mInventory.getTitle(),
                    mInventory.getRevenue(), "pdp_floorplans", "pdp",
                    mSearchManager.isNeighborhoodSearch() ? "Neighborhood Map" : "Area Map", mInventory.getDealCategory());
            mTrackingUtil.trackECommercePurchase(mInventory, "pdp_floorplans", "pdp",
                    !mSearchManager.isNeighborhoodSearch() ? "Area Map" : "Neighborhood Map");

        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mInventory.getFormattedPhone())));
    }

    private void startContactActivity(RPFloorplanUnit floorplanUnit) {
        // Tracks that the email form opened, then launches the send-email intent on the host
        // activity with the SEND_MESSAGE request code. The origin defaults to "from_search_map"
        // when there are no arguments.
        mTrackingUtil.trackLead("email_form_open", mInventory.getId(), mInventory.getSource(), mInventory.getTitle(),
                mInventory.getRevenue(), "pdp_floorplans", "pdp", "pdp_floorplan_section", mInventory.getDealCategory());
        getActivity().startActivityForResult(NavigationUtil.LEAD.getSendEmailIntent(getActivity(), mInventory,
                mInventory.getContentType(), getArguments() != null ? getArguments().getString("origin", "from_search_map") : "from_search_map", "pdp_floorplans", floorplanUnit), NavigationUtil.REQUEST_CODE.SEND_MESSAGE);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mTrackingUtil.trackPdpFloorPlanCategoryTabTapped();
        // The popup is anchored to a row that is about to be rebound with another tab's units, so
        // it is closed first.
        if (mInfoPopup != null && mInfoPopup.isShowing()) {
            mInfoPopup.dismiss();
        }
        // Looks up the tab's unit list, expansion flag and layout expansion map by tag. A tag with
        // no entry gives an empty list, false and an empty map.
        String tabTag = tab.getTag().toString();
        List<RPFloorplanUnit> floorplanUnitList = new ArrayList<>();
        Boolean viewMoreClicked = false;
        Map<String, Boolean> floorplanLayoutViewMoreMap = new HashMap<>();
        for (Map.Entry<String, List<RPFloorplanUnit>> tabs : mFloorplansMap.entrySet()) {
            if (tabs.getKey().equals(tabTag)) {
                floorplanUnitList = tabs.getValue();
            }
        }
        for (Map.Entry<String, Boolean> viewMoreTabs : mFloorplansViewMoreMap.entrySet()) {
            if (viewMoreTabs.getKey().equals(tabTag)) {
                viewMoreClicked = viewMoreTabs.getValue();
            }
        }
        for (Map.Entry<String, Map<String, Boolean>> floorplanLayoutViewMoreTabs : mFloorplanUnitLayoutViewMoreMap.entrySet()) {
            if (floorplanLayoutViewMoreTabs.getKey().equals(tabTag)) {
                floorplanLayoutViewMoreMap = floorplanLayoutViewMoreTabs.getValue();
            }
        }
        // The adapter takes over all four values and redraws, so expansion state comes from the
        // maps rather than from what was on screen.
        floorplansAdapter.updateFloorplansList(floorplanUnitList, tabTag, viewMoreClicked, floorplanLayoutViewMoreMap);

    }

    public void displayPriceDropPopup(RPFloorplanUnit floorplanUnit, View anchorView, PopupWindow.OnDismissListener dismissListener ) {

        // Only one popup can be shown at a time. Callers that switch units dismiss the old popup
        // first, otherwise this call does nothing.
        if (mInfoPopup != null && mInfoPopup.isShowing()) {
            return;
        }

        // Inflate InfoPopup.
        LayoutInflater floorplanInflater = MotifLayoutInflater.from(anchorView.getContext());
        View popUpView = floorplanInflater.inflate(R.layout.price_drop_floorplan_pop_over_layout,null);
        TextView priceDropTextView = popUpView.findViewById(R.id.floorplan_price_drop_popover_text);
        CardView priceDropCardView = popUpView.findViewById(R.id.price_drop_pop_over);
        // The price drop is cut to a whole number with intValue before currency formatting, so any
        // fractional part is dropped.
        priceDropTextView.setText(getResources().getString(R.string.floorplan_price_drop_text,mCurrencyFormatter.formatCurrency(floorplanUnit.getPriceDrop().intValue())));
        // The card is 90dp tall with 3, 4, 62 and 0dp margins, inside a popup window 104dp tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, PixelUtil.dpToPx(getContext(), 90));
        layoutParams.setMargins(PixelUtil.dpToPx(getContext(), 3), PixelUtil.dpToPx(getContext(), 4), PixelUtil.dpToPx(getContext(), 62), PixelUtil.dpToPx(getContext(), 0));
        priceDropCardView.setLayoutParams(layoutParams);

        mInfoPopup = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, PixelUtil.dpToPx(getContext(), 104));

        mInfoPopup.setContentView(popUpView);
        mInfoPopup.setOnDismissListener(dismissListener);
        int[] location = new int[2];

        anchorView.getLocationOnScreen(location);
        // The popup sits at the anchor's x. Its top is placed (popup height minus a third of the
        // anchor's height) above the anchor's top. For example, a 208px popup and a 60px anchor
        // give 208 - 20 = 188px up, so the popup overlaps the anchor by 20px.
        mInfoPopup.showAtLocation(anchorView, Gravity.TOP, location[0], location[1] - (Math.round(mInfoPopup.getHeight() - (anchorView.getMeasuredHeight() / 3))));
        // An empty background plus outside-touchable is what lets a touch outside the popup close
        // it.
        mInfoPopup.setBackgroundDrawable(new BitmapDrawable());
        mInfoPopup.setOutsideTouchable(true);
        mInfoPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch above or below the popup content dismisses it. Returning false leaves
                // the event to the popup's normal handling.
                if (event.getY() < 0 || event.getY() > v.getMeasuredHeight()) {
                    mInfoPopup.dismiss();
                    return false;
                }
                return false;
            }
        });
        mInfoPopup.setFocusable(true);
        // showPopup has already set popoverOpenedFloorplan, so the host receives the popup
        // together with the unit id it belongs to.
        mPopupWindowListener.updatePopupWindowStatus(mInfoPopup, popoverOpenedFloorplan);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (mInfoPopup != null && mInfoPopup.isShowing()) {
            mInfoPopup.dismiss();
        }
    }

    /**
     * Unit rows for the selected tab. It holds the tab's full unit list, the list actually shown
     * (the first five unless expanded), the tab tag, and the unit-to-layout expansion map. Each
     * bound row builds a nested FloorplanUnitLayoutAdapter for its layouts.
     */
    public class FloorplansAdapter extends RecyclerView.Adapter<FloorplansAdapter.FloorplanViewHolder> {

        /**
         * Number of rows shown while collapsed. It is also the index plus one of the row that
         * carries the "view more" footer.
         */
        int listvalue = 5;
        /**
         * Mirrors this tab's entry in mFloorplansViewMoreMap. The footer click updates both
         * together.
         */
        boolean viewMoreClicked = false;
        private List<RPFloorplanUnit> floorplanUnitList = new ArrayList<>();
        /**
         * The list getItemCount and binding read from. It is either the full list or its first
         * five entries.
         */
        private List<RPFloorplanUnit> updatedFloorplanUnitList = new ArrayList<>();
        Map<String, Boolean> floorplanLayoutViewMore = new HashMap<>();
        String selectedTab;
        /**
         * Set to the position of the row being bound, and reset to 0 when the list changes.
         */
        int position;

        /**
         * Always starts collapsed. For example, eight units show five rows, with a footer offering
         * three more.
         */
        public FloorplansAdapter(List<RPFloorplanUnit> floorplanUnitList, String selectedTab) {
            this.floorplanUnitList = floorplanUnitList;
            this.selectedTab = selectedTab;
            position = 0;
            if (this.floorplanUnitList.size() <= listvalue) {
                updatedFloorplanUnitList.addAll(this.floorplanUnitList);
            } else {
                updatedFloorplanUnitList.addAll(this.floorplanUnitList.subList(0, listvalue));
            }
        }

        @NonNull
        @Override
        public FloorplanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View floorplanUnitView = inflater.inflate(R.layout.pdp_floorplan_unit_layout, parent, false);
            FloorplansAdapter.FloorplanViewHolder viewHolder = new FloorplansAdapter.FloorplanViewHolder(floorplanUnitView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull FloorplanViewHolder holder, int position) {
            this.position = position;
            // After an expansion, the loading bar stays visible until the last displayed row
            // binds, and this is where it is hidden.
            if (updatedFloorplanUnitList.size() - 1 == position && mFloorplansLoadingProgress.getVisibility() == View.VISIBLE) {
                mFloorplansLoadingProgress.setVisibility(View.GONE);
            }
            RPFloorplanUnit floorplanUnit = updatedFloorplanUnitList.get(position);

            holder.floorplanUnitName.setText(floorplanUnit.getTitle());

            // A missing or zero square footage shows beds and baths only. Otherwise the square
            // footage is appended through a separate format string.
            if (floorplanUnit.getSquareFeet() == null || floorplanUnit.getSquareFeet().intValue() == 0) {
                holder.floorplanBedBathSqft.setText(getContext().getString(R.string.comma_separator, FormatUtil.formatBedCount(getContext(), floorplanUnit.getBeds(), true), FormatUtil.formatBathCount(getContext(), floorplanUnit.getBaths(), true)));
            }
            else {
                holder.floorplanBedBathSqft.setText(getContext().getString(R.string.comma_separator_with_sqft, FormatUtil.formatBedCount(getContext(), floorplanUnit.getBeds(), true),
                        FormatUtil.formatBathCount(getContext(), floorplanUnit.getBaths(), true), FormatUtil.getFormattedNumber(getContext(), floorplanUnit.getSquareFeet())));
            }

            String floorplanText;

            // An empty string is shown when the price formatter returns null for the min/max pair.
            floorplanText = (mPriceFormatter.getFloorplanMinMaxPriceString(getContext(), floorplanUnit.getMinPrice(), floorplanUnit.getMaxPrice(), true) != null) ? mPriceFormatter.getFloorplanMinMaxPriceString(getContext(), floorplanUnit.getMinPrice(), floorplanUnit.getMaxPrice(), true) : "";

            holder.floorplanPrice.setText(floorplanText);

            // With the remote flag on, the availability text is shown as-is. With it off, "Today"
            // is removed from it. In both cases the contact link appears only when there is no
            // availability text and the listing is not expired.
            if (mRemoteConfigUtil.isAvailableUnitDisplayEnabled()){
                if (floorplanUnit.getAvailableUnitDisplay() != null) {
                    holder.floorplanAvailableCount.setVisibility(View.VISIBLE);
                    holder.floorplanAvailableCount.setText(floorplanUnit.getAvailableUnitDisplay());
                    holder.floorplanContact.setVisibility(View.GONE);
                } else {
                    holder.floorplanAvailableCount.setVisibility(View.GONE);
                    if (!mInventory.getExpired()) {
                        holder.floorplanContact.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.floorplanContact.setVisibility(View.GONE);
                    }
                }
            } else {
                if (floorplanUnit.getAvailableUnitDisplay() != null) {
                    holder.floorplanAvailableCount.setVisibility(View.VISIBLE);
                    holder.floorplanAvailableCount.setText(floorplanUnit.getAvailableUnitDisplay().replace("Today", ""));
                    holder.floorplanContact.setVisibility(View.GONE);
                } else {
                    holder.floorplanAvailableCount.setVisibility(View.GONE);
                    if (!mInventory.getExpired()) {
                        holder.floorplanContact.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.floorplanContact.setVisibility(View.GONE);
                    }
                }
            }

            // Only a positive price drop shows the button. The row layout is tagged with the unit
            // id and handed to the host together with its position.
            if (floorplanUnit.getPriceDrop() != null && floorplanUnit.getPriceDrop().intValue() > 0){
                holder.floorplanPriceDropButton.setVisibility(View.VISIBLE);
                holder.floorplanLayout.setTag(floorplanUnit.getId());
                priceDropPosition = position;
                mPopupWindowListener.updateFloorplanPriceDropLayout(holder.floorplanLayout,position);
            }
            else {
                holder.floorplanPriceDropButton.setVisibility(View.GONE);
            }


            // Glide loads the first photo's large-image URL as a bitmap, with a loading
            // placeholder and a fallback drawable on failure. With no photos, the no-image layout
            // is shown instead.
            if (floorplanUnit.getPhotos() != null && !floorplanUnit.getPhotos().isEmpty()) {
                holder.floorplanImage.setVisibility(View.VISIBLE);
                holder.floorplanNoImageLayout.setVisibility(View.GONE);
                Glide.with(getContext())
                        .asBitmap()
                        .load(mPicturesUrlFormatter.formatLargeImageUrl(floorplanUnit.getPhotos().get(0)))
                        .placeholder(R.drawable.ic_photo_loading_list)
                        .error(R.drawable.coming_soon)
                        .into(holder.floorplanImage);
            }
            else {
                holder.floorplanImage.setVisibility(View.GONE);
                holder.floorplanNoImageLayout.setVisibility(View.VISIBLE);
            }

            // Collapsed with more than five units: the footer goes on the fifth row with a plus
            // icon and the hidden count (eight units show 8 - 5 = 3). Expanded with the full list
            // displayed: it goes on the last row with a minus icon. Any other row hides it.
            if ((!viewMoreClicked && (floorplanUnitList.size() > listvalue) && position == listvalue - 1)) {
                holder.floorplanFooterLayout.setVisibility(View.VISIBLE);
                holder.floorplanViewMoreLessImage.setImageResource(R.drawable.vector_ic_plus);
                holder.floorplanShowMoreFooter.setText(getContext().getString(R.string.floorplan_view_more, floorplanUnitList.size() - updatedFloorplanUnitList.size()));
            } else if (viewMoreClicked && (floorplanUnitList.size() == updatedFloorplanUnitList.size()) && position == updatedFloorplanUnitList.size() - 1) {
                holder.floorplanFooterLayout.setVisibility(View.VISIBLE);
                holder.floorplanViewMoreLessImage.setImageResource(R.drawable.vector_ic_minus);
                holder.floorplanShowMoreFooter.setText(getContext().getString(R.string.floorplan_view_less));
            } else {
                holder.floorplanFooterLayout.setVisibility(View.GONE);
            }

            // The unit divider is hidden only on the last row when that unit has no layouts and no
            // footer is shown.
            if (position == updatedFloorplanUnitList.size()-1 && (floorplanUnit.getLayouts() == null || floorplanUnit.getLayouts().size() <= 0) && !(holder.floorplanFooterLayout.getVisibility() == View.VISIBLE)) {
                holder.floorplanUnitDivider.setVisibility(View.GONE);
            } else {
                holder.floorplanUnitDivider.setVisibility(View.VISIBLE);
            }

            boolean floorplanLayoutViewMoreClicked = false;

            // The unit's layout expansion flag comes from floorplanLayoutViewMore and defaults to
            // false when the unit has no entry.
            if (floorplanUnit.getLayouts() != null && floorplanUnit.getLayouts().size() > 0) {
                holder.floorplanUnitLayoutRecyclerview.setVisibility(View.VISIBLE);
                for (Map.Entry<String, Boolean> floorplanLayoutViewMoreTabs : floorplanLayoutViewMore.entrySet()) {
                    if (floorplanLayoutViewMoreTabs.getKey().equals(floorplanUnit.getId())) {
                        floorplanLayoutViewMoreClicked = floorplanLayoutViewMoreTabs.getValue();
                    }
                }
                boolean floorplanUnitDividerVisiblity;
                // For the last row with at most five layouts (so no layout footer), the final
                // layout's divider follows whether the unit footer is visible. Every other row
                // keeps that divider.
                if (position == updatedFloorplanUnitList.size()-1 && floorplanUnit.getLayouts().size() <= 5) {
                    floorplanUnitDividerVisiblity = holder.floorplanFooterLayout.getVisibility() == View.VISIBLE ? true : false;
                }
                else {
                    floorplanUnitDividerVisiblity = true;
                }
                // A new nested adapter is built on every bind, so layout expansion survives only
                // through the map that updateFloorplanLayoutViewMore writes.
                FloorplanUnitLayoutAdapter floorplanUnitLayoutAdapter = new FloorplanUnitLayoutAdapter(floorplanUnit.getLayouts(), floorplanUnit, floorplanLayoutViewMoreClicked, floorplanUnitDividerVisiblity);
                holder.floorplanUnitLayoutRecyclerview.setAdapter(floorplanUnitLayoutAdapter);
            } else {
                holder.floorplanUnitLayoutRecyclerview.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return updatedFloorplanUnitList.size();
        }

        /**
         * Replaces everything the adapter shows for a tab. Expanded shows every unit, collapsed
         * shows at most five, and the whole list is redrawn.
         */
        public void updateFloorplansList(List<RPFloorplanUnit> floorplanUnitList, String selectedTab, Boolean viewMore, Map<String, Boolean> floorplanLayoutViewMoreMap) {
            viewMoreClicked = viewMore;
            this.selectedTab = selectedTab;
            this.floorplanUnitList = floorplanUnitList;
            floorplanLayoutViewMore = floorplanLayoutViewMoreMap;
            List<RPFloorplanUnit> updatedList = new ArrayList<>();
            if (viewMoreClicked) {
                updatedList.addAll(this.floorplanUnitList);
            } else {
                if (this.floorplanUnitList.size() <= listvalue) {
                    updatedList.addAll(this.floorplanUnitList);
                } else {
                    updatedList.addAll(this.floorplanUnitList.subList(0, listvalue));
                }
            }
            updatedFloorplanUnitList = updatedList;
            position = 0;
            notifyDataSetChanged();
        }

        /**
         * Expanding shows the loading bar and swaps in the full list after 500ms, through a
         * Handler on the current thread's looper. The shown list then becomes the same object as
         * the full list, and onBindViewHolder hides the bar when the last row binds.
         */
        public void updateFullList() {
            if (viewMoreClicked) {
                mFloorplansLoadingProgress.setVisibility(View.VISIBLE);
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updatedFloorplanUnitList = floorplanUnitList;
                        position = 0;
                        FloorplansAdapter.this.notifyDataSetChanged();
                    }
                }, 500);
            }
        }

        /**
         * Collapsing happens right away, back to the first five units. The host is then told
         * through onViewLessFloorplansClicked.
         */
        public void updateViewLessList() {
            if (!viewMoreClicked) {
                List<RPFloorplanUnit> updatedList = new ArrayList<>();
                if (floorplanUnitList.size() <= listvalue) {
                    updatedList.addAll(floorplanUnitList);
                } else {
                    updatedList.addAll(floorplanUnitList.subList(0, listvalue));
                }
                updatedFloorplanUnitList = updatedList;
                position = 0;
                FloorplansAdapter.this.notifyDataSetChanged();
                mPopupWindowListener.onViewLessFloorplansClicked();
            }
        }

        /**
         * Records the unit's layout expansion and stores the map under the current tab. A later
         * onTabSelected for that tab then restores the expanded layouts.
         */
        public void updateFloorplanLayoutViewMore(String unitId, Boolean viewMore) {
            floorplanLayoutViewMore.put(unitId, viewMore);
            mFloorplanUnitLayoutViewMoreMap.put(selectedTab, floorplanLayoutViewMore);
        }

        /**
         * Views are looked up once per holder. Click handlers read getAdapterPosition when the
         * click happens, so they act on the row's current unit.
         */
        public class FloorplanViewHolder extends RecyclerView.ViewHolder {

            LinearLayout floorplanLayout;
            RelativeLayout floorplanUnitContainer;
            TextView floorplanUnitName;
            TextView floorplanBedBathSqft;
            TextView floorplanPrice;
            TextView floorplanAvailableCount;
            TextView floorplanContact;
            AppCompatImageView floorplanImage;
            LinearLayout floorplanNoImageLayout;
            View floorplanUnitDivider;
            TextView floorplanShowMoreFooter;
            RecyclerView floorplanUnitLayoutRecyclerview;
            AppCompatImageView floorplanViewMoreLessImage;
            LinearLayout floorplanFooterLayout;
            LinearLayout floorplanPriceDropButton;

            public FloorplanViewHolder(View view) {
                super(view);

                floorplanLayout = view.findViewById(R.id.floorplan_unit_layout);
                floorplanUnitContainer = view.findViewById(R.id.floorplan_unit_container);
                floorplanUnitName = view.findViewById(R.id.floorplan_name);
                floorplanBedBathSqft = view.findViewById(R.id.floorplan_beds_baths_sqft);
                floorplanPrice = view.findViewById(R.id.floorplan_price);
                floorplanAvailableCount = view.findViewById(R.id.floorplan_available_count);
                floorplanContact = view.findViewById(R.id.floorplan_contact);
                floorplanImage = view.findViewById(R.id.floorplan_image);
                floorplanNoImageLayout = view.findViewById(R.id.floorplan_no_image_layout);
                floorplanUnitDivider = view.findViewById(R.id.floorplan_unit_divider);
                floorplanShowMoreFooter = view.findViewById(R.id.floorplan_showmore_footer);
                floorplanUnitLayoutRecyclerview = view.findViewById(R.id.floorplan_unit_layout_recyclerview);
                floorplanViewMoreLessImage = view.findViewById(R.id.flooeplan_view_more_less_image);
                floorplanFooterLayout = view.findViewById(R.id.floorplan_footer_layout);
                floorplanPriceDropButton = view.findViewById(R.id.floorplan_price_drop_button);

                floorplanUnitContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // NO_POSITION means the row is no longer bound to an item, for example
                        // during a list change, so the click is ignored.
                        if (position != RecyclerView.NO_POSITION) {
                            onFloorplanUnitClick(updatedFloorplanUnitList.get(position));
                        }
                    }
                });

                floorplanContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            onContactClick(updatedFloorplanUnitList.get(position));
                        }
                    }
                });

                floorplanFooterLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles the unit list and writes the new state under selectedTab, so
                        // returning to the tab keeps it. The loading bar is shown before the
                        // delayed expansion begins.
                        if (!viewMoreClicked) {
                            mTrackingUtil.trackPdpFloorPlanViewMoreTapped();
                            viewMoreClicked = true;
                            mFloorplansViewMoreMap.put(selectedTab, viewMoreClicked);
                            mFloorplansLoadingProgress.setVisibility(View.VISIBLE);
                            FloorplansAdapter.this.updateFullList();
                        } else {
                            mTrackingUtil.trackPdpFloorPlanViewLessTapped();
                            viewMoreClicked = false;
                            mFloorplansViewMoreMap.put(selectedTab, viewMoreClicked);
                            FloorplansAdapter.this.updateViewLessList();
                        }

                    }
                });

                floorplanPriceDropButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTrackingUtil.trackPdpFloorPlanPriceDropTapped();

                        // If a popup is open for another unit, it is closed and this unit's popup
                        // opens. If it is open for this same unit, nothing happens. With no popup
                        // showing, this unit's popup opens.
                        if (mInfoPopup != null && mInfoPopup.isShowing() && popoverOpenedFloorplan != null) {
                            if (!popoverOpenedFloorplan.equals(updatedFloorplanUnitList.get(getAdapterPosition()).getId())) {
                                mInfoPopup.dismiss();
                                showPopup();
                            }
                        }
                        else {
                            showPopup();
                        }
                    }
                });
            }

            private void showPopup() {
                // The id is set before displaying so displayPriceDropPopup can report it to the
                // host. The dismiss listener below clears it and reports null.
                popoverOpenedFloorplan = updatedFloorplanUnitList.get(getAdapterPosition()).getId();
                displayPriceDropPopup(updatedFloorplanUnitList.get(getAdapterPosition()) , floorplanPriceDropButton, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popoverOpenedFloorplan = null;
                        mPopupWindowListener.updatePopupWindowStatus(mInfoPopup, popoverOpenedFloorplan);
                    }
                });
            }
        }

        /**
         * Layout rows of one unit, collapsed to five in the same way as units. Its expansion flag
         * is seeded from the parent's map, and footer clicks write back through
         * updateFloorplanLayoutViewMore.
         */
        public class FloorplanUnitLayoutAdapter extends RecyclerView.Adapter<FloorplanUnitLayoutAdapter.FloorplanUnitLayoutViewHolder> {

            int listvalue = 5;
            boolean viewMoreClicked = false;
            private List<RPFloorplanUnitLayout> floorplanUnitLayoutList = new ArrayList<>();
            private List<RPFloorplanUnitLayout> updatedFloorplanUnitLayoutList = new ArrayList<>();
            RPFloorplanUnit floorplanUnit;
            /**
             * False hides the divider under the last displayed layout. FloorplansAdapter computes
             * it from the unit footer's visibility.
             */
            boolean layoutDividerVisibility;
            int position;

            /**
             * Expanded shows every layout. Collapsed shows at most five, so seven layouts show
             * five rows plus a footer offering two more.
             */
            public FloorplanUnitLayoutAdapter(List<RPFloorplanUnitLayout> floorplanUnitLayoutList, RPFloorplanUnit floorplanUnit, Boolean viewMoreClicked, Boolean layoutDividerVisibility) {
                this.floorplanUnitLayoutList = floorplanUnitLayoutList;
                this.floorplanUnit = floorplanUnit;
                this.viewMoreClicked = viewMoreClicked;
                this.layoutDividerVisibility = layoutDividerVisibility;
                position = 0;
                if (viewMoreClicked) {
                    updatedFloorplanUnitLayoutList.addAll(this.floorplanUnitLayoutList);
                } else {
                    if (this.floorplanUnitLayoutList.size() <= listvalue) {
                        updatedFloorplanUnitLayoutList.addAll(this.floorplanUnitLayoutList);
                    } else {
                        updatedFloorplanUnitLayoutList.addAll(this.floorplanUnitLayoutList.subList(0, listvalue));
                    }
                }
            }

            @NonNull
            @Override
            public FloorplanUnitLayoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                View floorplanUnitLayoutView = inflater.inflate(R.layout.pdp_floorplan_unit_sub_layout, parent, false);
                FloorplanUnitLayoutViewHolder viewHolder = new FloorplanUnitLayoutViewHolder(floorplanUnitLayoutView);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(@NonNull FloorplanUnitLayoutViewHolder holder, int position) {
                this.position = position;

                RPFloorplanUnitLayout floorplanUnitLayout = updatedFloorplanUnitLayoutList.get(position);

                // The row title is the layout's id.
                holder.floorplanUnitLayoutName.setText(floorplanUnitLayout.getId());

                //Set price and sqft
                holder.floorplanUnitLayoutPrice.setText(floorplanUnitLayout.getPrice());
                if (floorplanUnitLayout.getSqft() != null && floorplanUnitLayout.getSqft().intValue() != 0) {
                    holder.floorplanUnitLayoutSqft.setVisibility(View.VISIBLE);
                    holder.floorplanUnitLayoutSqft.setText(getContext().getString(R.string.sqft, FormatUtil.getFormattedNumber(getContext(), floorplanUnitLayout.getSqft())));
                } else {
                    holder.floorplanUnitLayoutSqft.setVisibility(View.GONE);
                }

                // Flag on: the layout's display text, or the row hidden when there is none. Flag
                // off: "today" when available, otherwise the reformatted date, otherwise a
                // please-call message.
                if (mRemoteConfigUtil.isAvailableUnitDisplayEnabled()){
                    if (floorplanUnitLayout.getAvailableUnitDisplay() != null) {
                        holder.floorplanUnitLayoutAvailability.setVisibility(View.VISIBLE);
                        holder.floorplanUnitLayoutAvailability.setText(floorplanUnitLayout.getAvailableUnitDisplay());
                    } else {
                        holder.floorplanUnitLayoutAvailability.setVisibility(View.GONE);
                    }
                } else {
                    if (floorplanUnitLayout.getAvailable() != null && floorplanUnitLayout.getAvailable()) {
                        holder.floorplanUnitLayoutAvailability.setText(R.string.today);
                    } else if (floorplanUnitLayout.getAvailableDate() != null) {
                        String date = null;
                        try {
                            // Reformats a date from numeric month/day/year into an abbreviated
                            // month and day. A parse failure leaves date null, so the text is set
                            // to null.
                            date = MOVE_IN_DATE_FORMAT.format(dateFormat.parse(floorplanUnitLayout.getAvailableDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        holder.floorplanUnitLayoutAvailability.setText(date);
                    } else {
                        holder.floorplanUnitLayoutAvailability.setText(getContext().getString(R.string.floorplans_please_call));
                    }
                }


                // Same footer rule as the unit list, but counting hidden layouts. The footer
                // divider always shows or hides together with the footer.
                if (!viewMoreClicked && (floorplanUnitLayoutList.size() > listvalue) && position == listvalue - 1) {
                    holder.floorplanUnitLayoutFooterLayout.setVisibility(View.VISIBLE);
                    holder.floorplanUnitLayoutFooterDivider.setVisibility(View.VISIBLE);
                    holder.floorplanLayoutViewMoreLessImage.setImageResource(R.drawable.vector_ic_plus);
                    holder.floorplanUnitLayoutShowMoreFooter.setText(getContext().getString(R.string.floorplan_view_more_units, floorplanUnitLayoutList.size() - updatedFloorplanUnitLayoutList.size()));
                } else if (viewMoreClicked && (floorplanUnitLayoutList.size() == updatedFloorplanUnitLayoutList.size()) && position == updatedFloorplanUnitLayoutList.size() - 1) {
                    holder.floorplanUnitLayoutFooterLayout.setVisibility(View.VISIBLE);
                    holder.floorplanUnitLayoutFooterDivider.setVisibility(View.VISIBLE);
                    holder.floorplanLayoutViewMoreLessImage.setImageResource(R.drawable.vector_ic_minus);
                    holder.floorplanUnitLayoutShowMoreFooter.setText(getContext().getString(R.string.floorplan_view_less_units));
                } else {
                    holder.floorplanUnitLayoutFooterLayout.setVisibility(View.GONE);
                    holder.floorplanUnitLayoutFooterDivider.setVisibility(View.GONE);
                }

                // The last layout's divider is hidden only when the parent asked for no trailing
                // divider.
                if (!layoutDividerVisibility && position == updatedFloorplanUnitLayoutList.size() - 1) {
                    holder.floorplanUnitLayoutDivider.setVisibility(View.GONE);
                } else {
                    holder.floorplanUnitLayoutDivider.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getItemCount() {
                return updatedFloorplanUnitLayoutList.size();
            }

            /**
             * Unlike the unit list, the layout list expands at once, with no delay or loading bar.
             */
            public void updateFullList() {
                if (viewMoreClicked) {
                    updatedFloorplanUnitLayoutList = floorplanUnitLayoutList;
                    position = 0;
                    FloorplanUnitLayoutAdapter.this.notifyDataSetChanged();
                }
            }

            public void updateViewLessList() {
                if (!viewMoreClicked) {
                    List<RPFloorplanUnitLayout> updatedList = new ArrayList<>();
                    if (floorplanUnitLayoutList.size() <= listvalue) {
                        updatedList.addAll(floorplanUnitLayoutList);
                    } else {
                        updatedList.addAll(floorplanUnitLayoutList.subList(0, listvalue));
                    }
                    updatedFloorplanUnitLayoutList = updatedList;
                    position = 0;
                    FloorplanUnitLayoutAdapter.this.notifyDataSetChanged();
                }
            }

            /**
             * Holds one layout row's views. Its click handlers use the enclosing adapter's unit
             * and current list.
             */
            public class FloorplanUnitLayoutViewHolder extends RecyclerView.ViewHolder {

                TextView floorplanUnitLayoutName;
                TextView floorplanUnitLayoutSqft;
                TextView floorplanUnitLayoutPrice;
                TextView floorplanUnitLayoutAvailability;
                View floorplanUnitLayoutDivider;
                View floorplanUnitLayoutFooterDivider;
                TextView floorplanUnitLayoutShowMoreFooter;
                AppCompatImageView floorplanLayoutViewMoreLessImage;
                LinearLayout floorplanUnitLayoutContainer;
                LinearLayout floorplanUnitLayoutFooterLayout;

                public FloorplanUnitLayoutViewHolder(View view) {
                    super(view);
                    floorplanUnitLayoutName = view.findViewById(R.id.floorplan_unit_layout_name);
                    floorplanUnitLayoutSqft = view.findViewById(R.id.floorplan_unit_layout_sqft);
                    floorplanUnitLayoutPrice = view.findViewById(R.id.floorplan_unit_layout_price);
                    floorplanUnitLayoutAvailability = view.findViewById(R.id.floorplan_unit_layout_available);
                    floorplanUnitLayoutDivider = view.findViewById(R.id.floorplan_unit_layout_divider);
                    floorplanUnitLayoutFooterDivider = view.findViewById(R.id.floorplan_unit_layout_footer_divider);
                    floorplanUnitLayoutShowMoreFooter = view.findViewById(R.id.floorplan_unit_layout_showmore_footer);
                    floorplanUnitLayoutContainer = view.findViewById(R.id.floorpla_unit_layout_container);
                    floorplanUnitLayoutFooterLayout = view.findViewById(R.id.floorplan_unit_footer_layout);
                    floorplanLayoutViewMoreLessImage = view.findViewById(R.id.flooeplan_layout_view_more_less_image);

                    floorplanUnitLayoutContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens FloorplanActivity for the enclosing unit and the layout at
                            // this row's current position.
                            onFloorplanUnitLayoutClick(floorplanUnit, updatedFloorplanUnitLayoutList.get(getAdapterPosition()));
                        }
                    });

                    floorplanUnitLayoutFooterLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles this unit's layout list and persists the new state under the
                            // unit id before redrawing.
                            if (!viewMoreClicked) {
                                mTrackingUtil.trackPdpFloorPlanUnitViewMoreTapped();
                                viewMoreClicked = true;
                                updateFloorplanLayoutViewMore(floorplanUnit.getId(), viewMoreClicked);
                                FloorplanUnitLayoutAdapter.this.updateFullList();
                            } else {
                                mTrackingUtil.trackPdpFloorPlanUnitViewLessTapped();
                                viewMoreClicked = false;
                                updateFloorplanLayoutViewMore(floorplanUnit.getId(), viewMoreClicked);
                                FloorplanUnitLayoutAdapter.this.updateViewLessList();
                            }

                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mInfoPopup != null && mInfoPopup.isShowing()) {
            mInfoPopup.dismiss();
        }
        return false;
    }

    /**
     * Besides closing the popup, this jumps to tab 0 when the see-floorplan preference is set, the
     * inventory has exactly one price-drop floorplan and there is more than one tab. More than one
     * tab only happens with more than one floorplan, so tab 0 is then the "all" tab.
     */
    public void dismissPopUp() {
        if (mInfoPopup != null && mInfoPopup.isShowing()) {
            mInfoPopup.dismiss();
        }
        if (mGeneralPreferences.getmSeeFloorplanClicked()) {
            if (mInventory != null && mInventory.getPriceDropFloorplansCount() != null && mInventory.getPriceDropFloorplansCount().intValue() == 1 && mFloorplansTabLayout.getTabCount() > 1) {
                // An "all" list longer than five units is marked expanded, so onTabSelected shows
                // every unit rather than the first five.
                if (allFloorplanUnits.size() > 5) {
                    mFloorplansViewMoreMap.put(mFloorplansTabLayout.getTabAt(0).getTag().toString(), true);
                }
                // onTabSelected is called directly because select() on an already selected tab
                // reaches only onTabReselected, which would not refresh the list. The preference
                // is then cleared so this runs once.
                onTabSelected(mFloorplansTabLayout.getTabAt(0));
                mFloorplansTabLayout.getTabAt(0).select();
                mGeneralPreferences.setmSeeFloorplanClicked(false);
            }
        }
    }
}
