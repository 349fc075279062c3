/*
 * Turns an incoming web link from one of two site hosts into an Android Intent for the matching
 * app screen. getDestinationIntent marks that a deep link was opened and calls parseUri, which
 * picks a branch by host, trims the path and hands it to parseAgRequest or parseRentRequest. Those
 * match the path against the regex and literal constants, fill the location and listing fields,
 * push any search filters into the SearchManager and set mRequestType, then normalizeStrings
 * tidies the captured text. getDestinationIntent then branches on the request type and those
 * fields to build the intent through NavigationUtil, so parsing must run before the getters are
 * read.
 */
package com.talvonor.lib.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.networking.model.AGAmenity;
import com.talvonor.networking.model.RPAmenity;
import com.talvonor.networking.model.RPFilters;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RentAmenity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the result of one parse in mutable fields, so an instance is read as one link at a time;
 * the getters return whatever the last parse left, and location fields are not cleared between
 * parses.
 */
public class UrlIntentMapper {

    public static final int ROUTING_REQUEST_CODE = 1;
    public static final String EXTRA_DYNAMIC_LINK = "dynamic_link";
    private static final String AG_HOST = "apartmentguide.com";
	/**
	 * Four path segments after /apartments: state, city, building name and an alphanumeric
	 * inventory id, e.g. /apartments/georgia/atlanta/the-park/ab12 gives groups georgia, atlanta,
	 * the-park and ab12.
	 */
	private static final String AG_LISTING_PATTERN = "/apartments/([\\w-]+)/([\\w-]+)/([\\w-]+)/([a-zA-Z0-9]*)";
    private static final String AG_SHORT_PATTERN = "/apartments/([\\w-]+)/([\\w-]+)/short[\\w-]+";
    private static final String AG_SRL_PATTERN = "/apartments/([\\w-]+)/([\\w-]+)";
    /**
     * Used with startsWith as literal text, not as a regex, so the question mark is a real
     * character: /map/?city=atlanta&state=georgia matches and everything after it is read as
     * name=value pairs.
     */
    private static final String AG_SRM_PATTERN = "/map/?";
    private static final String AG_ZIP_PATTERN = "/zip/([\\d]+)-Apartments-For-Rent";
    /**
     * A third segment of letters, digits, underscores, whitespace, plus and hyphen with no slash,
     * e.g. /apartments/georgia/atlanta/2-beds-under-1500; a fourth segment makes it fail, leaving
     * such paths to the listing pattern.
     */
    private static final String AG_SRL_FILTERS_PATTERN = "/apartments/([\\w-]+)/([\\w-]+)/([a-zA-Z0-9_\\s+-]*)";
    /**
     * The page constants are compared as exact strings, with or without the final slash, after
     * parseUri has already removed one trailing slash.
     */
    private static final String AG_SIGN_UP_PATTERN = "/signup/";
    private static final String AG_LOGIN_PATTERN = "/login/";
    private static final String AG_RESET_PASSWORD_PATTERN = "/password-reset/";
    private static final String AG_ABOUT_PATTERN = "/about-us/";
    private static final String AG_MY_PLACES_PATTERN = "/myplaces/";
    private static final String AG_PRIVACY_POLICY_PATTERN = "/legal/privacy/";
    private static final String AG_TERMS_OF_USE_PATTERN = "/legal/terms-of-service/";

	/**
	 * Matched with contains on the host; the Rent branch reads only Uri.getPath, so query strings
	 * are not part of the text it matches.
	 */
	private static final String RENT_HOST = "elvotec.com";
	/**
	 * The second segment must end in apartments and the third carries the id, e.g.
	 * /georgia/atlanta-apartments/the-park-4100, where the id is the part after the last hyphen,
	 * 4100.
	 */
	private static final String RENT_LISTING_PATTERN = "/([\\w-]+)/([\\w-]+apartments)/([\\d\\w-]+)";
    /**
     * The third segment is made only of digits and hyphens, e.g. /georgia/atlanta/30301.
     */
    private static final String RENT_SRL_PATTERN = "/([\\w-]+)/([\\w-]+)/([\\d-]+)";
    private static final String RENT_SRL_FILTERS_PATTERN = "/([\\w-]+)/([\\w-]+)/([a-zA-Z0-9_\\s+-]*)";
    private static final String RENT_MY_RENT_PATTERN = "/account/myrent/";
    private static final String RENT_ACCOUNT_PATTERN = "/account/myrent/#!/account/";
    private static final String RENT_ABOUT_PATTERN = "/company/company-overview/";
    private static final String RENT_PRIVACY_POLICY_PATTERN = "/company/privacy-full/";
    private static final String RENT_TERMS_OF_USE_PATTERN = "/company/legal/termsofservice/";

	/**
	 * Request types read by getDestinationIntent: 0 to 2 for listing and search routes, 100 to 105
	 * for account and static pages, and -1 for paths that match nothing.
	 */
	private static final int TYPE_INVALID = -1;
	private static final int TYPE_LISTING = 0;
    private static final int TYPE_SRL = 1;
	private static final int TYPE_SRM = 2;
    private static final int TYPE_SIGN_UP = 100;
    private static final int TYPE_LOGIN = 101;
    private static final int TYPE_RESET_PASSWORD = 102;
    private static final int TYPE_ABOUT_US = 103;
    private static final int TYPE_PRIVACY_POLICY = 104;
    private static final int TYPE_TERMS_OF_USE = 105;

	private final Context mContext;
	private String mBuildingName;
    private String mNeighborhood;
	private RPInventoryContentType mBuildingType;
    private String mZipCode;
	private String mCity;
	private String mState;
	private String mInventoryId;
	/**
	 * Starts as TYPE_INVALID and is overwritten by every parseUri call that does not throw, since
	 * each branch of both parsers ends by setting it.
	 */
	private int mRequestType;
	/**
	 * Set only to true in this class and checked first among the search routes in
	 * getDestinationIntent, so they win over any city, state or zip captured from the same link.
	 */
	private boolean mMyPlacesRequest = false;
	private boolean mAccountRequest = false;

    private PreferencesUtil mGeneralPreferences;
    private PushNotificationManager mPushNotificationManager;
    /**
     * Consulted through isLoggedIn to choose between the account or favorites routes and the
     * login, sign-up or reset-password screens.
     */
    private AccountManager mAccountManager;
    private CallRailsSessionManager mCallRailsSessionManager;
    /**
     * Shared target for all parsed filters and the sort order, and the source of the map bounds
     * that getDestinationIntent inspects.
     */
    private SearchManager mSearchManager;
    private AGFilterMatcher mAGFiltersMatcher;
    private RentFilterMatcher mRentFiltersMatcher;

	/**
	 * UrlIntentMapper parses url links into destination intents.
	 */
	public UrlIntentMapper(Context context) {
		// Builds its own preference, push, account and search helpers from the application object;
		// the push manager is created first because the account manager constructor takes it.
		mContext = context;
		mRequestType = TYPE_INVALID;
		// Default content type; both listing branches assign the same value again.
		mBuildingType = RPInventoryContentType.BUILDING;
        RPApplication app = RPApplication.get(mContext);
        mGeneralPreferences = new PreferencesUtil(app);
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(app);
        mPushNotificationManager = new PushNotificationManager(defaultPreferences, app, mGeneralPreferences);
        mAccountManager = new AccountManager(defaultPreferences, app, mGeneralPreferences, mPushNotificationManager);
        mCallRailsSessionManager = new CallRailsSessionManager(defaultPreferences);
        mSearchManager = new SearchManager(app);
        mAGFiltersMatcher = new AGFilterMatcher();
        mRentFiltersMatcher = new RentFilterMatcher();
	}

    // region Accessors
    public String getBuildingName() {
        return mBuildingName;
    }

    public RPInventoryContentType getBuildingType() {
        return mBuildingType;
    }

    public String getNeighborhood() {
        return mNeighborhood;
    }

    public String getCity() {
        return mCity;
    }

    public String getState() {
        return mState;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public String getInventoryId() {
        return mInventoryId;
    }

    public int getRequestType() {
        return mRequestType;
    }
    // endregion

    public void setRequestType(int type) {
        // Public so a caller can force a route, but the next parseUri replaces the value.
        mRequestType = type;
    }

    /**
     * Each call mutates this mapper's fields and the shared SearchManager before the intent is
     * chosen.
     */
    public Intent getDestinationIntent(Uri data) {
        // Recorded before parsing, so the flag is set even when parseUri throws for a null URI or
        // an unsupported host.
        mGeneralPreferences.setDeepLinkOpened();
        parseUri(data);
		printValues();
        // Listing links pass the inventory id, the city and the state converted to its
        // abbreviation by the private getStateAbbr.
        if (getRequestType() == TYPE_LISTING) {
            return NavigationUtil.LISTING_DETAILS.getListingDetailsIntent(mContext, mInventoryId, mCity,
                    getStateAbbr());
	    } else if (getRequestType() == TYPE_SRL || getRequestType() == TYPE_SRM) {
            // Search routes are tried in a fixed order: favorites, account, zip code, city with
            // state, stored map bounds, then onboarding; the boolean argument is true for TYPE_SRL
            // and false for TYPE_SRM.
            if (mMyPlacesRequest) {
                return NavigationUtil.SEARCH.getMainIntent(mContext, "favorites");
			} else if (mAccountRequest) {
                return NavigationUtil.SEARCH.getMainIntent(mContext, "account");
			} else if (mZipCode != null && mZipCode.length() > 0) {
                return NavigationUtil.SEARCH.getMainIntent(mContext, mZipCode, getRequestType() == TYPE_SRL);
            } else if (mCity != null && mCity.length() > 0 && mState != null && mState.length() > 0) {
                return NavigationUtil.SEARCH.getMainIntent(mContext, mNeighborhood, mCity, getStateAbbr(),
                        getRequestType() == TYPE_SRL);
            } else if (mSearchManager.getNEBounds()[0] != -71.30d) {
                return NavigationUtil.SEARCH.getMainIntent(mContext, getRequestType() == TYPE_SRL);
            } else {
                return NavigationUtil.SEARCH.getOnboardingIntent(mContext);
			}
        } else if (getRequestType() == TYPE_LOGIN) {
            return NavigationUtil.AUTHENTICATE.getLoginAuthenticateIntent(mContext, null, true);
        } else if (getRequestType() == TYPE_SIGN_UP) {
            return NavigationUtil.AUTHENTICATE.getSignUpAuthenticateIntent(mContext, null, true);
        } else if (getRequestType() == TYPE_RESET_PASSWORD) {
            return NavigationUtil.AUTHENTICATE.getResetPasswordAuthenticateIntent(mContext, null, true);
        } else if (getRequestType() == TYPE_ABOUT_US) {
            return NavigationUtil.SETTINGS.getAboutUsIntent(mContext, true);
        } else if (getRequestType() == TYPE_PRIVACY_POLICY) {
            return NavigationUtil.SETTINGS.getPrivacyPolicyIntent(mContext, true);
        } else if (getRequestType() == TYPE_TERMS_OF_USE) {
            return NavigationUtil.SETTINGS.getTermsOfUseIntent(mContext, true);
		} else if (getRequestType() == TYPE_INVALID) {
            return NavigationUtil.SEARCH.getOnboardingIntent(mContext);
		} else {
            // Reached for a type value outside the constants, which parseUri itself never sets.
            throw new IllegalArgumentException("URI has no route.");
		}
	}

	/**
	 * Parses the data url and assigns data based on URL pattern matches.
	 */
    public void parseUri(Uri data) {
        if (data == null) {
			throw new IllegalArgumentException("Intent URI cannot be null.");
        } else if (data.getHost().contains(AG_HOST)) {
			final String agPath = data.toString().substring(data.toString().indexOf(AG_HOST) + AG_HOST.length());
            if (agPath.length() > 0) {
                // Drops one trailing slash, so /login/ becomes /login, which is why the page
                // checks also accept the slashless forms.
                final String strippedPath = agPath.substring(agPath.length() - 1).equals("/") ?
                        agPath.substring(0, agPath.length() - 1) : agPath;
                parseAgRequest(strippedPath);
            } else {
                setRequestType(TYPE_INVALID);
            }
        } else if (data.getHost().contains(RENT_HOST)) {
            // Uses only the path here, unlike the AG branch which slices the whole URI string.
            String talvoNor = data.getPath();
            if (talvoNor != null && talvoNor.length() > 0) {
                final String strippedPath = talvoNor.substring(talvoNor.length() - 1).equals("/") ?
                        talvoNor.substring(0, talvoNor.length() - 1) : talvoNor;
                parseRentRequest(strippedPath);
            } else {
                setRequestType(TYPE_INVALID);
			}
        } else {
			throw new IllegalArgumentException("Url path not supported.");
		}
	}

    /**
     * Returns ApartmentGuide/Rent State abbreviation via the StateLookupUtil class.
     * @return String of state abbreviation
     */
    public String getStateAbbr(String state) {
        // Hands the given text straight to StateLookupUtil, without the capitalising the private
        // overload applies.
        return new StateLookupUtil(state).getStateAbbr();
    }

    /**
     * Parse Rent.com URLs
     * @param data path to parse
     */
    private void parseRentRequest(String data) {
        // Only the filters branch uses this, to read the path's last segment.
        Uri uri = Uri.parse(data);
        // Bedrooms, bathrooms, prices and pet flags are reset first so values from an earlier link
        // do not carry into this one; filters found in this link are applied afterwards.
        clearSearchManagerSettings();

        // A listing-shaped path that also contains a bedroom filter is excluded, so
        // /georgia/atlanta-apartments/2-bedroom reaches the filters branch instead of being read
        // with inventory id bedroom.
        if (data.matches(RENT_LISTING_PATTERN) && !getMatches(RentFilterMatcher.BEDS_PATTERN, data).find()) {
            Matcher m = getMatches(RENT_LISTING_PATTERN, data);
            while (m.find()) {
                mState = m.group(1);
                mCity = m.group(2);
                String inventoryId = m.group(3);
                // Keeps the text after the last hyphen; with no hyphen lastIndexOf gives -1 and
                // the whole segment is kept.
                mInventoryId = inventoryId.substring(inventoryId.lastIndexOf("-") + 1);
                mBuildingType = RPInventoryContentType.BUILDING;
            }
            setRequestType(TYPE_LISTING);
        } else if (data.matches(RENT_SRL_PATTERN)) {
            // A numeric third segment routes to the map-type search, and the whole path is scanned
            // for filters.
            Matcher m = getMatches(RENT_SRL_PATTERN, data);
            while (m.find()) {
                mState = m.group(1);
                mCity = m.group(2);
            }
            // Check for filter values
            parseRentSrlFilters(data);
            setRequestType(TYPE_SRM);
        } else if (data.matches(RENT_SRL_FILTERS_PATTERN)) {
            Matcher m = getMatches(RENT_SRL_FILTERS_PATTERN, data);
            while (m.find()) {
                mState = m.group(1);
                mCity = m.group(2);
            }
            // Check for filter values
            parseRentSrlFilters(uri.getPathSegments());
            setRequestType(TYPE_SRM);
        } else if (RENT_MY_RENT_PATTERN.equals(data) ||
                RENT_MY_RENT_PATTERN.substring(0, RENT_MY_RENT_PATTERN.length() - 1).equals(data)) {
            // Logged-in users are sent to favorites through the search route; others get the login
            // screen.
            if (mAccountManager.isLoggedIn()) {
                mMyPlacesRequest = true;
                setRequestType(TYPE_SRL);
            } else {
                setRequestType(TYPE_LOGIN);
            }
        } else if (RENT_ACCOUNT_PATTERN.equals(data) ||
                RENT_ACCOUNT_PATTERN.substring(0, RENT_ACCOUNT_PATTERN.length() - 1).equals(data)) {
            if (mAccountManager.isLoggedIn()) {
                mAccountRequest = true;
                setRequestType(TYPE_SRL);
            } else {
                setRequestType(TYPE_LOGIN);
            }
        } else if (RENT_ABOUT_PATTERN.equals(data) ||
                RENT_ABOUT_PATTERN.substring(0, RENT_ABOUT_PATTERN.length() - 1).equals(data)) {
            setRequestType(TYPE_ABOUT_US);
        } else if (RENT_PRIVACY_POLICY_PATTERN.equals(data) ||
                RENT_PRIVACY_POLICY_PATTERN.substring(0, RENT_PRIVACY_POLICY_PATTERN.length() - 1).equals(data)) {
            setRequestType(TYPE_PRIVACY_POLICY);
        } else if (RENT_TERMS_OF_USE_PATTERN.equals(data) ||
                RENT_TERMS_OF_USE_PATTERN.substring(0, RENT_TERMS_OF_USE_PATTERN.length() - 1).equals(data)) {
            setRequestType(TYPE_TERMS_OF_USE);
        } else {
            setRequestType(TYPE_INVALID);
        }
        // Runs after every branch, including unmatched ones, so any city, state or building name
        // that is set is returned in normalized form.
        normalizeStrings();
    }

	/**
     * Parse AG.com URLs
	 * @param data path to parse
	 */
	private void parseAgRequest(String data) {
        // For a relative path such as /apartments/georgia/atlanta/2-beds this gives segments
        // apartments, georgia, atlanta, 2-beds.
        Uri uri = Uri.parse(data);

        clearSearchManagerSettings();

        // A sort query is read and removed before pattern matching:
        // /apartments/georgia/atlanta/?sortby=price passes price to SortOption.findByString, 9
        // being the length of /?sortby=, and leaves /apartments/georgia/atlanta.
        if (data.contains("/?sortby=")) {
            SearchManager.SortOption sortOption =
                    SearchManager.SortOption.findByString(data.substring(data.indexOf("/?sortby=")).substring(9));
            Log.d("TalvoNor", "Sort Option: " + sortOption.getSort());
            mSearchManager.setSortOrder(sortOption.getSort());
            data = data.substring(0, data.indexOf("/?sortby="));
        }

        // List, map and filtered-list paths share this branch; the map form is checked by prefix,
        // the others by whole-string regex.
        if (data.matches(AG_SRL_PATTERN) || data.startsWith(AG_SRM_PATTERN) ||
                data.matches(AG_SRL_FILTERS_PATTERN)) {
            if (data.startsWith(AG_SRM_PATTERN)) {
                // Everything after /map/? is split on & into name=value pairs; each pair is tested
                // by substring in the order neighborhood, city, state, zip, refinements, and only
                // the first test that hits is used.
                String mapParams = data.substring(data.indexOf(AG_SRM_PATTERN) + AG_SRM_PATTERN.length());
                for (String param : mapParams.split("&")) {
                    if (param.contains("neighborhood")) {
                        mNeighborhood = param.replace("neighborhood=", "");
                    } else if (param.contains("city")) {
                        mCity = param.replace("city=", "");
                    } else if (param.contains("state")) {
                        mState = param.replace("state=", "");
                    } else if (param.contains("zip")) {
                        mZipCode = param.replace("zip=", "");
                    } else if (param.contains("refinements")) {
                        // 12 is the length of refinements=, so the filter text starts at its value
                        // and runs to the end of the data, taking in any later pairs as well.
                        parseAgSrlFilters(data, data.indexOf("refinements=") + 12);
                    }
                }
                setRequestType(TYPE_SRM);
            } else {
                // The first two segments after /apartments give state and city even when a filter
                // segment follows them.
                Matcher m = getMatches(AG_SRL_PATTERN, data);
                while (m.find()) {
                    mState = m.group(1);
                    mCity = m.group(2);
                }
                // Check for filter values
                if (data.matches(AG_SRL_FILTERS_PATTERN)) {
                    parseAgSrlFilters(uri.getPathSegments());
                }
                setRequestType(TYPE_SRL);
            }
        } else if (data.matches(AG_LISTING_PATTERN)) {
            // Groups map to state, city, building name and inventory id in that order; the
            // building name is later turned into spaced lowercase words.
            Matcher m = getMatches(AG_LISTING_PATTERN, data);
            while (m.find()) {
                mState = m.group(1);
                mCity = m.group(2);
                mBuildingName = m.group(3);
                mInventoryId = m.group(4);
                mBuildingType = RPInventoryContentType.BUILDING;
            }
			setRequestType(TYPE_LISTING);
        } else if (data.matches(AG_SHORT_PATTERN)) {
            Matcher m = getMatches(AG_SHORT_PATTERN, data);
            while (m.find()) {
                mState = m.group(1);
                mCity = m.group(2);
            }
			setRequestType(TYPE_SRL);
        } else if (data.matches(AG_ZIP_PATTERN)) {
            // /zip/30301-Apartments-For-Rent gives zip 30301 and a list search, which
            // getDestinationIntent prefers over city and state.
            Matcher m = getMatches(AG_ZIP_PATTERN, data);
            while (m.find()) {
                mZipCode = m.group(1);
            }
            setRequestType(TYPE_SRL);
        } else if (AG_SIGN_UP_PATTERN.equals(data) || AG_SIGN_UP_PATTERN.substring(0, 7).equals(data)) {
            // A logged-in user opening the sign-up, login or reset link is routed to the account
            // tab through the map-type search route instead.
            if (mAccountManager.isLoggedIn()) {
                mAccountRequest = true;
                setRequestType(TYPE_SRM);
            } else {
                setRequestType(TYPE_SIGN_UP);
            }
        } else if (AG_LOGIN_PATTERN.equals(data) || AG_LOGIN_PATTERN.substring(0, 6).equals(data)) {
            if (mAccountManager.isLoggedIn()) {
                mAccountRequest = true;
                setRequestType(TYPE_SRM);
            } else {
                setRequestType(TYPE_LOGIN);
            }
        } else if (AG_RESET_PASSWORD_PATTERN.equals(data) ||
                AG_RESET_PASSWORD_PATTERN.substring(0, 15).equals(data)) {
            if (mAccountManager.isLoggedIn()) {
                mAccountRequest = true;
                setRequestType(TYPE_SRM);
            } else {
                setRequestType(TYPE_RESET_PASSWORD);
            }
        } else if (AG_MY_PLACES_PATTERN.equals(data) || AG_MY_PLACES_PATTERN.substring(0, 9).equals(data)) {
                // Opens favorites without consulting the account manager.
                mMyPlacesRequest = true;
                setRequestType(TYPE_SRL);
        } else if (AG_ABOUT_PATTERN.equals(data) || AG_ABOUT_PATTERN.substring(0, 9).equals(data)) {
            setRequestType(TYPE_ABOUT_US);
        } else if (AG_PRIVACY_POLICY_PATTERN.equals(data) ||
                AG_PRIVACY_POLICY_PATTERN.substring(0, 14).equals(data)) {
            setRequestType(TYPE_PRIVACY_POLICY);
        } else if (AG_TERMS_OF_USE_PATTERN.equals(data) ||
                AG_TERMS_OF_USE_PATTERN.substring(0, 23).equals(data)) {
            setRequestType(TYPE_TERMS_OF_USE);
        } else {
            setRequestType(TYPE_INVALID);
		}
        normalizeStrings();
	}

    /**
     * Specific for Rent.com, used to verify bedroom counts and prices.
     * @param url String to be parsed
     */
    private void parseRentSrlFilters(String url) {
        String filters = url.substring(url.indexOf(mCity) + mCity.length() + 1);
        if (filters.charAt(0) == '/') {
            filters = filters.substring(1);
        }
       // The matcher scans the whole path, so the state and city text are searched for filter
       // patterns too.
       mRentFiltersMatcher.checkFilters(mContext, mSearchManager, url);
    }

    /**
     * Specific for Rent.com, used to verify bedroom counts and prices.
     * @param pathSegments path segments to be parsed
     */
    private void parseRentSrlFilters(List<String> pathSegments) {
        // Takes the last segment only; an empty segment list would throw here.
        String filterText = pathSegments.get(pathSegments.size() - 1);
        mRentFiltersMatcher.checkFilters(mContext, mSearchManager, filterText);
    }

    /**
     * Used to verify all filters on AG.com
     * @param data path segments to be parsed
     */
    private void parseAgSrlFilters(List<String> data) {
        // Takes the last path segment as the filter text for the AG matcher.
        String url = data.get(data.size() - 1);
        mAGFiltersMatcher.checkFilters(mSearchManager, url);
    }

    /**
     * Takes the text from startIndex to the end and drops one leading slash, e.g. a value of
     * /2-beds becomes 2-beds.
     */
    private void parseAgSrlFilters(String data, int startIndex) {
        String filters = data.substring(startIndex);
        if (filters.charAt(0) == '/') {
            filters = filters.substring(1);
        }
        mAGFiltersMatcher.checkFilters(mSearchManager, filters);
    }

    /**
     * Resets only the bedroom, bathroom, price and pet settings; sort order, amenities and
     * property type keep their earlier values until a matcher writes them.
     */
    private void clearSearchManagerSettings() {
        mSearchManager.clearBedroomsBoolean();
        mSearchManager.clearBathroomsBoolean();
        // -1 is the same value the matchers write when no price is found in the text.
        mSearchManager.setMinPrice(-1);
        mSearchManager.setMaxPrice(-1);
        mSearchManager.setCats(false);
        mSearchManager.setDogs(false);
    }

    /**
     * Reads AG-style filter text such as 2-beds-1-baths-from-800-under-1500-pets and writes each
     * result into the outer mSearchManager, the instance callers pass in; every filter is either
     * set from the text or reset when absent.
     */
    private class AGFilterMatcher {
        static final String BEDS_PATTERN = "([\\d-]+)-beds-*";
        static final String BATHS_PATTERN = "([\\d-]+)-baths-*";
        static final String MIN_PRICE_PATTERN = "from-([\\d-]+)-*";
        static final String MAX_PRICE_PATTERN = "under-([\\d-]+)-*";
        static final String PETS_PATTERN = "pets";
        static final String PET_FRIENDLY_PATTERN = "pet-friendly";

        void checkFilters(SearchManager searchManager, String url) {
            Matcher matcher = getMatches(BEDS_PATTERN, url);
            if (matcher.find()) {
                try {
                    String regexp = matcher.group(1);
                    regexp = regexp.replaceAll("[^\\d]", "");
                    // Bedrooms are a five-slot one-hot array indexed by the digits found, so
                    // 2-beds sets slot 2; digits outside 0 to 4 throw inside the try and leave the
                    // earlier bedroom setting untouched.
                    boolean[] filter = {false, false, false, false, false};
                    filter[Integer.parseInt(regexp)] = true;
                    mSearchManager.setBedroomsBoolean(filter);
                } catch (Throwable t) {
                    /* no-op */
                }
            } else {
                mSearchManager.clearBedroomsBoolean();
            }

            matcher = getMatches(BATHS_PATTERN, url);
            if (matcher.find()) {
                try {
                    String regexp = matcher.group(1);
                    regexp = regexp.replaceAll("[^\\d]", "");
                    // Bathrooms use three slots shifted by one, so 1-baths sets slot 0 and 3-baths
                    // slot 2; 0 or a value above 3 falls into the silent catch.
                    boolean[] filter = {false, false, false};
                    filter[Integer.parseInt(regexp) - 1] = true;
                    mSearchManager.setBathroomsBoolean(filter);
                } catch (Throwable t) {
                    /* no-op */
                }
            } else {
                mSearchManager.clearBathroomsBoolean();
            }

            matcher = getMatches(MIN_PRICE_PATTERN, url);
            if (matcher.find()) {
                try {
                    // from-800-under-1500 captures 800- and stripping non-digits leaves 800.
                    String regexp = matcher.group(1);
                    regexp = regexp.replaceAll("[^\\d]", "");
                    mSearchManager.setMinPrice(Integer.parseInt(regexp));
                } catch (Throwable t) {
                    /* no-op */
                }
            } else {
                mSearchManager.setMinPrice(-1);
            }

            matcher = getMatches(MAX_PRICE_PATTERN, url);
            if (matcher.find()) {
                try {
                    String regexp = matcher.group(1);
                    // Removes each hyphen together with the word characters after it:
                    // under-1500-2-beds captures 1500-2- and leaves 1500.
                    regexp = regexp.replaceAll("-[\\w\\d+]*", "");
                    mSearchManager.setMaxPrice(Integer.parseInt(regexp));
                } catch (Throwable t) {
                    /* no-op */
                }
            } else {
                mSearchManager.setMaxPrice(-1);
            }

            // Either pets or pet-friendly anywhere in the text turns both cats and dogs on.
            if (url.contains(PETS_PATTERN) || url.contains(PET_FRIENDLY_PATTERN)) {
                mSearchManager.setCats(true);
                mSearchManager.setDogs(true);
            } else {
                mSearchManager.setCats(false);
                mSearchManager.setDogs(false);
            }

            // An amenity is selected when its name, lowercased with spaces turned to hyphens,
            // appears anywhere in the text; the list is written even when empty, which clears
            // earlier amenities.
            List<Integer> selectedAmenitiesIds = new ArrayList<>();
            List<RPAmenity> arr = AGAmenity.getAGAmenitiesList();
            for (RPAmenity amenity : arr) {
                if (url.contains(amenity.getName().toLowerCase().replace(" ", "-"))) {
                    selectedAmenitiesIds.add(amenity.getId());
                }
            }
            mSearchManager.setAmenities(selectedAmenitiesIds);
            if (!selectedAmenitiesIds.isEmpty()) { }
        }
    }

    /**
     * Same scheme as the AG matcher with Rent wording such as 2-bedroom, min-price-800 and
     * max-price-1500, plus separate cat and dog flags and property types found through string
     * resources.
     */
    private class RentFilterMatcher {
        static final String BEDS_PATTERN = "([\\d-]+)-bedroom";
        static final String BATHS_PATTERN = "([\\d-]+)-bathroom";
        static final String MIN_PRICE_PATTERN = "min-price-([\\d-]+)";
        static final String MAX_PRICE_PATTERN = "max-price-([\\d-]+)";
        static final String CAT_FRIENDLY_PATTERN = "cat-friendly";
        static final String DOG_FRIENDLY_PATTERN = "dog-friendly";
        static final String PET_FRIENDLY_PATTERN = "pet-friendly";

        void checkFilters(Context context, SearchManager searchManager, String url) {
            Log.d("TalvoNor", "Checking Filters for: " + url);
          Matcher matcher = getMatches(BEDS_PATTERN, url);
            if (matcher.find()) {
                try {
                    String regexp = matcher.group(1);
                    regexp = regexp.replaceAll("[^\\d]", "");
                    boolean[] filter = {false, false, false, false, false};
                    filter[Integer.parseInt(regexp)] = true;
                    mSearchManager.setBedroomsBoolean(filter);
                } catch (Throwable t) {
                    /* no-op */
                }
            } else {
                mSearchManager.clearBedroomsBoolean();
            }

            matcher = getMatches(BATHS_PATTERN, url);
            if (matcher.find()) {
                try {
                    String regexp = matcher.group(1);
                    regexp = regexp.replaceAll("[^\\d]", "");
                    boolean[] filter = {false, false, false};
                    filter[Integer.parseInt(regexp) - 1] = true;
                    mSearchManager.setBathroomsBoolean(filter);
                } catch (Throwable t) {
                    /* no-op */
                }
            } else {
                mSearchManager.clearBathroomsBoolean();
            }

            matcher = getMatches(MIN_PRICE_PATTERN, url);
            if (matcher.find()) {
                try {
                    String regexp = matcher.group(1);
                    regexp = regexp.replaceAll("[^\\d]", "");
                    mSearchManager.setMinPrice(Integer.parseInt(regexp));
                } catch (Throwable t) {
                    /* no-op */
                }
            } else {
                mSearchManager.setMinPrice(-1);
            }

            matcher = getMatches(MAX_PRICE_PATTERN, url);
            if (matcher.find()) {
                try {
                    String regexp = matcher.group(1);
                    regexp = regexp.replaceAll("-[\\w\\d+]*", "");
                    mSearchManager.setMaxPrice(Integer.parseInt(regexp));
                } catch (Throwable t) {
                    /* no-op */
                }
            } else {
                mSearchManager.setMaxPrice(-1);
            }

            // pet-friendly wins over the single-animal forms, and only the first matching check
            // applies.
            if (url.contains(PET_FRIENDLY_PATTERN)) {
                mSearchManager.setCats(true);
                mSearchManager.setDogs(true);
            } else if (url.contains(CAT_FRIENDLY_PATTERN)) {
                mSearchManager.setCats(true);
                mSearchManager.setDogs(false);
            } else if (url.contains(DOG_FRIENDLY_PATTERN)) {
                mSearchManager.setCats(false);
                mSearchManager.setDogs(true);
            } else {
                mSearchManager.setCats(false);
                mSearchManager.setDogs(false);
            }

            // Property type labels come from resources, so matching depends on their lowercased
            // text; apartments, condos, houses and townhouses map to PropertyType.find with 0, 1,
            // 2 and 3.
            String strApartments = context.getString(R.string.filters_property_type_apartments);
            String strCondos = context.getString(R.string.filters_property_type_condos);
            String strTownHouses = context.getString(R.string.filters_property_type_townhouses);
            String strHouses = context.getString(R.string.filters_property_type_houses);
            // Each label is checked on its own, so one path can add several types, and an empty
            // list is still written.
            List<RPFilters.PropertyType> arr = new ArrayList<>();
            if (url.contains(strApartments.toLowerCase())) {
                arr.add(RPFilters.PropertyType.find(0));
            }
            if (url.contains(strCondos.toLowerCase())) {
                arr.add(RPFilters.PropertyType.find(1));
            }
            if (url.contains(strTownHouses.toLowerCase())) {
                arr.add(RPFilters.PropertyType.find(3));
            }
            if (url.contains(strHouses.toLowerCase())) {
                arr.add(RPFilters.PropertyType.find(2));
            }
            mSearchManager.setPropertyType(arr);

            List<Integer> selectedAmenitiesIds = new ArrayList<>();
            List<RPAmenity> amenitiesList = RentAmenity.getRentAmenitiesList();
            for (RPAmenity amenity : amenitiesList) {
                if (url.contains(amenity.getName().toLowerCase().replace(" ", "-"))) {
                    selectedAmenitiesIds.add(amenity.getId());
                }
            }
            mSearchManager.setAmenities(selectedAmenitiesIds);
            if (!selectedAmenitiesIds.isEmpty()) { }
        }
    }

    private void printValues() {
	}

    /**
     * Method used to create a matcher for a regex pattern.
     *
     * @param pattern - regex pattern to use
     * @param matchStr - string to look for regex pattern
     * @return matcher of the pattern over the given string
     */
    private Matcher getMatches(String pattern, String matchStr) {
		// Compiles the pattern on every call; callers use find for a substring search after
		// checking the whole string with String.matches.
		Pattern compiled = Pattern.compile(pattern);
		return compiled.matcher(matchStr);
	}

    /**
     * Turns captured URL text into lowercase words: atlanta-apartments becomes atlanta, new-york
     * becomes new york, and the_park-lofts becomes the park lofts.
     */
    private void normalizeStrings() {
        if (mCity != null) {
            // Suffixes are removed before hyphens become spaces, since they are matched together
            // with their leading hyphen.
            mCity = mCity.replaceAll("-apartments|-condos|-houses", "");
            mCity = mCity.replace("-", " ").toLowerCase();
        }
        if (mState != null) {
            mState = mState.replace("-", " ").toLowerCase();
        }
        if (mBuildingName != null) {
            mBuildingName = mBuildingName.replaceAll("_|-", " ").toLowerCase();
        }
    }

    /**
     * Rebuilds a capitalized state name for StateLookupUtil: georgia becomes Georgia, and a
     * remaining hyphen splits the name so new-york becomes New York, keeping only the first two
     * parts; mState must be non-null and non-empty.
     */
    private String getStateAbbr() {
        String state = mState.substring(0,1).toUpperCase() + mState.substring(1);
        if (state.contains("-")) {
            String[] split = state.split("-");
            state = split[0] + " " + split[1].substring(0,1).toUpperCase() + split[1].substring(1);
        }
        return new StateLookupUtil(state).getStateAbbr();
    }
}
