/*
 * Reads the network operator name, network country ISO and SIM operator code from TelephonyManager
 * and returns them as four properties. The SIM operator code is split into a three-character MCC
 * and the remaining MNC.
 */
package com.talvonor.android.lib.rpandroidanalytics;

import android.content.Context;
import android.telephony.TelephonyManager;

public class RPAnalyticsCarrierInfo {

    private static final String CARRIER = "carrier";
    private static final String CARRIER_ISO = "carrier_iso";
    private static final String CARRIER_MCC = "carrier_mcc";
    private static final String CARRIER_MNC = "carrier_mnc";

    public static RPAnalyticsProperties getCarrierInfo(Context context) {
        RPAnalyticsProperties carrierInfoProperties = new RPAnalyticsProperties();
        TelephonyManager manager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        String carrierName;
        String carrierIso;
        String carrierMccMnc;
        String carrierMcc = "";
        String carrierMnc = "";


        carrierName = manager.getNetworkOperatorName();
        carrierIso = manager.getNetworkCountryIso();
        carrierMccMnc = manager.getSimOperator();

        // An empty SIM operator code leaves both parts as empty strings. Otherwise, "12345"
        // becomes MCC "123" and MNC "45".
        if(!carrierMccMnc.isEmpty()){
            carrierMcc = carrierMccMnc.substring(0,3);
            carrierMnc = carrierMccMnc.substring(3, carrierMccMnc.length());
        }



        carrierInfoProperties.put(CARRIER, carrierName);
        carrierInfoProperties.put(CARRIER_ISO, carrierIso);
        carrierInfoProperties.put(CARRIER_MCC, carrierMcc);
        carrierInfoProperties.put(CARRIER_MNC, carrierMnc);


        return carrierInfoProperties;
    }
}
