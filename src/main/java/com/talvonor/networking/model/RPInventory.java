/*
 * Holds one rental property listing as Gson parses it from JSON through the @SerializedName keys,
 * and carries it between Android components as a Parcelable. Most members are plain accessors. A
 * handful turn raw fields into display text: bed and bath ranges, a dialable phone string, a city
 * line, and office hours laid out by weekday. getCreateDate parses the create_date string with one
 * shared Pacific-time formatter, and isFresh uses it to test whether a listing is under a day old.
 * writeToParcel and the private Parcel constructor must handle fields in exactly the same order,
 * and both encode many nulls as -1 or 0.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talvonor.networking.db.InventoryDb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Equality and hashing look only at id and content type. Two instances with different field values
 * but the same id and type therefore count as the same listing in sets and maps.
 */
public class RPInventory implements RPObject, Parcelable {
    /**
     * Filled from the JSON key abstract. Since abstract is a reserved word in Java, the field
     * cannot share the key's name.
     */
    @SerializedName("abstract")
    private String      description;
    @SerializedName("amenities")
    private List<Integer> amenities;
    @SerializedName("address")
    private RPAddress address;
    @SerializedName("lease_terms")
    private List<String>    leaseTerms;
    /**
     * Single bath and bed figures stored as floats. In the parcel a null is written as -1, and a
     * -1 is read back as null.
     */
    @SerializedName("baths")
    private Float       baths;
    @SerializedName("beds")
    private Float       beds;
    /**
     * Lists of bath and bed figures, kept apart from the single baths and beds values and from the
     * integer min and max bounds further down.
     */
    @SerializedName("baths_array")
    private List<Float> bathsArray;
    @SerializedName("beds_array")
    private List<Float> bedsArray;
    /**
     * Raw timestamp string that getCreateDate parses with LAST_POST_DATE_FORMAT. It is expected in
     * yyyy-MM-dd'T'HH:mm:ss.SSS form with no zone, and is read as Pacific time.
     */
    @SerializedName("create_date")
    private String      createDate;
    @SerializedName("email")
    private String      email;
    /**
     * Boolean flags in this class can be null. In the parcel, null and false are both written as
     * 0, so after a round trip a missing flag reads as false.
     */
    @SerializedName("expired")
    private Boolean     expired;
    @SerializedName("is_featured")
    private Boolean     isFeatured;
    @SerializedName("id")
    private String      id;
    /**
     * Coordinates travel through the parcel with -1 standing for null, and a -1 is read back as
     * null.
     */
    @SerializedName("latitude")
    private Double      latitude;
    @SerializedName("location_title")
    private String      locationTitle;
    @SerializedName("longitude")
    private Double      longitude;
    @SerializedName("absolute_url")
    private String      absoluteUrl;
    @SerializedName("move_in_date")
    private String          moveInDate;
    @SerializedName("open_end")
    private String          openEnd;
    @SerializedName("open_start")
    private String          openStart;
    /**
     * Read together with phoneExtension by getFormattedPhone, and alone by hasPhone. In both, an
     * empty string counts the same as null.
     */
    @SerializedName("phone")
    private String          phone;
    @SerializedName("phone_extension")
    private String          phoneExtension;
    @SerializedName("photos")
    private List<RPPhoto>   photos;
    /**
     * Integer fields like this one are parcelled with -1 standing for null and are read back as
     * null.
     */
    @SerializedName("price")
    private Integer price;
    @SerializedName("square_feet")
    private Integer         squareFeet;
    @SerializedName("title")
    private String          title;
    /**
     * Filled from the is_partner key. getIsVerified returns it unchanged, null included.
     */
    @SerializedName("is_partner")
    private Boolean         isVerified;
    @SerializedName("cats_allowed")
    private Boolean         catsAllowed;
    @SerializedName("dogs_allowed")
    private Boolean         dogsAllowed;
    @SerializedName("has_hdvideo")
    private Boolean         hasHdVideo;
    @SerializedName("hdvideourl")
    private String      hdVideoUrl;
    @SerializedName("hdvideo_mime_type")
    private String      hdVideoMimeType;
    @SerializedName("has_hdtour")
    private Boolean         hasHdTour;
    @SerializedName("hdtoururl")
    private String          hdTourUrl;
    @SerializedName("city")
    private String          city;
    @SerializedName("state")
    private String          state;
    @SerializedName("zip")
    private String          zip;
    @SerializedName("management")
    private String          management;
    /**
     * This field is a primitive, so it is false when the key is absent. It is the only flag in the
     * class that can never be null.
     */
    @SerializedName("spotlight")
    private boolean             spotlight;
    /**
     * When this list is present, its size is the floorplan count, and floorplanCount further down
     * is used only as a fallback.
     */
    @SerializedName("floorplans")
    private List<RPFloorplan> floorplans;
    @SerializedName("top_features")
    private List<String> topFeatures;
    @SerializedName("neighborhoods")
    private List<String> neighborhoods;
    @SerializedName("max_price")
    private Integer         maxPrice;
    @SerializedName("min_price")
    private Integer         minPrice;
    @SerializedName("office_hours")
    private List<RPOfficeHour> officeHours;
    @SerializedName("has_availability")
    private Boolean         hasAvailability;
    @SerializedName("content_type")
    private RPInventoryContentType contentType;
    @SerializedName("floorplan_count")
    private Integer         floorplanCount;
    @SerializedName("property_type")
    private List<String>    propertyType;
    /**
     * Bed bounds use 0 for a studio and -1 for a loft, as getBedCount and getMinBed read them. The
     * bath bounds below have no such codes.
     */
    @SerializedName("min_bed")
    private Integer         minBed;
    @SerializedName("max_bed")
    private Integer         maxBed;
    @SerializedName("min_bath")
    private Integer         minBath;
    @SerializedName("max_bath")
    private Integer         maxBath;
    /**
     * Read by getIsLegit, which turns null into false.
     */
    @SerializedName("legit")
    private Boolean         isLegit;
    @SerializedName("book_visits")
    private Boolean         isBookable;
    @SerializedName("rating")
    private Float           rating;
    @SerializedName("revenue")
    private Float           revenue;
    @SerializedName("rating_count")
    private Integer         ratingCount;
    @SerializedName("show_rating")
    private Boolean         showRating;
    /**
     * Nested listings of this same type. They are written to and read from the parcel as a list of
     * RPInventory, so each one goes through this class's own parcel code.
     */
    @SerializedName("similar_properties")
    private List<RPInventory>   similarProperties;
    @SerializedName("schools")
    private List<RPSchool> schools;
    @SerializedName("nearby_cities")
    private List<RPLocation>    nearByCities;
    @SerializedName("nearby_neighborhoods")
    private List<RPLocation>    nearByNeighborhoods;
    /**
     * Per-star rating counts, each parcelled with -1 standing for null.
     */
    @SerializedName("star_1")
    private Integer         star1Count;
    @SerializedName("star_2")
    private Integer         star2Count;
    @SerializedName("star_3")
    private Integer         star3Count;
    @SerializedName("star_4")
    private Integer         star4Count;
    @SerializedName("star_5")
    private Integer         star5Count;
    @SerializedName("category_ratings")
    private List<RPCategoryRating>  categoryRatings;
    @SerializedName("review_count")
    private Integer         reviewCount;
    @SerializedName("source")
    private String          source;
    @SerializedName("pet_policies")
    private List<RPPetPolicy>  petPolicies;
    @SerializedName("available_unit_count")
    private Integer         availableUnitCount;

    @SerializedName("min_square_feet")
    private Integer         minSquareFeet;

    @SerializedName("max_square_feet")
    private Integer         maxSquareFeet;

    @SerializedName("has_self_guided_tour")
    private Boolean         hasSelfGuidedTour;

    @SerializedName("has_video_call_tour")
    private Boolean         hasVideoCallTour;

    @SerializedName("application_url")
    private String          applicationUrl;

    @SerializedName("deal_category")
    private String          dealCategory;

    @SerializedName("deal_text")
    private String          dealText;

    @SerializedName("lead_details")
    private RPLeadDetails leadDetails;

    /**
     * The field name mirrors the JSON key. It is reached through getHasPriceDrop and
     * setHasPriceDrop.
     */
    @SerializedName("has_price_drop")
    private Boolean has_price_drop;

    @SerializedName("price_drop_text")
    private String priceDropText;

    @SerializedName("price_drop_floorplans_count")
    private Integer priceDropFloorplansCount;

    @SerializedName("lead_phone_required")
    private Boolean leadPhoneRequired;

    @SerializedName("schedule_tour")
    private RPTour scheduleTour;

    @SerializedName("available_unit_display")
    private String          availableUnitDisplay;

    @SerializedName("telephony")
    private RPInventoryTelephony telephony;

    public static final String EXTRA = "inventory";
    public static final String EXTRA_ID = "inventory_id";
    /**
     * Selection state only. It is not written to the parcel, so a rebuilt instance starts back at
     * 0.
     */
    private int mSelectedPhotoIndex = 0;
    /**
     * The zone in which create_date timestamps, which carry no offset, are interpreted.
     */
    private static final String DEFAULT_TIMEZONE = "US/Pacific";
    private static final int NULL_INT = -1;

    /**
     * One static formatter shared by every instance. The static block below sets its zone once at
     * class load, so any getCreateDate call already parses in Pacific time.
     */
    private static SimpleDateFormat LAST_POST_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    /**
     * Not written to or read from the parcel, and the constructors never set it, so it is null
     * after a parcel round trip.
     */
    private List<RPAppointment> availableAppointments;

    static {
        LAST_POST_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone(DEFAULT_TIMEZONE));
    }

    /**
     * Gson uses this no-argument constructor and then sets fields from the JSON keys.
     */
    public RPInventory() {
    }

    /**
     * Takes most fields in a fixed parameter order that differs from the field order; for example,
     * leadDetails comes fourth. topFeatures, neighborhoods, zip and spotlight are not parameters,
     * so they keep their defaults until their setters are called.
     */
    public RPInventory(String description, List<Integer> amenities, RPAddress address,
                       RPLeadDetails leadDetails,
                       List<String> leaseTerms, Float baths, Float beds,
                       List<Float> bathsArray, List<Float> bedsArray, String createDate,
                       String email, Boolean expired, Boolean isFeatured, String id,
                       Double latitude, String locationTitle, Double longitude,
                       String absoluteUrl, String moveInDate, String openEnd, String openStart,
                       String phone, String phoneExtension, List<RPPhoto> photos,
                       Integer price, Integer squareFeet, String title, Boolean isVerified,
                       Boolean catsAllowed, Boolean dogsAllowed, Boolean hasHdVideo,
                       String hdVideoUrl, String hdVideoMimeType, Boolean hasHdTour, String hdTourUrl,
                       String city, String state, String management,
                       List<RPFloorplan> floorplans, List<String> propertyType,
                       Integer maxPrice, Integer minPrice, List<RPOfficeHour> officeHours,
                       Boolean hasAvailability,
                       Integer maxBed, Integer minBed,
                       Integer maxBath, Integer minBath,
                       RPInventoryContentType contentType, Integer floorplanCount,
                       Boolean isLegit, Boolean isBookable,
                       Float rating, Float revenue, Integer ratingCount,
                       Boolean showRating, List<RPInventory> similarProperties,
                       List<RPSchool> schools, List<RPLocation> nearByCities,
                       List<RPLocation> nearByNeighborhoods,
                       Integer star1Count, Integer star2Count, Integer star3Count, Integer star4Count,
                       Integer star5Count, List<RPCategoryRating> categoryRatings, Integer reviewCount,
                       String source, List<RPPetPolicy> petPolicies, Integer availableUnitCount,
                       Integer minSquareFeet, Integer maxSquareFeet,
                       Boolean hasSelfGuidedTour, Boolean hasVideoCallTour,
                       String applicationUrl, String dealCategory, String dealText,
                       Boolean has_price_drop, String priceDropText,
                       Integer priceDropFloorplansCount,
                       Boolean leadPhoneRequired, RPTour scheduleTour,
                       String availableUnitDisplay,
                       RPInventoryTelephony telephony) {
        super();
        this.description = description;
        this.amenities = amenities;
        this.address = address;
        this.leaseTerms = leaseTerms;
        this.baths = baths;
        this.beds = beds;
        this.bathsArray = bathsArray;
        this.bedsArray = bedsArray;
        this.createDate = createDate;
        this.email = email;
        this.expired = expired;
        this.isFeatured = isFeatured;
        this.id = id;
        this.latitude = latitude;
        this.locationTitle = locationTitle;
        this.longitude = longitude;
        this.absoluteUrl = absoluteUrl;
        this.moveInDate = moveInDate;
        this.openEnd = openEnd;
        this.openStart = openStart;
        this.phone = phone;
        this.phoneExtension = phoneExtension;
        this.photos = photos;
        this.price = price;
        this.squareFeet = squareFeet;
        this.title = title;
        this.isVerified = isVerified;
        this.catsAllowed = catsAllowed;
        this.dogsAllowed = dogsAllowed;
        this.hasHdVideo = hasHdVideo;
        this.hdVideoUrl = hdVideoUrl;
        this.hdVideoMimeType = hdVideoMimeType;
        this.hasHdTour = hasHdTour;
        this.hdTourUrl = hdTourUrl;
        this.city = city;
        this.state = state;
        this.management = management;
        this.floorplans = floorplans;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.officeHours = officeHours;
        this.hasAvailability = hasAvailability;
        this.contentType = contentType;
        this.floorplanCount = floorplanCount;
        this.propertyType = propertyType;
        this.minBed = minBed;
        this.maxBed = maxBed;
        this.minBath = minBath;
        this.maxBath = maxBath;
        this.isLegit = isLegit;
        this.isBookable = isBookable;
        this.rating = rating;
        this.revenue = revenue;
        this.ratingCount = ratingCount;
        this.showRating = showRating;
        this.similarProperties = similarProperties;
        this.schools = schools;
        this.nearByCities = nearByCities;
        this.nearByNeighborhoods = nearByNeighborhoods;

        this.star1Count = star1Count;
        this.star2Count = star2Count;
        this.star3Count = star3Count;
        this.star4Count = star4Count;
        this.star5Count = star5Count;
        this.categoryRatings = categoryRatings;
        this.reviewCount = reviewCount;

        this.source = source;
        this.petPolicies = petPolicies;
        this.availableUnitCount = availableUnitCount;
        this.minSquareFeet = minSquareFeet;
        this.maxSquareFeet = maxSquareFeet;
        this.hasSelfGuidedTour = hasSelfGuidedTour;
        this.hasVideoCallTour = hasVideoCallTour;
        this.applicationUrl = applicationUrl;
        this.dealCategory = dealCategory;
        this.dealText = dealText;
        this.leadDetails = leadDetails;
        this.has_price_drop = has_price_drop;
        this.priceDropText = priceDropText;
        this.priceDropFloorplansCount = priceDropFloorplansCount;
        this.leadPhoneRequired = leadPhoneRequired;
        this.scheduleTour = scheduleTour;
        this.availableUnitDisplay = availableUnitDisplay;
        this.telephony = telephony;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Integer> getAmenities() {
        return amenities;
    }

    public void setAmenities(List<Integer> amenities) {
        this.amenities = amenities;
    }

    public Float getBaths() {
        return baths;
    }

    public void setBaths(Float baths) {
        this.baths = baths;
    }

    public Float getBeds() {
        return beds;
    }

    public void setBeds(Float beds) {
        this.beds = beds;
    }

    public List<Float> getBathsArray() {
        return bathsArray;
    }

    public void setBathsArray(List<Float> bathsArray) {
        this.bathsArray = bathsArray;
    }

    public List<Float> getBedsArray() {
        return bedsArray;
    }

    public void setBedsArray(List<Float> bedsArray) {
        this.bedsArray = bedsArray;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public Boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Parses on every call instead of caching. A parse failure also falls back to the current
     * time, so callers cannot tell a real date from a fallback, and isFresh treats such listings
     * as just created.
     */
    public Date getCreateDate() {
        Date date;
        try {
            // A null createDate is treated like an unparseable one and falls back to the current
            // time.
            date = createDate != null ? LAST_POST_DATE_FORMAT.parse(createDate) : new Date();
        } catch (ParseException e) {
            date = new Date();
        }
        return date;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    public void setLocationTitle(String locationTitle) {
        this.locationTitle = locationTitle;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAbsoluteUrl() {
        return absoluteUrl;
    }

    public void setAbsoluteUrl(String absoluteUrl) {
        this.absoluteUrl = absoluteUrl;
    }

    public String getMoveInDate() {
        return moveInDate;
    }

    public void setMoveInDate(String moveInDate) {
        this.moveInDate = moveInDate;
    }

    public String getOpenEnd() {
        return openEnd;
    }

    public void setOpenEnd(String openEnd) {
        this.openEnd = openEnd;
    }

    public String getOpenStart() {
        return openStart;
    }

    public void setOpenStart(String openStart) {
        this.openStart = openStart;
    }

    /**
     * Joins phone and extension as phone,extension#; for 555-0100 and 42 the result is
     * 555-0100,42#. An extension is ignored when phone is empty, and with no phone the result is
     * an empty string rather than null.
     */
    public String getFormattedPhone() {
        if (phone != null && phone.length() > 0) {
            if (phoneExtension != null && phoneExtension.length() > 0) {
                return String.format("%s,%s#", phone, phoneExtension);
            }
        }
        if (phone != null && phone.length() > 0) {
            return String.format("%s", phone);
        }
        return "";
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneExtension() {
        return phoneExtension;
    }

    public void setPhoneExtension(String phoneExtension) {
        this.phoneExtension = phoneExtension;
    }

    public List<RPPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<RPPhoto> photos) {
        this.photos = photos;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getSquareFeet() {
        return squareFeet;
    }

    public void setSquareFeet(Integer squareFeet) {
        this.squareFeet = squareFeet;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    public List<RPFloorplan> getFloorplans() {
        return floorplans;
    }

    public void setFloorplans(List<RPFloorplan> floorplans) {
        this.floorplans = floorplans;
    }

    /**
     * The list size takes priority over the server-sent floorplan_count whenever floorplans is
     * present. When both floorplans and floorplanCount are null, 0 is returned.
     */
    public int getFloorplanCount() {
        return floorplans != null ? floorplans.size() : (floorplanCount != null ? floorplanCount : 0);
    }

    public void setFloorplanCount(Integer floorplanCount) {
        this.floorplanCount = floorplanCount;
    }

    public List<String> getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(List<String> propertyType) {
        this.propertyType = propertyType;
    }

    /**
     * Builds the bed label from minBed and maxBed, reading 0 as Studio and -1 as Loft. Bounds of 2
     * and 2 give 2 Beds, and 0 and 0 give Studio. With one null bound, the other is used if it is
     * above 0. A rising range gives min-max, so 0 and 3 give Studio-3 Beds.
     */
    public String getBedCount() {
        StringBuilder result = new StringBuilder();
        // With no bounds at all there is nothing to show, so the label is empty.
        if (minBed == null && maxBed == null) {
            return "";
        }
        // 0 and -1 are checked first because they are codes rather than counts. Any other shared
        // value is printed as a number followed by Beds.
        if (minBed != null && maxBed != null && minBed == maxBed) {
            if (minBed == 0) {
                return result.append("Studio").toString();
            }

            // -1 represents a loft.
            if (minBed == -1) {
                return result.append("Loft").toString();
            }

            return result.append(maxBed + " Beds").toString();

        } else if (minBed == null && maxBed > 0) {
            // Only maxBed is set and it is positive, so a null min and a max of 3 give 3 Beds.
            return result.append(maxBed + " Beds").toString();
        } else if (maxBed == null && minBed > 0) {
            // The mirror case: a null max and a min of 2 give 2 Beds.
            return result.append(minBed + " Beds").toString();
        }

        // Reached only when both bounds are non-null, or when a single bound is 0 or less. In the
        // second case, an empty string is returned, as it is when minBed is greater than maxBed.
        if (minBed != null && maxBed != null && minBed < maxBed) {
            // Only the lower end goes through getMinBed, so a range starting at a studio reads
            // Studio-2 Beds and one starting at a loft reads Loft-2 Beds. maxBed is always printed
            // as a number.
            return result.append(getMinBed() + "-" + maxBed + " Beds").toString();
        }
        return "";
    }

    /**
     * Expects minBed to be non-null; getBedCount calls it only after checking both bounds. Returns
     * Studio or Loft for the codes 0 and -1, and otherwise the number as text.
     */
    private String getMinBed() {

        // 0 indicates a studio
        if (minBed == 0) {
            return "Studio";
        }

        // -1 represents a loft.
        if (minBed == -1) {
            return "Loft";
        }

        return minBed.toString();
    }

    /**
     * Same shape as getBedCount, but without studio or loft codes and with the suffix Bath. For
     * example, 2 and 2 give 2 Bath, a null min with a max of 1 gives 1 Bath, and 1 and 2 give 1-2
     * Bath. When minBath is above maxBath the label is empty.
     */
    public String getBathCount() {
        StringBuilder result = new StringBuilder();
        if (minBath == null && maxBath == null) {
            return "";
        }
        if (minBath != null && maxBath != null && minBath == maxBath) {
            return result.append(maxBath + " Bath").toString();

        } else if (minBath == null && maxBath > 0) {
            return result.append(maxBath + " Bath").toString();
        } else if (maxBath == null && minBath > 0) {
            return result.append(minBath + " Bath").toString();
        }

        // With both bounds set and different, a rising range prints as min-max.
        if (minBath < maxBath) {
            return result.append(minBath + "-" + maxBath + " Bath").toString();
        }
        return "";
    }

    /**
     * Builds City, State Zip, with the first neighborhood in parentheses in front when requested
     * and available. For Downtown, Springfield, IL and 62701 the result is (Downtown) Springfield,
     * IL 62701. Any further neighborhoods are ignored, and city, state and zip are appended
     * exactly as stored.
     */
    public String getCityStateString(boolean includeNeighborhood) {
        StringBuilder result = new StringBuilder();
        if (includeNeighborhood && getNeighborhoods() != null &&
                getNeighborhoods().size() > 0) {
            result.append("(");
            result.append(getNeighborhoods().get(0));
            result.append(") ");
        }
        result.append(getCity());
        result.append(", ");
        result.append(getState());
        result.append(" ");
        result.append(getZip());
        return result.toString();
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

    public RPAddress getAddress() {
        return address;
    }

    public void setAddress(RPAddress address) {
        this.address = address;
    }

    public List<String> getLeaseTerms() {
        return leaseTerms;
    }

    public void setLeaseTerms(List<String> leaseTerms) {
        this.leaseTerms = leaseTerms;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getManagement() {
        return management;
    }

    public void setManagement(String management) {
        this.management = management;
    }

    public boolean isSpotlight() {
        return spotlight;
    }

    public void setSpotlight(boolean spotlight) {
        this.spotlight = spotlight;
    }

    public List<RPOfficeHour> getOfficeHours() {
        return officeHours;
    }

    public void setOfficeHours(List<RPOfficeHour> officeHours) {
        this.officeHours = officeHours;
    }

    public Boolean getHasAvailability() {
        return hasAvailability;
    }

    public void setHasAvailability(Boolean hasAvailability) {
        this.hasAvailability = hasAvailability;
    }

    public Boolean getHasHdVideo() {
        return hasHdVideo;
    }

    public void setHasHdVideo(Boolean hasHdVideo) {
        this.hasHdVideo = hasHdVideo;
    }

    public String getHdVideoUrl() {
        return hdVideoUrl;
    }

    public void setHdVideoUrl(String hdVideoUrl) {
        this.hdVideoUrl = hdVideoUrl;
    }

    public String getHdVideoMimeType() {
        return hdVideoMimeType;
    }

    public void setHdVideoMimeType(String hdVideoMimeType) {
        this.hdVideoMimeType = hdVideoMimeType;
    }

    public RPLeadDetails getLeadDetails() {
        return leadDetails;
    }

    public void setLeadDetails(RPLeadDetails leadDetails) {
        this.leadDetails = leadDetails;
    }

    public Boolean getHasHdTour() {
        return hasHdTour;
    }

    public void setHasHdTour(Boolean hasHdTour) {
        this.hasHdTour = hasHdTour;
    }

    public String getHdTourUrl() {
        return hdTourUrl;
    }

    public void setHdTourUrl(String hdTourUrl) {
        this.hdTourUrl = hdTourUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Boolean getCatsAllowed() { return catsAllowed; }
    public void setCatsAllowed(Boolean catsAllowed) { this.catsAllowed = catsAllowed; }

    public Boolean getDogsAllowed() { return dogsAllowed; }
    public void setDogsAllowed(Boolean dogsAllowed) { this.dogsAllowed = dogsAllowed; }

    /**
     * Null reads as false here, unlike most Boolean getters in this class, which return the stored
     * value as is.
     */
    public Boolean getIsLegit() {
        return isLegit == null ? false : isLegit;
    }

    public void setIsLegit(Boolean isLegit) {
        this.isLegit = isLegit;
    }

    /**
     * Null reads as false, matching getIsLegit.
     */
    public Boolean getIsBookable() {
        return isBookable == null ? false : isBookable;
    }

    public void setIsBookable(Boolean isBookable) {
        this.isBookable = isBookable;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    /**
     * A missing revenue reads as 0.
     */
    public Float getRevenue() {
        return revenue == null ? 0 : revenue;
    }

    public void setRevenue(Float revenue) {
        this.revenue = revenue;
    }

    /**
     * Null reads as false, so callers can test the result without a null check.
     */
    public Boolean getShowRating() {
        return showRating == null ? false : showRating;
    }

    public void setShowRating(Boolean showRating) {
        this.showRating = showRating;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public List<RPInventory> getSimilarProperties() {
        return similarProperties;
    }

    public void setSimilarProperties(List<RPInventory> similarProperties) {
        this.similarProperties = similarProperties;
    }

    public List<RPSchool> getSchools() {
        return schools;
    }

    public void setSchools(List<RPSchool> schools) {
        this.schools = schools;
    }

    public List<RPLocation> getNearByCities() {
        return nearByCities;
    }

    public void setNearByCities(List<RPLocation> nearByCities) {
        this.nearByCities = nearByCities;
    }

    public List<RPLocation> getNearByNeighborhoods() {
        return nearByNeighborhoods;
    }

    public void setNearByNeighborhoods(List<RPLocation> nearByNeighborhoods) {
        this.nearByNeighborhoods = nearByNeighborhoods;
    }

    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    public Integer getStar1Count() {
        return star1Count;
    }

    public void setStar1Count(Integer star1Count) {
        this.star1Count = star1Count;
    }

    public Integer getStar2Count() {
        return star2Count;
    }

    public void setStar2Count(Integer star2Count) {
        this.star2Count = star2Count;
    }

    public Integer getStar3Count() {
        return star3Count;
    }

    public void setStar3Count(Integer star3Count) {
        this.star3Count = star3Count;
    }

    public Integer getStar4Count() {
        return star4Count;
    }

    public void setStar4Count(Integer star4Count) {
        this.star4Count = star4Count;
    }

    public Integer getStar5Count() {
        return star5Count;
    }

    public void setStar5Count(Integer star5Count) {
        this.star5Count = star5Count;
    }

    public List<RPCategoryRating> getCategoryRatings() {
        return categoryRatings;
    }

    public void setCategoryRatings(List<RPCategoryRating> categoryRatings) {
        this.categoryRatings = categoryRatings;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    public List<String> getTopFeatures() {
        return topFeatures;
    }
    public void setTopFeatures(List<String> topFeatures) { this.topFeatures = topFeatures; }

    /**
     * getCityStateString reads the first element of this list when asked to include a
     * neighborhood.
     */
    public List<String> getNeighborhoods() { return neighborhoods; }

    public void setNeighborhoods(List<String> neighborhoods) { this.neighborhoods = neighborhoods; }

    public Boolean getHasPriceDrop() { return has_price_drop; }

    public void setHasPriceDrop(Boolean has_price_drop) {
        this.has_price_drop = has_price_drop;
    }

    public String getPriceDropText() { return priceDropText; }

    public void setPriceDropText(String priceDropText) {
        this.priceDropText = priceDropText;
    }

    public Integer getPriceDropFloorplansCount() { return priceDropFloorplansCount; }

    public void setPriceDropFloorplansCount(Integer priceDropFloorplansCount) {
        this.priceDropFloorplansCount = priceDropFloorplansCount;
    }

    public RPTour getScheduleTour() { return scheduleTour; }

    public void setScheduleTour(RPTour scheduleTour) { this.scheduleTour = scheduleTour; }

    public String getAvailableUnitDisplay() { return availableUnitDisplay; }

    public void setAvailableUnitDisplay(String availableUnitDisplay) {
        this.availableUnitDisplay = availableUnitDisplay;
    }

    /**
     * Uses the same test as getFormattedPhone: non-null and non-empty. An extension on its own
     * does not count.
     */
    public boolean hasPhone() {
        return phone != null && phone.length() > 0;
    }

    public RPInventoryContentType getContentType() { return contentType; }

    public void setContentType(RPInventoryContentType contentType) {
        this.contentType = contentType;
    }

    public String getSource() { return source; }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * A listing already marked viewed in the saved record is never fresh. Otherwise it is fresh
     * when at most 24 whole hours have passed since its create date. A missing or unparseable date
     * falls back to now through getCreateDate, so such a listing counts as fresh.
     */
    public boolean isFresh(InventoryDb saved) {
        // A null saved record means there is no local state to consult, so only the age test
        // applies.
        if (saved != null && saved.isViewed()) {
            return false;
        }
        Date now = Calendar.getInstance().getTime();
        // Milliseconds from the create date to now. A create date in the future makes this
        // negative, which still passes the test below.
        long diff = now.getTime() - getCreateDate().getTime();
        // Integer division truncates, so 24 hours 59 minutes gives 24 and counts as fresh, while
        // 25 hours gives 25 and does not.
        long diffHours = diff / 1000 / 60 / 60;
        return (int) diffHours <= 24;
    }

    /**
     * Lays out seven entries, one for each DayOfWeek index from 0 to 6, and puts each real
     * office-hour entry into the slot for its day. Days with no entry keep a placeholder whose
     * other fields are null. A null or empty officeHours is returned unchanged, so callers get
     * null or the same empty list rather than seven placeholders.
     */
    public List<RPOfficeHour> getFormattedOfficeHours() {
        List<RPOfficeHour> resultList = officeHours;
        if (officeHours != null && officeHours.size() > 0) {
            resultList = new ArrayList<>();
            // Placeholders carry only a day string. The indexOf lookup below therefore finds a
            // slot only if RPOfficeHour.equals matches a placeholder to another one built the same
            // way.
            resultList.add(new RPOfficeHour(RPOfficeHour.DayOfWeek.from(0).dayOfWeekString, null, null, null));
            resultList.add(new RPOfficeHour(RPOfficeHour.DayOfWeek.from(1).dayOfWeekString, null, null, null));
            resultList.add(new RPOfficeHour(RPOfficeHour.DayOfWeek.from(2).dayOfWeekString, null, null, null));
            resultList.add(new RPOfficeHour(RPOfficeHour.DayOfWeek.from(3).dayOfWeekString, null, null, null));
            resultList.add(new RPOfficeHour(RPOfficeHour.DayOfWeek.from(4).dayOfWeekString, null, null, null));
            resultList.add(new RPOfficeHour(RPOfficeHour.DayOfWeek.from(5).dayOfWeekString, null, null, null));
            resultList.add(new RPOfficeHour(RPOfficeHour.DayOfWeek.from(6).dayOfWeekString, null, null, null));

            for (RPOfficeHour oH : officeHours) {
                // The day comes from getDayAsDayOfWeek, so the placeholder built here uses the
                // same day strings as the seven above. An entry whose day matches no slot gives -1
                // and is left out.
                int index= resultList.indexOf(new RPOfficeHour(oH.getDayAsDayOfWeek().dayOfWeekString, null, null, null));
                if (index >= 0) {
                    // The real entry replaces the placeholder in place, which keeps the weekday
                    // order of the seven slots.
                    resultList.set(index, oH);
                }
            }
        }
        return resultList;
    }

    /**
     * Groups office hours by day under the day string from DayOfWeek.from, keeping the order in
     * which days first appear. Only the previous day is remembered, so entries for a day merge
     * only while they come one after another. Two Monday entries followed by a Tuesday one give
     * Monday with two entries and Tuesday with one. A null or empty list gives an empty map.
     */
    public Map<String, List<RPOfficeHour>> getFormattedOfficeHourMap() {
        String prevDayOfWeek = null;
        Map<String, List<RPOfficeHour>> officeHourMap = new LinkedHashMap<>();

        if (officeHours != null && officeHours.size() > 0) {
            for (RPOfficeHour oH : officeHours) {
                String currentDayOfWeek = oH.getDayOfWeek();
                // Same day as the entry before it. The previous pass put a list under this same
                // key, so the get below finds it.
                if (prevDayOfWeek != null && prevDayOfWeek.equals(currentDayOfWeek)) {
                    List<RPOfficeHour> officeHoursList = officeHourMap.get(RPOfficeHour.DayOfWeek.from(oH.getDayOfWeek()).dayOfWeekString);
                    officeHoursList.add(oH);

                    officeHourMap.replace(RPOfficeHour.DayOfWeek.from(oH.getDayOfWeek()).dayOfWeekString, officeHoursList);
                } else {
                    List<RPOfficeHour> officeHoursList = new ArrayList<>();
                    officeHoursList.add(oH);
                    // A new run of days starts a fresh list. If the day's key is already present,
                    // put replaces the earlier list under that key.
                    officeHourMap.put(RPOfficeHour.DayOfWeek.from(oH.getDayOfWeek()).dayOfWeekString, officeHoursList);
                }
                prevDayOfWeek = currentDayOfWeek;
            }
        }

        return officeHourMap;
    }

    /**
     * Raw lower bound, including the 0 and -1 codes; getBedCount gives the display form.
     */
    public Integer getMinBedValue() {
        return minBed;
    }

    public void setMinBed(Integer minBed) {
        this.minBed = minBed;
    }

    public Integer getMaxBedValue() {
        return maxBed;
    }

    public void setMaxBed(Integer maxBed) {
        this.maxBed = maxBed;
    }

    public Integer getMinBathValue() {
        return minBath;
    }

    public void setMinBath(Integer minBath) {
        this.minBath = minBath;
    }

    public Integer getMaxBathValue() {
        return maxBath;
    }

    public void setMaxBath(Integer maxBath) {
        this.maxBath = maxBath;
    }

    public List<RPPetPolicy> getPetPolicies() { return petPolicies; }

    public void setPetPolicies(List<RPPetPolicy> petPolicies) {
        this.petPolicies = petPolicies;
    }

    public Integer getAvailableUnitCount() {
        return availableUnitCount;
    }

    public void setAvailableUnitCount(Integer availableUnitCount) {
        this.availableUnitCount = availableUnitCount;
    }

    public int getSelectedPhotoIndex() {
        return mSelectedPhotoIndex;
    }

    public void setSelectedPhotoIndex(int index) {
        mSelectedPhotoIndex = index;
    }

    public Integer getMinSquareFeet() {
        return minSquareFeet;
    }

    public void setMinSquareFeet(Integer minSquareFeet) {
        this.minSquareFeet = minSquareFeet;
    }

    public Integer getMaxSquareFeet() {
        return maxSquareFeet;
    }

    public void setMaxSquareFeet(Integer maxSquareFeet) {
        this.maxSquareFeet = maxSquareFeet;
    }

    public Boolean getHasSelfGuidedTour() {
        return hasSelfGuidedTour;
    }

    public void setHasSelfGuidedTour(Boolean hasSelfGuidedTour) {
        this.hasSelfGuidedTour = hasSelfGuidedTour;
    }

    public Boolean getHasVideoCallTour() {
        return hasVideoCallTour;
    }

    public void setHasVideoCallTour(Boolean hasVideoCallTour) {
        this.hasVideoCallTour = hasVideoCallTour;
    }

    public String getApplicationUrl() {
        return applicationUrl;
    }

    public void setApplicationUrl(String applicationUrl) {
        this.applicationUrl = applicationUrl;
    }

    public String getDealCategory() {
        return dealCategory;
    }

    public void setDealCategory(String dealCategory) {
        this.dealCategory = dealCategory;
    }

    public String getDealText() {

        return dealText;
    }

    public void setDealText(String dealText) {
        this.dealText = dealText;
    }

    public Boolean getLeadPhoneRequired() {
        return leadPhoneRequired;
    }

    public void setLeadPhoneRequired(Boolean leadPhoneRequired) {
        this.leadPhoneRequired = leadPhoneRequired;
    }

    public RPInventoryTelephony getTelephony() {
        return telephony;
    }

    public void setTelephony(RPInventoryTelephony telephony) {
        this.telephony = telephony;
    }

    /**
     * Two listings match when their content types compare equal with == and, if this listing has
     * an id, the ids are equal. When this id is null, only the content types are compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof RPInventory)) {
            return false;
        } else {
            RPInventory inventory = (RPInventory)obj;
            return this.contentType == inventory.contentType && (this.id == null || this.id.equals(inventory.id));
        }
    }

    /**
     * Computes 31 times the id hash plus the content type hash, so listings with the same id and
     * type share a hash. Expects both id and content type to be non-null.
     */
    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        return 31 * result + this.getContentType().hashCode();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side without the other shifts every later read. Values written as -1 come back
     * as null, and flags come back as true or false, never null.
     */
    private RPInventory(Parcel source){
        description = source.readString();
        amenities = source.readArrayList(Integer.class.getClassLoader());
        address = source.readParcelable(RPAddress.class.getClassLoader());
        leaseTerms = source.readArrayList(String.class.getClassLoader());
        baths = source.readFloat();
        // A -1 here marks a value that was null when written, so it is turned back into null.
        baths = baths == -1 ? null : baths;
        beds = source.readFloat();
        beds = beds == -1 ? null : beds;
        bathsArray = source.readArrayList(Float.class.getClassLoader());
        bedsArray = source.readArrayList(Float.class.getClassLoader());
        createDate = source.readString();
        email = source.readString();
        // Flags written as 1 or 0 come back as Boolean true or false. A flag that was null when
        // written is now false.
        expired = source.readInt() == 1;
        isFeatured = source.readInt() == 1;
        id = source.readString();
        latitude = source.readDouble();
        latitude = latitude == -1 ? null : latitude;
        locationTitle = source.readString();
        longitude = source.readDouble();
        longitude = longitude == -1 ? null : longitude;
        absoluteUrl = source.readString();
        moveInDate = source.readString();
        openEnd = source.readString();
        openStart = source.readString();
        phone = source.readString();
        phoneExtension = source.readString();
        photos = source.readArrayList(RPPhoto.class.getClassLoader());
        price = source.readInt();
        price = price == -1 ? null : price;
        squareFeet = source.readInt();
        squareFeet = squareFeet == -1 ? null : squareFeet;
        title = source.readString();
        isVerified = source.readInt() == 1;
        catsAllowed = source.readInt() == 1;
        dogsAllowed = source.readInt() == 1;
        hasHdVideo = source.readInt() == 1;
        hdVideoUrl = source.readString();
        hdVideoMimeType = source.readString();
        hasHdTour = source.readInt() == 1;
        hdTourUrl = source.readString();
        city = source.readString();
        state = source.readString();
        zip = source.readString();
        management = source.readString();
        spotlight = source.readInt() == 1;
        floorplans = source.readArrayList(RPFloorplan.class.getClassLoader());
        topFeatures = source.readArrayList(String.class.getClassLoader());
        neighborhoods = source.readArrayList(String.class.getClassLoader());
        maxPrice = source.readInt();
        maxPrice = maxPrice == -1 ? null : maxPrice;
        minPrice = source.readInt();
        minPrice = minPrice == -1 ? null : minPrice;
        officeHours = source.readArrayList(RPOfficeHour.class.getClassLoader());
        hasAvailability = source.readInt() == 1;
        // The content type travels as its numeric id and is looked up again with fromId.
        contentType = RPInventoryContentType.fromId(source.readInt());
        floorplanCount = source.readInt();
        floorplanCount = floorplanCount == -1 ? null : floorplanCount;
        propertyType = source.readArrayList(String.class.getClassLoader());
        // -1 is a real bed bound (a loft), so these four are read as values that keep null apart.
        minBed = (Integer) source.readValue(Integer.class.getClassLoader());
        maxBed = (Integer) source.readValue(Integer.class.getClassLoader());
        minBath = (Integer) source.readValue(Integer.class.getClassLoader());
        maxBath = (Integer) source.readValue(Integer.class.getClassLoader());
        isLegit = source.readInt() == 1;
        isBookable = source.readInt() == 1;
        rating = source.readFloat();
        rating = rating == -1 ? null : rating;
        revenue = source.readFloat();
        revenue = revenue == -1 ? null : revenue;
        ratingCount = source.readInt();
        ratingCount = ratingCount == -1 ? null : ratingCount;
        showRating = source.readInt() == 1;
        // This class's loader lets each nested listing be rebuilt through CREATOR, the same way
        // the outer one is.
        similarProperties = source.readArrayList(RPInventory.class.getClassLoader());
        schools = source.readArrayList(RPSchool.class.getClassLoader());
        nearByCities = source.readArrayList(RPLocation.class.getClassLoader());
        nearByNeighborhoods = source.readArrayList(RPLocation.class.getClassLoader());

        star1Count = source.readInt();
        star1Count = star1Count == -1 ? null : star1Count;
        star2Count = source.readInt();
        star2Count = star2Count == -1 ? null : star2Count;
        star3Count = source.readInt();
        star3Count = star3Count == -1 ? null : star3Count;
        star4Count = source.readInt();
        star4Count = star4Count == -1 ? null : star4Count;
        star5Count = source.readInt();
        star5Count = star5Count == -1 ? null : star5Count;
        categoryRatings = source.readArrayList(RPCategoryRating.class.getClassLoader());
        reviewCount = source.readInt();
        reviewCount = reviewCount == -1 ? null : reviewCount;

        // this. points at the field, because the parameter named source is the Parcel.
        this.source = source.readString();
        petPolicies = source.readArrayList(RPPetPolicy.class.getClassLoader());
        availableUnitCount = source.readInt();
        availableUnitCount = availableUnitCount == -1 ? null : availableUnitCount;
        minSquareFeet = source.readInt();
        minSquareFeet = minSquareFeet == -1 ? null : minSquareFeet;
        maxSquareFeet = source.readInt();
        maxSquareFeet = maxSquareFeet == -1 ? null : maxSquareFeet;
        hasSelfGuidedTour = source.readInt() == 1;
        hasVideoCallTour = source.readInt() == 1;
        applicationUrl = source.readString();
        dealCategory = source.readString();
        dealText = source.readString();
        // Nested objects are read as Parcelables with their own class loaders, matching
        // writeParcelable on the write side.
        leadDetails = source.readParcelable(RPLeadDetails.class.getClassLoader());
        has_price_drop = source.readInt() == 1;
        priceDropText = source.readString();
        priceDropFloorplansCount = source.readInt();
        priceDropFloorplansCount = priceDropFloorplansCount == -1 ? null : priceDropFloorplansCount;
        leadPhoneRequired = source.readInt() == 1;
        scheduleTour = source.readParcelable(RPTour.class.getClassLoader());
        availableUnitDisplay = source.readString();
        telephony = source.readParcelable(RPInventoryTelephony.class.getClassLoader());
    }

    /**
     * Zero, because this object puts no file descriptors into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parcelled field in a fixed order that the private Parcel constructor reads
     * back. Nullable numbers go out as -1 when null, and flags as 1 or 0. mSelectedPhotoIndex and
     * availableAppointments are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeList(amenities);
        dest.writeParcelable(address, flags);
        dest.writeList(leaseTerms);
        // -1 marks null here and is read back as null.
        dest.writeFloat(baths != null ? baths : -1);
        dest.writeFloat(beds != null ? beds : -1);
        dest.writeList(bathsArray);
        dest.writeList(bedsArray);
        dest.writeString(createDate);
        dest.writeString(email);
        // A null flag is written as 0, the same as false.
        dest.writeInt(expired != null && expired ? 1 : 0);
        dest.writeInt(isFeatured != null && isFeatured ? 1 : 0);
        dest.writeString(id);
        dest.writeDouble(latitude != null ? latitude : -1);
        dest.writeString(locationTitle);
        dest.writeDouble(longitude != null ? longitude : -1);
        dest.writeString(absoluteUrl);
        dest.writeString(moveInDate);
        dest.writeString(openEnd);
        dest.writeString(openStart);
        dest.writeString(phone);
        dest.writeString(phoneExtension);
        dest.writeList(photos);
        dest.writeInt(price != null ? price : -1);
        dest.writeInt(squareFeet != null ? squareFeet : -1);
        dest.writeString(title);
        dest.writeInt(isVerified != null && isVerified ? 1 : 0);
        dest.writeInt(catsAllowed != null && catsAllowed ? 1 : 0);
        dest.writeInt(dogsAllowed != null && dogsAllowed ? 1 : 0);
        dest.writeInt(hasHdVideo != null && hasHdVideo ? 1 : 0);
        dest.writeString(hdVideoUrl);
        dest.writeString(hdVideoMimeType);
        dest.writeInt(hasHdTour != null && hasHdTour ? 1 : 0);
        dest.writeString(hdTourUrl);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(management);
        dest.writeInt(spotlight ? 1 : 0);
        dest.writeList(floorplans);
        dest.writeList(topFeatures);
        dest.writeList(neighborhoods);
        dest.writeInt(maxPrice != null ? maxPrice : -1);
        dest.writeInt(minPrice != null ? minPrice : -1);
        dest.writeList(officeHours);
        dest.writeInt(hasAvailability != null && hasAvailability ? 1 : 0);
        // contentType must be non-null here, because its id is read without a check.
        dest.writeInt(contentType.id());
        dest.writeInt(floorplanCount != null ? floorplanCount : -1);
        dest.writeList(propertyType);
        // A bed bound of -1 means a loft and cannot stand for null, so the bounds are written as
        // values that keep null apart.
        dest.writeValue(minBed);
        dest.writeValue(maxBed);
        dest.writeValue(minBath);
        dest.writeValue(maxBath);
        dest.writeInt(isLegit != null && isLegit ? 1 : 0);
        dest.writeInt(isBookable != null && isBookable ? 1 : 0);
        dest.writeFloat(rating != null ? rating : -1);
        dest.writeFloat(revenue != null ? revenue : -1);
        dest.writeInt(ratingCount != null ? ratingCount : -1);
        dest.writeInt(showRating != null && showRating ? 1 : 0);
        // Each similar listing is written by this same method through writeList.
        dest.writeList(similarProperties);
        dest.writeList(schools);
        dest.writeList(nearByCities);
        dest.writeList(nearByNeighborhoods);

        // rating
        dest.writeInt(star1Count != null ? star1Count : -1);
        dest.writeInt(star2Count != null ? star2Count : -1);
        dest.writeInt(star3Count != null ? star3Count : -1);
        dest.writeInt(star4Count != null ? star4Count : -1);
        dest.writeInt(star5Count != null ? star5Count : -1);
        dest.writeList(categoryRatings);
        dest.writeInt(reviewCount != null ? reviewCount : -1);
        dest.writeString(source);

        dest.writeList(petPolicies);
        dest.writeInt(availableUnitCount != null ? availableUnitCount : -1);
        dest.writeInt(minSquareFeet != null ? minSquareFeet : -1);
        dest.writeInt(maxSquareFeet != null ? maxSquareFeet : -1);
        dest.writeInt(hasSelfGuidedTour != null && hasSelfGuidedTour ? 1 : 0);
        dest.writeInt(hasVideoCallTour != null && hasVideoCallTour ? 1 : 0);
        dest.writeString(applicationUrl);
        dest.writeString(dealCategory);
        dest.writeString(dealText);
        // Nested Parcelables receive the same flags passed to this call.
        dest.writeParcelable(leadDetails, flags);
        dest.writeInt(has_price_drop != null && has_price_drop ? 1 : 0);
        dest.writeString(priceDropText);
        dest.writeInt(priceDropFloorplansCount != null ? priceDropFloorplansCount : -1);
        dest.writeInt(leadPhoneRequired != null && leadPhoneRequired ? 1 : 0);
        dest.writeParcelable(scheduleTour, flags);
        dest.writeString(availableUnitDisplay);
        dest.writeParcelable(telephony, flags);
    }

    /**
     * Android reads this static field to rebuild instances from a parcel. createFromParcel
     * delegates to the private Parcel constructor, and newArray returns an empty array of the
     * requested size.
     */
    public static final Creator<RPInventory> CREATOR = new Creator<RPInventory>() {
        @Override
        public RPInventory createFromParcel(Parcel source) {
            return new RPInventory(source);
        }

        @Override
        public RPInventory[] newArray(int size) {
            return new RPInventory[size];
        }
    };
}
