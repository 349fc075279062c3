/*
 * Builds the listing page as a stack of section fragments inside a scroll view, fetches the
 * building or listing named in the extras, then hands the result to every section whose view
 * exists. Sections are added only on a fresh start; after recreation the fragment manager restores
 * them, while the fetch runs again every time. Section callbacks come back to the activity: tour
 * and call actions start other screens with the loaded inventory, and focus, contact and floorplan
 * events scroll the page by adding up view offsets up to the scroll view. The floorplan popup a
 * section reports is kept so it can be closed on a lead-form touch or on pause.
 */
package com.talvonor.lib.pdp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.talvonor.lib.R;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.pdp.fragment.AddressPhoneFragment;
import com.talvonor.lib.pdp.fragment.BasePdpFragment;
import com.talvonor.lib.pdp.fragment.BottomInlineLeadFormFragment;
import com.talvonor.lib.pdp.fragment.FloorplansFragment;
import com.talvonor.lib.pdp.fragment.ListingDealsAndPriceDropInfoFragment;
import com.talvonor.lib.pdp.fragment.ListingInfoFragment;
import com.talvonor.lib.pdp.fragment.ReportFragmentActions;
import com.talvonor.lib.pdp.fragment.ReportListingFragment;
import com.talvonor.lib.pdp.fragment.RequestTourFragment;
import com.talvonor.lib.pdp.fragment.RequestTourFragmentActions;
import com.talvonor.lib.pdp.fragment.ScheduleATourFragment;
import com.talvonor.lib.pdp.fragment.ScheduleTourFragmentActions;
import com.talvonor.lib.pdp.fragment.SimilarPropertiesFragment;
import com.talvonor.lib.pdp.fragment.TopInlineLeadFormFragment;
import com.talvonor.lib.pdp.fragment.TourChecklistFragment;
import com.talvonor.lib.performance.FirebasePerformanceTraceUtil;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A listing page made of the listing sections (action_ag_listing_details): it loads the building
 * or listing the extras name and hands it to each section, and it answers the sections' calls:
 * tours go to the tour screens, calls to the dialer, contact to the lead form on the page.
 */
public class ListingDetailsActivity extends BaseActivity implements ReportFragmentActions,
        RequestTourFragmentActions, ScheduleTourFragmentActions,
        TopInlineLeadFormFragment.OnTopInlineLeadFormActionsListener,
        BottomInlineLeadFormFragment.OnFavoriteSuccessListener, FloorplansFragment.PopupWindowListener,
        ListingDealsAndPriceDropInfoFragment.PriceDropSeeFloorplanOnClickListener {

    /** Where the page was opened from (NavigationUtil.ORIGIN); sections pass it on. */
    public String mOrigin;

    /**
     * Null until a fetch succeeds; the report, tour, call and lead-form callbacks read it.
     */
    private RPInventory mInventory;
    private NestedScrollView mScrollView;
    /**
     * The popup the floorplans section reported most recently, kept only so it can be dismissed.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mScrollView = findViewById(R.id.pdp_scroll);
        mOrigin = getIntent().getStringExtra(NavigationUtil.ORIGIN.ORIGIN);
        // Only on a fresh start: after recreation the fragment manager restores the sections under
        // their tags, and replacing them would swap in new ones.
        if (savedInstanceState == null) {
            addSections();
        }
        // Stops the inflating trace once the sections are in place; commitNow in addSections has
        // already added them by this line.
        FirebasePerformanceTraceUtil.getInstance().srpToPdpScreenInflatingTimeTraceStop();
        // Runs on every create, including recreation, so a restored page fetches the inventory
        // again.
        loadInventory();
    }

    private void addSections() {
        // Both schedule sections are the same fragment type, told apart by the top and bottom tags
        // passed to updateData and also used as their fragment tags.
        ScheduleATourFragment scheduleTop = new ScheduleATourFragment();
        scheduleTop.updateData(ScheduleATourFragment.getTAG_TOP());
        ScheduleATourFragment scheduleBottom = new ScheduleATourFragment();
        scheduleBottom.updateData(ScheduleATourFragment.getTAG_BOTTOM());
        // commitNow adds all sections synchronously, so they are in the manager before any fetch
        // result loops over them.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pdp_section_info, new ListingInfoFragment(), ListingInfoFragment.TAG)
                .replace(R.id.pdp_section_deals, new ListingDealsAndPriceDropInfoFragment(), ListingDealsAndPriceDropInfoFragment.TAG)
                .replace(R.id.pdp_section_address, new AddressPhoneFragment(), AddressPhoneFragment.TAG)
                .replace(R.id.pdp_section_top_lead_form, new TopInlineLeadFormFragment(), TopInlineLeadFormFragment.TAG)
                .replace(R.id.pdp_section_schedule_top, scheduleTop, ScheduleATourFragment.getTAG_TOP())
                .replace(R.id.pdp_section_request_tour, new RequestTourFragment(), "pdp_request_tour")
                .replace(R.id.pdp_section_floorplans, new FloorplansFragment(), FloorplansFragment.TAG)
                .replace(R.id.pdp_section_tour_checklist, new TourChecklistFragment(), TourChecklistFragment.TAG)
                .replace(R.id.pdp_section_similar, new SimilarPropertiesFragment(), SimilarPropertiesFragment.TAG)
                .replace(R.id.pdp_section_schedule_bottom, scheduleBottom, ScheduleATourFragment.getTAG_BOTTOM())
                .replace(R.id.pdp_section_bottom_lead_form, new BottomInlineLeadFormFragment(), BottomInlineLeadFormFragment.TAG)
                .replace(R.id.pdp_section_report, new ReportListingFragment(), ReportListingFragment.getTAG())
                .commitNow();
    }

    private void loadInventory() {
        // Without an id there is nothing to load, so the screen closes at once.
        String id = getIntent().getStringExtra(NavigationUtil.LISTING_DETAILS.INVENTORY_ID);
        if (id == null) {
            finish();
            return;
        }
        // Only the exact LISTING enum name selects the listing endpoint; any other type, including
        // a missing extra, loads a building with the "pdp" argument.
        Call<RPInventory> call = RPInventoryContentType.LISTING.name().equals(getIntent().getStringExtra(NavigationUtil.LISTING_DETAILS.INVENTORY_TYPE))
                ? mService.getListing(id) : mService.getBuilding(id, "pdp");
        call.enqueue(new Callback<RPInventory>() {
            @Override
            public void onResponse(Call<RPInventory> call, Response<RPInventory> response) {
                // The reply can arrive after the user has left, so a closing screen is not
                // updated.
                if (isFinishing()) {
                    return;
                }
                // A successful response with no body is shown as an error too.
                if (response.isSuccessful() && response.body() != null) {
                    showInventory(response.body());
                } else {
                    showError(new RPErrorResponse(response));
                }
            }

            @Override
            public void onFailure(Call<RPInventory> call, Throwable t) {
                if (!isFinishing()) {
                    showError(new RPErrorResponse(t));
                }
            }
        });
    }

    private void showInventory(RPInventory inventory) {
        // Only a successful load stops the load-time trace; the error path leaves it as it is.
        FirebasePerformanceTraceUtil.getInstance().srpToPdpLoadTimeTraceStop();
        mInventory = inventory;
        // Buildings are titled by their title, every other content type by its location title.
        setTitle(inventory.getContentType() == RPInventoryContentType.BUILDING ? inventory.getTitle() : inventory.getLocationTitle());
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // Each fragment in the manager is checked; only BasePdpFragment sections that already have
        // a view get the inventory, so a section without a view yet misses this update.
        for (Fragment section : getSupportFragmentManager().getFragments()) {
            if (section instanceof BasePdpFragment && section.getView() != null) {
                ((BasePdpFragment) section).updateWithInventory(inventory);
            }
        }
    }

    /**
     * Serves both an unsuccessful HTTP response and a transport failure: hides the spinner and
     * shows the message.
     */
    private void showError(RPErrorResponse error) {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        GFMinimalNotification.make(findViewById(R.id.coordinator_layout),
                RPSubscriber.getErrorMessage(error, getResources()), 0, 2).show();
    }

    private void scrollTo(View view) {
        // Adds each view's top to the total while walking up the parents to the scroll view,
        // giving the offset inside the scroll content; e.g. a field at top 40 in a form at 300 in
        // a section at 1200 gives 1540.
        int top = 0;
        for (View v = view; v != null && v != mScrollView; v = (View) v.getParent()) {
            top += v.getTop();
        }
        // The x target is 0, so only the vertical position changes.
        mScrollView.smoothScrollTo(0, top);
    }

    @Override
    public void onReportListingClick() {
        mTrackingUtil.trackReportListing(mInventory.getId());
    }

    @Override
    public void onRequestTour(String from) {
        // The from argument is unused; the request screen always gets FROM_PDP as its origin.
        startActivity(NavigationUtil.REQUEST_A_TOUR.getRequestATourIntent(this, mInventory, NavigationUtil.ORIGIN.FROM_PDP));
    }

    @Override
    public void onScheduleTour(String from) {
        // The from argument is unused; the schedule screen always gets FROM_SCHEDULE_TOUR as its
        // origin.
        startActivity(NavigationUtil.SCHEDULE_A_TOUR.getScheduleATourIntent(this, mInventory, NavigationUtil.ORIGIN.FROM_SCHEDULE_TOUR));
    }

    @Override
    public void onPhoneCall(String section) {
        // Dials the loaded inventory's phone through the call intent.
        startActivity(NavigationUtil.INSTANT_APPS.getCallIntent(this, mInventory.getPhone()));
    }

    @Override
    public void onContactProperty(String section) {
        // Contact from any section is tracked and then scrolls to the top lead form's container.
        mTrackingUtil.tarckPdpSectionTopContact();
        scrollTo(findViewById(R.id.pdp_section_top_lead_form));
    }

    @Override
    public void onFocusTopInputEditText(View view) {
        // A focused field in either lead form is scrolled into place by its own offset.
        scrollTo(view);
    }

    @Override
    public void onFocusBottomInputEditText(View view) {
        scrollTo(view);
    }

    @Override
    public void onTouchLeadForm() {
        // Touching a lead form closes the floorplan popup if it is showing.
        dismissPopup();
    }

    @Override
    public void onFavoriteSuccessFromTopInlineLeadForm() {
        // A save from either form refreshes both forms with the same inventory.
        rebindLeadForms();
    }

    @Override
    public void onFavoriteSuccessFromBottomInlineLeadForm() {
        rebindLeadForms();
    }

    /** The other lead form shows the listing as saved too. */
    private void rebindLeadForms() {
        for (String tag : new String[]{TopInlineLeadFormFragment.TAG, BottomInlineLeadFormFragment.TAG}) {
            Fragment form = getSupportFragmentManager().findFragmentByTag(tag);
            if (form instanceof BasePdpFragment && form.getView() != null) {
                ((BasePdpFragment) form).updateWithInventory(mInventory);
            }
        }
    }

    @Override
    public void updatePopupWindowStatus(PopupWindow popupWindow, String popoverOpenedFloorplan) {
        // Only the popup is kept; the floorplan argument is not used.
        mPopupWindow = popupWindow;
    }

    @Override
    public void updateFloorplanPriceDropLayout(LinearLayout floorplanPriceDropButton, int position) {
        // Scrolls to the floorplan's price-drop button; the position argument is not used.
        scrollTo(floorplanPriceDropButton);
    }

    @Override
    public void onViewLessFloorplansClicked() {
        // Collapsing and opening floorplans both bring the floorplans section to the top.
        scrollTo(findViewById(R.id.pdp_section_floorplans));
    }

    @Override
    public void onSeeFloorplansClicked() {
        scrollTo(findViewById(R.id.pdp_section_floorplans));
    }

    private void dismissPopup() {
        // Null before any popup was reported, and a popup already closed is left alone.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onPause() {
        // Closes any open popup whenever the page leaves the foreground.
        dismissPopup();
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this page, returning to whatever screen is below it in the task.
        finish();
        return true;
    }
}
