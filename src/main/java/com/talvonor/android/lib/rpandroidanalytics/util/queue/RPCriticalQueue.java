/*
 * A list of tags that counts how many send attempts have failed. add and addAll log what they
 * receive and then hand it to ArrayList. clear both empties the list and resets the count to zero,
 * so each new batch of tags starts with no recorded failures.
 */
package com.talvonor.android.lib.rpandroidanalytics.util.queue;

import com.talvonor.android.lib.rpandroidanalytics.RPAnalyticsProperties;
import com.talvonor.android.lib.rpandroidanalytics.util.log.RPLog;

import java.util.ArrayList;
import java.util.Collection;

public class RPCriticalQueue extends ArrayList<RPAnalyticsProperties> {

    // default
    public static int MAX_RETRIES = 5;

    private int retries;

    public int getRetries() {
        return retries;
    }

    public RPCriticalQueue(int numberOfRetries) {
        // A value of 0 keeps the current MAX_RETRIES, which starts at 5. MAX_RETRIES is static, so
        // the value set here is shared by every instance.
        if (numberOfRetries != 0) {
            this.MAX_RETRIES = numberOfRetries;
        }
        RPLog.log("Number of failure retries set to " + this.MAX_RETRIES);
    }

    /**
     * Only increments and logs. Comparing the count to MAX_RETRIES is left to the caller through
     * getRetries.
     */
    public void addRetry() {
        retries++;
        RPLog.log("Request failed. Will retry later. Number of previous retries: " + this.retries);
    }

    @Override
    public boolean add(RPAnalyticsProperties object) {
        RPLog.log("Added to critical queue");
        RPLog.log(object.toString());
        return super.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends RPAnalyticsProperties> collection) {
        RPLog.log("Tags moved to critical queue");
        return super.addAll(collection);
    }

    @Override
    public void clear() {
        this.retries = 0;
        super.clear();
    }
}
