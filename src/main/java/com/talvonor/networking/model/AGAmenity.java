/*
 * Turns a fixed list of amenity codes into RPAmenity objects named through RPAmenity's table.
 * Every code listed has a name there, and each call builds a fresh list.
 */
package com.talvonor.networking.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The amenities the "ag" flavor's search links may name.
 */
public final class AGAmenity {
    private static final List<Integer> CODES = Arrays.asList(2, 4, 7, 13, 14, 17, 20, 22, 30, 31, 32, 33, 35);

    private AGAmenity() {
    }

    public static List<RPAmenity> getAGAmenitiesList() {
        List<RPAmenity> list = new ArrayList<>();
        for (Integer code : CODES) {
            list.add(new RPAmenity(code));
        }
        return list;
    }
}
