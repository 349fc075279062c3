/*
 * Chooses how the app leaves its splash screen and starts MainActivity, and turns deep-link data
 * into search state first. When the launch intent's data has one of two link hosts, onResume
 * subscribes to the AppsFlyer deep-link callback. A listing id stores that id on the application.
 * A geoname turns conversionData into filters on mSearchManager, then resolves the place over the
 * network, and PlacesRequestCallback starts MainActivity. Other links start MainActivity at once,
 * and a launch without a link host waits about a second first. The application's PDP and SRP flags
 * and the conversionData map are shared between the link callback, appsFlyerData and the filter
 * helpers.
 */
package com.talvonor.lib.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.elvotec.main.ui.MainActivity;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.networking.model.RPFilters;
import com.talvonor.networking.model.RPLocation;
import com.talvonor.networking.model.RPLocationSearchResult;
import com.talvonor.networking.model.RPLocationType;
import com.talvonor.networking.model.RPSearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity implements RPApplication.CatchAppFlyerData {

    /**
     * Set in onCreate and used later by onResume, the deep-link callback and
     * PlacesRequestCallback.
     */
    private RPApplication application;
    /**
     * These keys are read both from the DeepLink values and from conversionData.
     */
    private final String DEEPLINK_LISTING_ID = "listingId";
    private final String DEEPLINK_GEO_NAME = "geoname";
    private final String DEEPLINK_MIN_PRICE = "min_price";
    /**
     * Holds the most recent FOUND deep link; it is assigned only inside the subscribeForDeepLink
     * callback.
     */
    private DeepLink deepLinkItem;
    /**
     * Starts as an empty map so the containsKey checks in applySRPDeeplinkData work before any
     * data arrives. appsFlyerData or the Gson parse in the geoname branch replaces the whole map.
     */
    private Map<String, Object> conversionData = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this activity as the receiver of appsFlyerData and marks the splash as showing
        // before the layout is set.
        super.onCreate(savedInstanceState);
        application = RPApplication.get(this);
        application.setAppflyerCatcher(this);
        application.setSplashScreen(true);
        appContainer.setContentView(this, application, R.layout.splash_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both flags are cleared on every resume, so a flag left from an earlier link or from an
        // earlier appsFlyerData call does not reach MainActivity. Each branch below sets again
        // only the flag it needs.
        application.setPdpDeepLinkAvailable(false);
        application.setSRPDeepLinkAvailable(false);

        // The checks run in order, so getHost is never called on null intent data.
        if(getIntent() != null && getIntent().getData() != null && getIntent().getData().getHost() != null &&
                (getIntent().getData().getHost().equals("first-app.links.example") || getIntent().getData().getHost().equals("second-app.links.example"))) {
            // MainActivity is started from inside the callback, so on this path the splash stays
            // up until a result arrives. A status other than FOUND, and a deferred link with
            // neither key, start it without any link data.
            AppsFlyerLib.getInstance().subscribeForDeepLink(result -> {
                if (result.getStatus() == DeepLinkResult.Status.FOUND) {
                    deepLinkItem = result.getDeepLink();
                    // The listing id is checked first, so a link that carries both a listing id
                    // and a geoname takes the PDP path.
                    if (deepLinkItem.getStringValue(DEEPLINK_LISTING_ID) != null
                            && !TextUtils.isEmpty(deepLinkItem.getStringValue(DEEPLINK_LISTING_ID))) {

                        String campaign = "direct";
                        String action = "pdp";

                        mTrackingUtil.trackSmartBannerLink(campaign, action);
                        application.setPdpDeepLinkAvailable(true);
                        // Stores the listing id on the application, together with the PDP flag set
                        // just above.
                        application.setDeepLinkData(deepLinkItem.getStringValue(DEEPLINK_LISTING_ID));
                        startMainActivity();
                    } else if (deepLinkItem.getStringValue(DEEPLINK_GEO_NAME) != null
                            && !TextUtils.isEmpty(deepLinkItem.getStringValue(DEEPLINK_GEO_NAME))) {
                        Gson gson = new Gson();
                        // Any map stored earlier by appsFlyerData is thrown away here. The SRP
                        // filters are then read only from this Gson-parsed map.
                        conversionData = gson.fromJson(deepLinkItem.AFInAppEventParameterName.toString(), HashMap.class);

                        String campaign = "direct";
                        String action = "srp";

                        mTrackingUtil.trackSmartBannerLink(campaign, action);
                        application.setSRPDeepLinkAvailable(true);
                        // On this branch MainActivity is not started directly. setLocationApplied
                        // sends the request, and PlacesRequestCallback starts MainActivity when it
                        // completes.
                        applySRPDeeplinkData();
                    } else if(Boolean.FALSE.equals(deepLinkItem.isDeferred())) {
                        String campaign = "direct";
                        String action = "open";

                        mTrackingUtil.trackSmartBannerLink(campaign, action);
                        startMainActivity();
                    } else {
                        startMainActivity();
                    }
                } else {
                    startMainActivity();
                }
            });
        } else {
            // A Handler with no arguments posts to the current thread's looper, here the main
            // thread. The splash stays up for 1000 ms before MainActivity opens.
            new Handler().postDelayed(() -> {
                // The SRP landing page view is tracked only when onboarding will not be shown.
                if(!mGeneralPreferences.shouldShowOnboarding()) {
                    mTrackingUtil.trackSrpView("srp_pageview", null, null, "srp_landing");
                }
                startMainActivity();
            }, 1000);
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // finish() removes the splash, so pressing back in MainActivity does not return to it.
        startActivity(intent);
        finish();
    }

    private void setPropertyTypesApplied(String propertyTypeData) {
        try {
            // Property types from the link are applied only when the search manager has none yet;
            // a list already there wins.
            if(mSearchManager.getPropertyTypes() == null || mSearchManager.getPropertyTypes().size() <= 0) {
                List<RPFilters.PropertyType> items = new ArrayList<>();
                String propertyTypes[];
                // Both branches give an array of tokens. The tokens are not trimmed, so "condos,
                // houses" yields " houses", which matches no case.
                if (propertyTypeData.contains(",")) {
                    propertyTypes = propertyTypeData.split(",");
                } else {
                    propertyTypes = new String[]{propertyTypeData};
                }

                // Unknown tokens are skipped. For example "condos,houses,lofts" adds find(1) and
                // find(2) and ignores "lofts".
                for (String propertyType : propertyTypes) {
                    switch (propertyType) {
                        case "apartments":
                            items.add(RPFilters.PropertyType.find(0));
                            break;
                        case "condos":
                            items.add(RPFilters.PropertyType.find(1));
                            break;
                        case "houses":
                            items.add(RPFilters.PropertyType.find(2));
                            break;
                        case "townhouses":
                            items.add(RPFilters.PropertyType.find(3));
                            break;
                    }
                }

                // If no token matched, the existing property types are left untouched instead of
                // being set to an empty list.
                if (items.size() > 0) {
                    mSearchManager.setPropertyType(items);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new map on each call that turns amenity slugs from the link into the integer ids
     * given to setAmenities.
     */
    private HashMap<String, Integer> getAmenitiesMap() {
        HashMap<String, Integer> amenities = new HashMap<>();
        amenities.put("air-conditioning", 17);
        amenities.put("pool", 2);
        amenities.put("washer-dryer-in-unit", 22);
        amenities.put("washer-dryer-connections", 35);
        amenities.put("laundry-facility", 13);
        amenities.put("furnished", 30);
        amenities.put("short-term-available", 31);
        amenities.put("senior-living", 33);
        amenities.put("patio", 8);
        amenities.put("hardwood-floor", 14);
        amenities.put("dishwasher", 7);
        amenities.put("fitness-center", 4);
        amenities.put("controlled-limited-access", 32);
        amenities.put("some-utilities-covered", 26);

        return amenities;
    }

    /**
     * The same tokens go through two passes. The first turns known slugs into amenity ids. The
     * second sets the cat and dog flags, which come from tokens the map does not contain.
     */
    private void setAmenitiesApplied(String amenitiesData) {
        try {
            HashMap<String, Integer> amenitiesMap = getAmenitiesMap();
            List<Integer> amenities =  new ArrayList<>();
            String amenitiesValues[];
            if (amenitiesData.contains(",")) {
                amenitiesValues = amenitiesData.split(",");
            } else {
                amenitiesValues = new String[]{amenitiesData};
            }

            // Amenity ids are written only when the search manager holds none, and only when at
            // least one token matched. For example "pool,dog-friendly" gives [2] here.
            if(mSearchManager.getAmenitiesList() == null || mSearchManager.getAmenitiesList().size() <= 0) {
                for (String amenitiesValue : amenitiesValues) {
                    if (amenitiesMap.containsKey(amenitiesValue)) {
                        amenities.add(amenitiesMap.get(amenitiesValue));
                    }
                }

                if (amenities.size() > 0) {
                    mSearchManager.setAmenities(amenities);
                }
            }

            // Tokens are handled left to right, so later ones override earlier ones. For example
            // "pet-friendly,no-pets" leaves both cats and dogs false.
            if(!mSearchManager.getPetsFilterApplied()) {
                for (String amenitiesValue : amenitiesValues) {
                    switch (amenitiesValue) {
                        case "cat-friendly":
                            mSearchManager.setCats(true);
                            break;
                        case "dog-friendly":
                            mSearchManager.setDogs(true);
                            break;
                        case "pet-friendly":
                            mSearchManager.setCats(true);
                            mSearchManager.setDogs(true);
                            break;
                        case "no-pets":
                            mSearchManager.setCats(false);
                            mSearchManager.setDogs(false);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBathsApplied(String bathroomData) {
        try {
            if(!mSearchManager.getBathroomFilterApplied()) {
                // There are three slots for the values "1", "2" and "3"; any other value is
                // ignored. The array is stored even when no slot was set.
                boolean[] bathDataSet = new boolean[3];
                String bathroomValues[];
                if (bathroomData.contains(",")) {
                    bathroomValues = bathroomData.split(",");
                } else {
                    bathroomValues = new String[]{bathroomData};
                }

                // For example "1,3" gives [true, false, true].
                for (String bathrooms : bathroomValues) {
                    switch (bathrooms) {
                        case "1":
                            bathDataSet[0] = true;
                            break;
                        case "2":
                            bathDataSet[1] = true;
                            break;
                        case "3":
                            bathDataSet[2] = true;
                            break;
                    }
                }

                mSearchManager.setBathroomsBoolean(bathDataSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBedsApplied(String bedroomData) {
        try {
            if(!mSearchManager.getBedroomFilterApplied()) {
                // There are five slots. "studio" and "0" both mark slot 0, and "1" to "4" mark the
                // slot with their number. For example "studio,2" gives [true, false, true, false,
                // false].
                boolean[] bedDataSet = new boolean[5];
                String[] bedroomValues;
                if (bedroomData.contains(",")) {
                    bedroomValues = bedroomData.split(",");
                } else {
                    bedroomValues = new String[]{bedroomData};
                }

                for (String bedrooms : bedroomValues) {
                    switch (bedrooms) {
                        case "studio":
                            bedDataSet[0] = true;
                            break;
                        case "0":
                            bedDataSet[0] = true;
                            break;
                        case "1":
                            bedDataSet[1] = true;
                            break;
                        case "2":
                            bedDataSet[2] = true;
                            break;
                        case "3":
                            bedDataSet[3] = true;
                            break;
                        case "4":
                            bedDataSet[4] = true;
                            break;
                    }
                }

                mSearchManager.setBedroomsBoolean(bedDataSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPriceApplied() {
        try {
            // It is called only after applySRPDeeplinkData has found a non-empty min_price.
            // parseInt throws on a value that is not an integer string. The catch then skips
            // max_price too, so neither bound is applied.
            if(!mSearchManager.getPriceFilterApplied()) {
                mSearchManager.setMinPrice(Integer.parseInt(Objects.requireNonNull(Objects.requireNonNull(conversionData.get(DEEPLINK_MIN_PRICE)).toString())));
                // max_price is optional and is set only when it is present and non-empty.
                if (conversionData.get("max_price") != null && !TextUtils.isEmpty(Objects.requireNonNull(conversionData.get("max_price")).toString())) {
                    mSearchManager.setMaxPrice(Integer.parseInt(Objects.requireNonNull(Objects.requireNonNull(conversionData.get("max_price")).toString())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setLocationApplied(String geoName) {
        try {
            // The request uses the geoname and the search manager's current south-west corner,
            // cast to float. It runs asynchronously, and PlacesRequestCallback finishes the flow.
            mService.getLocationsAndListings(geoName, (float)mSearchManager.getSWLatitude(), (float)mSearchManager.getSWLongitude(), null, null, 1)
                    .enqueue(new PlacesRequestCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first returned location is used. Every outcome other than a location with no
     * building id goes through onError, so MainActivity is started either way.
     */
    private class PlacesRequestCallback implements Callback<RPSearchResult<RPLocationSearchResult>> {

        @Override
        public void onResponse(Call<RPSearchResult<RPLocationSearchResult>> call, Response<RPSearchResult<RPLocationSearchResult>> response) {
            if (response.isSuccessful()) {
                // On a successful response the body and its results are assumed to be non-null.
                if (response.body().getResults().getLocations().size() > 0) {
                    RPLocation locationItem = response.body().getResults().getLocations().get(0);

                    if (locationItem.getBuildingId() == null) {
                        // The display name fills in a missing name, so setPreviousSearchQuery
                        // below gets a value when the location has a display name.
                        if (locationItem.getName() == null && locationItem.getDisplayName() != null) {
                            locationItem.setName(locationItem.getDisplayName());
                        }

                        mSearchManager.setIsSchoolSearchLocation(locationItem.getLocationType() != null && locationItem.getLocationType() == RPLocationType.SCHOOL);
                        // Shape zoom-out is turned on only when the location has both a type and a
                        // shape URL.
                        mSearchManager.setLocationShapeZoomout(locationItem.getLocationType() != null && locationItem.getShapeUrl() != null);
                        mSearchManager.setSchoolSearchLocation(null);

                        // The south-west and north-east corners of the bounds replace the map
                        // viewport, and the bounds' center becomes the target.
                        LatLngBounds latLngBounds = locationItem.getLatLngBounds();

                        mSearchManager.setSWLatitude(latLngBounds.southwest.latitude);
                        mSearchManager.setSWLongitude(latLngBounds.southwest.longitude);
                        mSearchManager.setNELatitude(latLngBounds.northeast.latitude);
                        mSearchManager.setNELongitude(latLngBounds.northeast.longitude);
                        mSearchManager.setTarget(latLngBounds.getCenter());
                        mSearchManager.setIsAddressGeocoded(false);

                        mSearchManager.setSearchLocation(locationItem);
                        mSearchManager.setPreviousSearchLocation(locationItem);
                        getGeneralPreferences().setPreviousSearchQuery(locationItem.getName());

                        startMainActivity();
                    } else {
                        onError();
                    }
                } else {
                    onError();
                }
            } else {
                onError();
            }
        }

        @Override
        public void onFailure(Call<RPSearchResult<RPLocationSearchResult>> call, Throwable t) {
            onError();
        }

        /**
         * Clears the SRP flag so MainActivity starts without the SRP deep-link flag. Filters that
         * applySRPDeeplinkData already put on mSearchManager are not undone.
         */
        private void onError() {
            application.setSRPDeepLinkAvailable(false);
            startMainActivity();
        }
    }

    @Override
    public void appsFlyerData(Map<String, Object> conversionData) {
        application.setSRPDeepLinkAvailable(true);
        this.conversionData = conversionData;
    }

    /**
     * Each key is applied only when it is present, non-null and its string form is non-empty. The
     * geoname goes last because its request is asynchronous and its callback starts MainActivity.
     * That way all other filters are already on mSearchManager by then. For example
     * {"beds":"studio","geoname":"X"} sets the bedroom slots and then looks up "X".
     */
    private void applySRPDeeplinkData() {
        if (conversionData.containsKey(DEEPLINK_MIN_PRICE) && conversionData.get(DEEPLINK_MIN_PRICE) != null && !TextUtils.isEmpty(Objects.requireNonNull(conversionData.get(DEEPLINK_MIN_PRICE)).toString())) {
            setPriceApplied();
        }

        if (conversionData.containsKey("beds") && conversionData.get("beds") != null && !TextUtils.isEmpty(Objects.requireNonNull(conversionData.get("beds")).toString())) {
            setBedsApplied(Objects.requireNonNull(conversionData.get("beds")).toString());
        }

        if (conversionData.containsKey("baths") && conversionData.get("baths") != null && !TextUtils.isEmpty(Objects.requireNonNull(conversionData.get("baths")).toString())) {
            setBathsApplied(Objects.requireNonNull(conversionData.get("baths")).toString());
        }

        if (conversionData.containsKey("amenities") && conversionData.get("amenities") != null && !TextUtils.isEmpty(Objects.requireNonNull(conversionData.get("amenities")).toString())) {
            setAmenitiesApplied(Objects.requireNonNull(conversionData.get("amenities")).toString());
        }

        if (conversionData.containsKey("property_type") && conversionData.get("property_type") != null && !TextUtils.isEmpty(Objects.requireNonNull(conversionData.get("property_type")).toString())) {
            setPropertyTypesApplied(Objects.requireNonNull(conversionData.get("property_type")).toString());
        }

        if (conversionData.containsKey(DEEPLINK_GEO_NAME) && conversionData.get(DEEPLINK_GEO_NAME) != null && !TextUtils.isEmpty(Objects.requireNonNull(conversionData.get(DEEPLINK_GEO_NAME)).toString())) {
            setLocationApplied(Objects.requireNonNull(conversionData.get(DEEPLINK_GEO_NAME)).toString());
        }
    }
}
