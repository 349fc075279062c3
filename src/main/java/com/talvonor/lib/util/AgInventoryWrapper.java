/*
 * Implements the inventory helper interface with no verified, bookable or fresh support, where the
 * photo for any category is just the first photo. The remote-config and dispatcher-type arguments
 * are accepted but never read. removeMultipleSummaryPhotoInstances edits the inventory's own photo
 * list in place.
 */
package com.talvonor.lib.util;

import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPPhoto;

import java.util.ArrayList;
import java.util.List;

public class AgInventoryWrapper implements InventoryWrapper {
    @Override
    public Boolean getIsVerified(RPInventory rpInventory) {
        return false;
    }

    @Override
    public Boolean getIsBookable(RPInventory inventory) {
        return false;
    }

    @Override
    public Boolean isFreshSupported(){
        return false;
    }

    @Override
    public RPPhoto getPhotoForCategory(RPInventory rpInventory, FirebaseRemoteConfigUtil firebaseRemoteConfigUtil, final String photoDispatcherTypeEnum){
        // Returns photo 0 when the list is non-empty, otherwise null.
        if(rpInventory!=null
                && rpInventory.getPhotos() != null
                && rpInventory.getPhotos().size() > 0
                && rpInventory.getPhotos().size() > 0) {
            return rpInventory.getPhotos().get(0) != null ? rpInventory.getPhotos().get(0): null;
        }
        return null;
    }

    @Override
    public int getPhotoPositionForCategory(RPInventory rpInventory, FirebaseRemoteConfigUtil firebaseRemoteConfigUtil, final String photoDispatcherTypeEnum, int defPosition){
        // Every path yields 0; defPosition is not used.
        int position = 0;
        if(rpInventory!=null
                && rpInventory.getPhotos() != null
                && rpInventory.getPhotos().size() > 0
                && rpInventory.getPhotos().size() > 0) {
            position = 0;
        }
        return position;
    }

    @Override
    public void removeMultipleSummaryPhotoInstances(final RPInventory inventory){
        // inventory must be non-null, since getPhotos is called on it directly.
        final List<RPPhoto> inventoryPhotos = inventory.getPhotos();
        if(null != inventoryPhotos && !inventoryPhotos.isEmpty()){
            RPPhoto firstUrl = inventory.getPhotos().get(0);
            // Iterating over a copy keeps the indexes stable while photos are removed from the
            // real list. Each later photo whose URL equals the first photo's URL is removed, so
            // URLs a, b, a leave one a and b. Each photo and its URL must be non-null for
            // getUrl().equals to work.
            List<RPPhoto> clonedPhotos = new ArrayList<>(inventory.getPhotos());
            int photoCount = clonedPhotos.size();
            for(int i=1; i< photoCount;i++){
                if(clonedPhotos.get(i).getUrl().equals(firstUrl.getUrl())){
                    inventory.getPhotos().remove(clonedPhotos.get(i));
                }
            }
        }
    }
}
