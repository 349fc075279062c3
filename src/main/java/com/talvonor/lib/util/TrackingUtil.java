/*
 * Turns UI and account events into analytics calls sent to two sinks: the injected RPAnalytics
 * manager and, when it could be created, Firebase Analytics. Each public track method only picks a
 * category, action, label, value or extra properties and passes them to one of the sendEvent or
 * trackFullEvent overloads. Those overloads build an RPAnalyticsProperties for RPAnalytics and a
 * Bundle for Firebase. For Firebase, event names and most string values have spaces and hyphens
 * turned into underscores, while RPAnalytics gets the raw strings. The only shared state is the
 * two fields set in the constructor; if Firebase setup fails, mFirebase stays null and every
 * sender skips Firebase.
 */
package com.talvonor.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.instantapps.InstantApps;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvonor.android.lib.rpandroidanalytics.RPAnalytics;
import com.talvonor.android.lib.rpandroidanalytics.RPAnalyticsProperties;
import com.talvonor.networking.model.RPFilters;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each instance holds one RPAnalytics and at most one FirebaseAnalytics, both set in the
 * constructor. No method synchronizes, so concurrent callers use both objects as they are.
 */
public class TrackingUtil {
    public static final String TRACK_NOTIFICATION_CLICK = "track_notification_click";
    /**
     * Name of the Firebase user property set once in the constructor. Its value is either
     * STATUS_INSTANT or STATUS_INSTALLED, so each Firebase user records how the app was running.
     */
    public static final String ANALYTICS_USER_PROP = "app_type";
    public static final String STATUS_INSTANT = "instant";
    public static final String STATUS_INSTALLED = "installed";
    private static String TAG = "Tracking";
    private static final String FACEBOOK_LOGIN_LABEL = "facebook";
    /**
     * Receives every event and is never null-checked, so the constructor argument must be non-null
     * for any track call to work.
     */
    private final RPAnalytics mAnalyticsManager;
    /**
     * Stays null when FirebaseAnalytics.getInstance throws. Every sender checks it before logging,
     * so events then go to RPAnalytics only.
     */
    private FirebaseAnalytics mFirebase;

    public TrackingUtil(Context context, RPAnalytics analyticsManager) {
        // Assigned before the try block, so the RPAnalytics sink is kept even when the Firebase
        // setup below throws.
        mAnalyticsManager = analyticsManager;
        try {
            // Any Throwable from here to the end of the block is swallowed. If getInstance fails,
            // the field stays null; if only setUserProperty fails, the instance is kept and still
            // used for events.
            mFirebase = FirebaseAnalytics.getInstance(context);
            // InstantApps.isInstantApp picks the app_type value: "instant" when the app runs as an
            // instant app, "installed" otherwise.
            if (InstantApps.isInstantApp(context)) {
                mFirebase.setUserProperty(ANALYTICS_USER_PROP, STATUS_INSTANT);
            } else {
                mFirebase.setUserProperty(ANALYTICS_USER_PROP, STATUS_INSTALLED);
            }
        } catch (Throwable t) {
            // Firebase is optional; tracking continues without it
        }
    }

    /**
     * Returns the injected manager so callers can reach RPAnalytics directly, for example for
     * calls this class does not wrap.
     */
    public RPAnalytics getAnalyticsManger() {
        return mAnalyticsManager;
    }

    /**
     * Goes through the four-argument sendEvent, which turns the null label into "" and the null
     * value into 0. RPAnalytics gets action "Area Map Tab"; Firebase gets event "Area_Map_Tab"
     * with category "ui_action", label "" and value 0.
     */
    public void trackAreaSearch() {
        String category = Categories.UI_ACTION;
        String eventName = Actions.AREA_MAP_TAB;
        String label = null;
        Long value = null;
        sendEvent(category, eventName, label, value);
    }

    /**
     * Same pattern as trackAreaSearch; Firebase receives the event name "Neighborhood_Map_Tab".
     */
    public void trackNeighborhoodSearch() {
        String category = Categories.UI_ACTION;
        String eventName = Actions.NEIGHBORHOOD_MAP_TAB;
        String label = null;
        Long value = null;
        sendEvent(category, eventName, label, value);
    }

    /**
     * A Facebook login is marked only by the label "facebook". Any other login sends an empty
     * label; both use action "login" in category "account".
     */
    public void trackLogin(boolean isFacebookLogin) {
        String category = Categories.ACCOUNT;
        String eventName = Actions.LOGIN;
        String label = null;
        if (isFacebookLogin) {
            label = FACEBOOK_LOGIN_LABEL;
        }
        Long value = null;
        sendEvent(category, eventName, label, value);
    }

    public void trackLogout() {
        String category = Categories.ACCOUNT;
        String eventName = Actions.LOGOUT;
        String label = null;
        Long value = null;
        sendEvent(category, eventName, label, value);
    }

    /**
     * Same shape as trackLogin but with action "sign_up". The label is "facebook" for a Facebook
     * sign-up and empty otherwise.
     */
    public void trackSignup(boolean isFacebookLogin, Context context) {
        String category = Categories.ACCOUNT;
        String eventName = Actions.SIGN_UP;

        String label = null;
        if (isFacebookLogin) {
            label = FACEBOOK_LOGIN_LABEL;
        }
        Long value = null;
        sendEvent(category, eventName, label, value);
    }

    /**
     * The caller's string becomes the label, while the event action is always "create". Different
     * renter-card flows therefore share one event name and differ only by label.
     */
    public void trackRenterCardCreation(String action) {
        String category = Categories.RENTER_CARD;
        String label = action;
        Long value = null;
        sendEvent(category, Actions.CREATE, label, value);
    }

    /**
     * Action "Import Contact" reaches Firebase as "Import_Contact", with an empty label and value
     * 0.
     */
    public void trackImportFromContactsClick() {
        String category = Categories.UI_ACTION;
        String eventName = Actions.IMPORT_CONTACT;
        String label = null;
        Long value = null;
        sendEvent(category, eventName, label, value);
    }

    public void trackAccountEdit() {
        String category = Categories.ACCOUNT;
        String eventName = Actions.EDIT;
        String label = null;
        Long value = null;
        sendEvent(category, eventName, label, value);
    }

    /**
     * Logs action "create" in category "alert". trackRenterCardCreation uses the same action name,
     * so only the category tells the two apart.
     */
    public void trackAlertCreation(Context context) {
        String category = Categories.ALERT;
        String eventName = Actions.CREATE;

        String label = null;
        Long value = null;

        sendEvent(category, eventName, label, value);
    }

    /**
     * Uses the generic "click" action and relies on the label, such as one of the Labels
     * constants, to record where alert creation started. For example, "from search map" reaches
     * Firebase as "from_search_map".
     */
    public void trackCreateAlertClick(String fromLabel) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.CLICK;
        String label = fromLabel;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Shares the "click" action with trackCreateAlertClick. The fixed label "dismiss alert prompt"
     * reaches Firebase as "dismiss_alert_prompt".
     */
    public void trackCreateAlertPromptDismissed() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.CLICK;
        String label = TrackingUtil.Labels.ALERT_PROMPT_DISMISSED;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Sends the Play services version string, or "missing", as the label under action
     * "not_available". The version is looked up again on each call.
     */
    public void trackPlayServicesNotAvailable(Context context) {
        String category = Categories.PLAY_SERVICES;
        String eventAction = Actions.NOT_AVAILABLE;
        String label = getPlayServicesVersion(context);
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Same as the not-available event but with action "available". Both outcomes share category
     * "play_services" and carry the version in the label.
     */
    public void trackPlayServicesVersion(Context context) {
        String category = Categories.PLAY_SERVICES;
        String eventAction = Actions.AVAILABLE;
        String label = getPlayServicesVersion(context);
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Static, so it needs no instance. It starts from "missing" and keeps that value when the
     * package manager is null or any Exception is thrown, such as NameNotFoundException when the
     * package is not installed. Otherwise it returns the versionName of the
     * "com.google.android.gms" package.
     */
    public static String getPlayServicesVersion(Context context) {
        String versionName = "missing";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // Flags 0 asks for basic PackageInfo only, which already includes versionName.
                versionName = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
            }
        } catch (Exception ign) {
        }
        return versionName;
    }

    /**
     * Sends action "swipe" with an empty label and value 0; no listing id is attached.
     */
    public void trackSwipe() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SWIPE;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * unfavorited picks the action: true sends "unfavorite", false sends "favorite". Because this
     * goes through the six-argument trackFullEvent, the null label and value are left out rather
     * than defaulted. The inventory id and source are added when non-null.
     */
    public void trackFavorite(boolean unfavorited, String inventoryId, String inventorySource) {
        String category = Categories.UI_ACTION;
        String eventAction = unfavorited ? Actions.UNFAVORITE : Actions.FAVORITE;
        String label = null;
        Long value = null;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource);
    }

    /**
     * Firebase receives this action as "show_inventory_on_map", while RPAnalytics keeps the
     * spaces.
     */
    public void trackShowInventoryOnMap() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SHOW_INVENTORY_ON_MAP;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackGetInventoryDirections() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DIRECTIONS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackInventoryStreetView() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.STREET_VIEW;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Like trackFavorite, this uses trackFullEvent, so the listing's id and source travel with the
     * share event.
     */
    public void trackShare(String inventoryId, String inventorySource) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SHARE;
        String label = null;
        Long value = null;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource);
    }

    /**
     * Action "share_image" already uses underscores only, so both sinks receive the same event
     * name.
     */
    public void trackShareImage(String inventoryId, String inventorySource) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SHARE_IMAGE;
        String label = null;
        Long value = null;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource);
    }

    /**
     * Action "my_places-favorites" keeps its hyphen for RPAnalytics but reaches Firebase as
     * "my_places_favorites".
     */
    public void trackFavoritesTabClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FAVORITES_TAB;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Likewise "my_places-tours" becomes "my_places_tours" in Firebase.
     */
    public void trackTourChecklistsTabClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.TOUR_CHECKLISTS_TAB;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackReport() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.REPORT;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Builds the action from the argument: lower-cased, spaces removed and prefixed with
     * "vs_photos_", so "Floor Plans" gives "vs_photos_floorplans". category must be non-null,
     * since toLowerCase is called on it.
     */
    public void trackVsPhotoCategoryClick(String category) {
        String eventCategory = Categories.UI_ACTION;
        String eventAction = "vs_photos_" + category.toLowerCase().replace(" ", "");
        String label = null;
        Long value = null;

        sendEvent(eventCategory, eventAction, label, value);
    }

    /*
     * START PHONE TRACKING
     */

    public void trackPhoneFromMapOrigin(final Context context, String inventoryId, String inventorySource, boolean isHoodMap, String section) {
        // The category is null, so the nine-argument trackFullEvent leaves it out of both sinks.
        // Page is fixed at "pdp", and originated_from is "Neighborhood Map" or "Area Map", which
        // Firebase receives as "Neighborhood_Map" or "Area_Map".
        String category = null;
        String eventAction = Actions.PHONE;
        String label = null;
        Long value = null;
        String page = "pdp";
        String originatedFrom = isHoodMap ? "Neighborhood Map" : "Area Map";

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    public void trackPhoneFromAddressOrigin(final Context context, String inventoryId, String inventorySource, String originatedFrom) {
        // Sets the section to PdpSection.CONTACT_INFO, "pdp_contact_info", and otherwise behaves
        // like the five-argument overload.
        trackPhoneFromAddressOrigin(context, inventoryId, inventorySource, originatedFrom, TrackingUtil.PdpSection.CONTACT_INFO);
    }

    public void trackPhoneFromFloorplansOrigin(final Context context, String inventoryId, String inventorySource, String originatedFrom) {
        // Builds a TrackingEvent with no category instead of passing separate arguments to
        // trackFullEvent. The section is fixed to "pdp_floorplans", and page "pdp" is added
        // through a raw parameter map.
        TrackingEvent event = new TrackingEvent(null, Actions.PHONE);
        event.setInventoryId(inventoryId);
        event.setInventorySource(inventorySource);
        event.setOriginatedFrom(originatedFrom);
        event.setSection(PdpSection.FLOORPLANS);
        Map map = new HashMap();
        map.put("page", "pdp");
        event.addParameterMap(map);
        // The TrackingEvent overload sends every property to Firebase as a string, replacing
        // spaces and hyphens in both keys and values.
        trackFullEvent(event);
    }

    public void trackPhoneFromAddressOrigin(final Context context, String inventoryId, String inventorySource, String originatedFrom, String section) {
        // Built the same way as the floorplans variant, but the section comes from the caller.
        TrackingEvent event = new TrackingEvent(null, Actions.PHONE);
        event.setInventoryId(inventoryId);
        event.setInventorySource(inventorySource);
        event.setOriginatedFrom(originatedFrom);
        event.setSection(section);
        Map map = new HashMap();
        map.put("page", "pdp");
        event.addParameterMap(map);
        trackFullEvent(event);
    }

    /**
     * Argument order here is section, then originatedFrom, the reverse of the address-origin
     * overloads. Both values are passed to trackFullEvent unchanged.
     */
    public void trackPhoneFromListingDetailsActivityOrigin(final Context context, String inventoryId, String inventorySource, String section, String originatedFrom) {
        String category = null;
        String eventAction = Actions.PHONE;
        String label = null;
        Long value = null;
        String page = "pdp";

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * Uses "My Places" as both page and originated_from. In Firebase, originated_from becomes
     * "My_Places" while page stays "My Places", because the nine-argument trackFullEvent does not
     * rewrite the page value.
     */
    public void trackPhoneFromMyPlacesOrigin(final Context context, String inventoryId, String inventorySource) {
        String category = null;
        String eventAction = Actions.PHONE;
        String label = null;
        Long value = null;
        String section = null;
        String page = Actions.MY_PLACES;
        String originatedFrom = Actions.MY_PLACES;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * originated_from is fixed to "deep_link" and page to "pdp". The caller's section is kept, and
     * a null section is left out.
     */
    public void trackPhoneFromDeepLinkingOriginPdp(Context context, String inventoryId, String inventorySource, String section) {
        String category = null;
        String eventAction = Actions.PHONE;
        String label = null;
        Long value = null;
        String page = "pdp";
        String originatedFrom = Actions.DEEP_LINK;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * Section "floor_plan_bottom" and page "floor_plan_details" are fixed; only the origin comes
     * from the caller.
     */
    public void trackPhoneFromFloorplanActivityOrigin(String inventoryId, String inventorySource, String originatedFrom) {
        String category = null;
        String eventAction = Actions.PHONE;
        String label = null;
        Long value = null;
        String section = "floor_plan_bottom";
        String page = Actions.FLOORPLAN_ACTIVITY;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * Same property layout as the phone events but with action "email_form_open". Section and
     * origin are null and so do not appear in either sink.
     */
    public void trackEmailFormOpen(String inventoryId, String inventorySource) {
        String category = null;
        String eventAction = Actions.EMAIL_FORM_OPEN;
        String label = null;
        Long value = null;
        String section = null;
        String page = "pdp";
        String originatedFrom = null;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * Matches trackEmailFormOpen but with action "email_form_cancel", also on page "pdp".
     */
    public void trackEmailFormCancel(String inventoryId, String inventorySource) {
        String category = null;
        String eventAction = Actions.EMAIL_FORM_CANCEL;
        String label = null;
        Long value = null;
        String section = null;
        String page = "pdp";
        String originatedFrom = null;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /*
     * END PHONE TRACKING
     */


    /*
     * START EMAIL TRACKING
     */

    public void trackEmailFromListingDetailsActivityOrigin(final Context context, String inventoryId, String inventorySource, String section, String originatedFrom) {
        // Email version of trackPhoneFromListingDetailsActivityOrigin: the properties are
        // identical and the action is "email".
        String category = null;
        String eventAction = Actions.EMAIL;
        String label = null;
        Long value = null;
        String page = "pdp";

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * Sets page and originated_from both to "My Places", matching the phone event from the same
     * screen.
     */
    public void trackEmailSentFromMyPlacesOrigin(final Context context, String inventoryId, String inventorySource) {
        String category = null;
        String eventAction = Actions.EMAIL;
        String label = null;
        Long value = null;
        String section = null;
        String page = Actions.MY_PLACES;
        String originatedFrom = Actions.MY_PLACES;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * Logs action "email_form_open", the same action as trackEmailFormOpen. Only page
     * "floor_plan_details" instead of "pdp" tells the two apart.
     */
    public void trackEmailStartedFromFloorplanActivityOrigin(final Context context, String inventoryId, String inventorySource) {
        String category = null;
        String eventAction = Actions.EMAIL_FORM_OPEN;
        String label = null;
        Long value = null;
        String section = null;
        String page = Actions.FLOORPLAN_ACTIVITY;
        String originatedFrom = null;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * Action "email" with fixed section "floor_plan_bottom" and page "floor_plan_details",
     * matching trackPhoneFromFloorplanActivityOrigin.
     */
    public void trackEmailSentFromFloorplanActivityOrigin(final Context context, String inventoryId, String inventorySource, String originatedFrom) {
        String category = null;
        String eventAction = Actions.EMAIL;
        String label = null;
        Long value = null;
        String section = "floor_plan_bottom";
        String page = Actions.FLOORPLAN_ACTIVITY;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * Email version of trackPhoneFromDeepLinkingOriginPdp: originated_from "deep_link", page "pdp"
     * and the caller's section.
     */
    public void trackEmailSentFromDeepLinkOriginPdp(Context context, String inventoryId, String inventorySource, String section) {
        String category = null;
        String eventAction = Actions.EMAIL;
        String label = null;
        Long value = null;
        String page = "pdp";
        String originatedFrom = Actions.DEEP_LINK;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * A cancel on the floor-plan screen reuses "email_form_cancel". Page "floor_plan_details"
     * tells it apart from trackEmailFormCancel.
     */
    public void trackContactFloorplanActivityCancel(final Context context, String inventoryId, String inventorySource) {
        String category = null;
        String eventAction = Actions.EMAIL_FORM_CANCEL;
        String label = null;
        Long value = null;
        String section = null;
        String page = Actions.FLOORPLAN_ACTIVITY;
        String originatedFrom = null;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, section, page, originatedFrom);
    }

    /**
     * Builds a map holding only the non-null inventory fields and sends it through the map-based
     * sendEvent under category "ui_action". With both fields null, the event carries only its
     * category. Firebase gets the event name "email_success".
     */
    public void trackEmailSuccess(final Context context, String inventoryId, String inventorySource) {
        String eventAction = Actions.EMAIL_SUCCESS;
        Map vals = new HashMap();
        if (inventoryId != null) {
            vals.put("inventory_id", inventoryId);
        }
        if (inventorySource != null) {
            vals.put("inventory_source", inventorySource);
        }

        sendEvent(Categories.UI_ACTION, eventAction, vals);
    }

    /*
     * END EMAIL TRACKING
     */

    public void trackNotificationClick(String eventAction, String label) {
        // The caller chooses the action. The label is passed through, and a null label is sent as
        // an empty string by sendEvent.
        String category = Categories.UI_ACTION;
        Long value = null;
        sendEvent(category, eventAction, label, value);
    }

    /**
     * Action "full screen pictures" reaches Firebase as "full_screen_pictures".
     */
    public void trackFullScreenPicturesClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FULL_SCREEN_PICTURES;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Uses trackFullEvent so the listing id and source are attached. Firebase gets the event name
     * "Tour_Checklist".
     */
    public void trackTourChecklistClicked(final Context context, String inventoryId, String inventorySource) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.TOUR_CHECKLIST;
        String label = null;
        Long value = null;

        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource);
    }

    /**
     * Unlike trackTourChecklistClicked, this sends no inventory fields, only an empty label and
     * value 0.
     */
    public void trackTourChecklistShared() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.TOUR_CHECKLIST_SHARED;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Action "my location" reaches Firebase as "my_location".
     */
    public void trackMyLocationClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MY_LOCATION;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Both map-type methods share action "Map Toggle", which is "Map_Toggle" in Firebase. They
     * differ only in the map_view_mode property, which is "satellite" here.
     */
    public void trackMapTypeSatelliteClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_TOGGLE;

        Map vals = new HashMap();
        vals.put("map_view_mode", "satellite");
        sendEvent(category, eventAction, vals);
    }

    /**
     * Pairs with the satellite event; here map_view_mode is "standard".
     */
    public void trackMapTypeStandardClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_TOGGLE;
        Map vals = new HashMap();
        vals.put("map_view_mode", "standard");
        sendEvent(category, eventAction, vals);
    }

    /**
     * Records only that the filters were opened. The individual filter choices have their own
     * methods below.
     */
    public void trackFiltersClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FILTERS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * The chosen option goes into a property whose key contains spaces: RPAnalytics keeps
     * "Selected Sort Option" while Firebase gets "Selected_Sort_Option". sort must be non-null,
     * since the map-based sendEvent calls toString on every value.
     */
    public void trackSortClick(String sort) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SORT;
        Map vals = new HashMap();
        vals.put("Selected Sort Option", sort);
        sendEvent(category, eventAction, vals);
    }

    /**
     * Unlike trackSortClick, the chosen option is sent as the label under action "review_sort".
     */
    public void trackSortReviewsClick(String sort) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.REVIEW_SORT;
        String label = sort;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Firebase receives this action as "Search_Result_List"; the map variant below becomes
     * "Search_Result_Map".
     */
    public void trackSearchListClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SEARCH_LIST;
        String label = null;
        Long value = null;
        sendEvent(category, eventAction, label, value);
    }

    public void trackSearchMapClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SEARCH_MAP;
        String label = null;
        Long value = null;
        sendEvent(category, eventAction, label, value);
    }

    /**
     * Shares action "search" with trackTextSearch. This one sends an empty label, while text
     * searches carry the search term.
     */
    public void trackSearchClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SEARCH;
        String label = null;
        Long value = null;
        sendEvent(category, eventAction, label, value);
    }

    public void trackSearchLocationResultClick() {
        //select location search result
        String category = Categories.UI_ACTION;
        // Firebase receives this action as "select_location_search_result".
        String eventAction = Actions.SEARCH_LOCATION_RESULT;
        String label = null;
        Long value = null;
        sendEvent(category, eventAction, label, value);
    }

    public void trackSearchMapHoodAnnotationClick() {
        String category = Categories.UI_ACTION;
        // Firebase receives this action as "User_Selected_Neighborhood_Annotation".
        String eventAction = Actions.SEARCH_MAP_HOOD_SELECT;
        String label = null;
        Long value = null;
        sendEvent(category, eventAction, label, value);
    }

    /**
     * The page number is boxed to Long and turned into a string by the map-based sendEvent. Page 3
     * therefore arrives in both sinks as "3" under key "Page".
     */
    public void trackSearchListFetch(long pageNumber) {
        Map vals = new HashMap();
        vals.put("Page", pageNumber);
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SEARCH_LIST_FETCH;
        sendEvent(category, eventAction, vals);
    }

    /**
     * Row position 0 is sent as "0" under key "Row", and the action becomes
     * "User_Selected_Result_List" in Firebase.
     */
    public void trackSearchListSelect(long position) {
        Map vals = new HashMap();
        vals.put("Row", position);
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SEARCH_LIST_SELECT;
        sendEvent(category, eventAction, vals);
    }

    /**
     * Sends nothing for an empty string; any other value, such as "2", becomes the label. bedrooms
     * must be non-null, since isEmpty is called on it.
     */
    public void trackFiltersBedroomsClick(String bedrooms) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FILTERS_BEDROOMS;
        String label = bedrooms;
        Long value = null;

        if (!label.isEmpty()) {
            sendEvent(category, eventAction, label, value);
        }
    }

    /**
     * Arrays.toString turns the whole array into the label: {true, false} gives "[true, false]",
     * which Firebase receives as "[true,_false]". A null array gives the label "null".
     */
    public void trackFiltersBathroomsClick(boolean[] bathrooms) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FILTERS_BATHROOMS;
        String label = Arrays.toString(bathrooms);
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackFiltersKeywordsClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FILTERS_KEYWORDS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * The boolean is sent as text, so true gives the label "true".
     */
    public void trackFiltersRestrictPhotosClick(boolean restrictPhotos) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FILTERS_RESTRICT_PHOTOS;
        String label = String.valueOf(restrictPhotos);
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackFiltersMinPriceClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FILTERS_MIN_PRICE;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackFiltersMaxPriceClick() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FILTERS_MAX_PRICE;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Both choices are packed into one label. Cats allowed and dogs not gives "cats true; dogs
     * false", which Firebase receives as "cats_true;_dogs_false".
     */
    public void trackFiltersPetsClick(boolean includeCats, boolean includeDogs) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FILTERS_PETS;
        String label = String.format("cats %s; dogs %s", String.valueOf(includeCats), String.valueOf(includeDogs));
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * The label is the property type's toString result, so propertyType must be non-null.
     */
    public void trackFiltersPropertyTypeClick(RPFilters.PropertyType propertyType) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FILTERS_PROPERTY_TYPE;
        String label = propertyType.toString();
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * The argument becomes the action itself and the label is null, so sendEvent sends an empty
     * label. Each distinct argument produces a separate event name.
     */
    public void trackOnboardingLocation(String label) {
        String category = Categories.UI_ACTION;
        String eventAction = label;
        Long value = null;

        sendEvent(category, eventAction, null, value);
    }

    /**
     * Same pattern as trackOnboardingLocation: the source string is the action. A null source is
     * sent as an empty action name.
     */
    public void trackAndroidTvLaunch(String source) {
        String category = Categories.UI_ACTION;
        String eventAction = source;
        Long value = null;

        sendEvent(category, eventAction, null, value);
    }

    /**
     * The search term is the label. RPAnalytics sees it as typed, while Firebase sees it with
     * spaces and hyphens replaced, so "north side" becomes "north_side".
     */
    public void trackTextSearch(String searchTerm) {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.SEARCH;
        String label = searchTerm;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPopularCitySearch(String searchTerm) {
        String category = Categories.UI_ACTION;
        // Firebase receives this action as "Popular_City_Search", with the term as label.
        String eventAction = Actions.LEANBACK_POPULAR_CITY_SEARCH;
        String label = searchTerm;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackContactClick() {
        String category = Categories.UI_ACTION;
        // Action "Email Form View" reaches Firebase as "Email_Form_View".
        String eventAction = Actions.TV_CONTACT_BUTTON;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackCancelContact() {
        String category = Categories.UI_ACTION;
        // Action "Cancel Email" reaches Firebase as "Cancel_Email".
        String eventAction = Actions.CANCEL_EMAIL;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    //Favorite
    public void TrackCancelFavorite() {
        String category = Categories.UI_ACTION;
        // Action "cancel favorite" reaches Firebase as "cancel_favorite"; callers must use the
        // method's capital-T spelling.
        String eventAction = Actions.CANCEL_FAVORITE;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackLocationPermission(boolean didAllow) {
        String category = Categories.UI_ACTION;
        // didAllow chooses between "allow location" and "deny location". Label and value are
        // passed as null and become "" and 0.
        String eventAction = didAllow ? Actions.ALLOW_LOCATION : Actions.DENY_LOCATION;

        sendEvent(category, eventAction, null, null);
    }

    /**
     * The draw-search actions are already lowercase with underscores, so RPAnalytics and Firebase
     * receive identical names. Each of these methods differs only in its action constant.
     */
    public void trackDrawSearchMode() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DRAW_SEARCH_MODE;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackDrawSearchModeToggledOff() {
        String category = Categories.UI_ACTION;
        // The action string sent is "draw_search_mode_toggle_off".
        String eventAction = Actions.DRAW_SEARCH_TOGGLED_OFF;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackDrawSearchClear() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DRAW_SEARCH_CLEAR;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackDrawSearchApply() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DRAW_SEARCH_APPLY;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackDrawSearchResetZoom() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DRAW_SEARCH_RESET_ZOOM;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackDrawSearchSingleShape() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DRAW_SEARCH_SINGLE_SHAPE;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackDrawSearchMultiShape() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DRAW_SEARCH_MULTI_SHAPE;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackDrawSearchCancelled() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DRAW_SEARCH_CANCELLED;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackDrawSearchTapToDismiss() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DRAW_SEARCH_TAP_TO_DISMISS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackDrawSearchSwipeToDismiss() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DRAW_SEARCH_SWIPE_TO_DISMISS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * The map annotation and cluster methods below follow the draw-search pattern: a fixed
     * underscore action, an empty label and value 0.
     */
    public void trackMapCityAnnotationSelected() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_CITY_ANNOTATION_SELECTED;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapClusterResetZoom() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_CLUSTER_RESET_ZOOM;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapClusterTapToDismiss() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_CLUSTER_TAP_TO_DISMISS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapClusterSwipeToDismiss() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_CLUSTER_SWIPE_TO_DISMISS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapLargeClusterAnnotationSelected() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_LARGE_CLUSTER_ANNOTATION_SELECTED;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapClusterCancelled() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_CLUSTER_CANCELLED;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Small, large and single annotations each have their own action, so the kind of annotation is
     * recorded only in the event name.
     */
    public void trackMapClusterAnnotationSelected() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_CLUSTER_ANNOTATION_SELECTED;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapSingleAnnotationSelected() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_SINGLE_ANNOTATION_SELECTED;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapSingleAnnotationCancelled() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_SINGLE_ANNOTATION_CANCELLED;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapSingleAnnotationResetZoom() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_SINGLE_ANNOTATION_RESET_ZOOM;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapSingleAnnotationTapToDismiss() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_SINGLE_ANNOTATION_TAP_TO_DISMISS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapSingleAnnotationSwipeToDismiss() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_SINGLE_ANNOTATION_SWIPE_TO_DISMISS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * The map-list swipe events separate photo swipes, list swipes and reaching the end by action
     * name alone.
     */
    public void trackMapListSwipePhoto() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_LIST_SWIPE_PHOTO;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapListSwipe() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_LIST_SWIPE;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapListSwipeEnd() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_LIST_SWIPE_END;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Records a tap on the map list only. It carries no inventory id, unlike the phone events that
     * go through trackFullEvent.
     */
    public void trackMapListTapToPhone() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_LIST_TAP_TO_PHONE;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackMapListTapToEmail() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.MAP_LIST_TAP_TO_EMAIL;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Same as the map-list tap events but for the favorites list, with its own action names.
     */
    public void trackFavoriteListTapToPhone() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FAVORITE_LIST_TAP_TO_PHONE;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackFavoriteListTapToEmail() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FAVORITE_LIST_TAP_TO_EMAIL;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackFavoriteListSwipePhoto() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.FAVORITE_LIST_SWIPE_PHOTO;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Each section-bar tap sends its own action, such as "pdp_section_bar_photos", with no label,
     * so the tapped section is recorded only in the event name.
     */
    public void trackPdpSectionBarPhotos() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_SECTION_BAR_PHOTOS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPdpSectionBarOverview() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_SECTION_BAR_OVERVIEW;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPdpSectionBarFloorPlans() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_SECTION_BAR_FLOOR_PLANS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPdpSectionBarAmenities() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_SECTION_BAR_AMENITIES;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPdpSectionBarPets() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_SECTION_BAR_PETS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPdpSectionBarReviews() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_SECTION_BAR_REVIEWS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPdpSectionBarMap() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_SECTION_BAR_MAP;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPdpSectionBarHours() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_SECTION_BAR_HOURS;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPdpSectionBarDescription() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_SECTION_BAR_DESCRIPTION;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPdpSectionBarChecklist() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_SECTION_BAR_CHECKLIST;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * The skip, confirm and cancel steps use three separate actions; the step order is not checked
     * here.
     */
    public void trackPostLeadAccountSkip() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.POST_LEAD_ACCOUNT_SKIP;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPostLeadAccountSkipConfirm() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.POST_LEAD_ACCOUNT_SKIP_CONFIRM;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPostLeadAccountSkipCancel() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.POST_LEAD_ACCOUNT_SKIP_CANCEL;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * The floor plan tap and the unit tap are separate actions, and neither carries an id of the
     * plan or unit.
     */
    public void trackPdpFloorPlanTapped() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_FLOOR_PLAN_TAPPED;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    public void trackPdpFloorPlanUnitTapped() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.PDP_FLOOR_PLAN_UNIT_TAPPED;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Sends a prepared tracking event.
     *
     * @param trackingEvent the event to be sent
     */
    private void sendEvent(TrackingEvent trackingEvent) {
        trackFullEvent(trackingEvent);
    }

    /**
     * Action "delete_alert" is the same in both sinks.
     */
    public void trackAlertDeletion() {
        String category = Categories.UI_ACTION;
        String eventAction = Actions.DELETE_ALERT;
        String label = null;
        Long value = null;

        sendEvent(category, eventAction, label, value);
    }

    /**
     * Passes null for section and page, so beyond the six-argument fields only originated_from is
     * added, filled from the seventh argument.
     */
    public void trackFullEvent(String category, String eventAction, String label, Long value, String inventoryId, String inventorySource, String originatingPage) {
        trackFullEvent(category, eventAction, label, value, inventoryId, inventorySource, null, null, originatingPage);
    }

    /**
     * Forwards the name unchanged to RPAnalytics.screen. Nothing is sent to Firebase for screen
     * views.
     */
    public void trackScreenView(String screenName) {
        mAnalyticsManager.screen(screenName);
    }

    /**
     * Builds both payloads in step: each non-null field goes to RPAnalytics as given and to
     * Firebase under the same key. Category is always added and sanitized, so it must be non-null.
     * Label, value, inventory id and source are left out when null rather than defaulted.
     */
    public void trackFullEvent(String category, String action, String label, Long value, String inventoryId, String inventorySource) {
        RPAnalyticsProperties props = new RPAnalyticsProperties();
        Bundle fireBaseParams = new Bundle();

        props.putCategory(category);
        fireBaseParams.putString("category", category.replace(" ", "_").replace("-", "_"));

        if (label != null) {
            props.putValue("label", label);
            fireBaseParams.putString("label", label.replace(" ", "_").replace("-", "_"));
        }

        if (value != null) {
            props.putValue("value", value);
            fireBaseParams.putLong("value", value);
        }

        // Inventory id and source are copied to Firebase unchanged, unlike category and label.
        if (inventoryId != null) {
            props.putValue("inventory_id", inventoryId);
            fireBaseParams.putString("inventory_id", inventoryId);
        }

        if (inventorySource != null) {
            props.putValue("inventory_source", inventorySource);
            fireBaseParams.putString("inventory_source", inventorySource);
        }

        // RPAnalytics is called first, so it gets the event whether or not Firebase is available.
        mAnalyticsManager.track(action, props);

        if (mFirebase != null) {
            // Only the Firebase event name is sanitized: "show inventory on map" becomes
            // "show_inventory_on_map".
            mFirebase.logEvent(action.replace(" ", "_").replace("-", "_"), fireBaseParams);
        }
    }

    /**
     * Nine-argument form used by the phone and email events. Every field, category included, is
     * optional and left out when null. Category, label, section and originated_from are sanitized
     * for Firebase; inventory id, source and page are copied unchanged.
     */
    public void trackFullEvent(String category, String action, String label, Long value, String inventoryId, String inventorySource, String section, String page, String originatingPage) {
        RPAnalyticsProperties props = new RPAnalyticsProperties();
        Bundle fireBaseParams = new Bundle();

        // Category may be null here, because the phone and email events pass none.
        if (category != null) {
            props.putCategory(category);
            fireBaseParams.putString("category", category.replace(" ", "_").replace("-", "_"));
        }

        if (label != null) {
            props.putValue("label", label);
            fireBaseParams.putString("label", label.replace(" ", "_").replace("-", "_"));
        }

        if (value != null) {
            props.putValue("value", value);
            // The value goes to Firebase as a long, not as a string as in the TrackingEvent
            // overload.
            fireBaseParams.putLong("value", value);
        }

        if (inventoryId != null) {
            props.putValue("inventory_id", inventoryId);
            fireBaseParams.putString("inventory_id", inventoryId);
        }

        if (inventorySource != null) {
            props.putValue("inventory_source", inventorySource);
            fireBaseParams.putString("inventory_source", inventorySource);
        }

        if (section != null) {
            props.putValue("section", section);
            fireBaseParams.putString("section", section.replace(" ", "_").replace("-", "_"));
        }

        // page is copied to Firebase without replacing spaces or hyphens, so "My Places" keeps its
        // space.
        if (page != null) {
            props.putValue("page", page);
            fireBaseParams.putString("page", page);
        }

        if (originatingPage != null) {
            props.putValue("originated_from", originatingPage);
            fireBaseParams.putString("originated_from", originatingPage.replace(" ", "_").replace("-", "_"));
        }

        // RPAnalytics gets the raw action; Firebase gets the sanitized one below.
        mAnalyticsManager.track(action, props);

        if (mFirebase != null) {
            mFirebase.logEvent(action.replace(" ", "_").replace("-", "_"), fireBaseParams);
        }
    }

    /**
     * Takes its properties from the event's own toRPAnalyticsProperties and sends them to
     * RPAnalytics first. It then copies every entry returned by getValues into the Firebase
     * bundle.
     */
    public void trackFullEvent(TrackingEvent event) {
        RPAnalyticsProperties props = event.toRPAnalyticsProperties();
        mAnalyticsManager.track(event.getAction(), props);

        Bundle fireBaseParams = new Bundle();
        // Each entry becomes a Firebase string whatever its type, with spaces and hyphens replaced
        // in both key and value. A key "originated_from" with value "Area Map" becomes "Area_Map",
        // and here page is rewritten too.
        for (String key : props.getValues().keySet()) {
            fireBaseParams.putString(key.replace(" ", "_").replace("-", "_"), props.getValues().get(key).toString().replace(" ", "_").replace("-", "_"));
        }

        if (mFirebase != null) {
            // The bundle is built even when mFirebase is null; only the logEvent call is skipped.
            mFirebase.logEvent(event.getAction().replace(" ", "_").replace("-", "_"), fireBaseParams);
        }
    }

    /**
     * Normalizes every input so each event always has all four fields: a null category, action or
     * label becomes "" and a null value becomes 0. trackLogout therefore sends label "" and value
     * 0 instead of leaving them out, unlike the trackFullEvent paths.
     */
    private void sendEvent(String category, String eventAction, String label, Long value) {
        category = category == null ? "" : category;
        eventAction = eventAction == null ? "" : eventAction;
        label = label == null ? "" : label;
        value = value == null ? 0L : value;
        // RPAnalytics receives the action and label unsanitized; the Firebase bundle below gets
        // the underscore versions.
        mAnalyticsManager.track(eventAction, new RPAnalyticsProperties().putCategory(category).putValue("label", label).putValue("value", value));

        Bundle fireBaseParams = new Bundle();
        fireBaseParams.putString("category", category.replace(" ", "_").replace("-", "_"));
        fireBaseParams.putString("label", label.replace(" ", "_").replace("-", "_"));
        // The value is always present as a long, and is 0 when the caller gave none.
        fireBaseParams.putLong("value", value);

        if (mFirebase != null) {
            mFirebase.logEvent(eventAction.replace(" ", "_").replace("-", "_"), fireBaseParams);
        }
    }

    /**
     * Map-based sender: toString turns every key and value into a string, added to both sinks, so
     * numbers such as a page count arrive as text. Category defaults to "" and is always included.
     * Each map value must be non-null, since toString is called on it.
     */
    private void sendEvent(String category, String eventAction, Map params) {
        category = category == null ? "" : category;
        eventAction = eventAction == null ? "" : eventAction;

        Bundle fireBaseParams = new Bundle();

        RPAnalyticsProperties props = new RPAnalyticsProperties();
        props.putCategory(category);
        fireBaseParams.putString("category", category.replace(" ", "_").replace("-", "_"));

        Set keys = params.keySet();
        for (Object key : keys) {
            String keyString = key.toString();
            String valueString = params.get(key).toString();

            props.putValue(keyString, valueString);
            // For Firebase, keys lose both spaces and hyphens but values lose only spaces, so a
            // value "a-b c" becomes "a-b_c".
            fireBaseParams.putString(keyString.replace(" ", "_").replace("-", "_"), valueString.replace(" ", "_"));
        }

        // RPAnalytics gets the raw action name; Firebase gets the sanitized one below.
        mAnalyticsManager.track(eventAction, props);

        if (mFirebase != null) {
            mFirebase.logEvent(eventAction.replace(" ", "_").replace("-", "_"), fireBaseParams);
        }
    }

    /**
     * Category strings. All are lowercase with underscores, so they reach both sinks unchanged.
     */
    public interface Categories {
        public static final String UI_ACTION = "ui_action";
        public static final String RENTER_CARD = "renter_card";
        public static final String ACCOUNT = "account";
        public static final String ALERT = "alert";
        public static final String CONTACT = "contact";
        public static final String PLAY_SERVICES = "play_services";
    }

    /**
     * Event action names. Many contain spaces, capitals or hyphens; RPAnalytics gets them as
     * written and Firebase gets them with spaces and hyphens replaced. Two constants that differ
     * only in those characters would therefore map to the same Firebase event.
     */
    public interface Actions {
        public static final String AREA_MAP = "Area Map";
        public static final String AREA_MAP_TAB = "Area Map Tab";
        public static final String NEIGHBORHOOD_MAP_TAB = "Neighborhood Map Tab";
        public static final String IMPORT_CONTACT = "Import Contact";
        public static final String LOGIN = "login";
        public static final String LOGOUT = "logout";
        public static final String SIGN_UP = "sign_up";
        public static final String CREATE = "create";
        public static final String PUSH_NOTIFICATION_ALERTS = "notification alerts";
        public static final String EDIT = "edit";
        public static final String PHONE = "phone";
        public static final String EMAIL = "email";
        public static final String DEEP_LINK = "deep_link";
        public static final String FAVORITE = "favorite";
        public static final String UNFAVORITE = "unfavorite";
        public static final String SHOW_INVENTORY_ON_MAP = "show inventory on map";
        public static final String DIRECTIONS = "directions";
        public static final String STREET_VIEW = "street_view";
        public static final String SHARE = "share";
        public static final String SHARE_IMAGE = "share_image";
        public static final String SWIPE = "swipe";
        /**
         * The hyphen makes this name differ between the sinks: Firebase sees
         * "my_places_favorites".
         */
        public static final String FAVORITES_TAB = "my_places-favorites";
        public static final String TOUR_CHECKLISTS_TAB = "my_places-tours";
        public static final String CLICK = "click";
        public static final String NOT_AVAILABLE = "not_available";
        public static final String AVAILABLE = "available";
        public static final String SMART_BANNERS = "Smart Banners";
        public static final String REPORT = "report";
        public static final String FULL_SCREEN_PICTURES = "full screen pictures";
        public static final String TOUR_CHECKLIST = "Tour Checklist";
        public static final String TOUR_CHECKLIST_SHARED = "tour_shared";
        public static final String MY_LOCATION = "my location";
        public static final String MAP_TOGGLE = "Map Toggle";
        public static final String FILTERS = "filters";
        public static final String SORT = "User Changed Sort";
        public static final String REVIEW_SORT = "review_sort";
        public static final String SEARCH_LIST = "Search Result List";
        public static final String SEARCH_MAP = "Search Result Map";
        public static final String SEARCH = "search";
        public static final String SEARCH_LOCATION_RESULT = "select location search result";
        public static final String SEARCH_MAP_HOOD_SELECT = "User Selected Neighborhood Annotation";
        public static final String SEARCH_LIST_FETCH = "User Scroll Result List";
        public static final String SEARCH_LIST_SELECT = "User Selected Result List";
        public static final String FILTERS_BEDROOMS = "filters bedrooms";
        public static final String FILTERS_BATHROOMS = "filters bathrooms";
        public static final String FILTERS_KEYWORDS = "filters keywords";
        public static final String FILTERS_RESTRICT_PHOTOS = "filters restrict photos";
        public static final String FILTERS_MIN_PRICE = "filters min price";
        public static final String FILTERS_MAX_PRICE = "filters max price";
        public static final String FILTERS_PETS = "filters pets";
        public static final String FILTERS_PROPERTY_TYPE = "filters property type";
        public static final String ONBOARDING_LOCATION = "onboarding user location";
        public static final String ONBOARDING_SEARCH = "onboarding user search";
        public static final String LEANBACK_ACTIVITY_LAUNCH = "android tv launched";
        public static final String TV_CONTACT_BUTTON = "Email Form View";
        public static final String CANCEL_EMAIL = "Cancel Email";
        public static final String CANCEL_FAVORITE = "cancel favorite";
        public static final String LEANBACK_POPULAR_CITY_SEARCH = "Popular City Search";
        public static final String ALLOW_LOCATION = "allow location";
        public static final String DENY_LOCATION = "deny location";
        public static final String DELETE_ALERT = "delete_alert";
        public static final String DRAW_SEARCH_MODE = "draw_search_mode";
        public static final String DRAW_SEARCH_APPLY = "draw_search_apply";
        public static final String DRAW_SEARCH_CANCELLED = "draw_search_cancelled";
        public static final String DRAW_SEARCH_CLEAR = "draw_search_clear";
        public static final String DRAW_SEARCH_RESET_ZOOM = "draw_search_reset_zoom";
        public static final String DRAW_SEARCH_SINGLE_SHAPE = "draw_search_single_shape";
        public static final String DRAW_SEARCH_MULTI_SHAPE = "draw_search_multi_shape";
        public static final String DRAW_SEARCH_TOGGLED_OFF = "draw_search_mode_toggle_off";
        public static final String DRAW_SEARCH_TAP_TO_DISMISS = "draw_search_tap_to_dismiss";
        public static final String DRAW_SEARCH_SWIPE_TO_DISMISS = "draw_search_swipe_to_dismiss";
        public static final String MAP_CITY_ANNOTATION_SELECTED = "map_city_annotation_selected";
        public static final String MAP_CLUSTER_SWIPE_TO_DISMISS = "map_cluster_swipe_to_dismiss";
        public static final String MAP_CLUSTER_TAP_TO_DISMISS = "map_cluster_tap_to_dismiss";
        public static final String MAP_LARGE_CLUSTER_ANNOTATION_SELECTED = "map_large_cluster_annotation_selected";
        public static final String MAP_CLUSTER_CANCELLED = "map_cluster_cancelled";
        public static final String MAP_CLUSTER_ANNOTATION_SELECTED = "map_cluster_annotation_selected";
        public static final String MAP_SINGLE_ANNOTATION_SELECTED = "map_single_annotation_selected";
        public static final String MAP_SINGLE_ANNOTATION_CANCELLED = "map_single_annotation_cancelled";
        public static final String MAP_CLUSTER_RESET_ZOOM = "map_cluster_reset_zoom";
        public static final String MAP_SINGLE_ANNOTATION_RESET_ZOOM = "map_single_annotation_reset_zoom";
        public static final String MAP_SINGLE_ANNOTATION_TAP_TO_DISMISS = "map_single_annotation_tap_to_dismiss";
        public static final String MAP_SINGLE_ANNOTATION_SWIPE_TO_DISMISS = "map_single_annotation_swipe_to_dismiss";
        public static final String MAP_LIST_SWIPE_PHOTO = "map_list_swipe_photo";
        public static final String MAP_LIST_SWIPE = "map_list_swipe";
        public static final String MAP_LIST_SWIPE_END = "map_list_swipe_end";
        public static final String MAP_LIST_TAP_TO_PHONE = "map_list_tap_to_phone";
        public static final String MAP_LIST_TAP_TO_EMAIL = "map_list_tap_to_email";
        public static final String FAVORITE_LIST_TAP_TO_PHONE = "favorite_list_tap_to_phone";
        public static final String FAVORITE_LIST_TAP_TO_EMAIL = "favorite_list_tap_to_email";
        public static final String FAVORITE_LIST_SWIPE_PHOTO = "favorite_list_swipe_photo";
        public static final String PDP_SECTION_BAR_PHOTOS = "pdp_section_bar_photos";
        public static final String PDP_SECTION_BAR_OVERVIEW = "pdp_section_bar_overview";
        public static final String PDP_SECTION_BAR_FLOOR_PLANS = "pdp_section_bar_floor_plans";
        public static final String PDP_SECTION_BAR_AMENITIES = "pdp_section_bar_amenities";
        public static final String PDP_SECTION_BAR_PETS = "pdp_section_bar_pets";
        public static final String PDP_SECTION_BAR_REVIEWS = "pdp_section_bar_reviews";
        public static final String PDP_SECTION_BAR_MAP = "pdp_section_bar_map";
        public static final String PDP_SECTION_BAR_HOURS = "pdp_section_bar_hours";
        public static final String PDP_SECTION_BAR_DESCRIPTION = "pdp_section_bar_description";
        public static final String PDP_SECTION_BAR_CHECKLIST = "pdp_section_bar_checklist";
        public static final String POST_LEAD_ACCOUNT_SKIP = "post_lead_account_skip";
        public static final String POST_LEAD_ACCOUNT_SKIP_CONFIRM = "post_lead_account_skip_confirm";
        public static final String POST_LEAD_ACCOUNT_SKIP_CANCEL = "post_lead_account_skip_cancel";
        public static final String PDP_FLOOR_PLAN_TAPPED = "pdp_floor_plan_tapped";
        public static final String PDP_FLOOR_PLAN_UNIT_TAPPED = "pdp_floor_plan_unit_tapped";
        /**
         * Used as the page and originated_from value by the My Places phone and email events, not
         * as an action.
         */
        public static final String MY_PLACES = "My Places";
        /**
         * Used as the page value for floor-plan screen events, not as an action.
         */
        public static final String FLOORPLAN_ACTIVITY = "floor_plan_details";
        public static final String EMAIL_FORM_OPEN = "email_form_open";
        public static final String EMAIL_FORM_CANCEL = "email_form_cancel";
        public static final String EMAIL_SUCCESS = "email success";
        public static final String NEIGHBORHOOD_MAP = "Neighborhood Map";
    }

    /**
     * Section values for the phone events. CONTACT_INFO is the default of the four-argument
     * trackPhoneFromAddressOrigin, and FLOORPLANS is fixed by trackPhoneFromFloorplansOrigin.
     */
    public interface PdpSection {
        public static final String FLOORPLANS = "pdp_floorplans";
        public static final String BOTTOM = "pdp_bottom";
        public static final String CONTACT_INFO = "pdp_contact_info";
    }

    /**
     * Screen-name strings. Any of them passed to trackScreenView reaches RPAnalytics.screen
     * exactly as written, spaces included.
     */
    public interface ScreenName {
        public static final String BOOK_VISIT = "Book a Visit";
        public static final String CREATE_PASSWORD = "Create Password";
        public static final String RESET_PASSWORD = "Reset Password";
        public static final String EMAIL_LANDLORD = "Email Landlord";
        public static final String SEARCH_LIST = "Search List";
        public static final String SEARCH_MAP = "Search Map Tab";
        public static final String FAVORITES = "Favorites Tab";
        public static final String TOUR_CHECKLISTS = "Tour Checklists";
        public static final String VISITS = "Visits Tab";
        public static final String ALERTS = "Alerts Tab";
        public static final String FULL_LISTING = "Full Listing";
        public static final String REVIEWS = "Reviews";
        public static final String LOGIN = "Login";
        public static final String SIGNUP = "Signup";
        public static final String ACCOUNT = "Account Screen";
        public static final String FILTERS = "Filters";
        public static final String FILTERS_PLACES = "Locations Filters";
        public static final String CREATE_ALERT_FILTERS = "Create Alert Filters";
        public static final String CREATE_ALERT_MAP = "Create Alert Map";
        public static final String EDIT_RENTER_CARD = "Edit Renter Card";
        public static final String HD_TOUR = "HD Tour";
        public static final String HD_VIDEO = "HD Video";
        public static final String SEARCH = "Search Tab";
        public static final String SETTINGS = "Settings";
        public static final String ABOUT_LOVELY = "About Lovely";
        public static final String PRIVACY_POLICY = "Privacy Policy";
        public static final String TERMS_OF_USE = "Terms of Use";
        public static final String REPORT_ABUSE = "Report Abuse";
        public static final String ALERT_SEARCH_MAP = "Alert Search Map";
        public static final String ALERT_SEARCH_LIST = "Alert Search List";
        public static final String BOOK_VISIT_DATE = "Book a Visit Available Dates";
        public static final String ONBOARDING = "Onboarding";
        public static final String FULL_SCREEN_LISTING_PICTURES = "Full Screen Listing Pictures";
    }

    /**
     * Label strings. ALERT_PROMPT_DISMISSED is sent by trackCreateAlertPromptDismissed; the "from"
     * labels fit the label argument of trackCreateAlertClick.
     */
    public interface Labels {
        public static final String FROM_PROMPT = "from prompt";
        public static final String FROM_ALERTS = "from alerts";
        public static final String FROM_SEARCH_LIST = "from search list";
        public static final String FROM_SEARCH_MAP = "from search map";
        public static final String FACEBOOK = "facebook";
        public static final String ALERT_PROMPT_DISMISSED = "dismiss alert prompt";
    }


}
