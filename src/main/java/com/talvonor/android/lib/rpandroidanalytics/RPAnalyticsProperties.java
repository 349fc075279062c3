/*
 * Holds one tracked event as a map from string keys to object values, plus a database identifier.
 * put and putValue do the same thing and both return this so calls can chain. The map is sent as
 * one JSON object, and toString writes it as key:value pairs.
 */
package com.talvonor.android.lib.rpandroidanalytics;

import java.util.HashMap;
import java.util.Map;

public class RPAnalyticsProperties {
    private final String CATEGORY_KEY = "category";
    private final String keyValueSeperator = ":";
    private final String keyValuePairSeperator = ",";
    private String category;
    private Map<String, Object> values;
    /**
     * This is 0 until setDatabaseIdentifier is called.
     */
    private long databaseIdentifier;

    public RPAnalyticsProperties() {
        values = new HashMap<String, Object>();
    }

    public RPAnalyticsProperties putCategory(String category) {
        // The category is stored as an ordinary map entry under "category", so a later put with
        // that key replaces it.
        values.put(CATEGORY_KEY, category);
        return this;
    }

    public RPAnalyticsProperties putValue(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public RPAnalyticsProperties put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public RPAnalyticsProperties addProperties(RPAnalyticsProperties properties) {
        // Entries from the argument overwrite existing keys with the same name.
        values.putAll(properties.getValues());
        return this;
    }

    public Map<String, Object> getValues() {
        // Returns the live map, so callers that change it change this object.
        return values;
    }

    public long getDatabaseIdentifier() {
        return this.databaseIdentifier;
    }

    public void setDatabaseIdentifier(long id) {
        this.databaseIdentifier = id;
    }

    public String toString(){
        StringBuilder tagDetailsString = new StringBuilder();
        int i = 0;
        for(String key : values.keySet()){
            tagDetailsString.append(key);
            tagDetailsString.append(keyValueSeperator);
            tagDetailsString.append(values.get(key).toString());

            // A separator goes only between pairs: entries a=1 and b=2 give "a:1,b:2", in the
            // map's iteration order.
            if(i < (values.size() - 1)){
                tagDetailsString.append(keyValuePairSeperator);
            }
            ++i;
        }
        return tagDetailsString.toString();
    }
}
