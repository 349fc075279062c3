/*
 * Acts as the process-wide application object. The constructor builds the dependency component.
 * onCreate then starts the analytics, attribution and remote-config services, registers the API
 * base address for each environment and installs the theming view factories. On a first launch,
 * AppsFlyer conversion data is sorted into a listing-detail deep link, a search-results deep link
 * or a plain open. The flags and data for these are kept on the instance for screens to read
 * later. Static members hold process-wide state: the listing notifications received per alert, and
 * the booking appointments. Code reaches the instance through get(Context).
 */
package com.talvonor.lib;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.comscore.analytics.comScore;
import com.facebook.FacebookSdk;
import com.talvonor.lib.dagger.component.ApplicationBaseComponent;
import com.talvonor.lib.dagger.component.DaggerApplicationComponent;
import com.talvonor.lib.dagger.module.ApplicationModule;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.lib.util.Foreground;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.factory.BorderedButtonColorPrimaryViewFactory;
import com.talvonor.lib.util.factory.CheckBoxRadioButtonViewFactory;
import com.talvonor.lib.util.factory.ColoredTextButtonViewFactory;
import com.talvonor.lib.util.factory.ContainerViewFactory;
import com.talvonor.lib.util.factory.FavoriteButtonViewFactory;
import com.talvonor.lib.util.factory.FilterAmenitiesToggleButtonViewFactory;
import com.talvonor.lib.util.factory.FilterToggleButtonViewFactory;
import com.talvonor.lib.util.factory.ImageViewPrimaryColorViewFactory;
import com.talvonor.lib.util.factory.LogInSignUpButtonViewFactory;
import com.talvonor.lib.util.factory.MainFloatingActionButtonViewFactory;
import com.talvonor.lib.util.factory.MainTabLayoutViewFactory;
import com.talvonor.lib.util.factory.MaterialButtonViewFactory;
import com.talvonor.lib.util.factory.ProgressBarViewFactory;
import com.talvonor.lib.util.factory.SwitchCompatViewFactory;
import com.talvonor.lib.util.factory.TabLayoutViewFactory;
import com.talvonor.lib.util.factory.TextInputLayoutViewFactory;
import com.talvonor.lib.util.factory.TextViewPrimaryColorViewFactory;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.lib.view.FavoriteButton;
import com.talvonor.lib.view.RPTextInputLayout;
import com.talvonor.motif.MotifConfig;
import com.talvonor.networking.api.RPEnvironment;
import com.talvonor.networking.model.RPBooking;
import com.talvonor.networking.model.RPNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RPApplication extends Application {

    public static final String TAG = "ListingApp";
    /**
     * Holds each listing notification passed to onNewListing, in arrival order, until
     * clearListingNotification; getAlertTitles reads from it.
     */
    private static final ArrayList<RPNotification> mNotificationList = new ArrayList<>();
    /**
     * Counts notifications per alert id; for ids x, x, y it ends as x=2, y=1.
     */
    private static final HashMap<String, Integer> mAlertsAccumulator = new HashMap<>();
    /**
     * Static and shared by the whole process; the getter and setter recreate it if it is ever
     * null.
     */
    private static List<RPBooking> mBookingAppointments = new ArrayList<>();
    /**
     * Alert id of the first notification since the last clear; isSameAlert stays true only while
     * every later notification carries the same id.
     */
    private static String firstAlertId = null;
    private static boolean isSameAlert = true;

    /**
     * Keys looked up in the attribution map to decide which kind of deep link a first launch
     * carries.
     */
    private final String DEEPLINK_LISTING_ID = "listingId";
    private final String DEEPLINK_GEO_NAME = "geoname";

    /**
     * Filled in onCreate with the AppsFlyer id of this install and returned by getAfDevKey; null
     * until onCreate reaches that step.
     */
    public static String appsFlyerID;
    /**
     * Android ID read from secure settings in onCreate and returned by getDeviceUUID.
     */
    public static String deviceUUID;

    private FirebaseRemoteConfigUtil mRemoteConfigUtil;
    /**
     * Casts the application context, so it works from any Context whose application is this class;
     * for any other application class the cast throws ClassCastException.
     */
    public static RPApplication get(Context context) {
        return (RPApplication) context.getApplicationContext();
    }

    /**
     * Built once in the constructor and never replaced.
     */
    private final ApplicationBaseComponent mComponent;
    private boolean isSplashScreen;
    private boolean isPdpDeepLinkAvailable;
    private boolean isSRPDeepLinkAvailable;
    private boolean appRatingPrompt;
    private String deepLinkData;
    /**
     * Receives the whole conversion map when a search-results deep link is found; set through
     * setAppflyerCatcher.
     */
    private CatchAppFlyerData catchAppFlyerData;
    private TrackingUtil mTrackingUtil;
    private PreferencesUtil preferencesUtil;
    private boolean mShouldShowMoveInDate;

    /**
     * Starting flags: the rating prompt is allowed and the others are off.
     */
    public RPApplication() {
        mComponent = createComponent();
        isSplashScreen = false;
        isPdpDeepLinkAvailable = false;
        isSRPDeepLinkAvailable = false;
        appRatingPrompt = true;
        mShouldShowMoveInDate = false;
    }

    /**
     * Protected so a subclass can supply its own component; it runs from the constructor, before
     * onCreate and before any subclass field initializers.
     */
    protected ApplicationBaseComponent createComponent() {
        return DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationBaseComponent getComponent() {
        return mComponent;
    }

    public FirebaseRemoteConfigUtil getRemoteConfig() {
        return mRemoteConfigUtil;
    }

    public static String getAfDevKey() {
        return appsFlyerID;
    }

    public static String getDeviceUUID() {
        return deviceUUID;
    }

    public boolean isSplashScreen() {
        return isSplashScreen;
    }

    public void setSplashScreen(boolean splashScreen) {
        isSplashScreen = splashScreen;
    }

    /**
     * Starts true; only setRatingPrompt changes it.
     */
    public boolean canRatingPromptShow() {
        return appRatingPrompt;
    }

    public void setRatingPrompt(boolean canShow) {
        appRatingPrompt = canShow;
    }

    /**
     * Set when first-launch attribution carries a numeric listing id; getDeepLinkData then returns
     * that id.
     */
    public boolean isPdpDeepLinkAvailable() {
        return isPdpDeepLinkAvailable;
    }

    public void setPdpDeepLinkAvailable(boolean isPdpDeepLinkAvailable) {
        this.isPdpDeepLinkAvailable = isPdpDeepLinkAvailable;
    }

    /**
     * Set when first-launch attribution carries a non-empty geoname but no usable listing id.
     */
    public boolean isSRPDeepLinkAvailable() {
        return isSRPDeepLinkAvailable;
    }

    public void setSRPDeepLinkAvailable(boolean SRPDeepLinkAvailable) {
        isSRPDeepLinkAvailable = SRPDeepLinkAvailable;
    }

    public String getDeepLinkData() {
        return deepLinkData;
    }

    public void setDeepLinkData(String deepLinkData) {
        this.deepLinkData = deepLinkData;
    }

    public boolean shouldShowMoveInDate() {
        return mShouldShowMoveInDate;
    }

    public void setShouldShowMoveInDate(boolean shouldShowMoveInDate) {
        mShouldShowMoveInDate = shouldShowMoveInDate;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());

        comScore.setAppContext(this.getApplicationContext());
        comScore.setCustomerC2(getString(R.string.comscore_c2_value));
        comScore.setPublisherSecret(getString(R.string.comscore_publisher_secret_code));

        // The tracking helper needs preferences, so preferencesUtil is built first; mTrackingUtil
        // is then set before the attribution listener is registered.
        preferencesUtil = new PreferencesUtil(this);
        mTrackingUtil = new TrackingUtil(this, preferencesUtil);

        //AppsFlyer: Registering a Deep Link for the SRP Page
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {

                //AppsFlyer: Get the Attribution Data in onConversionDataSuccess to access the deep_link value from the Deep Link.
                if (Objects.requireNonNull(conversionData.get("is_first_launch")).toString().equals("true")) {
                    // A listing id counts only if it is present, non-empty and all digits; 12345
                    // takes the detail branch, while abc or an empty value falls through to the
                    // geoname check.
                    if (!conversionData.containsKey(DEEPLINK_LISTING_ID) || conversionData.get(DEEPLINK_LISTING_ID) == null || TextUtils.isEmpty(conversionData.get(DEEPLINK_LISTING_ID).toString()) || !TextUtils.isDigitsOnly(conversionData.get(DEEPLINK_LISTING_ID).toString())) {

                        // With no usable listing id, a non-empty geoname marks a search-results
                        // link; with neither, the launch is tracked as a plain open.
                        if (!conversionData.containsKey(DEEPLINK_GEO_NAME) || conversionData.get(DEEPLINK_GEO_NAME) == null || TextUtils.isEmpty(conversionData.get(DEEPLINK_GEO_NAME).toString())) {
                            if (mTrackingUtil != null) { mTrackingUtil.trackSmartBannerLink("playstore", "open"); }
                        } else{
                            // The catcher is called without a null check, so setAppflyerCatcher
                            // has to run before a search-results attribution arrives.
                            setSRPDeepLinkAvailable(true);
                            if (mTrackingUtil != null) { mTrackingUtil.trackSmartBannerLink("playstore", "srp"); }
                            //Storing the SRP page values
                            catchAppFlyerData.appsFlyerData(conversionData);
                        }
                    } else {
                        // The listing id is stored as text and read back through getDeepLinkData.
                        setPdpDeepLinkAvailable(true);
                        setDeepLinkData(conversionData.get(DEEPLINK_LISTING_ID).toString());
                        if (mTrackingUtil != null) { mTrackingUtil.trackSmartBannerLink("playstore", "pdp"); }
                    }
                }


            }

            // The failure and app-open callbacks are empty, so those events change no state.
            @Override
            public void onConversionDataFail(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };

        // The listener is passed to init before start, so conversion data from this session
        // reaches it.
        AppsFlyerLib.getInstance().init(getString(R.string.apps_flyer_dev_key), conversionListener, this);
        // 1800 seconds, so reopening the app within 30 minutes does not count as a new session.
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(1800);
        AppsFlyerLib.getInstance().start(this);

        // Read after start; both static ids stay null until onCreate reaches this point.
        appsFlyerID = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
        deviceUUID = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Built before the view factories below, which all share this instance.
        mRemoteConfigUtil = new FirebaseRemoteConfigUtil(this, true);
        // Maps each of the three environments to its base address from the library build config.
        RPEnvironment.registerUrl(RPEnvironment.PRODUCTION, BuildConfig.PROD_API_URL);
        RPEnvironment.registerUrl(RPEnvironment.QA, BuildConfig.API_URL);
        RPEnvironment.registerUrl(RPEnvironment.CI, BuildConfig.CI_API_URL);

        Foreground.init(this);

        // Initialize Motif themes
        int[] loginViews = {R.id.login_button, R.id.sign_up_button, R.id.sign_up, R.id.forgot_password, R.id.saved_search_launch, R.id.phone_button_cta, R.id.single_phone_button_cta, R.id.write_review_button, R.id.search_button};
        // Each array collects the view ids handed to one factory through
        // registerViewFactoryForIds.
        int[] filterToggleButtons = {R.id.filters_bedrooms_studio, R.id.filters_bedrooms_1, R.id.filters_bedrooms_2, R.id.filters_bedrooms_3, R.id.filters_bedrooms_4, R.id.filters_bathrooms_1, R.id.filters_bathrooms_2, R.id.filters_bathrooms_3, R.id.dogs_button, R.id.cats_button, R.id.filters_property_type_apartments, R.id.filters_property_type_condos, R.id.filters_property_type_townhouses, R.id.filters_property_type_houses};
        int[] filterAmenitiesToggleButtons = {R.id.air_conditioning, R.id.swimming_pool, R.id.washer_dryer_in_unit, R.id.washer_dryer_connections, R.id.laundry_facility, R.id.furnished,
                R.id.short_term_available, R.id.view, R.id.balcony, R.id.hardwood_flooring, R.id.dishwasher, R.id.fitness_center, R.id.garage,
                R.id.gated_access, R.id.some_paid_utilities};
        int[] textViewPrimaryColor = {R.id.street_view_button, R.id.get_directions_button, R.id.description_read_more, R.id.office_hours_show_more_text, R.id.floorplan_unit_call,
                R.id.helpful_answer_text_view, R.id.report_abuse_text_view, R.id.done_textview, R.id.amenities_show_more, R.id.floorplan_unit_email, R.id.search_this_area,
                R.id.bottom_action, R.id.review_submit, R.id.selected_price_range, R.id.textView_find_nearby, R.id.email_cta_text, R.id.email_button_cta_text, R.id.listing_phone,
                R.id.inline_lead_form_phone, R.id.bottom_inline_lead_form_phone, R.id.write_review_btn };
        int[] imageViewPrimaryColor = {R.id.floorplans_expand_collapse, R.id.pet_policy_expand_collapse, R.id.done_textview_image, R.id.close, R.id.saved_search_more_options,
                R.id.save_search_tooltip_image, R.id.tab_alert_indicator};
        int[] materialButtons = { R.id.send_email_button, R.id.bottom_send_email_button, R.id.listing_expired_textview};

        // One instance serves both check boxes and radio buttons, registered under both classes
        // below.
        CheckBoxRadioButtonViewFactory checkBoxRadioButtonViewFactory = new CheckBoxRadioButtonViewFactory(mRemoteConfigUtil);

        MotifConfig.Builder configBuilder = new MotifConfig.Builder()
                .registerViewFactoryForIds(new TabLayoutViewFactory(mRemoteConfigUtil), R.id.saved_tab_layout)
                .registerViewFactoryForIds(new MainTabLayoutViewFactory(mRemoteConfigUtil), R.id.tab_layout)
                .registerViewFactoryForIds(new MainFloatingActionButtonViewFactory(mRemoteConfigUtil), R.id.list_button)
                .registerViewFactoryForIds(new BorderedButtonColorPrimaryViewFactory(mRemoteConfigUtil), R.id.email_button_cta, R.id.single_email_button_cta)
                .registerViewFactoryForIds(new ColoredTextButtonViewFactory(mRemoteConfigUtil), R.id.map_list_button, R.id.search_now, R.id.reviews_button, R.id.delete_alert_textview)
                .registerViewFactoryForIds(new LogInSignUpButtonViewFactory(mRemoteConfigUtil), loginViews)
                .registerViewFactoryForIds(new FilterToggleButtonViewFactory(mRemoteConfigUtil), filterToggleButtons)
                .registerViewFactoryForIds(new FilterAmenitiesToggleButtonViewFactory(mRemoteConfigUtil), filterAmenitiesToggleButtons)
                .registerViewFactoryForIds(new TextViewPrimaryColorViewFactory(mRemoteConfigUtil), textViewPrimaryColor)
                .registerViewFactoryForIds(new ImageViewPrimaryColorViewFactory(mRemoteConfigUtil), imageViewPrimaryColor)
                .registerViewFactoryForIds(new MaterialButtonViewFactory(mRemoteConfigUtil), materialButtons)
                .registerViewFactoryForClass(FavoriteButton.class, new FavoriteButtonViewFactory(mRemoteConfigUtil))
                .registerViewFactoryForClass(ProgressBar.class, new ProgressBarViewFactory(mRemoteConfigUtil))
                .registerViewFactoryForClass(AppCompatCheckBox.class, checkBoxRadioButtonViewFactory)
                .registerViewFactoryForClass(AppCompatRadioButton.class, checkBoxRadioButtonViewFactory)
                .registerViewFactoryForClass(SwitchCompat.class, new SwitchCompatViewFactory(mRemoteConfigUtil))
                .registerViewFactoryForClass(ViewGroup.class, new ContainerViewFactory(mRemoteConfigUtil))
                .registerViewFactoryForClass(RPTextInputLayout.class, new TextInputLayoutViewFactory(mRemoteConfigUtil));

        // Installs the built configuration as the default theming setup.
        MotifConfig.initDefault(configBuilder.build());

    }

    /**
     * True when no notification has arrived since the last clear, or when all of them carried the
     * same alert id.
     */
    public static boolean isSameAlert() {
        return isSameAlert;
    }

    /**
     * Copies the alert names in list order; an empty list gives an empty array, and a name repeats
     * when several notifications share one alert.
     */
    public static String[] getAlertTitles() {
        String[] alertTitles = new String[mNotificationList.size()];
        for (int i = 0; i < mNotificationList.size(); i++) {
            alertTitles[i] = mNotificationList.get(i).getAlertName();
        }
        return alertTitles;
    }

    /**
     * Updates the count, the first id, the list and the same-alert flag together; ids a, a, b
     * leave counts a=2, b=1, firstAlertId a and isSameAlert false.
     */
    public static void onNewListing(RPNotification rpNotification) {

        String id = rpNotification.getAlertId();
        // get is unboxed only when the key is present, and put never stores null, so the increment
        // never unboxes null.
        mAlertsAccumulator.put(id, mAlertsAccumulator.containsKey(id) ? mAlertsAccumulator.get(id) + 1 : 1);

        if(firstAlertId == null) {
            firstAlertId = rpNotification.getAlertId();
        }

        mNotificationList.add(rpNotification);

        // Once false, the flag stays false until clearListingNotification, because the comparison
        // runs only while it is still true.
        if (isSameAlert) {
            isSameAlert = rpNotification.getAlertId().equals(firstAlertId);
        }
    }

    /**
     * Resets all four pieces of alert state to their starting values.
     */
    public static void clearListingNotification() {
        firstAlertId = null;
        isSameAlert = true;
        mNotificationList.clear();
        mAlertsAccumulator.clear();
    }

    /**
     * Returns the shared list itself, so callers see later additions and clears.
     */
    public static ArrayList<RPNotification> getNotificationList() {
        return mNotificationList;
    }

    public static HashMap<String, Integer> getAlertsAccumulator() {
        return mAlertsAccumulator;
    }

    public static List<RPBooking> getBookingAppointments() {
        if (mBookingAppointments == null) {
            mBookingAppointments = new ArrayList<>();
        }
        return mBookingAppointments;
    }

    /**
     * Appends to the existing list instead of replacing it, so passing the same list twice adds
     * its entries twice; a null argument makes addAll throw NullPointerException.
     */
    public static void setBookingAppointments(List<RPBooking> mBookingAppointments) {
        if (RPApplication.mBookingAppointments == null) {
            RPApplication.mBookingAppointments = new ArrayList<>();
        }
        RPApplication.mBookingAppointments.addAll(mBookingAppointments);
    }

    /**
     * Removes the first element equal to the argument by equals; if none matches, the list is
     * unchanged.
     */
    public static void removeBookingAppointment(RPBooking bookingAppointment) {
        mBookingAppointments.remove(bookingAppointment);
    }

    public void setAppflyerCatcher(CatchAppFlyerData catchAppFlyerData) {
        this.catchAppFlyerData = catchAppFlyerData;
    }

    /**
     * Callback that gets the raw attribution map of a search-results deep link.
     */
    public interface CatchAppFlyerData {
        void appsFlyerData(Map<String, Object> map);
    }
}
