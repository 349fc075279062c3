/*
 * Wraps a Firebase Remote Config instance and exposes each remote key as a typed getter, parsing a
 * few string values into small object models. The constructor sets up the config and analytics
 * singletons and loads bundled XML defaults. Any failure there leaves mConfig null, and every
 * getter then returns a fixed fallback instead of reading it. fetchConfig pulls new values,
 * activates them on success, notifies the single registered listener, and records two derived
 * values as analytics user properties. A static flag shared by all instances keeps only one fetch
 * running at a time.
 */
package com.talvonor.lib.util;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talvonor.lib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"JavaDoc", "WeakerAccess", "unused"})
public class FirebaseRemoteConfigUtil {

    // Freshness window for isCacheExpired, in seconds; it is multiplied by 1000 there because
    // fetch times are in milliseconds.
    private static final long CACHE_EXPIRATION = 60L; // seconds

    // Static, so it is shared by every instance: while one instance has a fetch in flight,
    // fetchConfig on any other instance returns at once. It is set back to false only when the
    // fetch task completes or when mConfig is null.
    public static boolean mIsFetching = false;

    private FirebaseAnalytics mFirebaseAnalytics;
    // Stays null if construction threw; every getter checks it before reading.
    public FirebaseRemoteConfig mConfig;
    // Holds at most one listener, which is called after each fetch;
    // setOnRemoteConfigSuccessListener replaces any earlier one.
    private OnRemoteConfigSuccessListener onRemoteConfigSuccessListener;

    /** Creates an instance of {@code FirebaseRemoteConfigUtil} */
    public FirebaseRemoteConfigUtil(Context context) {

        // Firebase Remote Config setup
         try {
             // Both singletons are obtained inside a catch-all, so a Firebase setup failure does
             // not propagate; if the config getInstance throws, mConfig stays null.
             mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
             mConfig = FirebaseRemoteConfig.getInstance();
             // This 3600-second minimum applies only to fetches that do not pass their own
             // interval; fetchConfig passes 60 seconds explicitly.
             FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                     .setMinimumFetchIntervalInSeconds(3600L)
                     .build();
             mConfig.setConfigSettingsAsync(remoteConfigSettings);
             // The bundled XML defaults answer the getters until a fetch has been activated, and
             // also for keys the server does not send.
             mConfig.setDefaultsAsync(R.xml.remote_config_defaults);
         }
         catch (Throwable t) {

         }
    }

    public void setOnRemoteConfigSuccessListener(OnRemoteConfigSuccessListener onRemoteConfigSuccessListener) {
        this.onRemoteConfigSuccessListener = onRemoteConfigSuccessListener;
    }

    public interface OnRemoteConfigSuccessListener {
        /**
         * Both the completion and the failure callbacks of fetchConfig call this, always with
         * true, so the argument does not tell success from failure.
         */
        void OnRemoteConfigChange(Boolean status);
    }

    /**
     * Creates an instance of {@code FirebaseRemoteConfigUtil} <br>
     * This constructor will pull new values from firebase if {@code fetchConfig} is true
     *
     * @param fetchConfig a boolean that defines whether to fetch new values<br>
     *                    True: pull fresh values from firebase; False: use cached values
     */
    public FirebaseRemoteConfigUtil(Context context, Boolean fetchConfig) {
        // fetchConfig is unboxed here, so passing null throws NullPointerException.
        this(context);
        if(fetchConfig) {
            // Starts an asynchronous fetch; the getters return defaults or previously activated
            // values until it completes.
            fetchConfig();
        }
    }

    public String getSinglePdpCTAText() {

        if (mConfig == null) {
            return null;
        }

        return mConfig.getString("pdp_cta_text");
    }

    public String getLeadFormCallText() {

        if (mConfig == null) {
            return null;
        }

        return mConfig.getString("lead_form_call_text");
    }

    public PdpSections getPdpSections() {

        if (mConfig == null) {
            return null;
        }

        // Parses the string again on every call, so each caller gets a new PdpSections object.
        return new PdpSections(mConfig.getString("pdp_bar_sections_new"));
    }

    public String getSearchResultMaxValue() {

        if (mConfig == null) {
            return null;
        }

        return mConfig.getString("max_search_result_value");
    }

    public ZoomLimits getZoomlevels() {

        if (mConfig == null) {
            return null;
        }

        // Parses again on every call, like getPdpSections.
        return new ZoomLimits(mConfig.getString("map_zoom_levels"));
    }

    public boolean hasNewFavoriteIconEnabled() {

        if (mConfig == null) {
            return false;
        }

        return mConfig.getBoolean("new_favorite_icon_enabled");
    }

    public boolean isMapImageScrollEnabled() {

        if (mConfig == null) {
            // Unlike the other boolean flags, this one falls back to true when the config is
            // unavailable.
            return true;
        }

        return mConfig.getBoolean("map_image_scroll");
    }

    public AppTheme getNewAppTheme() {

        if (mConfig == null) {
            return new AppTheme();
        }

        Gson gson = new Gson();

        // Parses a JSON object such as {"highlight_color": "#112233"} into AppTheme through the
        // SerializedName mapping; malformed JSON makes Gson throw.
        return gson.fromJson(mConfig.getString("app_theme_new"), AppTheme.class);
    }

    public class AppTheme {

        @SerializedName("highlight_color")
        private String highlightColor;

        public String getHighlightColor() {
            // Each read also passes the color to FbRemoteConfigUtil.setAppTheme before returning
            // it.
            FbRemoteConfigUtil.setAppTheme(highlightColor);
            return highlightColor;
        }

        public void setHighlightColor(String colorCode) {
            this.highlightColor = colorCode;
        }
    }

    public class PdpSections {
        /**
         * Sections are kept in the order they appear in the remote string.
         */
        private List<PdpSection> mSections = new ArrayList<>();

        /**
         * Entries are separated by ';' and shaped 'Title[a, b]'. For example, 'Overview[Rent,
         * Fees];Photos[Gallery]' yields one section, Overview with [Rent, Fees], because a Photos
         * entry is skipped. Sub-items split only on a comma followed by one space.
         */
        public PdpSections(String sectionString) {

            String[] sections = sectionString.split(";");
            for (String s : sections) {
                // For an entry without '[', indexOf returns -1 and substring throws
                // StringIndexOutOfBoundsException.
                String title = s.substring(0, s.indexOf("["));

                if (title.equals("Photos")) {
                    continue;
                }
                String sections_str = s.substring(s.indexOf("[")+1, s.indexOf("]"));
                // Arrays.asList returns a fixed-size list, so adding to or removing from a
                // section's sub-list throws UnsupportedOperationException.
                mSections.add(new PdpSection(title, Arrays.asList(sections_str.split(", "))));
            }
        }

        public List<String> getSectionTitles() {

            List<String> titles = new ArrayList<>();

            for (PdpSection section : mSections) {
                titles.add(section.getTitle());
            }

          return titles;
        }

        public List<PdpSection> getSections() {
            // Returns the internal list itself, so changes made by callers alter this object.
            return mSections;
        }

        /**
         * Looks only at the section at index. In the example above, key 'Fees' with index 0
         * returns an empty list because that section is titled Overview. index must be in range,
         * or get throws IndexOutOfBoundsException.
         */
        public List<String> getSubSectionsForSection(String key, int index) {
            PdpSection pdpSection = getSections().get(index);

            if (pdpSection.getTitle().equals(key)) {
                return pdpSection.getSections();
            }
            return new ArrayList<>();
        }

        public class PdpSection {

            private String mTitle;
            private List<String> mSections;

            PdpSection(String title, List<String> sections) {
                this.mTitle = title;
                this.mSections = sections;
            }

            public String getTitle() {
                return mTitle;
            }

            public List<String> getSections() {
                return mSections;
            }
        }
    }

    public class ZoomLimits {
        private List<ZoomLimit> mZoomLimits = new ArrayList<>();

        /**
         * Uses the same 'title[value]' format as PdpSections but skips no titles:
         * 'city[12];state[8]' yields (city, 12) and (state, 8), and each value stays a String.
         */
        public ZoomLimits(String zoomLimitsString) {

            String[] zoomLimitStrings = zoomLimitsString.split(";");
            for (String zoomLimitString : zoomLimitStrings) {

                String zoomTitle = zoomLimitString.substring(0, zoomLimitString.indexOf("["));
                String zoomLimit = zoomLimitString.substring(zoomLimitString.indexOf("[") + 1, zoomLimitString.indexOf("]"));
                mZoomLimits.add(new ZoomLimit(zoomTitle, zoomLimit));
            }
        }

        public List<String> getZoomTitles() {

            List<String> titles = new ArrayList<>();

            for (ZoomLimit zoomLimit : mZoomLimits) {
                titles.add(zoomLimit.getmZoomTitle());
            }

            return titles;
        }

        /**
         * Despite the name, this returns the live list in parse order, not a map.
         */
        public List<ZoomLimit> getZoomLimitsMap() {
            return mZoomLimits;
        }

        public class ZoomLimit {

            private String mZoomTitle;
            private String mLimit;

            ZoomLimit(String title, String limit) {
                this.mZoomTitle = title;
                this.mLimit = limit;
            }

            public String getmZoomTitle() {
                return mZoomTitle;
            }

            public String getmLimit() {
                return mLimit;
            }
        }
    }


    public boolean isPushNotificationEnabled() {

        if (mConfig == null) {
            return false;
        }

        return mConfig.getBoolean("display_alert_option");
    }

    public boolean isRequestTourEnabled() {

        if (mConfig == null) {
            return false;
        }

        // Compares the raw string to exactly 'true', so 'TRUE' or '1' reads as false, unlike
        // getBoolean, which accepts more spellings.
        String value = mConfig.getString("request_tour_enabled");

        if (value.equals("true")) {
            return true;
        }

        return false;
    }

    public boolean isAlertTextEnabled() {

        if (mConfig == null) {
            return false;
        }

        return mConfig.getBoolean("alert_text_enabled");
    }

    public boolean isSortByRevenueEnabled() {

        if (mConfig == null) {
            return false;
        }

        // Only the exact value 'revenue' enables this; any other value gives false.
        String value = mConfig.getString("map_cluster_sort");
        if (value.equals("revenue")) {
            return true;
        }
        return false;
    }

    public boolean isLaunchList(){
        if (mConfig == null) {
            return false;
        }

        return mConfig.getBoolean("launch_list_view");
    }

    public String getHomeScreenView(){
        if (mConfig == null) {
            return null;
        }

        return mConfig.getString("home_screen_view");
    }

    public String getVersion(){
        if (mConfig == null) {
            return null;
        }

        return mConfig.getString("version");
    }

    public String getPriceRangeFilterMaxValue() {
        if (mConfig == null) {
            return null;
        }

        return mConfig.getString("price_range_filter_max_value");
    }

    public String getPriceRangeFilterMinValue() {
        if (mConfig == null) {
            return null;
        }

        return mConfig.getString("price_range_filter_min_value");
    }

    public String getPriceRangeFilterDiffValue() {
        if (mConfig == null) {
            return null;
        }
        return mConfig.getString("price_range_diff_value");
    }

    public String getSRPInlineFilterCardPositions() {

        if (mConfig == null) {
            return null;
        }

        return mConfig.getString("inline_filter_intial_position");
    }

    public String getNearbyCitiesAndNeighborhoodsValue() {
        if (mConfig == null) {
            return null;
        }

        return mConfig.getString("nearby_cities_and_neighborhoods_value");
    }

    public boolean getShowSingleSponsoredProperty() {
        if (mConfig == null) {
            return false;
        }

        return mConfig.getBoolean("show_single_sponsored_property");
    }

    public boolean getShowDeals() {
        if (mConfig == null) {
            return false;
        }

        return mConfig.getBoolean("show_deals");
    }

    public boolean getPDPTabs(){

        if (mConfig == null) {
            return false;
        }

        return mConfig.getBoolean("show_pdp_scroll_tabs");
    }

    public boolean isPDPSchoolsSectionExpanded(){
        if (mConfig == null) {
            return false;
        }

        // Exact match on 'expand'; getPDPSchoolsSectionState returns the same raw value, which
        // fetchConfig also maps to an analytics property.
        if (mConfig.getString("pdp_schools_section").equals("expand")){
            return true;
        }

        return false;
    }

    public String getPDPSchoolsSectionState(){
        if (mConfig == null) {
            return null;
        }

        return  mConfig.getString("pdp_schools_section");
    }

    public String getRatingEmailDuration(){
        if (mConfig == null) {
            return null;
        }

        return  mConfig.getString("rating_email_lead_duration");
    }

    public String getRatingEmailCount(){
        if (mConfig == null) {
            return null;
        }

        return  mConfig.getString("rating_email_lead_count");
    }

    public String getRatingPhoneDuration(){
        if (mConfig == null) {
            return null;
        }

        return  mConfig.getString("rating_phone_lead_duration");
    }

    public String getRatingPhoneCount(){
        if (mConfig == null) {
            return null;
        }

        return  mConfig.getString("rating_phone_lead_count");
    }

    public String getFavouriteDuration(){
        if (mConfig == null) {
            return null;
        }

        return  mConfig.getString("rating_favourite_duration");
    }

    public String getFavouriteCount(){
        if (mConfig == null) {
            return null;
        }

        return  mConfig.getString("rating_favourite_count");
    }

    public String getAppForegroundCount(){
        if (mConfig == null) {
            return null;
        }

        return  mConfig.getString("rating_app_foreground_count");
    }

    public boolean getInAppReview(){
        if (mConfig == null) {
            return false;
        }

        return  mConfig.getBoolean("in_app_review");
    }

    public boolean isRequestTourRatingPrompt() {
        if (mConfig == null) {
            return false;
        }

        return  mConfig.getBoolean("request_tour_rating_prompt");
    }

    public boolean isScheduleTourRatingPrompt() {
        if (mConfig == null) {
            return false;
        }

        return  mConfig.getBoolean("schedule_tour_rating_prompt");
    }

    public boolean isRatingPrompt5PdpOpen(){
        if (mConfig == null) {
            return false;
        }

        return  mConfig.getBoolean("rating_prompt_5pdps_open");
    }

    public boolean isRatingPrompt10PdpOpen(){
        if (mConfig == null) {
            return false;
        }

        return  mConfig.getBoolean("rating_prompt_10pdps_open");
    }

    public boolean isRatingAppForegroundEnabled(){
        if (mConfig == null) {
            return false;
        }

        return  mConfig.getBoolean("rating_app_foreground_enabled");
    }

    public boolean isRatingEmailLeadEnabled(){
        if (mConfig == null) {
            return false;
        }

        return  mConfig.getBoolean("rating_email_lead_enabled");
    }

    public boolean isRatingFavoriteEnabled(){
        if (mConfig == null) {
            return false;
        }

        return  mConfig.getBoolean("rating_favourite_enabled");
    }

    public boolean isRatingSignupEnabled(){
        if (mConfig == null) {
            return false;
        }

        return  mConfig.getBoolean("rating_signup_enabled");
    }

    public boolean shouldShowLeadQualification(){
        if(mConfig == null){
            return false;
        }
        return mConfig.getBoolean("show_lead_qualification");
    }

    public boolean isGoogleOneTapSigninEnabled(){
        if(mConfig == null){
            return false;
        }
        return mConfig.getBoolean("google_signin_enabled");
    }

    public boolean isSRPShareEnabled() {
        if (mConfig == null) {
            return false;
        }
        return mConfig.getBoolean("SRP_share_enabled");
    }

    public boolean isAvailableUnitDisplayEnabled(){
        if(mConfig == null){
            return false;
        }
        return mConfig.getBoolean("new_available_unit_display");
    }

    public boolean isRequestTourThreeCTAEnabled(){
        if(mConfig == null){
            return false;
        }
        return mConfig.getBoolean("request_tour_three_cta_enabled");
    }

    public boolean isFilterByMinSqFtEnabled(){
        if(mConfig == null){
            return false;
        }
        return mConfig.getBoolean("filter_by_min_sqft_enabled");
    }

    public void fetchConfig() {
        // Fetches without a completion listener; the registered success listener still fires.
        fetchConfig(null);
    }

    // Returns at once if a fetch is already running, so a second caller's completeListener is
    // never called.
    public void fetchConfig(final OnCompleteListener<Void> completeListener) {

        if (mIsFetching) {
            return;
        }

        // Set before the null check so the flag covers the whole call.
        mIsFetching = true;

        if (mConfig == null) {
            if (completeListener != null) {
                // With no config, completeListener receives a null Task, so listeners must handle
                // null.
                completeListener.onComplete(null);
            }
            mIsFetching = false;
            return;
        }

        // Passes a 60-second minimum interval, which overrides the 3600 seconds set in the
        // constructor; values fetched less than 60 seconds ago can be served from the library
        // cache.
        mConfig.fetch(60L)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                        if (task.isSuccessful()) {
                            // Activation happens only on success; a failed fetch keeps the last
                            // activated values.
                            mConfig.activate();
                        }

                        if (onRemoteConfigSuccessListener != null) {
                            onRemoteConfigSuccessListener.OnRemoteConfigChange(true);
                        }

                        // Maps home_screen_view to an analytics user property: 'mapView' becomes
                        // map, 'listView' becomes list, and any other value becomes default.
                        if ("mapView".equals(getHomeScreenView())) {
                            mFirebaseAnalytics.setUserProperty("home_screen_type", "map");
                        } else if ("listView".equals(getHomeScreenView())) {
                            mFirebaseAnalytics.setUserProperty("home_screen_type", "list");
                        } else {
                            mFirebaseAnalytics.setUserProperty("home_screen_type", "default");
                        }

                        // Same mapping for the schools section: 'expand' and 'collapse' pass
                        // through, and anything else becomes default.
                        if ("expand".equals(getPDPSchoolsSectionState())){
                            mFirebaseAnalytics.setUserProperty("pdp_schools_section", "expand");
                        }
                        else if ("collapse".equals(getPDPSchoolsSectionState())){
                            mFirebaseAnalytics.setUserProperty("pdp_schools_section", "collapse");
                        }
                        else {
                            mFirebaseAnalytics.setUserProperty("pdp_schools_section", "default");
                        }

                        if (completeListener != null) {
                            completeListener.onComplete(task);
                        }
                        // Cleared last, after the listeners run, so a fetchConfig call made from
                        // inside a listener returns without fetching.
                        mIsFetching = false;
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failed fetch also reaches the completion callback, which already
                        // reports true, so the listener hears true twice for one failed fetch.
                        if (onRemoteConfigSuccessListener != null) {
                            onRemoteConfigSuccessListener.OnRemoteConfigChange(true);
                        }
                    }
                });
    }

    private boolean isCacheExpired() {

        // Fetch time plus 60 seconds, in milliseconds; for example, a fetch at 1,000,000 ms
        // expires once the clock passes 1,060,000 ms.
        long cacheExpiration = mConfig.getInfo().getFetchTimeMillis() + (CACHE_EXPIRATION * 1000);

        // config should fetch if cache expired
        boolean shouldFetch = (mConfig != null &&
                mConfig.getInfo().getLastFetchStatus() == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS &&
                cacheExpiration < System.currentTimeMillis());

        // Only a past successful fetch counts. When the window has passed and no fetch is running,
        // a new fetch is started as a side effect, and the return value reports whether one was
        // due.
        if (shouldFetch && !mIsFetching) {
            fetchConfig();
        }

        return shouldFetch;
    }
}
