/*
 * Posts batches of property sets as a JSON array to the tracking URL on an AsyncTask. It then
 * decides what happens to the batch using the shared critical queue and TagDbHelper storage. A
 * primary batch that fails is added to the critical queue and stored. When a primary batch
 * succeeds and the critical queue is not empty, a second task resends the critical queue. A
 * failing critical send counts a retry until MAX_RETRIES, when the critical data is dropped from
 * memory and storage.
 */
package com.talvonor.android.lib.rpandroidanalytics;

import android.content.Context;
import android.os.AsyncTask;

import com.talvonor.android.lib.rpandroidanalytics.database.TagDbHelper;
import com.talvonor.android.lib.rpandroidanalytics.util.log.RPLog;
import com.talvonor.android.lib.rpandroidanalytics.util.queue.RPCriticalQueue;
import com.talvonor.android.lib.rpandroidanalytics.util.queue.RPQueueManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RPAnalyticsHttp {
    //region Consts
    private static final String METHOD_POST = "POST";
    private static final String CHARSET = "utf-8";
    private static final int CONNECTION_TIMEOUT = 15000;
    private static final String CONTENT_TYPE = "application/json;charset=utf-8";
    private static final String ENCODING_UTF8 = "UTF-8";
    private static final String HEADER_CHARSET = "Accept-Charset";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    //endregion

    private static RPAnalyticsTaggingResponse sendTrackingPost(String requestURL, ArrayList<RPAnalyticsProperties> postDataParams) {
        RPAnalyticsTaggingResponse taggingResponse = new RPAnalyticsTaggingResponse();
        try {
            URL url = new URL(requestURL);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(CONNECTION_TIMEOUT);
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setRequestProperty(HEADER_CHARSET, CHARSET);
            conn.setRequestProperty(HEADER_CONTENT_TYPE, CONTENT_TYPE);
            conn.setRequestMethod(METHOD_POST);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            JSONArray mJSONArray = new JSONArray();
            // Property set i becomes the JSON object at array index i, with its keys and values
            // copied as they are.
            for (int i = 0; i < postDataParams.size(); i++) {
                Iterator it = postDataParams.get(i).getValues().entrySet().iterator();
                JSONObject jsonParam = new JSONObject();
                while (it.hasNext()) {
                    Map.Entry pairs = (Map.Entry) it.next();

                    jsonParam.put((String) pairs.getKey(), pairs.getValue());
                    mJSONArray.put(i, jsonParam);
                }
            }


            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, ENCODING_UTF8));
            writer.write(mJSONArray.toString());
            writer.flush();
            writer.close();
            os.close();

            // Reading the response code completes the request and waits for the server.
            int responseCode = conn.getResponseCode();
            taggingResponse.setResponseCode(responseCode);

            if (HttpURLConnection.HTTP_OK == responseCode) {
                String responseString = readStream(conn.getInputStream());
                JSONObject responseBody = new JSONObject(responseString);
                taggingResponse.setResponseData(responseBody);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return taggingResponse;
    }

    /**
     * execute must get three arguments in this order: the URL String, an ArrayList of
     * RPAnalyticsProperties and a Boolean critical flag, or the casts in doInBackground fail.
     */
    public static class SendTrackingTask extends AsyncTask<Object, Integer, RPAnalyticsTaggingResponse> {

        private Context mContext;
        private String mUrl;
        private ArrayList<RPAnalyticsProperties> mData;
        private Boolean mIsCritical;
        private Exception mError = null;
        private SendTrackingTaskCallback mCallback = null;
        /**
         * The queue manager provides the critical queue that all tasks for it share.
         */
        private final RPQueueManager mQueueManager;

        public SendTrackingTask(Context context, RPQueueManager queueManager, SendTrackingTaskCallback callback) {
            mContext = context;
            mQueueManager = queueManager;
            mCallback = callback;
        }

        public SendTrackingTask(Context context, RPQueueManager queueManager) {
            this(context, queueManager, null);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected RPAnalyticsTaggingResponse doInBackground(Object... params) {
            mUrl = (String) params[0];
            mData = (ArrayList<RPAnalyticsProperties>) params[1];
            mIsCritical = (Boolean) params[2];

            return sendTrackingPost(mUrl, mData);
        }

        @Override
        protected void onPostExecute(RPAnalyticsTaggingResponse result) {

            RPLog.log("Send tracking response code: " + result.getResponseCode());
            // Success needs both HTTP 200 and the response's own isSuccessful check.
            if(result.getResponseCode() == HttpURLConnection.HTTP_OK && result.isSuccessful()){

                //If sending critical queue than clear data
                if(mIsCritical){
                    // The in-memory critical queue and the stored copies are cleared together so
                    // neither resends the data; mData is the critical queue itself, so the stored
                    // copies are removed before it is emptied.
                    TagDbHelper.removeTags(mContext, mData);
                    mQueueManager.getCriticalQueue().clear();
                }
                else if(!mQueueManager.getCriticalQueue().isEmpty()){
                    RPLog.log("200 Status for primary queue received. Sending critical queue.");
                    new SendTrackingTask(mContext, mQueueManager).execute(mUrl, mQueueManager.getCriticalQueue(), true);

                }


            }
            else{

                if(mIsCritical){

                    mQueueManager.getCriticalQueue().addRetry();

                    // The retry count must land exactly on MAX_RETRIES for the data to be dropped;
                    // below it, the batch is stored again as critical.
                    if(mQueueManager.getCriticalQueue().getRetries() == RPCriticalQueue.MAX_RETRIES){
                        TagDbHelper.removeTags(mContext, mData);
                        mQueueManager.getCriticalQueue().clear();
                    }
                    else{
                        TagDbHelper.insertTags(mContext, mData, true);
                    }
                }
                else{
                    // A failed primary batch joins the critical queue and is stored with the
                    // non-critical flag, so it goes out after the next primary success.
                    mQueueManager.getCriticalQueue().addAll(mData);
                    TagDbHelper.insertTags(mContext, mData, false);
                }
            }

            // The callback runs on the main thread after the queue and storage updates.
            if (mCallback != null) {
                mCallback.onPostExecute(result, mError);
            }
        }
    }

    public interface SendTrackingTaskCallback {
        void onPostExecute(RPAnalyticsTaggingResponse data, Exception e);
    }

    /**
     * Lines are joined with no separators, so a two-line body "a" and "b" becomes "ab". On
     * IOException, the text read so far is returned.
     */
    private static String readStream(InputStream in) {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        String line;

        try {
            reader = new BufferedReader(new InputStreamReader(in));

            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return response.toString();
    }

}
