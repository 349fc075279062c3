/*
 * Maps each numeric amenity code to an Android drawable id while passing the code on to RPAmenity,
 * and builds a fixed list of amenity objects. The constructor picks the drawable once with a
 * switch and keeps it in imageResource, which getImageResource returns unchanged. getAmenities
 * builds one object per listed code, so each entry in that list gets its drawable from the same
 * switch.
 */
package com.talvonor.lib.util;

import com.talvonor.lib.R;
import com.talvonor.networking.model.RPAmenity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only the drawable lookup to RPAmenity; the code itself is handed to the superclass and is
 * not kept here.
 */
public class Amenity extends RPAmenity {
    /**
     * Drawable resource id for this code, or 0 when the switch has no case for it; it is written
     * only in the constructor.
     */
    int imageResource;

    /**
     * Java requires the superclass call first, so RPAmenity receives the code before the drawable
     * is chosen. A null code cannot get past the switch, because switching on an Integer unboxes
     * it and throws NullPointerException.
     */
    public Amenity(Integer amenityCode) {
        super(amenityCode);
        switch (amenityCode) {
            case 1:
                imageResource = R.drawable.ic_amenity_buzzer;
                break;
            case 2:
                imageResource = R.drawable.ic_top_feature_swimming_pool;
                break;
            case 3:
                imageResource = R.drawable.ic_top_feature_fireplace;
                break;
            case 4:
                imageResource = R.drawable.ic_top_feature_fitness_center;
                break;
            case 5:
                imageResource = R.drawable.ic_top_feature_elevator;
                break;
            case 6:
                imageResource = R.drawable.ic_top_feature_door_attendant;
                break;
            case 7:
                imageResource = R.drawable.ic_top_feature_dishwasher;
                break;
            // Codes 8 and 9 share the patio/private yard drawable, just as 20 and 21 below share
            // the garage parking one, so two amenities can show the same icon.
            case 8:
                //Fall-Through
            case 9:
                imageResource = R.drawable.ic_top_feature_patio_private_yard;
                break;
            case 10:
                imageResource = R.drawable.ic_top_feature_oversized_closets;
                break;
            case 13:
                imageResource = R.drawable.ic_top_feature_laundry;
                break;
            case 14:
                imageResource = R.drawable.ic_top_feature_hardwood;
                break;
            case 16:
                imageResource = R.drawable.ic_top_feature_loft;
                break;
            case 17:
                imageResource = R.drawable.ic_top_feature_air_conditioning;
                break;
            case 18:
                imageResource = R.drawable.ic_top_feature_storage;
                break;
            case 20:
                //Fall-Through
            case 21:
                imageResource = R.drawable.ic_top_feature_car_garage_parking;
                break;
            case 22:
                imageResource = R.drawable.ic_top_feature_washer_dryer;
                break;
            case 23:
                imageResource = R.drawable.ic_top_feature_alarm;
                break;
            case 24:
                imageResource = R.drawable.ic_top_feature_ceiling_fan;
                break;
            case 25:
                imageResource = R.drawable.ic_top_feature_smoke_free;
                break;
            case 26:
                imageResource = R.drawable.ic_top_feature_paid_utilities;
                break;
            case 27:
                imageResource = R.drawable.ic_top_feature_new_appliances;
                break;
            case 28:
                imageResource = R.drawable.ic_top_feature_assisted_living;
                break;
            case 29:
                imageResource = R.drawable.ic_top_feature_disability_access;
                break;
            case 30:
                imageResource = R.drawable.ic_top_feature_furnished;
                break;
            case 31:
                imageResource = R.drawable.ic_top_feature_short_term;
                break;
            case 32:
                imageResource = R.drawable.ic_top_feature_gated;
                break;
            case 33:
                imageResource = R.drawable.ic_top_feature_view;
                break;
            case 34:
                imageResource = R.drawable.ic_top_feature_microwave;
                break;
            case 35:
                imageResource = R.drawable.ic_top_feature_washer_dryer_connection;
                break;
            // Any code without a case, such as 11, 12, 15 or 19, ends here and gets 0, which
            // Android never assigns to a resource.
            default:
                imageResource = 0;
                break;
        }
    }

    public int getImageResource() {
        return imageResource;
    }

    /**
     * Builds a new ArrayList on each call, so changes to one returned list do not affect later
     * calls. The list holds 31 entries in insertion order, which is not numeric order: 22 comes
     * right after 13. Every listed code has its own case in the constructor, so no entry carries
     * the 0 default.
     */
    public static List<Amenity> getAmenities() {
        List<Amenity> amenities = new ArrayList<>();
        amenities.add(new Amenity(1));
        amenities.add(new Amenity(2));
        amenities.add(new Amenity(3));
        amenities.add(new Amenity(4));
        amenities.add(new Amenity(5));
        amenities.add(new Amenity(6));
        amenities.add(new Amenity(7));
        amenities.add(new Amenity(8));
        amenities.add(new Amenity(9));
        amenities.add(new Amenity(10));
        amenities.add(new Amenity(13));
        amenities.add(new Amenity(22));
        amenities.add(new Amenity(14));
        amenities.add(new Amenity(16));
        amenities.add(new Amenity(17));
        amenities.add(new Amenity(18));
        amenities.add(new Amenity(20));
        amenities.add(new Amenity(21));
        amenities.add(new Amenity(23));
        amenities.add(new Amenity(24));
        amenities.add(new Amenity(25));
        amenities.add(new Amenity(26));
        amenities.add(new Amenity(27));
        amenities.add(new Amenity(28));
        amenities.add(new Amenity(29));
        amenities.add(new Amenity(30));
        amenities.add(new Amenity(31));
        amenities.add(new Amenity(32));
        amenities.add(new Amenity(33));
        amenities.add(new Amenity(34));
        amenities.add(new Amenity(35));

        return amenities;
    }
}
