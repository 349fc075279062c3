package com.talvonor.lib.util;

import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPPhoto;

/**
 * What the build flavor supports of an inventory (verification, booking, fresh listings) and which
 * of its photos stands for a photo category.
 */
public interface InventoryWrapper {
    Boolean getIsVerified(RPInventory rpInventory);

    Boolean getIsBookable(RPInventory inventory);

    Boolean isFreshSupported();

    RPPhoto getPhotoForCategory(RPInventory rpInventory, FirebaseRemoteConfigUtil firebaseRemoteConfigUtil, String photoDispatcherTypeEnum);

    int getPhotoPositionForCategory(RPInventory rpInventory, FirebaseRemoteConfigUtil firebaseRemoteConfigUtil, String photoDispatcherTypeEnum, int defPosition);

    void removeMultipleSummaryPhotoInstances(RPInventory inventory);
}
