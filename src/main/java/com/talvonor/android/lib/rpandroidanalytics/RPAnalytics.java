/*
 * Sends each tracked action or screen view either to Fabric Answers or to an HTTP queue, depending
 * on how the instance was made. getInstance(Application) sets up Answers and leaves the queue
 * manager null, while Builder creates a queue manager and leaves Answers null, so each instance
 * uses one path. track and screen first store the event in the shared mProperties field. On the
 * queue path they then call sendTracking, which adds global properties, device info and carrier
 * info to that same object before queuing it. mProperties must therefore be set before
 * sendTracking runs.
 */
package com.talvonor.android.lib.rpandroidanalytics;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.talvonor.android.lib.rpandroidanalytics.util.log.RPLog;
import com.talvonor.android.lib.rpandroidanalytics.util.queue.RPQueueManager;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RPAnalytics {
	/**
	 * Only getInstance assigns this; instances made by Builder are never stored here.
	 */
	private static RPAnalytics instance = null;
	private Map<String,String>mGlobalProperty = new HashMap<>();
	private Answers mFabric;
	private String mUrl;
	private RPAnalyticsProperties mProperties;
	private RPQueueManager mQueueManager;

	/**
	 * mQueueManager stays null here, so track and screen report only to Answers.
	 */
	private RPAnalytics(Application application){
		RPLog.setLogLevel(RPLog.LogType.NONE);
		mGlobalProperty = new HashMap<>();
		Fabric.with(application, new Crashlytics());
		mFabric = Answers.getInstance();
	}

	/**
	 * mFabric stays null here, so track and screen only feed the queue manager.
	 */
	private RPAnalytics(Builder builder){
		mUrl = builder.url;
		RPLog.setLogLevel(builder.logType);
		mGlobalProperty = new HashMap<>();
        mQueueManager = new RPQueueManager(builder.context, mUrl, builder.queueSize, builder.numberOfRetries);
	}

    public void track(String action, RPAnalyticsProperties properties) {
        mProperties = new RPAnalyticsProperties();
        // The fresh object is replaced by the caller's reference, so the "action" key is added to
        // the caller's own properties object.
        mProperties = properties;
        mProperties.put("action", action);

        if(mFabric != null){
            CustomEvent event = new CustomEvent(action);
            Map<String, Object> propertyValues = properties.getValues();
            Iterator it = propertyValues.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                // Answers attributes are strings, so every value goes through toString and
                // non-string values are logged as a warning.
                event.putCustomAttribute((String)pairs.getKey(), pairs.getValue().toString());

                //Log any non string types to logs
                if(!(pairs.getValue() instanceof String)){
                    RPLog.log("WARNING: May have sent incorrect data types in tagging:\nKey: " + (String) pairs.getKey() + " has value: " + pairs.getValue());
                }

            }
            mFabric.logCustom(event);
        }
        if (mQueueManager != null) {
            sendTracking();
        }
    }

    public void screen(String screenName) {
		mProperties = new RPAnalyticsProperties();
		// The screen name becomes a key with an empty value, e.g. "Home" gives {Home: ""}.
		mProperties.put(screenName, "");

    	if(mFabric != null){
			ContentViewEvent event = new ContentViewEvent();
			event.putContentName(screenName);

			mFabric.logContentView(event);
		}
		if (mQueueManager != null) {
			sendTracking();
		}
    }

    /**
     * Global properties are copied first and overwrite event keys of the same name. Device and
     * carrier info come after and overwrite both, so a global "device" key would be replaced. This
     * needs a non-null mQueueManager for its context.
     */
    private void sendTracking() {
		if(mGlobalProperty != null) {
			Iterator it = mGlobalProperty.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				mProperties.put((String) pairs.getKey(), pairs.getValue());
			}
		}
		mProperties.addProperties(RPAnalyticsDeviceInfo.getDeviceInfo(mQueueManager.getContext()));
		mProperties.addProperties(RPAnalyticsCarrierInfo.getCarrierInfo(mQueueManager.getContext()));
		mQueueManager.addToQueue(mProperties);
	}
    
    public static void log(String message){
		Crashlytics.log(message);
	}
	public static void logException(Throwable throwable){
		Crashlytics.logException(throwable);
	}
	/**
	 * A null key or value is dropped without notice.
	 */
	public void addGlobalProperty(String key, String value){
		if(key != null && value != null)
			mGlobalProperty.put(key, value);
	}
	/**
	 * The first call creates the instance; later calls return it and ignore their argument.
	 */
	public static RPAnalytics getInstance(Application application){
		if(instance == null)
			instance = new RPAnalytics(application);
		return instance;
	}
	public RPQueueManager getQueueManager() {
		return mQueueManager;
	}
	/**
	 * This changes the log level shared by every RPAnalytics instance.
	 */
	public void setLogLvel(RPLog.LogType logType){
		RPLog.setLogLevel(logType);
	}
    //region Builder
    public static class Builder{
        private Context context;
        private TelephonyManager telephonyManager;
        private String url;
        private RPLog.LogType logType = RPLog.LogType.NONE;
		/**
		 * Size and retries default to 0 and are passed to RPQueueManager unchanged.
		 */
		private int queueSize = 0;
		private int numberOfRetries = 0;
		public Builder(Context context, String url){
            this.context = context;
			this.url = url;

		}
        public Builder setLogLevel(RPLog.LogType logType){
            this.logType = logType;
            return this;
        }
		public Builder setQueueSize(int size){
			queueSize = size;
			return this;
		}
		public Builder setNumberOfRetries(int numberOfRetries){
			this.numberOfRetries = numberOfRetries;
			return this;
		}
        /**
         * Each call builds a new instance with its own queue manager.
         */
        public RPAnalytics build(){
            return new RPAnalytics(this);
        }
    }
	//endregion
}
