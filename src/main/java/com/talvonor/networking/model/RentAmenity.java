package com.talvonor.networking.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The amenities the "rent" flavor's search links may name: every amenity that has a name.
 */
public final class RentAmenity {
    private RentAmenity() {
    }

    public static List<RPAmenity> getRentAmenitiesList() {
        List<RPAmenity> list = new ArrayList<>();
        // Codes 1 through 35, both ends included. A code with an empty name is left out, so the
        // list can be shorter than 35.
        for (int code = 1; code <= 35; code++) {
            RPAmenity amenity = new RPAmenity(code);
            if (!amenity.getName().isEmpty()) {
                list.add(amenity);
            }
        }
        return list;
    }
}
