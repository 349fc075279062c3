/*
 * Builds the Intents that open the app's screens, so callers never assemble actions or extras by
 * hand. Almost every builder fills a Bundle and passes it to getUriIntent. That method makes one
 * of two intent shapes. In an instant app it makes a VIEW intent whose Uri path is the action and
 * whose query holds the bundle. Otherwise it makes an intent for the bare action, with the bundle
 * attached as extras. getBundleFromUri turns the query form back into a Bundle. The nested classes
 * share only constant extra keys and action strings, and several of them reuse the same "type" key
 * to pick the first fragment shown.
 */
package com.talvonor.lib.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.instantapps.InstantApps;
import com.talvonor.lib.R;
import com.talvonor.lib.activity.WebViewActivity;
import com.talvonor.networking.model.RPFloorplanUnit;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.util.GsonUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * Provides public accessor methods for building the intents
 * that launch the app's screens
 */
public class NavigationUtil {
    /**
     * Action string for the back-pressed signal; getOnBackPressedIntentFilter builds a filter from
     * it, so the sender and the receiver have to use this same constant.
     */
    public static final String ACTION_ON_BACK_PRESSED = "action_ag_back_pressed";

    /**
     * Returns a new filter on each call, matching only ACTION_ON_BACK_PRESSED.
     */
    public static IntentFilter getOnBackPressedIntentFilter() {
        return new IntentFilter(ACTION_ON_BACK_PRESSED);
    }

    /**
     * Tints the toolbar's overflow icon; when the toolbar has no overflow icon, nothing happens.
     */
    public static void setOverflowButtonColor(final Toolbar toolbar, final int color) {
        final Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            // Wrapping and then calling mutate() gives the tint its own drawable state, so other
            // users of the same icon resource keep their colour; the wrapped copy is then set back
            // on the toolbar.
            final Drawable wrapped = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrapped.mutate(), color);
            toolbar.setOverflowIcon(wrapped);
        }
    }

    /**
     * Convenience overload with no extras, so the result carries no query string in the
     * instant-app branch and no extras in the other branch.
     */
    private static Intent getUriIntent(@NonNull Context context, @NonNull String action) {
        return getUriIntent(context, action, null);
    }


    /**
     * Picks the intent shape from InstantApps.isInstantApp(context), so the same caller gets a
     * different Intent depending on how the app is running. A null bundle is allowed in both
     * branches. Every result is limited to this app's package.
     */
    public static Intent getUriIntent(@NonNull Context context, @NonNull String action, @Nullable Bundle b) {
        Intent intent;
        // Create Uri intent with bundle that allows us to obtain bundle from navigated activity
        if (InstantApps.isInstantApp(context)) {
            // The Uri is scheme, then "://", then host, then "/action"; scheme and host come from
            // string resources, so they have to match what the app's intent filters accept.
            StringBuilder sbUri = new StringBuilder();
            sbUri.append(context.getString(R.string.filter_scheme_secure));
            sbUri.append("://");
            sbUri.append(context.getString(R.string.filter_host));
            sbUri.append("/");
            sbUri.append(action);
            // An empty bundle adds no "?", so an empty extras bundle gives the same Uri as a null
            // one.
            if (b != null && b.keySet().size() > 0) {
                sbUri.append("?");
                // Each value is turned into text with String.valueOf and then Uri-encoded, so
                // non-string extras such as booleans or parcelables travel as their text form;
                // keys are appended as they are.
                for (String key : b.keySet()) {
                    sbUri.append(key);
                    sbUri.append("=");
                    sbUri.append(Uri.encode(String.valueOf(b.get(key))));
                    sbUri.append("&");
                }
                // Every pair ends with "&", so the last one is trimmed: keys a=1 and b=2 give
                // "?a=1&b=2&" and become "?a=1&b=2".
                if (sbUri.substring(sbUri.length() -1).equals("&")) {
                    sbUri.deleteCharAt(sbUri.length() - 1);
                }
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sbUri.toString()));
            // Note: The CATEGORY_BROWSABLE category is required to allow an Instant App to be started from the intent.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Restrict the intent to this app's package
            intent.setPackage(context.getPackageName());
            if (intent.getData() != null) {
                Log.d("TalvoNor", "Loading Uri: " + intent.getData());
            }
        } else {
            // Non-instant branch: the action string alone picks the target activity, and the
            // bundle goes in unchanged as typed extras.
            intent = new Intent(action);
            // Restrict the intent to this app's package
            intent.setPackage(context.getPackageName());
            if (b != null) {
                intent.putExtras(b);
            }
        }
        Log.d("TalvoNor", "Intent: " + intent);
        return intent;
    }

    /**
     * Reverses the instant-app query form back into a Bundle; a null Uri gives an empty bundle
     * rather than null.
     */
    public static Bundle getBundleFromUri(Uri uri) {
        Bundle bundle = new Bundle();
        if (uri == null) {
            return bundle;
        }
        // getQueryParameterNames yields each name once and getQueryParameter returns the first
        // value, so a repeated name keeps only its first value.
        Set<String> queryNames = uri.getQueryParameterNames();
        for (String name : queryNames) {
            String value = uri.getQueryParameter(name);
            // Only the floorplan unit key gets typed handling, because getSendEmailIntent stores
            // it as a Gson JSON string. Every other value comes back as a String, so a boolean
            // sent as true returns as the text "true".
            if (name.equals(LEAD.FLOORPLAN_UNIT)) {
                // Floorplan unit arrives as JSON and is restored as a parcelable
                RPFloorplanUnit floorplanUnit = GsonUtils.getGson().fromJson(value, RPFloorplanUnit.class);
                bundle.putParcelable(LEAD.FLOORPLAN_UNIT, floorplanUnit);
            } else {
                // Reads the same parameter again; this gives the same value as the one already
                // held in the variable above.
                bundle.putString(name, uri.getQueryParameter(name));
            }
        }
        return bundle;
    }

    // Intent origin constants

    public static class ORIGIN {

        /**
         * Extra key under which the FROM_* values below are stored, as getSendEmailIntent, the
         * tour builders and getListingDetailsIntent do.
         */
        public static final String ORIGIN = "origin";
        /**
         * A second extra key for an origin value; nothing in this file writes it.
         */
        public static final String ORIGINATED_FROM = "originated_from";

        /**
         * getListingDetailsIntent stores this under ORIGIN, and the SEARCH builders store it under
         * DEEP_LINK_REQUEST.
         */
        public static final String FROM_DEEP_LINK = "from_deep_link";
        public static final String FROM_FAVORITES = "from_favorites";
        public static final String FROM_SMART_BANNER = "from_smart_banner";
        public static final String FROM_FLOORPLAN = "from_floor_plan";
        public static final String FROM_FLOORPLAN_ACTIVITY = "from_floor_plan_activity";
        public static final String FROM_FULLSCREEN_PICTURES = "from_fullscreen_pictures";
        public static final String FROM_LEAD_FORM = "from_lead_form";
        public static final String FROM_SEARCH_LIST = "from_search_list";
        public static final String FROM_SEARCH_MAP = "from_search_map";
        public static final String FROM_SCHEDULE_TOUR = "from_schedule_tour";
        public static final String FROM_PDP = "from_pdp";
        public static final String FROM_PDP_SIMILAR_PROPERTIES = "from_pdp_similar_properties";
        public static final String FROM_POST_LEAD_SIMILAR_PROPERTIES = "from_post_lead_similar_properties";
        public static final String FROM_PROPERTY_SEARCH_RESULTS_LIST = "from_property_search_results_list";
        public static final String FROM_ALERTS = "from_alerts";
        public static final String FROM_HD_CONTENT = "from_hd_content";
        public static final String FROM_SIMILAR_PROPERTY_LISTING = "from_similar_property";
        public static final String FROM_RATINGS_REVIEWS = "from_ratings_reviews";
    }

    // Tab Constants
    public static final class TAB {
        /**
         * Tab indexes for the main screen, counted from zero: search, then saved, then account.
         */
        public static final int SEARCH = 0;
        public static final int SAVED = 1;
        public static final int ACCOUNT = 2;
    }

    // Request codes
    public static final class REQUEST_CODE {
        /**
         * Request codes for activity results; their values are not contiguous and not in numeric
         * order, so a new code has to differ from every value already listed here.
         */
        public static final int SELECT_PHOTO = 1;
        public static final int PICK_DATE = 2;
        public static final int SEND_MESSAGE = 4;
        public static final int FAVORITE_LISTING_AFTER_LOGIN = 5;
        public static final int SEARCH_BUNDLE_CHANGED = 6;
        public static final int REQUEST_LOGIN = 7;
        public static final int REPORT_LISTING_REASON = 11;
        public static final int REPORT_LISTING = 12;
        public static final int EMAIL_ALREADY_EXISTS = 13;
        public static final int PLAY_SERVICES_AVAILABILITY = 16;
        public static final int SECURITY_MESSAGE = 15;
        public static final int FACEBOOK_USER_DOES_NOT_EXIST = 18;
        public static final int PICK_LOCATION = 19;
        public static final int CANCEL_BOOKING = 20;
        public static final int LISTING_DETAILS_REQUEST_CODE = 21;
        public static final int ONBOARDING_SCREEN_LOGIN = 22;
    }

    // Intent settings constants
    public static class SETTINGS {

        //Setting Variables
        public static final String INTENT_ACTION = "action_ag_settings";

        /**
         * Default overload: no keep-stack flag, so the bundle stays empty and the instant-app Uri
         * has no query.
         */
        public static Intent getSettingsIntent(@NonNull Context context) {
            return getSettingsIntent(context, false);
        }

        /**
         * The keep-stack flag is added only when it is true, so its absence, not false, is the
         * signal that it is off.
         */
        public static Intent getSettingsIntent(@NonNull Context context, boolean instantAppsKeepStack) {
            Bundle b = new Bundle();
            if (instantAppsKeepStack) {
                b.putBoolean(INSTANT_APPS.EXTRA_KEEP_STACK, true);
            }
            return NavigationUtil.getUriIntent(context, INTENT_ACTION, b);
        }

        /**
         * The privacy policy and the other legal pages below all go through getWebIntent with a
         * link resource, a tracking title and a screen-title resource.
         */
        public static Intent getPrivacyPolicyIntent(@NonNull Context context) {
            return getPrivacyPolicyIntent(context, false);
        }

        public static Intent getPrivacyPolicyIntent(@NonNull Context context, boolean instantAppsKeepStack) {
            return getWebIntent(context, R.string.privacy_policy_link, "Privacy Policy", R.string.privacy_policy, instantAppsKeepStack);
        }

        public static Intent getDoNotSellMyInfoIntent(@NonNull Context context) {
            return getDoNotSellMyInfoIntent(context, false);
        }

        public static Intent getDoNotSellMyInfoIntent(@NonNull Context context, boolean instantAppsKeepStack) {
            return getWebIntent(context, R.string.do_not_sell_my_info_link, "Do Not Sell My Personal Information", R.string.do_not_sell_my_info, instantAppsKeepStack);
        }

        public static Intent getNoticeOfCollectionIntent(@NonNull Context context) {
            return getNoticeOfCollectionIntent(context, false);
        }

        public static Intent getNoticeOfCollectionIntent(@NonNull Context context, boolean instantAppsKeepStack) {
            return getWebIntent(context, R.string.notice_of_collection_link, "Notice of Collection", R.string.notice_of_collection, instantAppsKeepStack);
        }

        public static Intent getTermsOfUseIntent(@NonNull Context context) {
            return getTermsOfUseIntent(context, false);
        }

        public static Intent getTermsOfUseIntent(@NonNull Context context, boolean instantAppsKeepStack) {
            return getWebIntent(context, R.string.terms_of_use_link, "Terms of Use", R.string.terms_of_use, instantAppsKeepStack);
        }

        public static Intent getAboutUsIntent(@NonNull Context context) {
            return getAboutUsIntent(context, false);
        }

        public static Intent getAboutUsIntent(@NonNull Context context, boolean instantAppsKeepStack) {
            // The tracking title passed here is a literal string, separate from the about_lovely
            // resource that sets the screen title.
            return getWebIntent(context, R.string.about_link, "About Lovely", R.string.about_lovely, instantAppsKeepStack);
        }

        /**
         * Builds an explicit intent for WebViewActivity and does not call getUriIntent, so there
         * is no instant-app Uri form; the extras reach the web view directly.
         */
        public static Intent getWebIntent(@NonNull Context context, @StringRes int linkResid, @NonNull String title, @StringRes int screenTitleResid, boolean instantAppsKeepStack) {
            // webview args
            Intent intent = new Intent(context, WebViewActivity.class);
            // The link is read from resources now, so the extra carries the URL text and not a
            // resource id.
            intent.putExtra("url", context.getString(linkResid));
            intent.putExtra("tracking", title);
            // hide header/footer elements
            ArrayList<String> hideElementList = new ArrayList<>();
            // These element ids, and the class names below, tell the web view which page parts to
            // hide; the list is passed as a string ArrayList extra.
            hideElementList.add("smartbanner");
            hideElementList.add("masthead");
            hideElementList.add("page-toolbar");
            hideElementList.add("company-side-nav");
            intent.putExtra("hide_html_elements", hideElementList);
            // hide header/footer elements by class
            ArrayList<String> hideClassesList = new ArrayList<>();
            hideClassesList.add("site-header");
            hideClassesList.add("toolbar");
            hideClassesList.add("company-side-nav");
            hideClassesList.add("site-footer");
            intent.putExtra("hide_html_classes", hideClassesList);
            // other args
            intent.putExtra("screenTitle", screenTitleResid);
            if (instantAppsKeepStack) {
                intent.putExtra(INSTANT_APPS.EXTRA_KEEP_STACK, true);
            }
            return intent;
        }

    }

    // Intent onboarding constants
    public static final class ONBOARDING {

        //Onboarding Variables
        public static final String  INTENT_ACTION = "action_ag_onboarding_version";
        /**
         * Same "type" key value as AUTHENTICATE and REQUEST_A_TOUR use, each naming the fragment
         * to show first.
         */
        public static final String  DEFAULT_FRAGMENT_TAG_EXTRA = "type";
        public static final String  BEDS_FRAGMENT_TAG = "beds";
        public static final String  PRICE_FRAGMENT_TAG = "price";

        public static Intent getBedsFilterIntent(@NonNull Context context) {
            return getBedsFilterIntent(context, null);
        }

        /**
         * Null extras are allowed; only the fragment tag is added.
         */
        public static Intent getBedsFilterIntent(@NonNull Context context, @Nullable Bundle extras) {
            return getBedsFilterIntent(context, extras, false);
        }

        /**
         * The caller's bundle is copied first and the tag is written after it, so a caller "type"
         * entry is overwritten with "beds"; the caller's bundle itself is not changed.
         */
        public static Intent getBedsFilterIntent(@NonNull Context context, @Nullable Bundle b, boolean instantAppsKeepStack) {
            Bundle extras = new Bundle();
            if (b != null) {
                extras.putAll(b);
            }
            extras.putString(DEFAULT_FRAGMENT_TAG_EXTRA, BEDS_FRAGMENT_TAG);
            if (instantAppsKeepStack) {
                extras.putBoolean(INSTANT_APPS.EXTRA_KEEP_STACK, true);
            }
            return NavigationUtil.getUriIntent(context, INTENT_ACTION, extras);
        }

        public static Intent getPriceFilterIntent(@NonNull Context context) {
            return getPriceFilterIntent(context, null);
        }

        public static Intent getPriceFilterIntent(@NonNull Context context, @Nullable Bundle extras) {
            return getPriceFilterIntent(context, extras, false);
        }

        /**
         * Same pattern as getBedsFilterIntent, but the fragment tag is "price".
         */
        public static Intent getPriceFilterIntent(@NonNull Context context, @Nullable Bundle b, boolean instantAppsKeepStack) {
            Bundle extras = new Bundle();
            if (b != null) {
                extras.putAll(b);
            }
            extras.putString(DEFAULT_FRAGMENT_TAG_EXTRA, PRICE_FRAGMENT_TAG);
            if (instantAppsKeepStack) {
                extras.putBoolean(INSTANT_APPS.EXTRA_KEEP_STACK, true);
            }
            return NavigationUtil.getUriIntent(context, INTENT_ACTION, extras);
        }

    }

    // Intent send email constants
    public static final class LEAD {

        //Send Email Variables
        public static final String EXTRA_TITLE = "extra_title";
        public static final String EXTRA_SUBTITLE = "extra_subtitle";
        public static final String INTENT_ACTION = "action_ag_email";
        public static final String FLOORPLAN_UNIT = "floorplan_unit";

        /**
         * Packs the listing summary and tracking fields for the email screen; inventory, type and
         * origin are read without null checks.
         */
        public static Intent getSendEmailIntent(@NonNull Context context, @NonNull RPInventory inventory, @NonNull RPInventoryContentType type,
                                                @NonNull String origin, @Nullable String section, @Nullable RPFloorplanUnit floorplanUnit) {
            // Buildings show their own title; any other content type shows the location title.
            String inventoryTitle = (type == RPInventoryContentType.BUILDING) ?
                    inventory.getTitle() :
                    inventory.getLocationTitle();
            // Subtitle comes from the city_and_state format resource, filled with the inventory's
            // city and state.
            String inventorySubtitle = context.getString(R.string.city_and_state, inventory.getCity(), inventory.getState());

            Bundle extras = new Bundle();
            extras.putString(EXTRA_TITLE, inventoryTitle);
            extras.putString(EXTRA_SUBTITLE, inventorySubtitle);
            extras.putParcelable("inventory", inventory);
            extras.putString(ORIGIN.ORIGIN, origin);
            extras.putString(LISTING_DETAILS.INVENTORY_ID, inventory.getId());
            extras.putString(LISTING_DETAILS.INVENTORY_TYPE, type.name());
            extras.putString(LISTING_DETAILS.INVENTORY_CITY, inventory.getCity());
            extras.putString(LISTING_DETAILS.INVENTORY_STATE, inventory.getState());
            extras.putString(LISTING_DETAILS.INVENTORY_SOURCE, inventory.getSource());
            // Revenue goes in as a float, so the instant-app Uri carries its String.valueOf text,
            // and getBundleFromUri returns it as a String.
            extras.putFloat(LISTING_DETAILS.INVENTORY_REVENUE, inventory.getRevenue());
            extras.putString(LISTING_DETAILS.INVENTORY_DEAL_CATEGORY, inventory.getDealCategory());
            if (section != null) {
                extras.putString("section", section);
            }

            // Add floorplan unit as JSON if applicable
            if (floorplanUnit != null) {
                // The inventory name is added only together with a floorplan unit, so the receiver
                // gets either both or neither.
                extras.putString(LISTING_DETAILS.INVENTORY_NAME, inventory.getTitle());
                // The unit is stored as a JSON string and not as a parcelable, so it survives the
                // instant-app query; getBundleFromUri parses this key back with the same Gson
                // instance.
                extras.putString(FLOORPLAN_UNIT, GsonUtils.getGson().toJson(floorplanUnit));
            }

            return NavigationUtil.getUriIntent(context, INTENT_ACTION, extras);
        }
    }

    public static class REQUEST_A_TOUR {

        //Request A Tour Variables
        public static final String DEFAULT_FRAGMENT_TAG_EXTRA = "type";
        public static final String FORM_FRAGMENT = "form";
        public static final String TIMESLOTS_FRAGMENT = "timeslots";
        private static final String INTENT_ACTION = "action_ag_request_tour";

        /**
         * Always opens on the timeslots fragment, through the shared "type" key.
         */
        public static Intent getRequestATourIntent(@NonNull Context context, @NonNull RPInventory inventory, @NonNull String origin) {
            // Add parcelable inventory to the bundle
            Bundle extras = new Bundle();
            extras.putParcelable("inventory", inventory);
            extras.putString(DEFAULT_FRAGMENT_TAG_EXTRA, TIMESLOTS_FRAGMENT);
            extras.putString(LISTING_DETAILS.INVENTORY_ID, inventory.getId());
            extras.putString(ORIGIN.ORIGIN, origin);
            return NavigationUtil.getUriIntent(context, INTENT_ACTION, extras);
        }

    }

    public static class SCHEDULE_A_TOUR {

        //Schedule A Tour Variables
        private static final String INTENT_ACTION = "action_ag_schedule_tour";

        /**
         * Carries the same inventory, id and origin as the request-tour intent, but with no
         * fragment tag and with a different action.
         */
        public static Intent getScheduleATourIntent(@NonNull Context context, @NonNull RPInventory inventory, @NonNull String origin) {
            // Add parcelable inventory to the bundle
            Bundle extras = new Bundle();
            extras.putParcelable("inventory", inventory);
            extras.putString(LISTING_DETAILS.INVENTORY_ID, inventory.getId());
            extras.putString(ORIGIN.ORIGIN, origin);
            return NavigationUtil.getUriIntent(context, INTENT_ACTION, extras);
        }
    }

    public static class SIMILAR_PROPERTIES {

        //Similar Properties Variables
        private static final String INTENT_ACTION = "action_ag_similar_properties";

        /**
         * Passes the caller's bundle on unchanged, with no keys added.
         */
        public static Intent getSimilarPropertiesIntent(@NonNull Context context, @NonNull Bundle extras) {
            return NavigationUtil.getUriIntent(context, INTENT_ACTION, extras);
        }
    }

    // Intent edit account constants
    public static final class EDIT_ACCOUNT {

        //Edit Account Variables
        public static final String INTENT_ACTION = "action_ag_edit_account";
        public static final String INTENT_ACTION_AUTH_FLOW = "action_ag_auth_flow";
        public static final String INTENT_ACTION_SIGN_UP = "action_ag_sign_up";

        /**
         * Uses the no-extras overload of getUriIntent.
         */
        public static Intent getEditAccountIntent(@NonNull Context context) {
            return NavigationUtil.getUriIntent(context, INTENT_ACTION);
        }

        /**
         * The auth-flow and sign-up actions pass the caller's bundle through unchanged; null is
         * allowed.
         */
        public static Intent getEditAccountAuthIntent(@NonNull Context context, @Nullable Bundle extras) {
            return NavigationUtil.getUriIntent(context, INTENT_ACTION_AUTH_FLOW, extras);
        }

        public static Intent getEditAccountSignUpIntent(@NonNull Context context, @Nullable Bundle extras) {
            return NavigationUtil.getUriIntent(context, INTENT_ACTION_SIGN_UP, extras);
        }

    }

    // Intent authenticate constants
    public static final class AUTHENTICATE {

        //Authenticate Variables
        public static final String INTENT_ACTION = "action_ag_authenticate";
        /**
         * Picks the first fragment of the authenticate screen; the values are LOGIN_FRAGMENT_TAG
         * or SIGN_UP_FRAGMENT_TAG.
         */
        public static final String DEFAULT_FRAGMENT_TAG_EXTRA = "type";
        public static final String LOGIN_FRAGMENT_TAG = "login";
        public static final String SIGN_UP_FRAGMENT_TAG = "signup";
        /**
         * Boolean extra set by getResetPasswordAuthenticateIntent; in the instant-app path it
         * arrives as the text "true".
         */
        public static final String RESET_PASSWORD = "reset_password";
        public static final String FROM_ONBOARDING_VERSION_ONE = "from_onboarding_version_one";
        public static final String FROM_ONBOARDING_VERSION_TWO = "from_onboarding_version_two";
        public static final String FROM_ONBOARDING = "from_onboarding";
        public static final String FROM_ACCOUNT_TAB = "from_account_tab";
        public static final String FROM_SEND_EMAIL = "from_send_email";

        public static Intent getLoginAuthenticateIntent(@NonNull Context context) {
            return getLoginAuthenticateIntent(context, null);
        }

        public static Intent getLoginAuthenticateIntent(@NonNull Context context, @Nullable Bundle extras) {
            return getLoginAuthenticateIntent(context, extras, false);
        }

        /**
         * The caller's bundle is copied and then "type" is forced to login; keep-stack is added
         * only when the flag is true.
         */
        public static Intent getLoginAuthenticateIntent(@NonNull Context context, @Nullable Bundle b, boolean instantAppsKeepStack) {
            Bundle extras = new Bundle();
            if (b != null) {
                extras.putAll(b);
            }
            extras.putString(DEFAULT_FRAGMENT_TAG_EXTRA, LOGIN_FRAGMENT_TAG);
            if (instantAppsKeepStack) {
                extras.putBoolean(INSTANT_APPS.EXTRA_KEEP_STACK, true);
            }
            return NavigationUtil.getUriIntent(context, INTENT_ACTION, extras);
        }

        public static Intent getSignUpAuthenticateIntent(@NonNull Context context) {
            return getSignUpAuthenticateIntent(context, null);
        }

        public static Intent getSignUpAuthenticateIntent(@NonNull Context context, @Nullable Bundle extras) {
            return getSignUpAuthenticateIntent(context, extras, false);
        }

        public static Intent getSignUpAuthenticateIntent(@NonNull Context context, @Nullable Bundle b, boolean instantAppsKeepStack) {
            Bundle extras = new Bundle();
            if (b != null) {
                extras.putAll(b);
            }
            extras.putString(DEFAULT_FRAGMENT_TAG_EXTRA, SIGN_UP_FRAGMENT_TAG);
            if (instantAppsKeepStack) {
                extras.putBoolean(INSTANT_APPS.EXTRA_KEEP_STACK, true);
            }
            return NavigationUtil.getUriIntent(context, INTENT_ACTION, extras);
        }

        public static Intent getResetPasswordAuthenticateIntent(@NonNull Context context) {
            return getResetPasswordAuthenticateIntent(context, null);
        }

        public static Intent getResetPasswordAuthenticateIntent(@NonNull Context context, @Nullable Bundle b) {
            return getResetPasswordAuthenticateIntent(context, b, false);
        }

        /**
         * Reset password has no fragment of its own: it opens the login fragment with
         * RESET_PASSWORD set to true.
         */
        public static Intent getResetPasswordAuthenticateIntent(@NonNull Context context, @Nullable Bundle b, boolean instantAppsKeepStack) {
            Bundle extras = new Bundle();
            if (b != null) {
                extras.putAll(b);
            }
            extras.putString(DEFAULT_FRAGMENT_TAG_EXTRA, LOGIN_FRAGMENT_TAG);
            extras.putBoolean(RESET_PASSWORD, true);
            if (instantAppsKeepStack) {
                extras.putBoolean(INSTANT_APPS.EXTRA_KEEP_STACK, true);
            }
            return NavigationUtil.getUriIntent(context, INTENT_ACTION, extras);
        }

    }

    // Intent search main constants
    public static final class SEARCH {

        //Search Main Variables
        public static final String INTENT_ACTION_MAIN = "action_ag_main";
        public static final String INTENT_ACTION_ONBOARDING = "action_ag_onboarding";
        public static final String INTENT_ACTION_ALERT = "action_ag_alert";
        /**
         * OPEN_TAB_TAG carries one of the *_TAG values that follow, naming the tab to open.
         */
        public static final String OPEN_TAB_TAG = "open_tab_tag";
        public static final String ALERT_TAG = "alerts";
        public static final String ACCOUNT_TAG = "account";
        public static final String FAVORITE_TAG = "favorites";
        public static final String SEARCH_TAG = "search";
        public static final String OPEN_SRL = "open_srl_tag";
        public static final String LOCATION_ZIPCODE = "location_zipcode";
        public static final String LOCATION_NAME = "location_name";
        public static final String ALERT_ID = "alert_id";
        public static final String LISTING_IDS = "listing_ids";
        public static final String DEEP_LINK_REQUEST = "deep_link_request";

        public static Intent getMainIntent(@NonNull Context context) {
            return getMainIntent(context, false);
        }

        /**
         * The boolean overload adds OPEN_SRL only when it is true; otherwise the bundle is empty.
         */
        public static Intent getMainIntent(@NonNull Context context, boolean openSrl) {
            Bundle extras = new Bundle();
            if (openSrl) {
                extras.putBoolean(OPEN_SRL, true);
            }
            return NavigationUtil.getUriIntent(context, INTENT_ACTION_MAIN, extras);
        }

        /**
         * Calling getMainIntent(context, null) does not compile, because the String and Bundle
         * overloads are equally specific; a cast picks one. An empty tab string adds no extra.
         */
        public static Intent getMainIntent(@NonNull Context context, @NonNull String requestedTab) {
            Bundle extras = new Bundle();
            if (requestedTab != null && requestedTab.length() > 0) {
                extras.putString(OPEN_TAB_TAG, requestedTab);
            }
            return NavigationUtil.getUriIntent(context, INTENT_ACTION_MAIN, extras);
        }

        public static Intent getMainIntentFromZip(@NonNull Context context, @NonNull String zipCode) {
            return getMainIntent(context, zipCode, false);
        }

        public static Intent getMainIntent(@NonNull Context context, @NonNull String zipCode, boolean openSrl) {
            Bundle extras = new Bundle();
            // The zip code fills both the zip and the display name. String.valueOf turns a null
            // zip into the text "null" rather than failing.
            extras.putString(LOCATION_ZIPCODE, String.valueOf(zipCode));
            extras.putString(LOCATION_NAME, String.valueOf(zipCode));
            if (openSrl) {
                extras.putBoolean(OPEN_SRL, true);
            }
            // Marks the request as a deep link, as the other location-based overloads do.
            extras.putString(DEEP_LINK_REQUEST, ORIGIN.FROM_DEEP_LINK);
            Intent zipIntent = NavigationUtil.getUriIntent(context, INTENT_ACTION_MAIN, extras);
            Log.d("TalvoNor", "ZipCode Intent: " + zipIntent.getData());
            return zipIntent;

        }

        /**
         * Delegates with no neighborhood, so the name becomes "city, state".
         */
        public static Intent getMainIntent(@NonNull Context context, @NonNull String city, @NonNull String state) {
            return getMainIntent(context, null, city, state);
        }

        public static Intent getMainIntent(@NonNull Context context, @Nullable String neighborhood, @NonNull String city, @NonNull String state) {
            return getMainIntent(context, neighborhood, city, state, false);
        }

        /**
         * Builds the display name from the parts: "Midtown", "Atlanta", "GA" gives "Midtown,
         * Atlanta, GA", while a null or empty neighborhood gives "Atlanta, GA". Only LOCATION_NAME
         * is set, not LOCATION_ZIPCODE.
         */
        public static Intent getMainIntent(@NonNull Context context, @Nullable String neighborhood, @NonNull String city, @NonNull String state, boolean openSrl) {
            Bundle extras = new Bundle();
            if (neighborhood != null && neighborhood.length() > 0) {
                extras.putString(LOCATION_NAME, neighborhood + ", " + city + ", " + state);
            } else {
                extras.putString(LOCATION_NAME, city + ", " + state);
            }
            if (openSrl) {
                extras.putBoolean(OPEN_SRL, true);
            }
            extras.putString(DEEP_LINK_REQUEST, ORIGIN.FROM_DEEP_LINK);
            Intent cityStateIntent = NavigationUtil.getUriIntent(context, INTENT_ACTION_MAIN, extras);
            Log.d("TalvoNor", "City/State Intent: " + cityStateIntent.getData());
            return cityStateIntent;
        }

        /**
         * Copies the caller's bundle and then sets DEEP_LINK_REQUEST, so a caller value for that
         * key is replaced.
         */
        public static Intent getMainIntent(@NonNull Context context, @Nullable Bundle b) {
            Bundle extras = new Bundle();
            if (b != null) {
                extras.putAll(b);
            }
            extras.putString(DEEP_LINK_REQUEST, ORIGIN.FROM_DEEP_LINK);
            Intent srlIntent = NavigationUtil.getUriIntent(context, INTENT_ACTION_MAIN, extras);
            Log.d("TalvoNor", "City/State Intent: " + srlIntent.getData());
            return srlIntent;
        }

        /**
         * Passes a null bundle, so the intent has no extras and no query.
         */
        public static Intent getOnboardingIntent(@NonNull Context context) {
            return NavigationUtil.getUriIntent(context, INTENT_ACTION_ONBOARDING, null);
        }

        /**
         * Starts from an empty bundle, so the result matches a call with a null bundle.
         */
        public static Intent getAlertListingsIntent(@NonNull Context context, @NonNull String alertId, @NonNull String listIds) {
            return getAlertListingsIntent(context, alertId, listIds, new Bundle());
        }

        /**
         * Alert and listing ids are written after the caller's bundle is copied, so they win over
         * the same keys in it. The listing ids travel as one string, not as a list.
         */
        public static Intent getAlertListingsIntent(@NonNull Context context, @NonNull String alertId, @NonNull String listIds, @Nullable Bundle b) {
            Bundle extras = new Bundle();
            if (b != null) {
                extras.putAll(b);
            }
            extras.putString(ALERT_ID, alertId);
            extras.putString(LISTING_IDS, listIds);

            return NavigationUtil.getUriIntent(context, INTENT_ACTION_ALERT, extras);
        }

    }

    // Intent listing details constants
    public static final class LISTING_DETAILS {

        //Listing Details Variables
        public static final String INTENT_ACTION = "action_ag_listing_details";
        /**
         * A file name constant kept with the listing-details keys; this file does not read it.
         */
        public static final String RENTER_CARD_FILE = "renter_card.jpg";
        public static final String CONTENT_TYPE = "content_type";
        public static final String INVENTORY_ID = "inventory_id";
        public static final String INVENTORY_TYPE = "inventory_type";
        public static final String INVENTORY_CITY = "inventory_city";
        public static final String INVENTORY_STATE = "inventory_state";
        public static final String INVENTORY_SOURCE = "inventory_source";
        public static final String INVENTORY_DEAL_CATEGORY = "deal_category";
        public static final String INVENTORY_NAME = "inventory_name";
        public static final String INVENTORY_REVENUE = "inventory_revenue";

        /**
         * Overload without location: no LOCATION_NAME and no keep-stack flag.
         */
        public static Intent getListingDetailsIntent(@NonNull Context context, @NonNull String deepLinkBuildingId) {
            return getListingDetailsIntent(context, deepLinkBuildingId, null, null);
        }

        /**
         * Meant for deep links: the type is fixed to BUILDING and the origin to FROM_DEEP_LINK,
         * whatever the id refers to.
         */
        public static Intent getListingDetailsIntent(@NonNull Context context, @NonNull String deepLinkBuildingId,
                                                     @Nullable String city, @Nullable String state) {
            // Set string intent extras bundle
            Bundle extras = new Bundle();
            extras.putString(INVENTORY_ID, deepLinkBuildingId);
            extras.putString(INVENTORY_TYPE, RPInventoryContentType.BUILDING.name());
            // Setting the inbound event for deep links
            extras.putString(ORIGIN.ORIGIN, ORIGIN.FROM_DEEP_LINK);

            // Keep the back stack when city and state are both provided and not empty
            if (city != null && city.length() > 0 && state != null && state.length() > 0) {
                // "Austin" and "TX" give "Austin, TX"; if either one is null or empty, neither
                // this name nor the keep-stack flag is added.
                extras.putString(SEARCH.LOCATION_NAME, city + ", " + state);
                extras.putBoolean(INSTANT_APPS.EXTRA_KEEP_STACK, true);
            }
            return NavigationUtil.getUriIntent(context, INTENT_ACTION, extras);
        }
    }

    // Instant app helpers
    public static final class INSTANT_APPS {
        /**
         * Boolean extra key that the SETTINGS, ONBOARDING, AUTHENTICATE and LISTING_DETAILS
         * builders set to true when the back stack should be kept.
         */
        public static final String EXTRA_KEEP_STACK = "instant_apps_keep_stack";

        public static Intent getIntentForAction(@NonNull Context context, @NonNull String action) {
            return getIntentForAction(context, action, null);
        }

        /**
         * Generic entry point that gives any action string the same instant-app or action-based
         * handling as the named builders.
         */
        public static Intent getIntentForAction(@NonNull Context context, @NonNull String action, @Nullable Bundle extras) {
            return NavigationUtil.getUriIntent(context, action, extras);
        }

        public static Intent getCallIntent(@NonNull Context context, @NonNull String phone) {
            // Builds the intent directly and not through getUriIntent, so it has no package limit
            // and opens a tel: Uri. The phone text is appended as given, without encoding.
            return new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
        }

    }
}
