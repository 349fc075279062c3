/*
 * Holds the criteria of a listing search: price range, chosen bed and bath counts, pet and photo
 * flags, minimum area, property types, amenities, and either a place name or a map bounding box.
 * Gson maps the fields to and from JSON through their SerializedName keys, and constructors or
 * setters fill them in code. toHashMap turns only the set fields into request parameters, using
 * the getQueryFormatted helpers for the list fields. writeToParcel and the private Parcel
 * constructor share one field order and a -1 marker for absent numbers, and the nested
 * PropertyType is a value type with four fixed entries.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RPFilters implements Parcelable {

    /**
     * Parameter names for location in toHashMap; at most one of the two is put into a map.
     */
    public static final String SEARCH_GEONAME_FIELD = "geoname";
    public static final String SEARCH_BOUNDING_BOX_FIELD = "in_bbox";
    public static final String EXTRA = "filters";

    /**
     * Chosen bed counts; getQueryFormattedBeds sends 4 as "4+".
     */
    @SerializedName("beds")
    private List<Integer> beds;
    /**
     * Chosen bath counts; getQueryFormattedBaths sends 3 as "3+".
     */
    @SerializedName("baths")
    private List<Integer> baths;
    @SerializedName("catsAllowed")
    private Boolean catsAllowed;
    @SerializedName("dogsAllowed")
    private Boolean dogsAllowed;
    /**
     * Null and -1 both mean no limit in toHashMap, and a null is written to a parcel as -1.
     */
    @SerializedName("maxPrice")
    private Integer maxPrice;
    @SerializedName("minPrice")
    private Integer minPrice;
    @SerializedName("min_square_feet")
    private Integer minSquareFeet;
    @SerializedName("requiresPhotos")
    private Boolean requirePhotos;
    @SerializedName("propertyTypes")
    private List<PropertyType> propertyTypes;
    @SerializedName("sort")
    private String sort;
    @SerializedName("geoname")
    private String geoname;
    /**
     * Sent by toHashMap only while geoname is null.
     */
    @SerializedName("boundingBox")
    private LatLngBounds boundingBox;
    @SerializedName("amenities")
    private List<Integer> amenities;

    /**
     * Leaves every field null, including propertyTypes, which the constructors below replace with
     * an empty list.
     */
    public RPFilters() {
    }

    /**
     * Base constructor that the other three chain to; it never sets amenities, geoname,
     * boundingBox or sort, so those stay null unless a chaining constructor or setter fills them.
     * A null propertyTypes becomes a new empty list, so readers of an instance built here get an
     * empty list instead of null.
     */
    public RPFilters(
            Integer minPrice,
            Integer maxPrice,
            List<Integer> beds,
            List<Integer> baths,
            Boolean catsAllowed,
            Boolean dogsAllowed,
            Boolean requirePhotos,
            List<PropertyType> propertyTypes,
            Integer minSquareFeet) {
        this.beds = beds;
        this.baths = baths;
        this.catsAllowed = catsAllowed;
        this.dogsAllowed = dogsAllowed;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.requirePhotos = requirePhotos;
        this.propertyTypes = propertyTypes;
        if (this.propertyTypes == null) {
            this.propertyTypes = new ArrayList<>();
        }
        this.minSquareFeet = minSquareFeet;
    }

    public RPFilters(
            Integer minPrice,
            Integer maxPrice,
            List<Integer> beds,
            List<Integer> baths,
            Boolean catsAllowed,
            Boolean dogsAllowed,
            Boolean requirePhotos,
            List<PropertyType> propertyTypes,
            List<Integer> amenities,
            Integer minSquareFeet) {
        this(
                minPrice,
                maxPrice,
                beds,
                baths,
                catsAllowed,
                dogsAllowed,
                requirePhotos,
                propertyTypes,
                minSquareFeet);
        this.amenities = amenities;
    }

    /**
     * toHashMap sends this bounding box only while geoname stays null.
     */
    public RPFilters(
            Integer minPrice,
            Integer maxPrice,
            List<Integer> beds,
            List<Integer> baths,
            Boolean catsAllowed,
            Boolean dogsAllowed,
            Boolean requirePhotos,
            List<PropertyType> propertyTypes,
            LatLngBounds boundingBox,
            Integer minSquareFeet) {
        this(
                minPrice,
                maxPrice,
                beds,
                baths,
                catsAllowed,
                dogsAllowed,
                requirePhotos,
                propertyTypes,
                minSquareFeet);
        this.boundingBox = boundingBox;
    }

    /**
     * toHashMap sends this place name in preference to any bounding box.
     */
    public RPFilters(
            Integer minPrice,
            Integer maxPrice,
            List<Integer> beds,
            List<Integer> baths,
            Boolean catsAllowed,
            Boolean dogsAllowed,
            Boolean requirePhotos,
            List<PropertyType> propertyTypes,
            String geoname,
            Integer minSquareFeet) {
        this(
                minPrice,
                maxPrice,
                beds,
                baths,
                catsAllowed,
                dogsAllowed,
                requirePhotos,
                propertyTypes,
                minSquareFeet);
        this.geoname = geoname;
    }

    public List<Integer> getBeds() {
        return beds;
    }

    public void setBeds(List<Integer> beds) {
        this.beds = beds;
    }

    public List<Integer> getBaths() {
        return baths;
    }

    public void setBaths(List<Integer> baths) {
        this.baths = baths;
    }

    public Boolean getCatsAllowed() {
        return catsAllowed;
    }

    public void setCatsAllowed(Boolean catsAllowed) {
        this.catsAllowed = catsAllowed;
    }

    public Boolean getDogsAllowed() {
        return dogsAllowed;
    }

    public void setDogsAllowed(Boolean dogsAllowed) {
        this.dogsAllowed = dogsAllowed;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public Integer getMinSquareFeet() {
        return minSquareFeet;
    }

    public void setMinSquareFeet(Integer minSquareFeet) {
        this.minSquareFeet = minSquareFeet;
    }

    public Boolean getRequirePhotos() {
        return requirePhotos;
    }

    public void setRequirePhotos(Boolean requirePhotos) {
        this.requirePhotos = requirePhotos;
    }

    public List<PropertyType> getPropertyTypes() {
        return propertyTypes;
    }

    public void setPropertyTypes(List<PropertyType> propertyTypes) {
        this.propertyTypes = propertyTypes;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public LatLngBounds getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(LatLngBounds boundingBox) {
        this.boundingBox = boundingBox;
    }

    public String getGeoname() {
        return geoname;
    }

    public void setGeoname(String geoname) {
        this.geoname = geoname;
    }

    public List<Integer> getAmenities() {
        return amenities;
    }

    /**
     * Returns an empty list when amenities is null, which is its state after the no-arg
     * constructor and most other constructors.
     */
    public List<RPAmenity> getRPAmenities() {
        // Wraps each stored id in a new RPAmenity, keeping list order; the result is a new list,
        // so adding to it leaves amenities unchanged.
        List<RPAmenity> rpAmenities = new ArrayList<>();
        if (amenities == null) return rpAmenities;
        for (Integer amenity : amenities) {
            rpAmenities.add(new RPAmenity(amenity));
        }
        return rpAmenities;
    }

    public void setAmenities(List<Integer> amenities) {
        this.amenities = amenities;
    }

    /**
     * Builds the request parameters from set fields only: a field that is null, empty, -1 or false
     * is left out, so an all-default filter yields a map holding just the "provider_paras" entry.
     * The Boolean flags are only ever sent as true.
     */
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> params = new HashMap<>();
        // Put in every map, as an empty map.
        params.put("provider_paras", new HashMap<String, Object>());
        if (beds != null && !beds.isEmpty()) params.put("beds", getQueryFormattedBeds());
        if (baths != null && !baths.isEmpty()) params.put("baths", getQueryFormattedBaths());
        // -1 counts as unset just like null, matching the marker the Parcel constructor turns into
        // null.
        if (maxPrice != null && maxPrice != -1) params.put("max_price", maxPrice);
        if (minPrice != null && minPrice != -1) params.put("min_price", minPrice);
        if (catsAllowed != null && catsAllowed.booleanValue())
            params.put("cats_allowed", true);
        if (dogsAllowed != null && dogsAllowed.booleanValue())
            params.put("dogs_allowed", true);
        if (requirePhotos != null && requirePhotos.booleanValue())
            params.put("require_photos", true);
        if (minSquareFeet != null && minSquareFeet != -1)
            params.put("min_square_feet", minSquareFeet);
        // TextUtils.join uses each PropertyType's toString, which is its value, so the condo and
        // house entries give "condo,house,duplex,triplex".
        if (propertyTypes != null && propertyTypes.size() > 0)
            params.put("property_type", TextUtils.join(",", propertyTypes));

        // geoname wins; the bounding box is sent only when no geoname is set, so the map never
        // carries both.
        if (geoname != null) {
            params.put(SEARCH_GEONAME_FIELD, geoname);
        } else if (boundingBox != null) {
            // Order is west longitude, south latitude, east longitude, north latitude; a southwest
            // corner of (37.7, -122.5) and a northeast corner of (37.8, -122.35) give
            // "-122.5,37.7,-122.35,37.8".
            String boundBoxQueryParam = String.format("%s,%s,%s,%s",
                    boundingBox.southwest.longitude,
                    boundingBox.southwest.latitude,
                    boundingBox.northeast.longitude,
                    boundingBox.northeast.latitude);
            params.put(SEARCH_BOUNDING_BOX_FIELD, boundBoxQueryParam);
        }
        if (amenities != null && !amenities.isEmpty())
            params.put("amenities", getQueryFormattedAmenities());
        return params;
    }

    /**
     * Joins the counts with commas and marks 4 as the open-ended top choice: [1, 2, 4] gives
     * "1,2,4+". Returns null for a null or empty list, a case toHashMap checks for before calling.
     */
    public String getQueryFormattedBeds() {
        if (beds == null || beds.isEmpty()) return null;
        return TextUtils.join(",", beds)
                .replace("4", "4+");
    }

    /**
     * Same as beds with 3 as the top choice: [1, 3] gives "1,3+".
     */
    public String getQueryFormattedBaths() {
        if (baths == null || baths.isEmpty()) return null;
        return TextUtils.join(",", baths)
                .replace("3", "3+");
    }

    /**
     * Plain comma join of amenity ids, so [5, 12] gives "5,12"; null when there are none.
     */
    public String getQueryFormattedAmenities() {
        if (amenities == null || amenities.isEmpty()) return null;
        return TextUtils.join(",", amenities);
    }

    /**
     * Must read in exactly the order writeToParcel writes. The booleans come back as false, never
     * null, so an unparceled copy may not equal the original.
     */
    private RPFilters(Parcel in) {
        // Lists come back as ArrayList whatever list type was written.
        beds = in.readArrayList(Integer.class.getClassLoader());
        baths = in.readArrayList(Integer.class.getClassLoader());
        catsAllowed = in.readInt() == 1;
        dogsAllowed = in.readInt() == 1;
        // A stored -1 becomes null, so a real value of -1 also comes back null; toHashMap treats
        // both alike.
        maxPrice = in.readInt();
        maxPrice = maxPrice == NULL_INT ? null : maxPrice;
        minPrice = in.readInt();
        minPrice = minPrice == NULL_INT ? null : minPrice;
        minSquareFeet = in.readInt();
        minSquareFeet = minSquareFeet == NULL_INT ? null : minSquareFeet;
        requirePhotos = in.readInt() == 1;
        // Rebuilds each element with PropertyType.CREATOR, matching writeTypedList in
        // writeToParcel.
        propertyTypes = in.createTypedArrayList(PropertyType.CREATOR);
        amenities = in.readArrayList(Integer.class.getClassLoader());
        sort = in.readString();
        geoname = in.readString();
        boundingBox = in.readParcelable(LatLngBounds.class.getClassLoader());
    }

    /**
     * Marker written for a null Integer and turned back into null on reading.
     */
    private static final int NULL_INT = -1;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout; any change must be mirrored in the
        // Parcel constructor.
        dest.writeList(this.beds);
        dest.writeList(this.baths);
        // Null and false are both written as 0.
        dest.writeInt(catsAllowed != null && catsAllowed ? 1 : 0);
        dest.writeInt(dogsAllowed != null && dogsAllowed ? 1: 0);
        dest.writeInt(maxPrice != null ? maxPrice : NULL_INT);
        dest.writeInt(minPrice != null ? minPrice : NULL_INT);
        dest.writeInt(minSquareFeet != null ? minSquareFeet : NULL_INT);
        dest.writeInt(requirePhotos != null && requirePhotos ? 1 : 0);
        dest.writeTypedList(propertyTypes);
        dest.writeList(amenities);
        dest.writeString(sort);
        dest.writeString(geoname);
        dest.writeParcelable(boundingBox, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this field; Parcelable requires the name
     * CREATOR.
     */
    public static final Parcelable.Creator<RPFilters> CREATOR = new Creator<RPFilters>() {
        @Override
        public RPFilters createFromParcel(Parcel in) {
            return new RPFilters(in);
        }

        @Override
        public RPFilters[] newArray(int size) {
            return new RPFilters[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RPFilters filters = (RPFilters) o;

        if (beds != null ? !beds.equals(filters.beds) : filters.beds != null) return false;
        if (baths != null ? !baths.equals(filters.baths) : filters.baths != null) return false;
        if (catsAllowed != null ? !catsAllowed.equals(filters.catsAllowed) : filters.catsAllowed != null)
            return false;
        if (dogsAllowed != null ? !dogsAllowed.equals(filters.dogsAllowed) : filters.dogsAllowed != null)
            return false;
        if (maxPrice != null ? !maxPrice.equals(filters.maxPrice) : filters.maxPrice != null)
            return false;
        if (minSquareFeet != null ? !minSquareFeet.equals(filters.minSquareFeet) : filters.minSquareFeet != null)
            return false;
        if (minPrice != null ? !minPrice.equals(filters.minPrice) : filters.minPrice != null)
            return false;
        if (requirePhotos != null ? !requirePhotos.equals(filters.requirePhotos) : filters.requirePhotos != null)
            return false;
        if (sort != null ? !sort.equals(filters.sort) : filters.sort != null) return false;
        if (amenities != null ? !amenities.equals(filters.amenities) : filters.amenities != null) return false;
        if (geoname != null ? !geoname.equals(filters.geoname) : filters.geoname != null) return false;
        return boundingBox != null ? boundingBox.equals(filters.boundingBox)
                : filters.boundingBox == null;
    }

    @Override
    public int hashCode() {
        int result = beds != null ? beds.hashCode() : 0;
        result = 31 * result + (baths != null ? baths.hashCode() : 0);
        result = 31 * result + (catsAllowed != null ? catsAllowed.hashCode() : 0);
        result = 31 * result + (dogsAllowed != null ? dogsAllowed.hashCode() : 0);
        result = 31 * result + (maxPrice != null ? maxPrice.hashCode() : 0);
        result = 31 * result + (minPrice != null ? minPrice.hashCode() : 0);
        result = 31 * result + (minSquareFeet != null ? minSquareFeet.hashCode() : 0);
        result = 31 * result + (requirePhotos != null ? requirePhotos.hashCode() : 0);
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        result = 31 * result + (geoname != null ? geoname.hashCode() : 0);
        result = 31 * result + (boundingBox != null ? boundingBox.hashCode() : 0);
        result = 31 * result + (propertyTypes != null ? propertyTypes.hashCode() : 0);
        result = 31 * result + (amenities != null ? amenities.hashCode() : 0);
        return result;
    }

    /**
     * Wraps the parameter string sent for one property type; the int constants are the indexes of
     * the matching entries in values(), used by find(int).
     */
    public static class PropertyType implements Parcelable {
        public static final int APARTMENTS = 0;
        public static final int CONDOS = 1;
        public static final int HOUSES = 2;
        public static final int TOWNHOME = 3;
        /**
         * May hold several comma-joined types, as the HOUSES entry does.
         */
        final String value;

        PropertyType(String value) {
            this.value = value;
        }

        /**
         * Reads with readValue to match writeValue in writeToParcel.
         */
        private PropertyType(Parcel in) {
            value = (String) in.readValue(String.class.getClassLoader());
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return getValue();
        }

        @Override
        public boolean equals(Object o) {
            // Equal when the value strings match, so fresh instances from values() equal earlier
            // ones; any other object falls back to identity.
            if (o instanceof PropertyType) return ((PropertyType) o).value.equals(value);
            return super.equals(o);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(value);
        }

        public static final Parcelable.Creator<PropertyType> CREATOR =
                new Creator<PropertyType>() {
                    @Override
                    public PropertyType createFromParcel(Parcel source) {
                        return new PropertyType(source);
                    }

                    @Override
                    public PropertyType[] newArray(int size) {
                        return new PropertyType[size];
                    }
                };

        /**
         * Scans a fresh values() array for an exact, case-sensitive match and returns that new
         * instance, or null when none matches: "condo" finds the CONDOS entry, "Condo" returns
         * null.
         */
        public static PropertyType find(String propertyTypeValue) {
            for (PropertyType p : PropertyType.values()) {
                if (p.value.equals(propertyTypeValue)) {
                    return p;
                }
            }
            return null;
        }

        /**
         * An out-of-range index falls back to 0, so find(7) or find(-1) returns the apartment
         * entry instead of throwing.
         */
        public static PropertyType find(int index) {
            PropertyType[] values = PropertyType.values();
            if (index < 0 || index >= values.length)
                index = 0;
            return values[index];
        }

        /**
         * Creates new instances on every call, so callers must compare with equals, not ==; the
         * array order has to stay in step with the int constants.
         */
        public static PropertyType[] values() {
            return new PropertyType[]{
                    new PropertyType("apartment"), // APARTMENTS
                    new PropertyType("condo"), // CONDOS
                    new PropertyType("house,duplex,triplex"), // HOUSES
                    new PropertyType("townhome") // TOWNHOME
            };
        }
    }
}
