package com.talvonor.lib.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.talvonor.lib.R;
import com.talvonor.networking.db.InventoryDbHelper;
import com.talvonor.networking.model.RPActivity;
import com.talvonor.networking.model.RPFilters;
import com.talvonor.networking.model.RPFilters.PropertyType;
import com.talvonor.networking.model.RPLocation;
import com.talvonor.networking.model.RPSavedSearch;
import com.talvonor.networking.model.RPSchool;
import com.talvonor.networking.util.GsonUtils;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.DoublePreference;
import info.metadude.android.typedpreferences.FloatPreference;
import info.metadude.android.typedpreferences.IntPreference;
import info.metadude.android.typedpreferences.StringPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manage shared preferences dealing with search filters and other search state variables
 */
public class SearchManager {
    private static final String TAG = "SearchManager";
    // DB helper
    private final InventoryDbHelper mInventoryDbHelper;

    /** Shared preferences file */
    private static final String FILTERS_PREFERENCE = "search_filters";
    public static final String DEFAULT_VIEW = "defaultView";
    public static final String LIST_VIEW = "listView";
    public static final String MAP_VIEW = "mapView";

    /** Shared preference for storing destination coordinate and map zoom */
    private final DoublePreference mTargetLatitudePreference;
    private final DoublePreference mTargetLongitudePreference;
    private final FloatPreference mZoomPreference;

    /** Shared preferences for storing map bounds */
    private final DoublePreference mNELatitudePreference;
    private final DoublePreference mNELongitudePreference;
    private final DoublePreference mSWLatitudePreference;
    private final DoublePreference mSWLongitudePreference;


    /** Shared preferences for storing filter values */
    private final StringPreference mBedsPreference;
    private final StringPreference mBathsPreference;
    private final StringPreference mSortOrderPreference;
    private final IntPreference mMinPricePreference;
    private final IntPreference mMaxPricePreference;
    private final IntPreference mMinSqFtPreference;
    private final BooleanPreference mCatsPreference;
    private final BooleanPreference mDogsPreference;
    private final BooleanPreference mPhotosPreference;
    private final StringPreference mPropertyTypePreference;
    private final StringPreference mAmenitiesPreference;

    // Deprecated preference for storing the location name we searched for
    private final StringPreference mDeprecatedLocationNamePreference;
    // preference for storing location that we searched for
    private final StringPreference mSearchLocationPreference;
    // preference to store if last search was for a neighborhood or not
    private final StringPreference mMapModePreference;
    private final BooleanPreference mIsAddressGeocodedPreference;

    private final StringPreference mPreviousSearchLocationPreference;

    private final BooleanPreference mIsSchoolSearchLocationPreference;
    private final StringPreference mSchoolSearchLocationPreference;
    private final BooleanPreference mLocationShapeZoomoutPreference;

    /** Preference keys of map state variables */
    private static final String LAST_TARGET_LATITUDE = "latitude_center";
    private static final String LAST_TARGET_LONGITUDE = "longitude_center";
    private static final String LAST_ZOOM = "zoom";

    /** Default map state variables if never set */
    public static final double DEFAULT_LAST_TARGET_LATITUDE = 39.84;
    public static final double DEFAULT_LAST_TARGET_LONGITUDE = -97.61;

    /**
     * Zoom used for the map until setZoom is called.
     */
    public static final float DEFAULT_LOCATION_ZOOM = 3f;
    /**
     * These default bounds are used until the first setter call replaces them.
     */
    public static final double DEFAULT_FILTERS_LATITUDE_NE = -71.3;
    public static final double DEFAULT_FILTERS_LONGITUDE_NE = 59.74;
    public static final double DEFAULT_FILTERS_LATITUDE_SW = 11.93;
    public static final double DEFAULT_FILTERS_LONGITUDE_SW = -123.91;

    /** Filter value used for any min or max price */
    public static final int FILTERS_ANY_PRICE = -1;
    /** Default basic filter values */
    private static final String DEFAULT_LOCATION_NAME = null;
    private static final String DEFAULT_BEDROOMS = "";
    private static final String DEFAULT_BATHROOMS = "";
    private static final int DEFAULT_FILTERS_MIN_PRICE = FILTERS_ANY_PRICE;
    private static final int DEFAULT_FILTERS_MAX_PRICE = FILTERS_ANY_PRICE;
    private static final int DEFAULT_FILTERS_MIN_SQFT_POSITION = 0;
    private static final boolean DEFAULT_FILTERS_CATS = false;
    private static final boolean DEFAULT_FILTERS_DOGS = false;
    private static final boolean DEFAULT_FILTERS_PHOTOS = true;
    private static final String DEFAULT_MAP_MODE = "area";
    private static final String DEFAULT_LOCATION_TYPE = null;
    private static final String DEFAULT_AMENITIES = null;
    private static final boolean DEFAULT_IS_ADDRESS_GEOCODED = false;

    /** Preference keys of map bound coordinates */
    private static final String FILTERS_LATITUDE_NE = "latitude_ne";
    private static final String FILTERS_LONGITUDE_NE = "longitude_ne";
    private static final String FILTERS_LATITUDE_SW = "latitude_sw";
    private static final String FILTERS_LONGITUDE_SW = "longitude_sw";

    /** Preference keys of search filters */
    private static final String SEARCH_LOCATION = "search_location";
    public static final String MAP_MODE = "map_mode";
    private static final String FILTERS_MIN_PRICE = "min_price";
    private static final String FILTERS_MAX_PRICE = "max_price";
    private static final String FILTERS_MIN_SQFT_POSITION = "min_sqft_position";
    private static final String FILTERS_BEDROOMS = "bedrooms";
    private static final String FILTERS_BATHROOMS = "bathrooms";
    private static final String DEPRECATED_LOCATION_NAME = "location_name";
    private static final String FILTERS_PROPERTY_TYPE = "property_type";
    private static final String FILTERS_CATS = "cats";
    private static final String FILTERS_DOGS = "dogs";
    private static final String FILTERS_PHOTOS = "photos";
    private static final String IS_ADDRESS_GEOCODED = "is_address_geocoded";
    private static final String FILTERS_SORT = "sort";
    private static final String PLACE_ID = "place_id";
    private static final String PREVIOUS_SEARCH_LOCATION = "previous_search_location";
    private static final String SCHOOL_SEARCH_LOCATION = "school_search_location";
    private static final String FILTERS_AMENITIES = "amenities";
    private static final String IS_SEARCH_LOCATION_IS_SCHOOL = "school_search";

    private static final String LOCATION_SHAPE_ZOOMOUT = "location_shape_zoomout";

    public static final String FILTERS_ALL_BED_VALUE = "";
    public static final String FILTERS_ALL_BATH_VALUE = "";

    /**
     * Sort options for search results
     */
    public static class SortOption {
        private final int id;
        private final String sort;
        SortOption(int id, String sort) {
            this.id = id;
            this.sort = sort;
        }

        public int getId() {
            return id;
        }

        public String getSort() {
            return sort;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof SortOption) {
                // Options compare equal by sort string alone, so two options with different ids
                // but the same sort string are equal.
                return ((SortOption)o).sort.equals(sort);
            }
            return super.equals(o);
        }

        public static SortOption findById(int id) {
            SortOption[] values = SortOption.values();
            for (SortOption each : values) {
                if (each.id == id) {
                    return each;
                }
            }
            // Returns the second option when no id matches, while findByString falls back to the
            // first; both fallbacks depend on the order of values().
            return values[1];
        }

        public static SortOption findByString(String sortString) {
            SortOption[] values = SortOption.values();
            if (sortString == null) {
                return values[0];
            }
            // A null input returns the first option, the best-match option with an empty sort
            // string, and so does any string that matches no option.
            for (SortOption each : values) {
                if (each.sort.equals(sortString)) {
                    return each;
                }
            }
            return values[0];
        }

        public static String findSortByString(String sortString) {
            HashMap<String, String> hashMap = SortOption.displayValues();
            if (sortString == null) {
                // A null input and any unknown key both return the "Best Match" label. The
                // best-match option stores an empty sort string, so an empty input also lands
                // here.
                return hashMap.get("best_match");
            }
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                if (entry.getKey().equals(sortString)) {
                    return entry.getValue();
                }
            }
            return hashMap.get("best_match");
        }

        /**
         * Builds a new array on every call. Index 0 is the default used by the constructor and by
         * getSortOrder, so the order of these entries matters.
         */
        public static SortOption[] values() {
            return new SortOption[]{
                    new SortOption(R.id.action_sort_by_best_match, ""),
                    new SortOption(R.id.action_sort_by_distance, "distance_asc"),
                    new SortOption(R.id.action_sort_by_price_lowest, "listingpricelow_asc"),
                    new SortOption(R.id.action_sort_by_name_a_z, "sortpropertyname_asc"),
                    new SortOption(R.id.action_sort_by_name_z_a, "sortpropertyname_desc"),
                    new SortOption(R.id.action_sort_by_ratings_high_low, "avgoverallrating-desc"),
                    new SortOption(R.id.action_sort_by_ratings_low_high, "avgoverallrating-asc")
            };
        }
        /**
         * Keys match the sort strings in values(), except best match, which is keyed "best_match"
         * here but stored as "" there.
         */
        public static HashMap<String, String> displayValues() {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("best_match", "Best Match");
            hashMap.put("distance_asc", "Distance (Nearest First)");
            hashMap.put("listingpricelow_asc", "Price (Lowest First)");
            hashMap.put("sortpropertyname_asc", "Name (A to Z)");
            hashMap.put("sortpropertyname_desc", "Name (Z to A)");
            hashMap.put("avgoverallrating-desc", "Ratings (High to Low)");
            hashMap.put("avgoverallrating-asc", "Ratings (Low to High)");
            return hashMap;
        }
    }

    /**
     * Constructor reading preference values off of disk
     * @param context current application context
     */
    public SearchManager(Application context){
        // Create SharedPreferences using context
        SharedPreferences prefs = context.getSharedPreferences(FILTERS_PREFERENCE, Context.MODE_PRIVATE);

        // Extract latitude/longitude pairs of bounding box of map bounds
        mSWLatitudePreference = new DoublePreference(prefs, FILTERS_LATITUDE_SW, DEFAULT_FILTERS_LATITUDE_SW);
        mSWLongitudePreference = new DoublePreference(prefs, FILTERS_LONGITUDE_SW, DEFAULT_FILTERS_LONGITUDE_SW);
        mNELatitudePreference = new DoublePreference(prefs, FILTERS_LATITUDE_NE, DEFAULT_FILTERS_LATITUDE_NE);
        mNELongitudePreference = new DoublePreference(prefs, FILTERS_LONGITUDE_NE, DEFAULT_FILTERS_LONGITUDE_NE);

        mTargetLatitudePreference = new DoublePreference(prefs, LAST_TARGET_LATITUDE, DEFAULT_LAST_TARGET_LATITUDE);
        mTargetLongitudePreference = new DoublePreference(prefs, LAST_TARGET_LONGITUDE, DEFAULT_LAST_TARGET_LONGITUDE);
        mZoomPreference = new FloatPreference(prefs, LAST_ZOOM, DEFAULT_LOCATION_ZOOM);

        // Filter preference settings
        mMinPricePreference = new IntPreference(prefs, FILTERS_MIN_PRICE, DEFAULT_FILTERS_MIN_PRICE);
        mMaxPricePreference = new IntPreference(prefs, FILTERS_MAX_PRICE, DEFAULT_FILTERS_MAX_PRICE);
        mMinSqFtPreference = new IntPreference(prefs, FILTERS_MIN_SQFT_POSITION, DEFAULT_FILTERS_MIN_SQFT_POSITION);
        mBedsPreference = new StringPreference(prefs, FILTERS_BEDROOMS, DEFAULT_BEDROOMS);
        mBathsPreference = new StringPreference(prefs, FILTERS_BATHROOMS, DEFAULT_BATHROOMS);
        // A stored "-1" bedrooms value means "any" and is replaced by the empty value
        if ("-1".equals(mBedsPreference.get())) mBedsPreference.set("");

        mCatsPreference = new BooleanPreference(prefs, FILTERS_CATS, DEFAULT_FILTERS_CATS);
        mDogsPreference = new BooleanPreference(prefs, FILTERS_DOGS, DEFAULT_FILTERS_DOGS);
        mPhotosPreference = new BooleanPreference(prefs, FILTERS_PHOTOS, DEFAULT_FILTERS_PHOTOS);
        // The default sort is the best-match option's empty string, which getSortOrder reports as
        // null.
        mSortOrderPreference = new StringPreference(prefs, FILTERS_SORT, SortOption.values()[0].getSort());
        mPropertyTypePreference = new StringPreference(prefs, FILTERS_PROPERTY_TYPE, "");
        mMapModePreference = new StringPreference(prefs, MAP_MODE, DEFAULT_MAP_MODE);
        mDeprecatedLocationNamePreference = new StringPreference(prefs, DEPRECATED_LOCATION_NAME, DEFAULT_LOCATION_NAME);
        mSearchLocationPreference = new StringPreference(prefs, SEARCH_LOCATION, DEFAULT_LOCATION_TYPE);
        mAmenitiesPreference = new StringPreference(prefs, FILTERS_AMENITIES, DEFAULT_AMENITIES);
        mIsAddressGeocodedPreference = new BooleanPreference(prefs, IS_ADDRESS_GEOCODED, DEFAULT_IS_ADDRESS_GEOCODED);

        mPreviousSearchLocationPreference = new StringPreference(prefs, PREVIOUS_SEARCH_LOCATION, null);

        //Preferences for school search
        mIsSchoolSearchLocationPreference = new BooleanPreference(prefs, IS_SEARCH_LOCATION_IS_SCHOOL, false);
        mSchoolSearchLocationPreference = new StringPreference(prefs, SCHOOL_SEARCH_LOCATION, null);

        // Preference for the location shape zoom-out state
        mLocationShapeZoomoutPreference = new BooleanPreference(prefs, LOCATION_SHAPE_ZOOMOUT, false);

        //Get instance of db helper class to interact with SQLITE db
        mInventoryDbHelper = InventoryDbHelper.getInstance();
    }

    /**
     * Setter for preference indicating that a selective school search location was applied/not
     */
    public void setIsSchoolSearchLocation(boolean isSchoolSearchLocation) {
        mIsSchoolSearchLocationPreference.set(isSchoolSearchLocation);
    }

    /**
     * Getter for preference indicating that a selective school location search was applied
     *
     * @return either a search location was selected or not
     */
    public boolean isSchoolSearchLocation() {
        return mIsSchoolSearchLocationPreference.get();
    }

    /**
     * Setter for preference storing the school used as search location
     */
    public void setSchoolSearchLocation(RPSchool school) {
        // Stored as JSON through the shared Gson instance; getSchoolSearchLocation reads it back
        // with the same instance.
        mSchoolSearchLocationPreference.set(GsonUtils.getGson().toJson(school));

    }

    /**
     * Getter for preference storing the school used as search location
     *
     * @return saved school, or null if none is stored
     */
    public RPSchool getSchoolSearchLocation() {
        // Returns null only when the key was never written. Storing null writes the JSON text
        // "null", which reads back as null.
        if (mSchoolSearchLocationPreference.isSet()) {
            return  GsonUtils.getGson().fromJson(mSchoolSearchLocationPreference.get(), RPSchool.class);
        } else {
            return null;
        }
    }

    public void setLocationShapeZoomout(boolean isZoomedOut) {
        mLocationShapeZoomoutPreference.set(isZoomedOut);
    }

    public boolean getLocationShapeZoomout() {
        return mLocationShapeZoomoutPreference.get();
    }

    /**
     * Getter for preference that saves the location we searched for on the prev screen
     * @return saved location
     */
    public RPLocation getPreviousSearchLocation() {
        if (mPreviousSearchLocationPreference.isSet()) {

            return  GsonUtils.getGson().fromJson(mPreviousSearchLocationPreference.get(), RPLocation.class);
        } else {
            return null;
        }
    }

    /** Getter for current south-west filter bound latitude */
    public double getSWLatitude(){
        return mSWLatitudePreference.get();
    }

    /** Getter for current south-west filter bound longitude */
    public double getSWLongitude(){
        return mSWLongitudePreference.get();
    }

    /** Getter for current north-east filter bound latitude */
    public double getNELatitude(){
        return mNELatitudePreference.get();
    }

    /** Getter for current north-east filter bound longitude */
    public double getNELongitude(){
        return mNELongitudePreference.get();
    }

    /** Return an array with the SW filter bounds */
    public double[] getSWBounds() {
        return new double[] {
                getSWLatitude(),
                getSWLongitude(),
        };
    }

    /** Return an array with the NE filter bounds */
    public double[] getNEBounds() {
        return new double[] {
                getNELatitude(),
                getNELongitude(),
        };
    }

    public int getMinPrice() {
        return mMinPricePreference.get();
    }

    public int getMaxPrice() {
        return mMaxPricePreference.get();
    }

    public int getMinSqFtPosition() {
        return mMinSqFtPreference.get();
    }

    public boolean getDogs(){ return mDogsPreference.get(); }

    public boolean getCats(){ return mCatsPreference.get(); }

    public List<PropertyType> getPropertyTypes() {
        List<PropertyType> propertyTypes = new ArrayList<>();

        if (mPropertyTypePreference.isSet() && mPropertyTypePreference.get().length() > 0) {
            // The string holds indexes into PropertyType.values(), joined by commas. A non-numeric
            // piece makes Integer.valueOf throw.
            String[] propertyTypeArray = mPropertyTypePreference.get().split(",");
            for (String aPropertyTypeArray : propertyTypeArray) {
                propertyTypes.add(PropertyType.find(Integer.valueOf(aPropertyTypeArray)));
            }
        }

        return propertyTypes;
    }

    public boolean getPhotos(){ return mPhotosPreference.get(); }

    public String getAmenities() {
        return mAmenitiesPreference.get();
    }

    public List<Integer> getAmenitiesList() {
        List<Integer> amenitiesList = new ArrayList<>();
        String amenities = mAmenitiesPreference.get();
        // A null or missing value gives an empty list. An empty stored string is never written,
        // because setAmenities deletes the key instead, but if one were present, split would yield
        // "" and parseInt would throw.
        if (amenities != null) {
            String[] amenitiesArray = amenities.split(",");
            for(String s : amenitiesArray) {
                amenitiesList.add(Integer.parseInt(s));
            }
        }

        return amenitiesList;
    }

    /** Getter for latitude/longitude of center of map set by last search */
    public LatLng getTarget(){
        return new LatLng(mTargetLatitudePreference.get(), mTargetLongitudePreference.get());
    }

    /** Getter for zoom level set by the last search */
    public float getZoom(){
        return mZoomPreference.get();
    }

    /** Getter for map mode set by last search ("Neighborhoods" for a neighborhood search, otherwise an area search) */
    public String getMapMode() {return mMapModePreference.get();}

    /** Getter for name of the searched location (deprecated) */
    public String getDeprecatedLocationName() {return mDeprecatedLocationNamePreference.get(); }

    /** Getter for the location we searched for */
    public RPLocation getSearchLocation() {
        if (mSearchLocationPreference.isSet()) {
            // Parses the JSON written by setSearchLocation.
            return  GsonUtils.getGson().fromJson(mSearchLocationPreference.get(), RPLocation.class);
        } else {
            return null;
        }
    }

    /** Setter for preference that stores the place we searched for on the prev screen */
    public void setPreviousSearchLocation(RPLocation location) {
        // Stored as JSON; getPreviousSearchLocation returns null until this has been called.
        mPreviousSearchLocationPreference.set(GsonUtils.getGson().toJson(location));
    }

    /** Setter for current south-west filter bound latitude */
    public void setSWLatitude(double latitude) {
        mSWLatitudePreference.set(latitude);
    }

    /** Setter for current south-west filter bound longitude */
    public void setSWLongitude(double longitude) {
        mSWLongitudePreference.set(longitude);
    }

    /** Setter for current north-east filter bound latitude */
    public void setNELatitude(double latitude) {
        mNELatitudePreference.set(latitude);
    }

    /** Setter for current north-east filter bound longitude */
    public void setNELongitude(double longitude) {
        mNELongitudePreference.set(longitude);
    }

    public void setMinPrice(int price) {
        mMinPricePreference.set(price);
    }

    public void setMaxPrice(int price) {
        mMaxPricePreference.set((price));
    }

    public void setMinSqFtPosition(int position) { mMinSqFtPreference.set(position);}

    public void setDogs(boolean withDogs){
        mDogsPreference.set(withDogs);
    }

    public void setCats(boolean withCats){
        mCatsPreference.set(withCats);
    }

    public void setPhotos(boolean withPhotos){ mPhotosPreference.set(withPhotos); }

    public void setIsAddressGeocoded(boolean isAddressGeocoded){ mIsAddressGeocodedPreference.set(isAddressGeocoded); }

    public void setPropertyType(List<PropertyType> propertyTypes) {
        if (propertyTypes != null && propertyTypes.size() > 0) {
            List<Integer> typeArray = new ArrayList<>();
            PropertyType[] types = PropertyType.values();
            for (PropertyType type : propertyTypes) {
                // Stores the index of each matching PropertyType in values(), not its value.
                // getPropertyTypes reverses this by index, so reordering that enum changes what a
                // saved string means.
                for (int i = 0, len = types.length; i < len; i++) {
                    if (types[i].getValue().equals(type.getValue())) {
                        typeArray.add(i);
                    }
                }
            }
            mPropertyTypePreference.set(TextUtils.join(",", typeArray));
        } else {
            // A null or empty list removes the key, so getPropertyTypes returns an empty list.
            mPropertyTypePreference.delete();
        }
    }

    public void setAmenities(String amenities) {
        if(amenities != null && !amenities.isEmpty()) {
            mAmenitiesPreference.set(amenities);
        } else {
            mAmenitiesPreference.delete();
        }
    }

    public void setAmenities(List<Integer> amenities) {
        if(amenities != null && !amenities.isEmpty()) {
            // Stored as comma-separated integers; getAmenitiesList parses them back.
            setAmenities(TextUtils.join(",", amenities));
        } else {
            mAmenitiesPreference.delete();
        }
    }

    public void setSortOrder(String sortOrder) {
        mSortOrderPreference.set(sortOrder);
    }

    /** Set latitude and longitude of center of the map */
    public void setTarget(LatLng target){
        // A null target leaves the stored center unchanged.
        if (target != null) {
            mTargetLatitudePreference.set(target.latitude);
            mTargetLongitudePreference.set(target.longitude);
        }
    }

    /** Set the zoom level of the map */
    public void setZoom(float zoom) {
        mZoomPreference.set(zoom);
    }

    /** Setter for name of current location */
    public void setDeprecatedLocationName(String locationName) {mDeprecatedLocationNamePreference.set(locationName); }

    /** Setter for the location we searched for */
    public void setSearchLocation(RPLocation searchLocation) {mSearchLocationPreference.set(GsonUtils.getGson().toJson(searchLocation)); }

    // Helper to store if the last location result we selected was a neighborhood or a address/city
    public void setNeighborhoodSearch(boolean nSearch) {
        if(nSearch) {
            mMapModePreference.set("Neighborhoods");
        } else {
            mMapModePreference.set("Area");
        }
    }

    // Helper to check if the last location result we selected was a neighborhood or a address/city
    public boolean isNeighborhoodSearch() {
        // This field is final and set in the constructor, so this check is always true.
        if (mMapModePreference != null) {
            // Only the exact "Neighborhoods" written by setNeighborhoodSearch counts as a
            // neighborhood search. The default "area" and the written "Area" both return false.
            return mMapModePreference.get().equals("Neighborhoods");
        }

        return false;
    }

    // Helper to check if the last location result we selected was/wasn't a geocoded address
    public boolean isAddressGeocoded() {
        if (mIsAddressGeocodedPreference != null) {
            return mIsAddressGeocodedPreference.get();
        }

        return DEFAULT_IS_ADDRESS_GEOCODED;
    }

    // Helper to clear previously selected bedroom bool values
    public void clearBedroomsBoolean() {
        // Five slots, matching the array size used in getBedroomsBoolean.
        boolean[] bedroomFilterArray = {false, false, false, false, false};
        setBedroomsBoolean(bedroomFilterArray);
    }

    // Helper to clear previously selected bathroom bool values
    public void clearBathroomsBoolean() {
        // Three slots, matching the array size used in getBathroomsBoolean.
        boolean[] bathroomFilterArray = {false, false, false};
        setBathroomsBoolean(bathroomFilterArray);
    }

    /**
     * Bed indexes are stored as comma-separated positions from 0 to 4; "0,2" gives {true, false,
     * true, false, false}. An index of 5 or more throws ArrayIndexOutOfBoundsException.
     */
    public boolean[] getBedroomsBoolean() {
        boolean bedroomFilterArray[] = {false, false, false, false, false};

        String filterValuesString = mBedsPreference.get();

        if(filterValuesString.isEmpty()) {
            return bedroomFilterArray;
        }

        String[] bedroomFilterStringArray = filterValuesString.split(",");

        for(int i = 0; i < bedroomFilterStringArray.length; i++) {
            int index = Integer.valueOf(bedroomFilterStringArray[i]);
            bedroomFilterArray[index] = true;
        }
        return bedroomFilterArray;
    }

    /**
     * Bath indexes are positions from 0 to 2; an index of 3 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean[] getBathroomsBoolean() {
        boolean bathroomFilterArray[] = {false, false, false};

        String filterValuesString = mBathsPreference.get();

        if(filterValuesString.isEmpty()) {
            return bathroomFilterArray;
        }

        String[] bathroomFilterStringArray = filterValuesString.split(",");

        for(int i = 0; i < bathroomFilterStringArray.length; i++) {
            int index = Integer.valueOf(bathroomFilterStringArray[i]);
            bathroomFilterArray[index] = true;
        }
        return bathroomFilterArray;
    }

    /**
     * Writes the indexes of the true entries. An all-false array stores "", which is the "any"
     * value that getBedroomFilterApplied treats as not applied.
     */
    public void setBedroomsBoolean(boolean bedroomFilterArray[]) {
        ArrayList<String> bedroomValuesArray = new ArrayList<>(bedroomFilterArray.length);

        for (int i = 0; i < bedroomFilterArray.length; ++i) {
            if(bedroomFilterArray[i]) {
                bedroomValuesArray.add(String.valueOf(i));
            }
        }

        String filterBeds = TextUtils.join(",", bedroomValuesArray);
        mBedsPreference.set(filterBeds);
    }

    public void setBathroomsBoolean(boolean bathroomFilterArray[]) {
        ArrayList<String> bathroomValuesArray = new ArrayList<>(bathroomFilterArray.length);

        for (int i = 0; i < bathroomFilterArray.length; ++i) {
            if(bathroomFilterArray[i]) {
                bathroomValuesArray.add(String.valueOf(i));
            }
        }

        String filterBaths = TextUtils.join(",", bathroomValuesArray);
        mBathsPreference.set(filterBaths);
    }

    // When selecting an existing saved search, restore all the saved search filter parameters to these
    public void setFiltersFromSavedSearch(RPSavedSearch selectedSavedSearch) {
        // A saved search with null filters makes this throw a NullPointerException before any
        // preference is written.
        RPFilters filters = selectedSavedSearch.getFilters();

        // Check if filters object has appropriate values, if they do, set them in SearchManager, if they don't, set defaults
        boolean bedroomBooleanArray[] = getBedroomsBoolean();

        for (int i = 0; i < bedroomBooleanArray.length; i++) {
            if(filters.getBeds() != null && filters.getBeds().size() > 0) {
                bedroomBooleanArray[i] = filters.getBeds().contains(i);
            } else {
                // This is a "Any bedroom filter saved search"
                bedroomBooleanArray[i] = false;
            }
        }

        setBedroomsBoolean(bedroomBooleanArray);

        boolean bathroomBooleanArray[] = getBathroomsBoolean();
        for (int i = 0; i < bathroomBooleanArray.length; i++) {
            if(filters.getBaths() != null && filters.getBaths().size() > 0) {
                // Saved-search baths are counts starting at 1 while local indexes start at 0, so
                // index i corresponds to i + 1 baths. Beds above use the index directly.
                bathroomBooleanArray[i] = filters.getBaths().contains(i + 1);
            } else {
                // This is a "Any bathroom filter saved search"
                bathroomBooleanArray[i] = false;
            }
        }

        setBathroomsBoolean(bathroomBooleanArray);

        // Check if min price on this saved search isnt null
        if(filters.getMinPrice() != null) {
            this.setMinPrice(filters.getMinPrice());
        } else {
            this.setMinPrice(FILTERS_ANY_PRICE);
        }

        // Check if max price on this saved search isnt null
        if(filters.getMaxPrice() != null) {
            this.setMaxPrice(filters.getMaxPrice());
        } else {
            this.setMaxPrice(FILTERS_ANY_PRICE);
        }

        // Check if dogs allowed on this saved search isnt null
        if(filters.getDogsAllowed() != null) {
            this.setDogs(filters.getDogsAllowed());
        } else {
            this.setDogs(false);
        }
        // Check if cats allowed on this saved search isnt null
        if(filters.getCatsAllowed() != null) {
            this.setCats(filters.getCatsAllowed());
        } else {
            this.setCats(false);
        }

        // Check if require photos on this saved search isnt null
        if(filters.getRequirePhotos() != null) {
            this.setPhotos(filters.getRequirePhotos());
        } else {
            // A missing photos value clears the flag here, while the preference default is true.
            this.setPhotos(false);
        }

        this.setPropertyType(filters.getPropertyTypes());
        this.setAmenities(filters.getAmenities());
    }

    // When selecting an existing activity result, reset all filter parameters
    public void setFiltersFromActivity(RPActivity rpActivity) {
        // Resets every filter to "any". Photos is cleared here as well, even though its preference
        // default is true.
        boolean bedroomBooleanArray[] = {false, false, false, false, false};
        this.setBedroomsBoolean(bedroomBooleanArray);

        boolean bathroomBooleanArray[] = {false, false, false};
        this.setBathroomsBoolean(bathroomBooleanArray);

        this.setMinPrice(FILTERS_ANY_PRICE);
        this.setMaxPrice(FILTERS_ANY_PRICE);
        this.setDogs(false);
        this.setCats(false);

        this.setPhotos(false);
        this.setPropertyType(null);
        // The cast picks the String overload; a bare null would be ambiguous between the two
        // setAmenities methods.
        this.setAmenities((String)null);
    }

    public RPFilters generateFiltersObject() {
        // Build bedroom filter values into list
        boolean bedroomBooleanArray[] = this.getBedroomsBoolean();
        ArrayList<Integer> bedroomFilterValuesList = new ArrayList<>(bedroomBooleanArray.length);

        for (int i = 0; i < bedroomBooleanArray.length; ++i) {
            if(bedroomBooleanArray[i]) {
                bedroomFilterValuesList.add(i);
            }
        }

        // Build bathroom filter values into list
        boolean bathroomBooleanArray[] = this.getBathroomsBoolean();
        ArrayList<Integer> bathroomFilterValuesList = new ArrayList<>(bathroomBooleanArray.length);

        for (int i = 0; i < bathroomBooleanArray.length; ++i) {
            if(bathroomBooleanArray[i]) {
                // Converts a bath index to a bath count: 0 becomes 1, 1 becomes 2 and 2 becomes 3.
                // This is the reverse of the i + 1 used in setFiltersFromSavedSearch.
                switch (i) {
                    case 0:
                        bathroomFilterValuesList.add(1);
                        break;
                    case 1:
                        bathroomFilterValuesList.add(2);
                        break;
                    case 2:
                        bathroomFilterValuesList.add(3);
                        break;
                }
            }
        }

        // All the possible square feet values for the square feet filter
        List<Integer> squareFeetArray = Arrays.asList(0, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1100, 1200, 1300, 1400, 1500, 1600);

        // Build object
        RPFilters filters = new RPFilters(this.getMinPrice(), this.getMaxPrice(), bedroomFilterValuesList, bathroomFilterValuesList,
                this.getCats(), this.getDogs(), this.getPhotos(), this.getPropertyTypes(), this.getAmenitiesList(), null);

        // Map the stored square feet slider position to its square feet value
        if(this.getMinSqFtPosition() != 0) {
            filters.setMinSquareFeet(squareFeetArray.get(this.getMinSqFtPosition()));
        }

        return filters;
    }

    public String getSortOrder() {
        // The best-match option, or any stored string that matches no option, is returned as null,
        // meaning no sort order is sent.
        if (SortOption.findByString(mSortOrderPreference.get()).equals(SortOption.values()[0])) {
            return null;
        } else {
            return mSortOrderPreference.get();
        }
    }

    public InventoryDbHelper getInventoryDbHelper() {
        return mInventoryDbHelper;
    }

    /**
     * Counts each filter group once: price, beds, baths, square feet, pets, property types,
     * amenities and photos. Cats and dogs together still count as one.
     */
    public int getAppliedFiltersCount() {
        int appliedFilterCount = 0;

        if(getPriceFilterApplied()) {
            appliedFilterCount += 1;
        }

        if(getBedroomFilterApplied()){
            appliedFilterCount += 1;
        }

        if(getBathroomFilterApplied()){
            appliedFilterCount += 1;
        }

        if(this.getMinSqFtPosition() != 0) {
            appliedFilterCount += 1;
        }

        if(getPetsFilterApplied()) {
            appliedFilterCount += 1;
        }

        // Property types filter
        if(!this.getPropertyTypes().isEmpty() && this.getPropertyTypes().size() > 0){
            appliedFilterCount += 1;
        }

        // Amenities filter
        if(this.getAmenities() != null && !this.getAmenities().isEmpty()){
            appliedFilterCount += 1;
        }

        // Photos filter
        if(this.getPhotos()){
            appliedFilterCount += 1;
        }

        return  appliedFilterCount;
    }

    public boolean getPriceFilterApplied() {
        // Check price
        if (this.getMinPrice() > 0) {
            return true;
        }
        // A max price of 5000 or more, or any value of 0 or less such as FILTERS_ANY_PRICE, does
        // not count as a price filter.
        if (this.getMaxPrice() > 0 && this.getMaxPrice() < 5000) {
            return true;
        }
        return false;
    }

    public boolean getBedroomFilterApplied() {
        // Check Bedroom
        String bedroomFilterString = this.mBedsPreference.get();
        // Any non-empty stored string counts as applied, since the setters only write indexes for
        // true entries.
        if (!bedroomFilterString.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean getBathroomFilterApplied() {
        // Check Bathroom
        String bathroomFiltersString = this.mBathsPreference.get();
        if (!bathroomFiltersString.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean getPetsFilterApplied() {
        // Check Pets
        boolean mCatsSet = this.getCats();
        boolean mDogsSet = this.getDogs();
        if (mCatsSet || mDogsSet) {
            return true;
        }
        return false;
    }

}
