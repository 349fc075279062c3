package com.talvonor.lib.util.factory;

import com.talvonor.lib.util.FirebaseRemoteConfigUtil;

/**
 * Amenity filter toggles, coloured as the other filter toggles are.
 */
public class FilterAmenitiesToggleButtonViewFactory extends FilterToggleButtonViewFactory {
    /**
     * Same colours and states as FilterToggleButtonViewFactory; nothing is overridden.
     */
    public FilterAmenitiesToggleButtonViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }
}
