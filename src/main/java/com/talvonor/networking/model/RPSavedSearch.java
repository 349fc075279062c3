/*
 * Stores a saved search both as JSON, through Gson's SerializedName keys, and as an Android
 * Parcel. It records a title, location, search type, filters, the map's north-east and south-west
 * corners, zoom level and any drawn shapes, each shape a nested LatLngList of points. The
 * constants TYPE_MAP and TYPE_LIST name the two type values the class defines. writeToParcel and
 * the Parcel constructor walk the fields in one shared order, and zoom alone is preceded by a
 * presence byte.
 */
package com.talvonor.networking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A saved search: where, with which filters, and the shapes drawn on the map.
 */
public class RPSavedSearch implements Parcelable {
    public static final Creator<RPSavedSearch> CREATOR = new Creator<RPSavedSearch>() {
        @Override
        public RPSavedSearch createFromParcel(Parcel in) {
            return new RPSavedSearch(in);
        }

        @Override
        public RPSavedSearch[] newArray(int size) {
            return new RPSavedSearch[size];
        }
    };
    @SerializedName("title")
    private String title;
    @SerializedName("location")
    private RPLocation location;
    @SerializedName("type")
    private String type;
    @SerializedName("filters")
    private RPFilters filters;
    @SerializedName("north_east")
    private LatLng northEastPosition;
    @SerializedName("south_west")
    private LatLng southWestPosition;
    @SerializedName("zoom")
    private Float zoom;
    @SerializedName("polygons")
    private List<LatLngList> polygons;

    public RPSavedSearch() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them: title, location, type, filters, the two
     * corners, zoom, then polygons.
     */
    protected RPSavedSearch(Parcel in) {
        title = in.readString();
        // Nested Parcelables are read with their own class's loader so the Parcel can instantiate
        // them from the class name that writeParcelable stored.
        location = in.readParcelable(RPLocation.class.getClassLoader());
        type = in.readString();
        filters = in.readParcelable(RPFilters.class.getClassLoader());
        northEastPosition = in.readParcelable(LatLng.class.getClassLoader());
        southWestPosition = in.readParcelable(LatLng.class.getClassLoader());
        // A leading byte of 0 means zoom was null and no float follows; otherwise the float is
        // read. Example: zoom 14.5 is written as byte 1 then 14.5, and comes back as 14.5.
        zoom = in.readByte() == 0 ? null : in.readFloat();
        // Rebuilds the list with LatLngList.CREATOR, matching writeTypedList; the list comes back
        // null when null was written.
        polygons = in.createTypedArrayList(LatLngList.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RPLocation getLocation() {
        return location;
    }

    public void setLocation(RPLocation location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RPFilters getFilters() {
        return filters;
    }

    public void setFilters(RPFilters filters) {
        this.filters = filters;
    }

    public LatLng getNorthEastPosition() {
        return northEastPosition;
    }

    public void setNorthEastPosition(LatLng northEastPosition) {
        this.northEastPosition = northEastPosition;
    }

    public LatLng getSouthWestPosition() {
        return southWestPosition;
    }

    public void setSouthWestPosition(LatLng southWestPosition) {
        this.southWestPosition = southWestPosition;
    }

    public Float getZoom() {
        return zoom;
    }

    public void setZoom(Float zoom) {
        this.zoom = zoom;
    }

    public List<LatLngList> getPolygons() {
        return polygons;
    }

    public void setPolygons(List<LatLngList> polygons) {
        this.polygons = polygons;
    }

    /**
     * String values defined for type; the setter does not check that type is one of them.
     */
    public static final String TYPE_MAP = "map";
    public static final String TYPE_LIST = "list";

    /** The points of one shape drawn on the map. */
    public static class LatLngList implements Parcelable {
        public static final Creator<LatLngList> CREATOR = new Creator<LatLngList>() {
            @Override
            public LatLngList createFromParcel(Parcel in) {
                return new LatLngList(in);
            }

            @Override
            public LatLngList[] newArray(int size) {
                return new LatLngList[size];
            }
        };
        /**
         * One ring of points for a drawn shape, serialised by Gson under the points key and
         * parcelled as a typed LatLng list.
         */
        @SerializedName("points")
        private List<LatLng> polygonPoints;

        public LatLngList() {
        }

        /**
         * Reads back the list written by writeTypedList using the LatLng creator; a null list
         * stays null.
         */
        protected LatLngList(Parcel in) {
            polygonPoints = in.createTypedArrayList(LatLng.CREATOR);
        }

        public List<LatLng> getPolygonPoints() {
            return polygonPoints;
        }

        public void setPolygonPoints(List<LatLng> polygonPoints) {
            this.polygonPoints = polygonPoints;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(polygonPoints);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(location, flags);
        dest.writeString(type);
        dest.writeParcelable(filters, flags);
        dest.writeParcelable(northEastPosition, flags);
        dest.writeParcelable(southWestPosition, flags);
        // Presence byte for zoom: 0 when null, with nothing after it, or 1 followed by the float;
        // the constructor relies on this byte to know whether to read a float.
        dest.writeByte((byte) (zoom == null ? 0 : 1));
        if (zoom != null) dest.writeFloat(zoom);
        dest.writeTypedList(polygons);
    }
}
