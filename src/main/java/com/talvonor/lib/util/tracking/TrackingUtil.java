/*
 * Reports user actions to Firebase Analytics by packing each action into a Bundle and calling
 * logEvent, in most paths after replacing spaces and hyphens in the event name and several values
 * with underscores. The constructor enables collection and sets the app_type user property from
 * the instant-app check. It also loads the two resource lists of inventory sources that trackLead
 * uses to classify leads, then starts a background task whose result comes back through
 * setupAdvertisingInfo. Most public methods pass fixed strings to a few builders: the two
 * sendEvent overloads, the trackFullEvent overloads, trackEventWithParameters and trackEvent. Most
 * builders also add an af_id taken from RPApplication and a dev_key string resource. trackLead
 * additionally reads launch flags and timestamps from the PreferencesUtil passed in, so that
 * object must be usable when leads are tracked.
 */
package com.talvonor.lib.util.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.instantapps.InstantApps;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.TrackingEvent;
import com.talvonor.networking.model.RPFilters;
import com.talvonor.networking.model.RPInventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class TrackingUtil {

	/**
	 * Name of the user property the constructor writes once; its value is STATUS_INSTANT or
	 * STATUS_INSTALLED.
	 */
	public static final String ANALYTICS_USER_PROP = "app_type";
	public static final String STATUS_INSTALLED = "installed";
	public static final String STATUS_INSTANT = "instant";
	/**
	 * The three LAUNCHED_FROM_* values below are written only by trackLead, under the
	 * LAUNCHED_FROM key, to say how the session that produced a lead was opened.
	 */
	private static final String LAUNCHED_FROM_DEEP_LINK = "deep_link";
	private static final String LAUNCHED_FROM_NOTIFICATION = "notification";
	private static final String LAUNCHED_FROM_USER = "user";
	public static final String TRACK_NOTIFICATION_CLICK = "track_notification_click";
	private static final String LAUNCHED_FROM = "launched_from";


	/**
     * The value for Facebook logins.
     */
    private static final String FACEBOOK_LOGIN_LABEL = "facebook";

    private static String TAG = "Tracking";

    /**
     * Assigned only in the constructor, from FirebaseAnalytics.getInstance, and dereferenced right
     * after. Any constructed instance therefore holds a non-null value, and every mFirebase !=
     * null check in the class passes.
     */
    private FirebaseAnalytics mFirebase;
    /**
     * Read only by trackLead, for the notification and deep-link open flags and their timestamps.
     */
    private PreferencesUtil mPreferencesUtil;
    /**
     * Kept for resource lookups: the two inventory-source arrays, the dev_key string added to most
     * events and the two core advertiser names used in trackLead.
     */
    private Context mContext;
	/**
	 * Fixed-size lists from Arrays.asList over string-array resources. trackLead checks membership
	 * with a linear contains, and this advertiser list is checked before the non-advertiser one,
	 * so a source in both counts as advertiser.
	 */
	private List<String> mAdvertiserSourcesList;
	private List<String> mNonAdvertiserSourcesList;

    @SuppressWarnings("ConstantConditions")
	public TrackingUtil(Context context, PreferencesUtil preferencesUtil) {
		// Firebase must exist before the user property and the background task, because
		// setupAdvertisingInfo writes to it when the task finishes.
		mFirebase = FirebaseAnalytics.getInstance(context);
    	mFirebase.setAnalyticsCollectionEnabled(true);
    	mPreferencesUtil = preferencesUtil;
    	mContext = context;
    	// Loading both arrays here means trackLead can compare sources without touching resources
    	// again. A missing array resource throws Resources.NotFoundException and the object is
    	// never built.
    	mAdvertiserSourcesList = Arrays.asList(mContext.getResources().getStringArray(R.array.advertiser_inventory_sources));
    	mNonAdvertiserSourcesList = Arrays.asList(mContext.getResources().getStringArray(R.array.non_advertiser_inventory_sources));

    	// Add default parameter (app type) firebase.
    	if(InstantApps.isInstantApp(context)) {
    		mFirebase.setUserProperty(ANALYTICS_USER_PROP, STATUS_INSTANT);
		} else {
    		mFirebase.setUserProperty(ANALYTICS_USER_PROP, STATUS_INSTALLED);
		}

		// The context travels as the task's sole vararg and becomes contexts[0] in doInBackground.
		// The task keeps a strong reference to this object until onPostExecute runs, so the
		// advertising result can arrive after other events have already been logged.
		new TrackingUtil.AdvertisingAsyncTask(this).execute(context);
    }

	/**
	 * Retrieves the advertising identifier off the UI thread and hands it
	 * back to the tracking util once done.
	 */
	@SuppressWarnings("deprecation")
	private static class AdvertisingAsyncTask extends AsyncTask<Context, Void, String> {

        /**
         * Strong reference back to the owner. The result is delivered to it on the main thread,
         * which keeps the owner alive for as long as the lookup runs.
         */
        private TrackingUtil mTrackingUtil;

        AdvertisingAsyncTask(TrackingUtil trackingUtil) {
            this.mTrackingUtil = trackingUtil;
        }

		/**
		 *
		 * @param contexts p[0] of Contexts always
		 *
		 * @return advertising identifier, or NULL if not found
		 */
		@Override
		protected String doInBackground(Context... contexts) {
			// The lookup can fail in many ways, for example missing Play services or an I/O error,
			// and every Throwable is reduced to a null result. onPostExecute therefore runs on
			// both success and failure, and setupAdvertisingInfo decides what to log.
			String idfa;
			try {
				com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contexts[0]);
				// getId can itself return null, which setupAdvertisingInfo treats the same as a
				// failed lookup.
				idfa = adInfo.getId();
			} catch (Throwable e) {
				idfa = null;
			}
			return idfa;
		}

		/**
		 * Runs on the main thread after doInBackground returns. The id is handed back without
		 * further checks.
		 */
		@Override
		protected void onPostExecute(String idfa) {

			// Only set as user property
			mTrackingUtil.setupAdvertisingInfo(idfa);
		}
	}

    // Track when user selects the locations in Map Tab > Area
	public void trackAreaSearch() {
        // Goes through the four-argument sendEvent: the event name becomes "Area_Map_Tab",
        // category "ui_action", label "" and value 0, plus af_id and dev_key.
        sendEvent("ui_action", "Area Map Tab", null, null);
    }

    // Track when user selects the properties in Map Tab > Neighborhood
    public void trackNeighborhoodSearch() {
        sendEvent("ui_action", "Neighborhood Map Tab", null, null);
    }

	/**
	 * Builds its own Bundle instead of using sendEvent, so it has no label or value keys. The
	 * three login methods share the event name "login" and differ only in which account key they
	 * fill.
	 */
	public void trackLogin(String directAccount) {

		Bundle bundle = new Bundle();
		bundle.putString("category", "account");
		bundle.putString("DirectAccount", directAccount);
		bundle.putString("af_id", RPApplication.appsFlyerID);
		bundle.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent("login", bundle);
	}

	/**
	 * Unlike trackLogin and trackFavouriteLogin, this variant adds neither af_id nor dev_key.
	 */
	public void trackOnboardingLogin(String onboardingAccount) {

		Bundle bundle = new Bundle();
		bundle.putString("category", "account");
		bundle.putString("OnboardingAccount", onboardingAccount);

		if(mFirebase != null)
			mFirebase.logEvent("login", bundle);
	}

	public void trackFavouriteLogin(String favouriteAccount) {

		Bundle bundle = new Bundle();
		bundle.putString("category", "account");
		bundle.putString("FavouriteAccount", favouriteAccount);
		bundle.putString("af_id", RPApplication.appsFlyerID);
		bundle.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent("login", bundle);
	}

	public void trackLogout() {
        // Event "logout" with category "account", label "" and value 0.
        sendEvent("account", "logout", null, null);
    }

	/**
	 * The sign-up methods mirror the login ones: all share the event name "sign_up" and differ in
	 * the account key they fill (DirectAccount, OnboardingAccount, LeadFavoriteAccount or
	 * FavouriteAccount).
	 */
	public void trackSignup(String directAccount) {

		Bundle bundle = new Bundle();
		bundle.putString("category", "account");
		bundle.putString("DirectAccount", directAccount);
		bundle.putString("af_id", RPApplication.appsFlyerID);
		bundle.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent("sign_up", bundle);
	}

	/**
	 * The action argument is used as a parameter key, not as the event name. For example,
	 * ("source", "home") logs smart_banner_link with source=home.
	 */
	public void trackSmartBannerLink(String action, String value) {

		Bundle bundle = new Bundle();
		bundle.putString(action, value);
		bundle.putString("af_id", RPApplication.appsFlyerID);
		bundle.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent("smart_banner_link", bundle);
	}

	public void trackOnboardingSignup(String onboardingAccount) {

		Bundle bundle = new Bundle();
		bundle.putString("category", "account");
		bundle.putString("OnboardingAccount", onboardingAccount);
		bundle.putString("af_id", RPApplication.appsFlyerID);
		bundle.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent("sign_up", bundle);
	}

	public void trackLeadFavoriteSignup(String leadFavoriteAccount) {

		Bundle bundle = new Bundle();
		bundle.putString("category", "account");
		bundle.putString("LeadFavoriteAccount", leadFavoriteAccount);
		bundle.putString("af_id", RPApplication.appsFlyerID);
		bundle.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent("sign_up", bundle);
	}

	public void trackFavouriteSignup(String favouriteAccount) {

		Bundle bundle = new Bundle();
		bundle.putString("category", "account");
		bundle.putString("FavouriteAccount", favouriteAccount);
		bundle.putString("af_id", RPApplication.appsFlyerID);
		bundle.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent("sign_up", bundle);
	}

	// Track whenever users create renter card
	public void trackRenterCardCreation(String type) {
        // The type argument becomes the label, with spaces and hyphens turned into underscores. A
        // null type becomes an empty label.
        sendEvent("renter_card", "create",
                type, null);
    }

	// Track import from contacts click
	public void trackImportFromContactsClick() {
        sendEvent("ui_action", "Import Contact", null, null);
    }

	// Track whenever users submit their account edits
	public void trackAccountEdit() {
        sendEvent("account", "edit", null, null);
    }

	// Track whenever users use the create alert functionality
	public void trackAlertCreation(Context context) {
        // Sends event "create" with category "alert". The context argument plays no part in the
        // event.
        sendEvent("alert", "create", null, null);
    }

	// Track whenever users click on one of the create alert prompts and what type of prompt was clicked
    public void trackCreateAlertClick(String message) {
        sendEvent("ui_action", "click",
                message, null);
    }

    // Tracks whenever users share a tour checklist
    public void trackTourChecklistShared() {
        sendEvent("ui_action", "tour_shared", null, null);
    }

    // Tracks whenever users open a listing's tour checklist
    public void trackTourChecklistClicked(final Context context, String inventoryId, String inventorySource) {
        // The six-argument trackFullEvent calls replace on category, so a non-null category such
        // as "ui_action" is required here. The event name becomes "Tour_Checklist".
        trackFullEvent("ui_action", "Tour Checklist", null, null, inventoryId, inventorySource);
    }

    // Tracks a call from a listing's map: the originating map is the neighborhood or the area map
    public void trackPhoneFromMapOrigin(final Context context, String inventoryId, String inventorySource, boolean isHoodMap, String section) {
        // Uses the nine-argument overload, which accepts a null category. isHoodMap selects
        // originated_from, so true gives "Neighborhood_Map" and false gives "Area_Map" after
        // normalisation. page is stored as "pdp" without normalisation.
        trackFullEvent(null, "phone", null, null, inventoryId, inventorySource, section, "pdp",
                isHoodMap ? "Neighborhood Map" : "Area Map");
    }

    // Tracks a call from a listing's contact info section
    public void trackPhoneFromAddressOrigin(final Context context, String inventoryId, String inventorySource, String originatedFrom) {
        // Same "phone" event as the map variant, but section is fixed to pdp_contact_info and
        // originated_from comes from the caller, normalised in trackFullEvent.
        trackFullEvent(null, "phone", null, null, inventoryId, inventorySource, "pdp_contact_info", "pdp", originatedFrom);
    }

    public void trackCreateAlertPromptDismissed() {
        sendEvent("ui_action",
                "click",
                "dismiss alert prompt", null);
    }

	// Tracks whenever users click on alert notifications to view their alerts
	public void trackAlertNotificationOpenList() {

		sendEvent("ui_action",
				"click",
				"notification view all", null);
	}

	// Tracks whenever users open PDPs from their alert notifications
	public void trackAlertNotificationOpenPdp() {

		sendEvent("ui_action",
				"click",
				"notification view", null);
	}

	// Tracks when Google play services is not available
	public void trackPlayServicesNotAvailable(Context context) {
        // The installed Play services version name becomes the label, so a failed lookup is
        // reported as "missing".
        sendEvent("play_services",
                "not_available",
                getPlayServicesVersion(context), null);
    }

	public void trackPlayServicesVersion(Context context) {
        sendEvent("play_services",
                "available",
                getPlayServicesVersion(context), null);
    }

	/**
	 * Static so it can be used without an instance. It returns the versionName of the
	 * com.google.android.gms package. If the package lookup throws, for example
	 * NameNotFoundException, or the PackageManager is null, the initial "missing" is kept.
	 * versionName can itself be null, in which case sendEvent turns the label into "".
	 */
	public static String getPlayServicesVersion(Context context) {
		String version = "missing";
		try {
			if (context.getPackageManager() != null) {
				version = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
			}
		} catch (Exception ignored) {
		}
		return version;
	}

	public void trackSwipe() {
        sendEvent("ui_action", "swipe", null, null);
    }

	public void trackFavorite(boolean isFavorited, String inventoryId, String inventorySource, String screen) {
		// The flag maps directly to the action: isFavorited true sends "unfavorite" and false
		// sends "favorite". Category "ui_action", section and originated_from are left out, and
		// screen is used as page.
		String action = isFavorited ? "unfavorite" : "favorite";
		trackFullEvent("ui_action", action, null, null, inventoryId, inventorySource, null, screen, null);
	}

	// When the user taps on Show On Map on inventory details
	public void trackShowInventoryOnMap() {
        sendEvent("ui_action", "show inventory on map",
                null, null);
    }

	// When the user taps on Directions button
	public void trackGetInventoryDirections() {
        sendEvent("ui_action", "directions", null, null);
    }

	// When the user taps on Street View button
	public void trackInventoryStreetView() {
        sendEvent("ui_action", "street_view", null, null);
    }

    public void trackShare(String inventoryId) {
		// No inventory source is passed, so the bundle carries inventory_id only.
		trackFullEvent("ui_action", "share", null, null, inventoryId, null);
	}

	public void trackPdpClose(String inventoryId, String inventorySource) {
		trackFullEvent("ui_action", "pdp_close", null, null, inventoryId, inventorySource);
	}

	public void trackShareImage(String inventoryId, String inventorySource) {
		trackFullEvent("ui_action", "share_image", null, null, inventoryId, inventorySource);
	}

	public void trackFavoritesTabClick() {
        sendEvent("ui_action", "saved_favorites", null, null);
    }

	public void trackReportListing(String inventoryId) {
        trackFullEvent("ui_action", "report_listing", null, null, inventoryId, null);
    }

	public void trackVsPhotoCategoryClick(String category) {
        // The category is lower-cased and its spaces removed before being appended. For example,
        // "Floor Plans" gives the event name "vs_photos_floorplans". A null category throws
        // NullPointerException here.
        String action = "vs_photos_" + category.toLowerCase().replace(" ", "");
        sendEvent("ui_action", action, null, null);
    }

	/**
	 * The inventoryId argument is used as the event name itself and is logged without replacing
	 * spaces or hyphens. Only originated_from has its spaces and hyphens replaced; page and
	 * section go in as given.
	 */
	public void trackSrpView(String inventoryId, String page, String section, String originatedFrom){
		Bundle bundle = new Bundle();
		if(page != null) {
			bundle.putString("page", page);
		}
		if(section != null) {
			bundle.putString("section", section);
		}
		if(originatedFrom != null) {
			bundle.putString("originated_from", originatedFrom.replace(" ", "_").replace("-", "_"));
		}
		if(mFirebase != null) {
			// mFirebase is non-null for any constructed instance, so af_id is always added here.
			bundle.putString("af_id", RPApplication.appsFlyerID);
		}
		bundle.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));
		mFirebase.logEvent(inventoryId, bundle);
	}

	/**
	 * Builds two bundles. bundle becomes the main event named by leadType, after normalisation in
	 * trackEvent. tracking feeds the extra advertiser and non-advertiser events, which fire only
	 * when inventorySource is in one of the resource lists. trackEvent adds af_id and dev_key into
	 * the Bundle it receives, so each later event built from tracking carries those keys as well.
	 */
	public void trackLead(String leadType, String inventoryId, String inventorySource, String name, float value, String section, String page, String originatedFrom, String dealCategory) {
		Bundle bundle = new Bundle();
		Bundle tracking = new Bundle();
		if (inventoryId != null) {
			bundle.putString("inventory_id", inventoryId);
			// tracking gets inventory_id here, before any switch runs. That alone makes tracking
			// non-empty, so the advertiser_lead, non_advertiser_lead and core checks below can
			// fire for lead types other than phone and email whenever inventoryId is set.
			tracking.putString("inventory_id", inventoryId);
			bundle.putString("listingitem_id", inventoryId);
		}

		// A missing deal category is recorded as "No Offer" rather than left out. The same default
		// is repeated in each switch branch for the tracking bundle.
		if(dealCategory != null) {
			bundle.putString("deal_category", dealCategory);
		}else {
			bundle.putString("deal_category", "No Offer");
		}
		if(inventorySource != null) {
			bundle.putString("inventory_source", inventorySource);

			if (mAdvertiserSourcesList.size()>0 && mAdvertiserSourcesList.contains(inventorySource)) {
				bundle.putString("advertiser", inventorySource);
				// A switch on a null String throws NullPointerException. Lead types other than
				// "phone" and "email" skip the per-type event and add no lead_type.
				switch (leadType) {
					case "phone":
						if(dealCategory != null) {
							tracking.putString("deal_category", dealCategory);
						}else {
							tracking.putString("deal_category", "No Offer");
						}
						// Order matters: this event fires before lead_type is added, so it carries
						// inventory_id and deal_category but no lead_type. lead_type is added
						// afterwards and first appears in advertiser_lead below.
						trackEvent("phone_advertiserlead", tracking);
						tracking.putString("lead_type", "phone");
						break;
					case "email":
						if(dealCategory != null) {
							tracking.putString("deal_category", dealCategory);
						}else {
							tracking.putString("deal_category", "No Offer");
						}
						trackEvent("email_advertiserlead", tracking);
						tracking.putString("lead_type", "email");
						break;
				}

				// Worked case: leadType "phone", inventoryId "123" and an advertiser source.
				// phone_advertiserlead is sent with inventory_id and deal_category (plus af_id and
				// dev_key). Then advertiser_lead is sent with those plus lead_type=phone and
				// inventory_source.
				if (tracking.size() > 0) {
					tracking.putString("inventory_source", inventorySource);
					trackEvent("advertiser_lead", tracking);
				}
			} else if (mNonAdvertiserSourcesList.size() > 0 && mNonAdvertiserSourcesList.contains(inventorySource)) {
				bundle.putString("non_advertiser", inventorySource);
				switch (leadType) {
					case "phone":
						if(dealCategory != null) {
							tracking.putString("deal_category", dealCategory);
						}else {
							tracking.putString("deal_category", "No Offer");
						}
						trackEvent("phone_non_advertiserlead", tracking);
						tracking.putString("lead_type", "phone");
						break;
					case "email":
						if(dealCategory != null) {
							tracking.putString("deal_category", dealCategory);
						}else {
							tracking.putString("deal_category", "No Offer");
						}
						trackEvent("email_non_advertiserlead", tracking);
						tracking.putString("lead_type", "email");
						break;
				}

				if (tracking.size() > 0) {
					tracking.putString("inventory_source", inventorySource);
					trackEvent("non_advertiser_lead", tracking);
				}
			}

			// Runs for any non-null source once tracking is non-empty, including sources in
			// neither list. It sends core_advertiser_lead when the source equals one of two string
			// resources, reusing whatever tracking holds at that point.
			if (tracking.size() > 0) {
				if (inventorySource.equals(mContext.getString(R.string.my_ads_advertiser))
						|| inventorySource.equals(mContext.getString(R.string.apt_guide_advertiser))) {
					trackEvent("core_advertiser_lead", tracking);
				}
			}
		}

		if (name != null) {
			bundle.putString("item_name", name);
		}
		// Sent on every call: value from the caller, quantity 1 and currency "USD".
		bundle.putFloat("value", value);
		bundle.putInt("quantity", 1);
		bundle.putString("currency", "USD");

		if (section != null) {
			bundle.putString("section", section);
		}

		if (page != null) {
			bundle.putString("page", page);
		}

		if (originatedFrom != null) {
			bundle.putString("originated_from", originatedFrom.replace(" ", "_").replace("-", "_"));
		}

		boolean isNotificationOpened = mPreferencesUtil.isNotificationOpened();
		boolean isDeepLinkOpened = mPreferencesUtil.isDeepLinkOpened();

		// When both launch flags are set, the more recent timestamp wins. For example,
		// notification at 1000 and deep link at 2000 gives deep_link. Equal times give
		// notification. With neither flag set, the lead is attributed to the user.
		if(isNotificationOpened && isDeepLinkOpened){
			long deepLinkTime = mPreferencesUtil.getDeepLinkOpenedTime();
			long notifLinkTime = mPreferencesUtil.getNotificationOpenedTime();

			if(notifLinkTime < deepLinkTime) {
				bundle.putString(LAUNCHED_FROM, LAUNCHED_FROM_DEEP_LINK);
			} else {
				bundle.putString(LAUNCHED_FROM, LAUNCHED_FROM_NOTIFICATION);
			}
		} else if(isNotificationOpened){
			bundle.putString(LAUNCHED_FROM, LAUNCHED_FROM_NOTIFICATION);
		} else if(isDeepLinkOpened){
			bundle.putString(LAUNCHED_FROM, LAUNCHED_FROM_DEEP_LINK);
		} else{
			bundle.putString(LAUNCHED_FROM, LAUNCHED_FROM_USER);
		}

		// The main event is sent last, after any advertiser events. trackEvent replaces spaces and
		// hyphens in leadType to form the name, so a null leadType throws NullPointerException
		// here.
		trackEvent(leadType, bundle);
	}

	/**
	 * A simpler purchase-style event: ids, source and name are added only when non-null, then
	 * value, quantity 1 and currency "USD". No launch attribution or advertiser events are sent.
	 */
	public void trackEmailSuccess(String inventoryId, String inventorySource, String name, float value) {
		Bundle bundle = new Bundle();
		if (inventoryId != null) {
			bundle.putString("inventory_id", inventoryId);
			bundle.putString("listingitem_id", inventoryId);
		}
		if (inventorySource != null) {
			bundle.putString("inventory_source", inventorySource);
		}
		if (name != null) {
			bundle.putString("item_name", name);
		}
		bundle.putFloat("value", value);
		bundle.putInt("quantity", 1);
		bundle.putString("currency", "USD");
		trackEvent("email_success", bundle);
	}

	public void trackEmailFailed() {
		// Sends the same event as trackLeadFormSendFailed: lead_form_send_failed with category
		// "error".
		sendEvent("error",
				"lead_form_send_failed", null, null);
	}

    public void trackNotificationClick(String action, String category) {
        // Forwards the notification's action as the event name and its category as the label.
        sendEvent("ui_action", action, category, null);
    }

    public void trackFullScreenPicturesClick() {
        sendEvent("ui_action", "full screen pictures", null, null);
    }

    public void trackMyLocationClick() {
        sendEvent("ui_action", "my location", null, null);
    }

    public void trackMapTypeSatelliteClick() {
        // The map overload of sendEvent adds no label or value keys, only category and the map
        // entries. This event is "Map_Toggle" with map_view_mode=satellite.
        Map<String, String> params = new HashMap<>();
        params.put("map_view_mode", "satellite");
        sendEvent("ui_action", "Map Toggle", params);
    }

    public void trackMapTypeStandardClick() {
        Map<String, String> params = new HashMap<>();
        params.put("map_view_mode", "standard");
        sendEvent("ui_action", "Map Toggle", params);
    }

    public void trackFiltersClick() {
        sendEvent("ui_action", "filters", null, null);
    }

    public void trackSortClick(String sortOption) {
        // The key becomes Selected_Sort_Option. Values have spaces replaced but not hyphens, so
        // "Price Low-High" is sent as "Price_Low-High". A null sortOption throws
        // NullPointerException when the map is copied.
        Map<String, String> params = new HashMap<>();
        params.put("Selected Sort Option", sortOption);
        sendEvent("ui_action",
                "User Changed Sort", params);
    }


	public void trackSortReviewsClick(String reviewSortOption){
        sendEvent("ui_action","review_sort",reviewSortOption,null);
    }

    public void trackSearchListClick() {
        sendEvent("ui_action",
                "Search Result List", null, null);
    }

    public void trackSearchMapClick() {
        sendEvent("ui_action",
                "Search Result Map", null, null);
    }

    public void trackSearchClick() {
        sendEvent("ui_action", "search", null, null);
    }

    public void trackSearchLocationResultClick() {
        sendEvent("ui_action",
                "user_selected_result_list_locations", null, null);
    }

    public void trackSearchPropertyResultClick() {
        sendEvent("ui_action",
                "user_selected_result_list_properties", null, null);
    }

    public void trackSearchMapHoodAnnotationClick() {
        sendEvent("ui_action",
                "User Selected Neighborhood Annotation", null, null);
    }

    public void trackSearchListFetch(long currentPage) {
        // The Long is turned into a string when copied, so page 3 is sent as "3" under the key
        // "Page".
        Map<String, Long> params = new HashMap<>();
        params.put("Page", currentPage);
        sendEvent("ui_action", "User Scroll Result List", params);
    }

    public void trackSearchListSelect(long selectedItem) {
        Map<String, Long> params = new HashMap<>();
        params.put("Row", selectedItem);
        sendEvent("ui_action", "User Selected Result List", params);
    }

    public void trackFiltersBedroomsClick(String bedrooms) {

    	// An empty string is dropped without any event. A null string throws NullPointerException
    	// from isEmpty.
    	if(bedrooms.isEmpty())
			return;

        sendEvent("ui_action",
                "filters bedrooms", bedrooms, null);
    }

    public void trackFiltersBathroomsClick(boolean[] bathrooms) {
        // Arrays.toString gives a label such as "[true, false]", which becomes "[true,_false]"
        // after normalisation. A null array gives the label "null".
        sendEvent("ui_action",
                "filters bathrooms", Arrays.toString(bathrooms), null);
    }

    public void trackFiltersRestrictPhotosClick(boolean restrictPhotos) {
        sendEvent("ui_action",
                "filters restrict photos", String.valueOf(restrictPhotos), null);
    }

    public void trackFiltersMinPriceClick() {
        sendEvent("ui_action",
                "filters min price", null, null);
    }

    public void trackFiltersMaxPriceClick() {
        sendEvent("ui_action",
                "filters max price", null, null);
    }

    public void trackFiltersAmenitiesClick(String amenities) {
        sendEvent("ui_action",
                "filters amenities", amenities, null);
    }

    public void trackMinSquareFeet(String squareFeet) {
        sendEvent("ui_action", "filters min square feet", squareFeet, null);
    }

    /**
     * Both values go through toString in the map overload of sendEvent, so a null min or max price
     * throws NullPointerException.
     */
    public void trackFiltersPriceRangeSliderClick(String min_price, String max_price) {
        Map<String, String> params = new HashMap<>();
        params.put("min_price", min_price);
        params.put("max_price", max_price);
        sendEvent("ui_action",
                "filters price range values", params);
    }

    public void trackFiltersPetsClick(boolean hasCats, boolean hasDogs) {
        // Produces a label such as "cats true; dogs false", sent as "cats_true;_dogs_false".
        sendEvent("ui_action",
                "filters pets", String.format("cats %s; dogs %s", hasCats,
                        hasDogs), null);
    }

    public void trackFiltersPropertyTypeClick(RPFilters.PropertyType propertyType) {
        // The enum's toString becomes the label. A null propertyType throws NullPointerException
        // here.
        sendEvent("ui_action",
                "filters property type", propertyType.toString(), null);
    }

    public void trackFilterClear() {
        sendEvent("ui_action", "filter_clear", null, null);
    }

	public void trackOnboardingLocation(String label) {
		sendEvent("ui_action", label, null, null);
	}

	//Track initiate location search
    public void trackInitiateLocationSearch (String label) {
		// The label is passed in the page slot of the three-argument trackEventWithParameters, so
		// it is sent under the "page" key.
		trackEventWithParameters("initiate_location_search", label, null);
	}

	public void trackOnboardingEvents(String eventName) {
		sendEvent("ui_action", eventName, null, null);
    }

	//Lead qualification
	public void trackLeadQualificationEvents(String evendName) {
		sendEvent("ui_action", evendName, null, null);
	}

	//Schedule tour
	public void trackScheduleTourEvents(String label) {
		sendEvent("ui_action", label, null, null);
	}

    // Onboarding Signup
	public void trackOnboardingScreenChangeEvents(String eventName) {
		// The event name is the caller's string, logged without normalisation and without af_id or
		// dev_key.
		Bundle bundle = new Bundle();
		bundle.putString("account", "OnboardingAccount");
		if(mFirebase != null)
			mFirebase.logEvent(eventName, bundle);
    }

	public void trackAndroidTvLaunch(String label) {
		sendEvent("ui_action", label, null, null);
	}

	public void trackTextSearch(String searchTerm) {
		sendEvent("ui_action", "search", searchTerm, null);
	}

	//track Popular City search
	public void trackPopularCitySearch(String location) {
		sendEvent("ui_action", "Popular City Search", location, null);
	}

	public void trackContactClick() {
		sendEvent("ui_action", "Email Form View", null, null);
	}

	public void trackCancelContact() {
	    sendEvent("ui_action", "Cancel Email", null, null);
    }

    public void TrackCancelFavorite(){
        sendEvent("ui_action",
                "cancel favorite", null, null);
    }

	public void trackLocationPermission(boolean isGranted) {
		// The permission result picks the event name, and no label or value beyond the defaults is
		// added.
		sendEvent("ui_action",
				isGranted ? "onboarding_allow_once" :
						"onboarding_dont_allow", null, null);
	}

	//Draw Search
	public void trackDrawSearchMode() {
		sendEvent("ui_action",
				"draw_search_mode", null, null);
	}

	public void trackDrawSearchModeToggledOff() {
		sendEvent("ui_action",
				"draw_search_mode_toggle_off", null, null);
	}

	public void trackDrawSearchClear() {
		sendEvent("ui_action",
				"draw_search_clear", null, null);
	}

	public void trackDrawSearchApply() {
		sendEvent("ui_action",
				"draw_search_apply", null, null);
	}

	public void trackDrawSearchResetZoom() {
		sendEvent("ui_action",
				"draw_search_reset_zoom", null, null);
	}

	public void trackDrawSearchSingleShape() {
		sendEvent("ui_action",
				"draw_search_single_shape", null, null);
	}

	public void trackDrawSearchMultiShape() {
		sendEvent("ui_action",
				"draw_search_multi_shape", null, null);
	}

	public void trackDrawSearchCancelled() {
		sendEvent("ui_action",
				"draw_search_cancelled", null, null);
	}

	public void trackDrawSearchTapToDismiss() {
		sendEvent("ui_action",
				"draw_search_tap_to_dismiss", null, null);
	}

	public void trackDrawSearchSwipeToDismiss() {
		sendEvent("ui_action",
				"draw_search_swipe_to_dismiss", null, null);
	}

	public void trackMapCityAnnotationSelected() {
		sendEvent("ui_action",
				"map_city_annotation_selected", null, null);
	}

	public void trackMapSchoolAnnotationSelected() {
		sendEvent("ui_action",
				"map_school_annotation_selected", null, null);
	}

	public void trackMapSchoolAnnotationCancelled() {
		sendEvent("ui_action",
				"map_school_annotation_cancelled", null, null);
	}

	public void trackMapClusterResetZoom() {
		sendEvent("ui_action",
				"map_cluster_reset_zoom", null, null);
	}

	public void trackMapClusterTapToDismiss() {
		sendEvent("ui_action",
				"map_cluster_tap_to_dismiss", null, null);
	}

	public void trackMapClusterSwipeToDismiss() {
		sendEvent("ui_action",
				"map_cluster_swipe_to_dismiss", null, null);
	}

	public void trackMapLargeClusterAnnotationSelected() {
		sendEvent("ui_action",
				"map_large_cluster_annotation_selected", null, null);
	}

	public void trackMapClusterCancelled() {
		sendEvent("ui_action",
				"map_cluster_cancelled", null, null);
	}

	public void trackMapClusterAnnotationSelected() {
		sendEvent("ui_action",
				"map_cluster_annotation_selected", null, null);
	}

	public void trackMapSingleAnnotationSelected() {
		sendEvent("ui_action",
				"map_single_annotation_selected", null, null);
	}

	public void trackMapSingleAnnotationCancelled() {
		sendEvent("ui_action",
				"map_single_annotation_cancelled", null, null);
	}

	public void trackMapSingleAnnotationResetZoom() {
		sendEvent("ui_action",
				"map_single_annotation_reset_zoom", null, null);
	}

	public void trackMapSingleAnnotationTapToDismiss() {
		sendEvent("ui_action",
				"map_single_annotation_tap_to_dismiss", null, null);
	}

	public void trackMapSingleAnnotationSwipeToDismiss() {
		sendEvent("ui_action",
				"map_single_annotation_swipe_to_dismiss", null, null);
	}

	public void trackMapListSwipePhoto() {
		sendEvent("ui_action",
				"map_list_swipe_photo", null, null);
	}

	public void trackMapListSwipe() {
		sendEvent("ui_action",
				"map_list_swipe", null, null);
	}

	public void trackMapListSwipeEnd() {
		sendEvent("ui_action",
				"map_list_swipe_end", null, null);
	}

	public void trackMapListTapToPhone() {
		sendEvent("ui_action",
				"map_list_tap_to_phone", null, null);
	}

	public void trackMapListTapToEmail() {
		sendEvent("ui_action",
				"map_list_tap_to_email", null, null);
	}

	public void trackFavoriteListTapToPhone() {
		sendEvent("ui_action",
				"favorite_list_tap_to_phone", null, null);
	}

	public void trackFavoriteListTapToEmail() {
		sendEvent("ui_action",
				"favorite_list_tap_to_email", null, null);
	}

	public void trackPdpFooterTapToPhone() {
		sendEvent("ui_action",
				"pdp_sticky_footer_tap_to_phone", null, null);
	}

	public void trackFloorplanFooterTapToPhone() {
		sendEvent("ui_action",
				"floorplan_sticky_footer_tap_to_phone", null, null);
	}

	public void trackFavoriteListSwipePhoto() {
		sendEvent("ui_action",
				"favorite_list_swipe_photo", null, null);
	}

	public void trackPdpSectionBarPhotos() {
		sendEvent("ui_action",
				"pdp_section_bar_photos", null, null);
	}

	public void trackPdpSectionBarOverview() {
		sendEvent("ui_action",
				"pdp_section_bar_overview", null, null);
	}

	public void trackPdpSectionBarFloorPlans() {
		sendEvent("ui_action",
				"pdp_section_bar_floor_plans", null, null);
	}

	public void trackPdpSectionBarAmenities() {
		sendEvent("ui_action",
				"pdp_section_bar_amenities", null, null);
	}

	public void trackPdpSectionBarPets() {
		sendEvent("ui_action",
				"pdp_section_bar_pets", null, null);
	}

	public void trackPdpSectionBarReviews() {
		sendEvent("ui_action",
				"pdp_section_bar_reviews", null, null);
	}

	public void trackPdpSectionBarMap() {
		sendEvent("ui_action",
				"pdp_section_bar_map", null, null);
	}

	public void trackPdpSectionBarHours() {
		sendEvent("ui_action",
				"pdp_section_bar_hours", null, null);
	}

	public void trackPdpSectionBarSchools() {
		sendEvent("ui_action",
				"pdp_section_bar_schools", null, null);
	}

	public void trackPdpSectionBarDescription() {
		sendEvent("ui_action",
				"pdp_section_bar_description", null, null);
	}

	public void trackPdpSectionBarSimilarProperties() {
		sendEvent("ui_action",
				"pdp_section_bar_similar_properties", null, null);
	}

	public void trackPdpSectionBarFindNearby() {
		sendEvent("ui_action",
				"pdp_section_bar_find_nearby", null, null);
	}

	public void trackPdpSctionLeaseTerms() {
		sendEvent("ui_action",
				"pdp_section_bar_lease_terms", null, null);
	}

	public void tarckPdpSectionTopContact() {
		sendEvent("ui_action",
				"pdp_section_bar_top_inline_lead_form", null, null);
	}

	public void trackPdpSectionBottomContact() {
		sendEvent("ui_action",
				"pdp_section_bar_bottom_inline_lead_form", null, null);
	}

	public void trackPdpSchoolsSectionViewed() {
		sendEvent("ui_action",
				"pdp_schools_section_viewed", null, null);
	}

	public void trackPDPSchoolSectionCollapse() {
		sendEvent("ui_action",
				"pdp_schools_section_collapse", null, null);
	}

	public void trackPDPSchoolSectionExpand() {
		sendEvent("ui_action",
				"pdp_schools_section_expand", null, null);
	}

	//tour request tracking
	public void trackRequestTourTapped(String value){
		// Unlike most builders, originated_from is stored as given and the event carries no af_id
		// or dev_key.
		Bundle bundle = new Bundle();
		if(value != null){
			bundle.putString("originated_from",value);
		}
		mFirebase.logEvent("request_tour_tapped", bundle);
	}

	public void trackRequestTourTimeSlotCancel() {
		sendEvent("ui_action",
				"request_tour_time_slot_cancel", null, null);
	}

	public void trackRequestTourTimeSlotNext() {
		sendEvent("ui_action",
				"request_tour_time_slot_next", null, null);
	}

	public void trackRequestTourContactFormBack() {
		sendEvent("ui_action",
				"request_tour_contact_form_back", null, null);
	}

	public void trackRequestTourContactFormCancel() {
		sendEvent("ui_action",
				"request_tour_contact_form_cancel", null, null);
	}

	public void trackRequestTourContactFormEdit() {
		sendEvent("ui_action",
				"request_tour_contact_form_edit", null, null);
	}

	public void trackRequestTourSubmit() {
		sendEvent("ui_action",
				"request_tour_submit", null, null);
	}

	public void trackRequestTourSuccess() {
		sendEvent("ui_action",
				"request_tour_success", null, null);
	}

	public void trackRequestTourFail() {
		sendEvent("ui_action",
				"request_tour_fail", null, null);
	}

	public void trackPostLeadAccountSkip() {
		sendEvent("ui_action",
				"post_lead_account_skip", null, null);
	}

	public void trackPostLeadAccountSkipConfirm() {
		sendEvent("ui_action",
				"post_lead_account_skip_confirm", null, null);
	}

	public void trackPostLeadAccountSkipCancel() {
		sendEvent("ui_action",
				"post_lead_account_skip_cancel", null, null);
	}

	public void trackTapOnPhone(String page, String section) {
		// The event name is fixed, and page and section are added only when non-null.
		trackEventWithParameters("phone", page, section);
	}

	public void trackTapOnHdTour(String page, String section) {
		trackEventWithParameters("hd_tour", page, section);
	}

	public void trackTapOnHdVideo(String page, String section) {
		trackEventWithParameters("hd_video", page, section);
	}

	public void trackLeadTermsOfServiceTapped(String page, String section) {
		trackEventWithParameters("lead_form_terms_of_service_tapped", page, section);
	}

	public void trackLeadPrivacyPolicyTapped(String page, String section) {
		trackEventWithParameters("lead_form_privacy_policy_tapped", page, section);
	}

	public void trackLeadFormDialPhone(String page, String section) {
		trackEventWithParameters("lead_form_dial_phone", page, section);
	}

	public void trackLeadFormInputName(String page, String section) {
		trackEventWithParameters("lead_form_input_name", page, section);
	}

	public void trackLeadFormInputEmail(String page, String section) {
		trackEventWithParameters("lead_form_input_email", page, section);
	}

	public void trackLeadFormSelfGuidedTour(String page, String section) {
		trackEventWithParameters("self_guided_tour", page, section);
	}

	public void trackLeadFormLiveVideoTour(String page, String section) {
		trackEventWithParameters("live_video_tour", page, section);
	}

	public void trackLeadFormOnlineApplication(String page, String section) {
		trackEventWithParameters("online_application", page, section);
	}

	public void trackLeadFormInputPhone(String page, String section) {
		trackEventWithParameters("lead_form_input_phone", page, section);
	}

	public void trackLeadFormInputMoveDate(String page, String section) {
		trackEventWithParameters("lead_form_input_move_date", page, section);
	}

	public void trackLeadFormInputMessage(String page, String section) {
		trackEventWithParameters("lead_form_input_message", page, section);
	}

	public void trackLeadFormAddMessageTapped(String page, String section) {
		trackEventWithParameters("lead_form_add_message_tapped", page, section);
	}

	public void trackLeadFormKeyboardNextTapped(String page, String section) {
		trackEventWithParameters("lead_form_keyboard_next_tapped", page, section);
	}

	public void trackLeadFormKeyboardDoneTapped(String page, String section) {
		trackEventWithParameters("lead_form_keyboard_done_tapped", page, section);
	}

	public void trackLeadFormSendFailed() {
		sendEvent("error",
				"lead_form_send_failed", null, null);
	}

	public void tapOnDetailLeftArrow() {
		// With page and section both null, the event carries only af_id and dev_key.
		trackEventWithParameters("floorplan_detail_leftarrow", null, null);
	}

	public void viewSRP() {
		trackEventWithParameters("srp_pageview", null, null);
	}

	public void tapOnDetailRightArrow() {
		trackEventWithParameters("floorplan_detail_rightarrow", null, null);
	}

	public void tapOnDetailZoomImage() {
		trackEventWithParameters("floorplan_detail_on_zoom_image", null, null);
	}

	public void tapOnDetailOnClickImage() {
		trackEventWithParameters("floorplan_detail_on_click_image", null, null);
	}

	public void tapOnDetailOnClose() {
		trackEventWithParameters("floorplan_detail_on_close", null, null);
	}

	public void tapOnDetailZoomInClose() {
		trackEventWithParameters("floorplan_detail_zoomin_to_close", null, null);
	}

	public void tapOnDetailFlick() {
		trackEventWithParameters("floorplan_detail_on_flick_to_close", null, null);
	}

	public void tapOnSqftFilter() {
		trackEventWithParameters("filters_min_square_feet_tap", null, null);
	}

	@SuppressWarnings("SameParameterValue")
	public void trackEventWithParameters(String event, String page, String section) {
		Bundle bundle = new Bundle();
		if(page != null) {
			bundle.putString("page", page);
		}
		if(section != null) {
			bundle.putString("section", section);
		}
		if(mFirebase != null) {
			bundle.putString("af_id", RPApplication.appsFlyerID);
		}
		bundle.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));
		mFirebase.logEvent(event, bundle);
	}

	/**
	 * Section-only overload. A call with three arguments, including trailing nulls, binds to the
	 * three-argument version above, not this one.
	 */
	public void trackEventWithParameters(String event, String section) {

		Bundle bundle = new Bundle();

		if(section != null)
			bundle.putString("section", section);

		if(mFirebase != null) {
			bundle.putString("af_id", RPApplication.appsFlyerID);
		}

		bundle.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));
		mFirebase.logEvent(event, bundle);
	}

	/**
	 * Floor plan tracking
	 */
	public void trackPdpFloorPlanTapped() {
		sendEvent("ui_action","pdp_floor_plan_tapped",null,null);
	}

	public void trackPdpFloorPlanUnitTapped() {
		sendEvent("ui_action","pdp_floor_plan_unit_tapped",null,null);
	}

	public void trackPdpFloorPlanCategoryTabTapped() {
		sendEvent("ui_action","pdp_floor_plan_category_tab_tapped",null,null);
	}

	public void trackPdpFloorPlanViewMoreTapped() {
		sendEvent("ui_action","pdp_floor_plan_view_more_tapped",null,null);
	}

	public void trackPdpFloorPlanViewLessTapped() {
		sendEvent("ui_action","pdp_floor_plan_view_less_tapped",null,null);
	}

	public void trackPdpFloorPlanUnitViewMoreTapped() {
		sendEvent("ui_action","pdp_floor_plan_unit_view_more_tapped",null,null);
	}

	public void trackPdpFloorPlanUnitViewLessTapped() {
		sendEvent("ui_action","pdp_floor_plan_unit_view_less_tapped",null,null);
	}

    public void trackPdpFloorPlanPriceDropTapped() {
        sendEvent("ui_action",
                "pdp_floorplan_price_drop_tapped", null, null);
    }

	public void trackPdpPriceDropSeeFloorplansTapped() {
		sendEvent("ui_action",
				"pdp_price_drop_see_floorplans_tapped", null, null);
	}

    /**
     * Only the event's action reaches Firebase, through trackFullEvent(TrackingEvent). Other data
     * the TrackingEvent may hold is not sent.
     */
    private void sendEvent(TrackingEvent trackingEvent) {

		trackFullEvent(trackingEvent);
	}

	public void trackAlertDeletion() {
		sendEvent("ui_action", "delete_alert", null, null);
	}

	public void trackSaveSearchBarNoLocation() {
		// A failure reported under category "error": the event name becomes Search_Result_List and
		// the label Failed_to_retrieve_user_location.
		sendEvent("error", "Search Result List", "Failed to retrieve user location", null);
	}

	public void trackAlerts() {
		sendEvent("ui_action", "saved_alerts", null, null);
	}

	public void trackSavedProperties() {
		sendEvent("ui_action", "saved_properties", null, null);
	}

	public void trackAlertsTab() {
		sendEvent("ui_action", "saved_alerts_tab", null, null);
	}

	public void trackSearchTab() {
		sendEvent("ui_action", "search_tab", null, null);
	}

	public void trackSavedTab() {
		sendEvent("ui_action", "saved_tab", null, null);
	}

	public void trackAccountsTab() {
		sendEvent("ui_action", "accounts_tab", null, null);
	}

	public void trackCreateAlertsStart() {
		sendEvent("ui_action", "saved_alerts_start", null, null);
	}

	public void trackCreateAlertsEdit() {
		sendEvent("ui_action", "saved_alerts_edit", null, null);
	}

	public void trackCreateAlertsDelete() {
		sendEvent("ui_action", "saved_alerts_delete", null, null);
	}

	public void trackCreateAlertsDeleteConfirm() {
		sendEvent("ui_action", "saved_alerts_delete_confirm", null, null);
	}

	public void trackCreateAlertSubmit() {
		sendEvent("ui_action", "create_alerts_submit", null, null);
	}

	public void trackCreateAlertCancel() {
		sendEvent("ui_action", "create_alerts_cancel", null, null);
	}

	public void trackUserNoIdfa() {
		// Called by setupAdvertisingInfo when the advertising id is null or empty.
		sendEvent("idfa", "no_idfa_id", null, null);
	}

	public void trackPropertyReviewSubmit() {
		sendEvent("ui_action", "property_review_submit", null, null);
	}

	public void trackFindNearByLocationClick() {
		sendEvent("ui_action", "find_near_by_location", null, null);
	}

	public void trackAboutUsClicked() {
		sendEvent("ui_action", "about_us", null, null);
	}

	public void trackTermsOfUseClicked() {
		sendEvent("ui_action", "Terms_of_Use", null, null);
	}

	public void trackPrivacyPolicyClicked() {
		sendEvent("ui_action", "Privacy_Policy", null, null);
	}

	public void trackDoNotSellMyInfoClicked() {
		sendEvent("ui_action", "Do_Not_Sell_My_Information", null, null);
	}

	public void trackNoticeOfCollectionClicked() {
		sendEvent("ui_action", "Notice_of_Collection", null, null);
	}

	public void trackMapCurrentLocation() {
		sendEvent("ui_action", "Map_current_location", null, null);
	}

	public void trackSRPCurrentLocation() {
		sendEvent("ui_action", "SRP_current_location", null, null);
	}

	/**
	 * transaction_id joins the inventory id and the current time in milliseconds, so repeated
	 * purchases of the same listing get distinct ids, for example "42_123456". The per-item
	 * details go in one nested Bundle under "items". Unlike the other overload, revenue is not
	 * clamped and originated_from is not normalised.
	 */
	public void trackECommercePurchase(RPInventory inventory, String section, String page, String originatedFrom) {
		Bundle inventoryMap = new Bundle();
		Bundle singleParamsMap = new Bundle();

		inventoryMap.putString("transaction_id", inventory.getId() + "_" + System.currentTimeMillis());
		inventoryMap.putString("affiliation", inventory.getTitle());
		inventoryMap.putFloat("value", inventory.getRevenue());
		inventoryMap.putString("currency", "USD");

		singleParamsMap.putString("originated_from", originatedFrom);
		singleParamsMap.putString("section", section);
		singleParamsMap.putString("page", page);
		singleParamsMap.putString("listingitem_id", inventory.getId());
		singleParamsMap.putString("item_name", inventory.getTitle());
		singleParamsMap.putFloat("value", inventory.getRevenue());
		singleParamsMap.putInt("quantity", 1);
		singleParamsMap.putString("currency", "USD");
		singleParamsMap.putString("af_id", RPApplication.appsFlyerID);
		singleParamsMap.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		inventoryMap.putBundle("items", singleParamsMap);

		if(mFirebase != null)
			mFirebase.logEvent("ecommerce_purchase", inventoryMap);
	}

	public void trackECommercePurchase(String id, float price, String name, String originatedFrom, String section, String page) {

		Bundle inventoryMap = new Bundle();
		Bundle singleParamsMap = new Bundle();

		// A negative price is clamped to 0, so -5 becomes 0. NaN fails the comparison and passes
		// through unchanged.
		if(price < 0F) {price = 0f;}

		inventoryMap.putString("transaction_id", id + "_" + System.currentTimeMillis());
		inventoryMap.putString("affiliation", name);
		inventoryMap.putFloat("value", price);
		inventoryMap.putString("currency", "USD");

		singleParamsMap.putString("originated_from", originatedFrom);
		singleParamsMap.putString("section", section);
		singleParamsMap.putString("page", page);
		singleParamsMap.putString("listingitem_id", id);
		singleParamsMap.putString("item_name", name);
		singleParamsMap.putFloat("value", price);
		singleParamsMap.putInt("quantity", 1);
		singleParamsMap.putString("currency", "USD");
		singleParamsMap.putString("af_id", RPApplication.appsFlyerID);
		singleParamsMap.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		inventoryMap.putBundle("items", singleParamsMap);

		if(mFirebase != null)
			mFirebase.logEvent("ecommerce_purchase", inventoryMap);
	}

	/**
	 * Sent as view_item, with the amount under "price" rather than "value" and has_price_drop as
	 * whatever string the caller passes. A null dealCategory falls back to "No Offer", and
	 * originated_from and inventory_source are added only when present.
	 */
	public void trackECommerceView(String inventoryId, float price, String propertyName,
								   String originatedFromValue, String dealCategory, String priceDrop, String inventorySource) {

		Bundle inventoryMap = new Bundle();

		if(price < 0F) {price = 0f;}

		inventoryMap.putString("item_id", inventoryId);
		inventoryMap.putString("item_name", propertyName);
		inventoryMap.putFloat("price", price);
		inventoryMap.putString("currency", "USD");
		inventoryMap.putString("has_price_drop", priceDrop);

		if (dealCategory != null) {
			inventoryMap.putString("deal_category", dealCategory);
		} else {
			inventoryMap.putString("deal_category", "No Offer");
		}

		if (originatedFromValue != null) {
			inventoryMap.putString("originated_from", originatedFromValue);
		}

        if (inventorySource != null) {
            inventoryMap.putString("inventory_source", inventorySource);
        }

		inventoryMap.putString("af_id", RPApplication.appsFlyerID);
		inventoryMap.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent("view_item", inventoryMap);
	}

	/**
	 * Adds af_id and dev_key into the caller's Bundle, so that Bundle is changed after the call.
	 * trackLead relies on this when it reuses tracking. The event name has spaces and hyphens
	 * replaced, so "phone-call lead" becomes "phone_call_lead". A null event or values throws
	 * NullPointerException.
	 */
	public void trackEvent(String event, Bundle values) {

		if(mFirebase != null) {
			values.putString("af_id", RPApplication.appsFlyerID);
			values.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));
			mFirebase.logEvent(event.replace(" ", "_").replace("-", "_"), values);
		}
		else
			Log.e("TalvoNor", "Firebase analytics unavailable.");
	}

	public void trackScreenView(Activity activity, String screenName) {
		// Records the screen name for the given activity. The class-override argument is null.
		mFirebase.setCurrentScreen(activity, screenName, null);
	}

	public void trackFullEvent(String category, String action, String label,
                               Long value, String inventoryId, String inventorySource) {

		@SuppressWarnings("ConstantConditions")
		Bundle mapEvent = new Bundle();

		// Category is required here: a null category, like a null action below, throws
		// NullPointerException. Use the nine-argument overload when no category applies.
		mapEvent.putString("category", category.replace(" ", "_").replace("-", "_"));
		if (label != null) {
			mapEvent.putString("label", label.replace(" ", "_").replace("-", "_"));
		}
        if (value != null) {
            // value is a boxed Long, so it is written only when the caller passes one. The
            // four-argument sendEvent path writes 0 instead.
            mapEvent.putLong("value", value);
        }
        if (inventoryId != null) {
            mapEvent.putString("inventory_id", inventoryId);
        }
        if (inventorySource != null) {
            mapEvent.putString("inventory_source", inventorySource);
        }

		mapEvent.putString("af_id", RPApplication.appsFlyerID);
		mapEvent.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent(action.replace(" ", "_").replace("-", "_"), mapEvent);
	}

	public void trackFullEvent(String category, String action, String label,
							   Long value, String inventoryId, String inventorySource, String section, String page, String originatedFrom) {

		// Every argument except action is optional. Category, label, section and originated_from
		// have spaces and hyphens replaced, while page, inventory_id and inventory_source are
		// stored as given.
		Bundle mapEvent = new Bundle();

		if (category != null) {
			mapEvent.putString("category", category.replace(" ", "_").replace("-", "_"));
		}

		if (label != null) {
			mapEvent.putString("label", label.replace(" ", "_").replace("-", "_"));
		}

		if (value != null) {
			mapEvent.putLong("value", value);
		}

		if (inventoryId != null) {
			mapEvent.putString("inventory_id", inventoryId);
		}

		if (inventorySource != null) {
			mapEvent.putString("inventory_source", inventorySource);
		}

		if (section != null) {
			mapEvent.putString("section", section.replace(" ", "_").replace("-", "_"));
		}

		if (page != null) {
			mapEvent.putString("page", page);
		}

		if (originatedFrom != null) {
			mapEvent.putString("originated_from", originatedFrom.replace(" ", "_").replace("-", "_"));
		}

		mapEvent.putString("af_id", RPApplication.appsFlyerID);
		mapEvent.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent(action.replace(" ", "_").replace("-", "_"), mapEvent);
	}

	/**
	 * Sends only the event's action, normalised, as the event name, with af_id and dev_key as the
	 * sole parameters.
	 */
	public void trackFullEvent(TrackingEvent mEvent) {

		@SuppressWarnings("ConstantConditions")
		Bundle mapEvent = new Bundle();

		if(mFirebase != null) {
			mapEvent.putString("af_id", RPApplication.appsFlyerID);
			mapEvent.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));
			mFirebase.logEvent(mEvent.getAction().replace(" ", "_").replace("-", "_"), mapEvent);
		}
	}

	/**
	 * Core builder for most track methods. Nulls are replaced so the bundle always has category,
	 * label and value keys: null strings become "" and a null value becomes 0. For example,
	 * ("ui_action", "Cancel Email", null, null) logs Cancel_Email with category ui_action, label
	 * "" and value 0.
	 */
	private void sendEvent(String category, String action, String label, Long v) {
        if (category == null) category = "";
        if (action == null) action = "";
        if (label == null) label = "";
        if (v == null) {
            v = 0L;
        }

        Bundle mapEvent = new Bundle();

		mapEvent.putString("category", category.replace(" ", "_").replace("-", "_"));
		mapEvent.putString("label", label.replace(" ", "_").replace("-", "_"));
		mapEvent.putLong("value", v);

		mapEvent.putString("af_id", RPApplication.appsFlyerID);
		mapEvent.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));

		if(mFirebase != null)
			mFirebase.logEvent(action.replace(" ", "_").replace("-", "_"), mapEvent);
	}

    /**
     * Accepts a raw Map whose keys and values are turned into strings with toString. A null
     * parameters map or a null value throws NullPointerException. Keys have spaces and hyphens
     * replaced, while values have only spaces replaced. No label or value keys are added.
     */
    private void sendEvent(String category, String action, Map parameters) {
        if (category == null) category = "";
        if (action == null) action = "";

        Bundle mapEvent = new Bundle();

		mapEvent.putString("category", category.replace(" ", "_").replace("-", "_"));

        for (Object key1 : parameters.keySet()) {
            String key = key1.toString();
            String value = parameters.get(key1).toString();
			mapEvent.putString(key.replace(" ", "_").replace("-", "_"), value.replace(" ", "_"));
        }

		if(mFirebase != null) {
			mapEvent.putString("af_id", RPApplication.appsFlyerID);
			mapEvent.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));
			mFirebase.logEvent(action.replace(" ", "_").replace("-", "_"), mapEvent);
		}
	}

	/**
	 * Called on the main thread from the background task's onPostExecute. A usable id is stored as
	 * the unique_device_identifier user property; a null or empty id is reported through
	 * trackUserNoIdfa instead.
	 */
	private void setupAdvertisingInfo(String idfa) {

		if (mFirebase != null) {
			if (idfa != null && !idfa.isEmpty()) {
				// Set as user property
				mFirebase.setUserProperty("unique_device_identifier", idfa);
			} else {
				trackUserNoIdfa();
			}
		}
	}

	public void trackSrpInLineFilterCards(String label, String value) {
		// The label is compared case-insensitively but logged as given. The price filter stores
		// its value under price_range, and any other label stores it under category_type. A null
		// label throws NullPointerException.
		if (label.equalsIgnoreCase("inline_price_filter")) {
			Bundle mapEvent = new Bundle();
			mapEvent.putString("price_range", value);
			if(mFirebase != null) {
				mapEvent.putString("af_id", RPApplication.appsFlyerID);
				mapEvent.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));
				mFirebase.logEvent(label, mapEvent);
			}
		} else {
			Bundle mapEvent = new Bundle();
			mapEvent.putString("category_type", value);
			if(mFirebase != null) {
				mapEvent.putString("af_id", RPApplication.appsFlyerID);
				mapEvent.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));
				mFirebase.logEvent(label, mapEvent);
			}
		}
	}

	/**
	 * The filter label goes into the parameters under a fixed event name, visited_filters, instead
	 * of being used as the event name.
	 */
	public void trackSrpInLineFilterCardVisited(String label) {
		Bundle mapEvent = new Bundle();
		mapEvent.putString("filter_type", label);
		if(mFirebase != null) {
			mapEvent.putString("af_id", RPApplication.appsFlyerID);
			mapEvent.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));
			mFirebase.logEvent("visited_filters", mapEvent);
		}
	}

	//track tour api error code
	public void trackTourApiErrorCode(String errorCode,String label) {
		// The caller's label is the event name, logged without normalisation, and the error code
		// is its only parameter besides af_id and dev_key.
		Bundle mapEvent = new Bundle();
		mapEvent.putString("error_code", errorCode);
		if(mFirebase != null) {
			mapEvent.putString("af_id", RPApplication.appsFlyerID);
			mapEvent.putString("dev_key", mContext.getString(R.string.apps_flyer_dev_key));
			mFirebase.logEvent(label, mapEvent);
		}
	}

	// track review rating and comment read more or less
	public void trackReviewCommentReadMoreOrLess(String ec_event){
		// Logged with a null Bundle, so the event has no parameters, including no af_id or
		// dev_key. The methods below follow the same pattern with names chosen by the caller.
		if(mFirebase != null) {
			mFirebase.logEvent(ec_event, null);
		}
	}

	public void trackFilterEvent(String filterEvent) {

		if(mFirebase != null) {
			// The caller's filter event name is logged as given, with no parameters.
			mFirebase.logEvent(filterEvent, null);
		}
	}

	public void trackSkipEvent(String event) {

		if(mFirebase != null) {
			// Same as above: a caller-named event with no parameters.
			mFirebase.logEvent(event, null);
		}
	}

	public void trackSignupLoginEvents(String eventName){
		if(mFirebase != null) {
			// Caller-named sign-up or login event, logged as given with no parameters.
			mFirebase.logEvent(eventName, null);
		}
	}

	public void trackReviewPromptActions(String action) {

		if(mFirebase != null) {
			// The review prompt action string is the event name, sent with no parameters.
			mFirebase.logEvent(action, null);
		}
	}
}
