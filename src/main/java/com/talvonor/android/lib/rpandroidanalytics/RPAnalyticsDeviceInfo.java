/*
 * Builds a snapshot of the device as properties. It records the build device name, the JVM
 * architecture, battery percent and charging state from the battery broadcast, the CPU model from
 * /proc/cpuinfo, the display language, an empty push token and the screen size. getDeviceInfo is
 * called for every queued event, so each event reads the battery, the CPU file and the display
 * again.
 */
package com.talvonor.android.lib.rpandroidanalytics;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class RPAnalyticsDeviceInfo {

    private static final String DEVICE = "device";
    private static final String DEVICE_ARCHITECTURE = "device_architecture";
    private static final String DEVICE_BATTERY_PERCENT = "device_battery_percent";
    private static final String DEVICE_CPUTYPE = "device_cputype";
    private static final String DEVICE_ISCHARGING = "device_ischarging";
    private static final String DEVICE_LANGUAGE = "device_language";
    private static final String DEVICE_PUSH_TOKEN = "device_push_token";
    private static final String DEVICE_RESOLUTION = "device_resolution";

    private static final String MODEL_NAME = "model name";

    public static RPAnalyticsProperties getDeviceInfo(Context context) {
        RPAnalyticsProperties deviceInfoProperty = new RPAnalyticsProperties();
        deviceInfoProperty.put(DEVICE, Build.DEVICE);
        deviceInfoProperty.put(DEVICE_ARCHITECTURE, System.getProperty("os.arch"));

        //region Battery Level
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The batteryStatus intent comes from registerReceiver with a null receiver, which returns
        // the current sticky battery broadcast without registering anything.
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The float casts avoid integer division: level 45 and scale 100 give 45.0, where int math
        // would give 0.
        deviceInfoProperty.put(DEVICE_BATTERY_PERCENT, ((float)level / (float)scale) * 100);
        //endregion

        //region CPU
        HashMap<String, String>cpu = getCpuInfo();
        // The key is the trimmed text before the colon in /proc/cpuinfo, so "model name" must
        // match exactly; an empty string is stored when it is absent.
        deviceInfoProperty.put(DEVICE_CPUTYPE, cpu.containsKey(MODEL_NAME) ? cpu.get(MODEL_NAME): "");
        //endregion

        //region Is charging
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Only the CHARGING status counts; full, discharging or missing (-1) all give false.
        boolean isCharging  = status == BatteryManager.BATTERY_STATUS_CHARGING;
        deviceInfoProperty.put(DEVICE_ISCHARGING, isCharging);
        //endregion

        //region Language
        String language = Locale.getDefault().getDisplayLanguage();
        // getDisplayLanguage names the language in the default locale, for example "English".
        deviceInfoProperty.put(DEVICE_LANGUAGE, language);
        //endregion

        //region Push TOken
        deviceInfoProperty.put(DEVICE_PUSH_TOKEN,"");
        //endregion

        //region Resolution
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        // This is stored as width by height in pixels, e.g. "1080x1920".
        deviceInfoProperty.put(DEVICE_RESOLUTION, screenWidth + "x" + screenHeight);
        //endregion

        return deviceInfoProperty;
    }

    /**
     * Returns an "abi" entry plus one entry for each "key: value" line of /proc/cpuinfo. If
     * reading fails, the stack trace is printed and whatever was read so far is returned.
     */
    private static HashMap<String, String> getCpuInfo() {
        HashMap<String, String>cpuInfo = new HashMap<String, String>();
        BufferedReader reader;
        String line;


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and later, all supported ABIs are joined by Arrays.toString into a form
            // like "[a, b]".
            cpuInfo.put("abi", Arrays.toString(Build.SUPPORTED_ABIS));
        }else{
            cpuInfo.put("abi", Build.CPU_ABI);
        }

        if(new File("/proc/cpuinfo").exists()) {

            try
            {
                reader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                while ((line = reader.readLine()) != null)
                {
                    // Lines with no colon, or with more than one, are skipped. A key repeated per
                    // processor is overwritten, so the last block's value is kept.
                    String[] data = line.split(":");
                    if (data.length == 2) {
                        cpuInfo.put(data[0].trim(), data[1].trim());
                    }
                }

                if (reader != null)
                    reader.close();
            }
            catch (IOException e) {e.printStackTrace();}
        }


        return cpuInfo;
    }

}
