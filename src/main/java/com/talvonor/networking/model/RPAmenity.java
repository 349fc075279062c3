/*
 * Pairs an amenity code with a display name from a static table that is built once when the class
 * loads; an instance never changes after construction.
 */
package com.talvonor.networking.model;

import java.util.HashMap;
import java.util.Map;

/**
 * An amenity filter, by the code the API uses for it. Codes without a name have an empty name.
 */
public class RPAmenity {
    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        // Each name's position in the array is its code; null slots are codes without a name and
        // are kept out of the map.
        String[] names = {null, "Buzzer Entry", "Swimming Pool", "Fireplace", "Fitness Center", "Elevator",
                "Door Attendant", "Dishwasher", "Patio", "Private Yard", "Oversized Closets", null, null, "Laundry Facility",
                "Hardwood Flooring", null, "Loft", "Air Conditioning", "Storage", null, "Garage", "Parking",
                "Washer Dryer In Unit", "Alarm", "Ceiling Fan", "Smoke Free", "Some Paid Utilities", "New Appliances",
                "Assisted Living", "Disability Access", "Furnished", "Short Term Available", "Gated Access", "View",
                "Microwave", "Washer Dryer Connections"};
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) {
                NAMES.put(i, names[i]);
            }
        }
    }

    private final Integer id;
    private final String name;

    public RPAmenity(Integer id) {
        this.id = id;
        // For example, 3 gives "Fireplace", while 11, 36 and a null id find nothing and get "".
        String known = NAMES.get(id);
        this.name = known == null ? "" : known;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
