package com.talvonor.lib.performance;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * The performance traces that span screens: from a tap on a search result to the listing's page
 * being loaded, and to its screen being inflated. The listing page stops them: the inflating one
 * once its sections are in place, the loading one when the listing is shown. A trace started again
 * restarts.
 */
public final class FirebasePerformanceTraceUtil {
    private static final FirebasePerformanceTraceUtil INSTANCE = new FirebasePerformanceTraceUtil();

    private Trace mSrpToPdpLoadTime;
    private Trace mSrpToPdpScreenInflatingTime;

    private FirebasePerformanceTraceUtil() {
    }

    public static FirebasePerformanceTraceUtil getInstance() {
        return INSTANCE;
    }

    public void srpToPdpLoadTimeTraceStart() {
        mSrpToPdpLoadTime = FirebasePerformance.startTrace("srp_to_pdp_load_time");
    }

    public void srpToPdpScreenInflatingTimeTraceStart() {
        mSrpToPdpScreenInflatingTime = FirebasePerformance.startTrace("srp_to_pdp_screen_inflating_time");
    }

    public void srpToPdpLoadTimeTraceStop() {
        if (mSrpToPdpLoadTime != null) {
            mSrpToPdpLoadTime.stop();
        }
    }

    public void srpToPdpScreenInflatingTimeTraceStop() {
        if (mSrpToPdpScreenInflatingTime != null) {
            mSrpToPdpScreenInflatingTime.stop();
        }
    }
}
