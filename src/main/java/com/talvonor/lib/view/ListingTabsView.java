/*
 * Wraps a TabLayout inflated from a layout and builds its tabs from remote-config page sections,
 * keeping only the sections the inventory has data for. Tab selection events from the inner
 * TabLayout reach this view first and are passed on to a single listener. The mNotify flag lets
 * setCurrentTabPosition change the selection without notifying that listener. The string constants
 * are the sub-section keys that configureWithInventory matches against and stores as tab tags.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.talvonor.lib.R;
import com.talvonor.lib.util.Amenity;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.networking.model.RPInventory;

import java.util.List;

@SuppressWarnings("SameParameterValue")
public class ListingTabsView extends FrameLayout implements TabLayout.OnTabSelectedListener {
    public static final String SCHOOLS = "schools";

    public static final String AMENITIES = "amenities";

    public static final String FLOORPLANS = "floorplans";

    public static final String PHOTOS = "Photos";

    public static final String PHOTO_GALLERY = "photogallery";

    public static final String REPORT = "report";

    public static final String TOP_INLINE_LEAD_FORM = "topInLineLeadForm";

    public static final String FIND_NEARBY = "findNearby";

    public static final String LEASE_TERMS = "leaseTerms";

    public static final String CONTACT_INFO = "address";

    public static final String DESCRIPTION = "description";

    public static final String OVERVIEW = "address";

    public static final String SIMILAR_PROPERTIES = "similarProperties";

    public static final String PETS = "pets";

    public static final String RATINGS = "ratings";

    public static final String REVIEWS = "reviews";

    public static final String MANAGEMENT = "management";

    public static final String OFFICE_HOURS = "officeHours";

    public static final String DIRECTIONS = "directions";

    public static final String BOTTOM_INLINE_LEAD_FORM = "bottomInLineLeadForm";


    /**
     * Set in init from the inflated layout; every tab method delegates to it.
     */
    private TabLayout mTabLayout;
    private TabLayout.OnTabSelectedListener mListener;
    /**
     * Cleared only while setCurrentTabPosition selects a tab with notify false; the three tab
     * callbacks forward events only when it is true.
     */
    private boolean mNotify = true;


    public ListingTabsView(Context context) {
        super(context);
        init();
    }

    public ListingTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListingTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ListingTabsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mListener = listener;
    }

    public TabLayout.Tab newTab() {
        return mTabLayout.newTab();
    }

    public void addTab(TabLayout.Tab tab) {
        mTabLayout.addTab(tab);
    }

    public int getTabCount() {
        return mTabLayout.getTabCount();
    }

    /**
     * Returns null when there are no tabs. Otherwise it scans every tab and returns the last
     * selected one, falling back to the first tab if none is selected.
     */
    public TabLayout.Tab getCurrentTab() {
        if (mTabLayout != null && mTabLayout.getTabCount() == 0) {
            return null;
        }
        TabLayout.Tab currentTab = mTabLayout.getTabAt(0);

        int length = mTabLayout.getTabCount();
        for (int i = 0; i < length; i++) {
            if (mTabLayout.getTabAt(i).isSelected()) {
                currentTab = mTabLayout.getTabAt(i);
            }
        }
        return currentTab;
    }

    /**
     * Returns 0 both for the first tab and when there is no current tab.
     */
    public int getCurrentTabPosition() {
        TabLayout.Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            return currentTab.getPosition();
        }
        return 0;
    }

    public void setCurrentTabPosition(int position) {
        setCurrentTabPosition(position, true);
    }

    /**
     * Positions at or past the tab count are ignored.
     */
    public void setCurrentTabPosition(int position, boolean notify) {
        if (mTabLayout == null || mTabLayout.getTabCount() == 0) {
            return;
        }
        if (mTabLayout.getTabCount() > position) {
            // The TabLayout sends its selection callbacks while select() runs, so clearing the
            // flag around that call keeps them from reaching mListener. The flag is set back to
            // true straight afterwards, so later user taps are reported again.
            mNotify = notify;
            mTabLayout.getTabAt(position).select();
            mNotify = true;
        }
    }

    public TabLayout.Tab getTabAt(int i) {
        if (mTabLayout == null) {
            return null;
        }
        return mTabLayout.getTabAt(i);
    }

    private void init() {
        // Inflates the layout with this view as the parent, then registers this view as the
        // TabLayout's selection listener, which is what lets the callbacks below relay events.
        inflate(getContext(), R.layout.agview_listing_tabs, this);

        mTabLayout = (TabLayout) findViewById(R.id.listing_tab_layout);
        mTabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Rebuilds every tab. A Photos tab always comes first, and after it comes one candidate tab
     * per remote-config section title, in config order. A section with exactly one sub-section
     * gets that key as its tag and is added only if its switch case accepts it. A key that no case
     * matches, such as "address", "report" or "management", adds no tab. A section with zero or
     * several sub-sections is always added as a plain, untagged title tab.
     */
    public void configureWithInventory(FirebaseRemoteConfigUtil firebaseRemoteConfigUtil, RPInventory inventory) {
        mTabLayout.removeAllTabs();
        addTab(newTab().setText(getResources().getString(R.string.vs_pdp_photos)));
        FirebaseRemoteConfigUtil.PdpSections pdpSections = firebaseRemoteConfigUtil.getPdpSections();
        List<String> sectionTitles = pdpSections.getSectionTitles();

        for (int i = 0; i < sectionTitles.size(); i++) {
            TabLayout.Tab tab = newTab().setText(sectionTitles.get(i));
            if (pdpSections.getSubSectionsForSection(sectionTitles.get(i), i).size() == 1) {
                for (String section : pdpSections.getSubSectionsForSection(sectionTitles.get(i), i)) {
                    tab.setTag(section);
                    switch (section) {
                        case (SCHOOLS): {
                            if (inventory.getSchools() != null && !inventory.getSchools().isEmpty()) {
                                addTab(tab);
                            }
                            break;
                        }
                        case (FLOORPLANS): {
                            if (inventory.getFloorplans() != null && !inventory.getFloorplans().isEmpty()) {
                                addTab(tab);
                            }
                            break;
                        }
                        case (PETS): {
                            if (inventory.getPetPolicies() != null && !inventory.getPetPolicies().isEmpty()) {
                                addTab(tab);
                            }
                            break;
                        }
                        case (AMENITIES): {
                            boolean showAmenities = false;
                            // Amenities get a tab when at least one amenity id maps to a non-zero
                            // image resource; ids without an image do not count.
                            if (inventory.getAmenities().size() > 0) {
                                for (Integer key : inventory.getAmenities()) {
                                    Amenity amenity = new Amenity(key);
                                    if (amenity.getImageResource() != 0) {
                                        showAmenities = true;
                                    }
                                }
                            }
                            if (showAmenities) {
                                addTab(tab);
                            }
                            break;
                        }
                        case (RATINGS): {
                            addTab(tab);
                            break;
                        }
                        case (REVIEWS): {
                            addTab(tab);
                            break;
                        }
                        case (DIRECTIONS): {
                            if (inventory.getLatitude() != null && inventory.getLongitude() != null) {
                                addTab(tab);
                            }
                            break;
                        }
                        case TOP_INLINE_LEAD_FORM: {
                            addTab(tab);
                            break;
                        }
                        case DESCRIPTION: {
                            if (inventory.getDescription() != null) {
                                addTab(tab);
                            }
                            break;
                        }
                        case SIMILAR_PROPERTIES: {
                            if (!inventory.getSimilarProperties().isEmpty()) {
                                addTab(tab);
                            }
                            break;
                        }
                        case FIND_NEARBY: {
                            // Either nearby cities or nearby neighborhoods is enough to show this
                            // tab.
                            if (!inventory.getNearByCities().isEmpty() || !inventory.getNearByNeighborhoods().isEmpty()) {
                                addTab(tab);
                            }
                            break;
                        }
                        case LEASE_TERMS: {
                            if (!inventory.getLeaseTerms().isEmpty()) {
                                addTab(tab);
                            }
                            break;
                        }
                        case BOTTOM_INLINE_LEAD_FORM: {
                            addTab(tab);
                            break;
                        }
                        case OFFICE_HOURS: {
                            if (inventory.getFormattedOfficeHours() != null && !inventory.getFormattedOfficeHours().isEmpty()) {
                                addTab(tab);
                            }
                            break;
                        }
                    }
                }
            } else {
                // This is a new tab rather than the one built above, so it has only the title and
                // no tag.
                addTab(newTab().setText(sectionTitles.get(i)));
            }
        }
    }

    /**
     * The three callbacks relay TabLayout events to mListener unless a listener is missing or
     * notification is switched off.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mListener != null && mNotify) {
            mListener.onTabSelected(tab);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (mListener != null && mNotify) {
            mListener.onTabReselected(tab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (mListener != null && mNotify) {
            mListener.onTabUnselected(tab);
        }
    }
}
