/*
 * Holds one analytics event as a category, an action and a string-to-string parameter map, and
 * converts it into an RPAnalyticsProperties for sending. The named setters and getters below read
 * and write fixed keys in that same map, so setLabel("x") and an entry "label" to "x" merged
 * through addParameterMap end up identical, with the later write winning.
 */
package com.talvonor.lib.util;

import com.talvonor.android.lib.rpandroidanalytics.RPAnalyticsProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a tracking event.
 * There are 3 fields that can be set for every tracking call:
 * mCategory, mAction and mParameterMap.
 */
public class TrackingEvent {

    private String mCategory;
    private String mAction;
    private Map<String,String> mParameterMap = new HashMap<String,String>();

    public TrackingEvent(String category, String action){
        mCategory = category;
        mAction = action;
    }

    /**
     * Keeps the caller's map object itself, so the setters and addParameterMap write into the
     * caller's map and changes the caller makes later show up here; a null map makes those setters
     * throw.
     */
    public TrackingEvent(final String category, final String action, final Map<String,String> parameterMap){
        mCategory = category;
        mAction = action;
        mParameterMap = parameterMap;
    }

    public String getCategory(){
        return mCategory;
    }

    public void setCategory(final String category){
        mCategory = category;
    }

    public String getAction(){
        return mAction;
    }

    public void setAction(final String action){
        mAction = action;
    }

    public Map<String,String> getParameterMap(){
        return mParameterMap;
    }

    /**
     * Merges into the existing map; a key already present takes the new value.
     */
    public void addParameterMap(final Map<String,String> parameterMap){
        mParameterMap.putAll(parameterMap);
    }

    /**
     * Builds a new properties object each call: the category goes in only when non-null, then
     * every map entry is put under its own key, which includes the fixed-key fields such as label
     * and value. The action field is not read here.
     */
    public RPAnalyticsProperties toRPAnalyticsProperties() {
        final RPAnalyticsProperties rpAnalyticsProperties = new RPAnalyticsProperties();

        if (getCategory() != null) {
            rpAnalyticsProperties.putCategory(getCategory());
        }

        for (final Map.Entry<String, String> parameter : mParameterMap.entrySet()) {
            final String key = parameter.getKey();
            final String value = parameter.getValue();
            rpAnalyticsProperties.put(key, value);
        }

        return rpAnalyticsProperties;
    }

    public static final String LABEL_FIELD = "label";
    public static final String VALUE_FIELD = "value";
    public static final String INVENTORY_ID_FIELD = "inventory_id";
    public static final String SECTION_FIELD = "section";
    public static final String ORIGINATED_FROM_FIELD = "originated_from";
    public static final String INVENTORY_SOURCE_FIELD = "inventory_source";

    public void setLabel(final String label){
        mParameterMap.put(LABEL_FIELD, label);
    }

    public String getLabel(){
        return mParameterMap.get(LABEL_FIELD);
    }

    public void setValue(final String value){
        mParameterMap.put(VALUE_FIELD, value);
    }

    /**
     * Stores the decimal text of the number, so 42L becomes "42"; a null Long throws
     * NullPointerException when it is unboxed for Long.toString.
     */
    public void setValue(final Long value){
        setValue(Long.toString(value));
    }

    public String getValue(){
        return mParameterMap.get(VALUE_FIELD);
    }

    public void setInventoryId(final String inventoryId){
        mParameterMap.put(INVENTORY_ID_FIELD, inventoryId);
    }

    public String getInventoryId(){
        return mParameterMap.get(INVENTORY_ID_FIELD);
    }

    public void setInventorySource(final String inventorySource){
        mParameterMap.put(INVENTORY_SOURCE_FIELD, inventorySource);
    }

    public String getInventorySourceField(){
        return mParameterMap.get(INVENTORY_SOURCE_FIELD);
    }

    public void setOriginatedFrom(final String originatedFrom){
        mParameterMap.put(ORIGINATED_FROM_FIELD, originatedFrom);
    }

    public String getOriginatedFrom(){
        return mParameterMap.get(ORIGINATED_FROM_FIELD);
    }

    public void setSection(final String section){
        mParameterMap.put(SECTION_FIELD, section);
    }

    public String getSection(){
        return mParameterMap.get(SECTION_FIELD);
    }

}
