/*
 * Keeps a session id in SharedPreferences that is reused until 30 minutes after it was created and
 * is then replaced with a new random UUID. getCallRailsSessionId is the only public entry point.
 * When the stored id is empty or expired, it calls updateSessionId, which writes a fresh timestamp
 * and id. Reading the id never moves the timestamp, so use does not extend a session.
 */
package com.talvonor.lib.util;

import android.content.SharedPreferences;

import info.metadude.android.typedpreferences.StringPreference;

import java.util.Calendar;
import java.util.UUID;

public class CallRailsSessionManager {
    private static final String CALL_RAILS_SESSION_ID_KEY = "rent_session_id";
    private static final String CALL_RAILS_SESSION_TIME_STAMP_KEY = "rent_session_timestamp";
    private StringPreference mCallRailsSessionIdStringPreference;
    private StringPreference mCallRailsSessionTimeStampStringPreference;

    public CallRailsSessionManager(SharedPreferences sharedPreferences) {

        // The empty default stands for "no session", so the first call creates one.
        mCallRailsSessionIdStringPreference = new StringPreference(sharedPreferences, CALL_RAILS_SESSION_ID_KEY, "");
        mCallRailsSessionTimeStampStringPreference = new StringPreference(sharedPreferences, CALL_RAILS_SESSION_TIME_STAMP_KEY, "");
    }

    public String getCallRailsSessionId() {

        String callRailsSessionId = mCallRailsSessionIdStringPreference.get();

        if (!callRailsSessionId.isEmpty()) {
            String callRailsCurrentSessionTimeStamp = getCallRailsSessionTimeStamp();
            // Assumes the timestamp was stored along with the id, as updateSessionId does. An
            // empty or non-numeric timestamp makes Long.parseLong throw NumberFormatException.
            if (!isSessionIdActive(Long.parseLong(callRailsCurrentSessionTimeStamp))) {
                callRailsSessionId = updateSessionId();
            }
        } else {
            callRailsSessionId = updateSessionId();
        }

        return callRailsSessionId;
    }

    private void setCallRailsSessionId(String sessionId) {
        mCallRailsSessionIdStringPreference.set(sessionId);
    }

    private String getCallRailsSessionTimeStamp() {
        return mCallRailsSessionTimeStampStringPreference.get();
    }

    private void setCallRailsSessionTimeStamp(String timeStamp) {
        mCallRailsSessionTimeStampStringPreference.set(timeStamp);
    }

    // A session stays active for 30 minutes
    private boolean isSessionIdActive(long sessionTimeStamp) {
        long differenceInTimes = Calendar.getInstance().getTimeInMillis() - sessionTimeStamp;
        // 1800000 ms is 30 × 60 × 1000. With a stored time of 1,000,000 and a current time of
        // 2,800,000, the difference is exactly 1800000 and the id is still active. A clock set
        // back gives a negative difference, which also counts as active.
        return (differenceInTimes <= 1800000);
    }

    private String updateSessionId() {
        long currentTimeStamp = Calendar.getInstance().getTimeInMillis();

        String sessionId = refreshSessionId();
        setCallRailsSessionTimeStamp(String.valueOf(currentTimeStamp));
        setCallRailsSessionId(sessionId);

        return sessionId;
    }

    private String refreshSessionId() {
        return UUID.randomUUID().toString();
    }
}
