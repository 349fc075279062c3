/*
 * Collects tags in a bounded main queue and sends them in batches through
 * RPAnalyticsHttp.SendTrackingTask to the configured URL. The manager passes itself to each task,
 * so the task can reach the main queue, the critical queue and the context through the getters.
 */
package com.talvonor.android.lib.rpandroidanalytics.util.queue;

import android.content.Context;

import com.talvonor.android.lib.rpandroidanalytics.RPAnalyticsHttp;
import com.talvonor.android.lib.rpandroidanalytics.RPAnalyticsProperties;
import com.talvonor.android.lib.rpandroidanalytics.util.log.RPLog;

import java.util.ArrayList;

public class RPQueueManager {

    private int QUEUE_SIZE = 10;
    private ArrayList<RPAnalyticsProperties> mMainQueue = new ArrayList<RPAnalyticsProperties>();
    private RPCriticalQueue mRPCriticalQueue;

    private Context mContext;
    private String mUrl;

    public RPQueueManager(Context context, String url, int queueSize, int numberOfRetries) {
        this.mContext = context;
        this.mUrl = url;

        // A queueSize of 0 keeps the default of 10.
        if (queueSize != 0) {
            this.QUEUE_SIZE = queueSize;
        }
        RPLog.log("Queue size initialized to " + QUEUE_SIZE);
        mRPCriticalQueue = new RPCriticalQueue(numberOfRetries);
    }

    public void addToQueue(RPAnalyticsProperties object) {
        // The check runs before the add, so a batch is sent on the add that follows a full queue.
        // Example with size 10: the 11th call sends tags 1 to 10, clears the queue, then adds tag
        // 11, leaving one item.
        if (mMainQueue.size() == QUEUE_SIZE) {
            RPLog.log("Sending and Flushing Queue");
            // send a copy, since the main queue is cleared right away
            ArrayList<RPAnalyticsProperties> tagsToSend = new ArrayList<RPAnalyticsProperties>(mMainQueue);
            new RPAnalyticsHttp.SendTrackingTask(mContext, this).execute(mUrl, tagsToSend, false);
            mMainQueue.clear();
        }

        RPLog.log(object.getValues().toString());
        mMainQueue.add(object);
    }

    /* Critical Path Methods
     */
    public ArrayList<RPAnalyticsProperties> getMainQueue() {
        // Returns the live list, not a copy, so changes made by callers affect later batching.
        return mMainQueue;
    }

    public RPCriticalQueue getCriticalQueue() {
        return mRPCriticalQueue;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Description: Forcibly trigger the sending of queued tracking calls.
     **/
    public void forceSendTrackingTask(RPAnalyticsHttp.SendTrackingTaskCallback cb) {
        RPLog.log("Sending and Flushing Queue");
        // Sends whatever is queued, even when the queue is empty, then clears it. The callback
        // goes to the task.
        ArrayList<RPAnalyticsProperties> tagsToSend = new ArrayList(mMainQueue);
        new RPAnalyticsHttp.SendTrackingTask(mContext, this, cb).execute(mUrl, tagsToSend, false);
        mMainQueue.clear();
    }

}
