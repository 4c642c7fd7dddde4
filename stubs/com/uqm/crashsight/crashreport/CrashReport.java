/* Stand-in for CrashSight's crash reporter: it sends nothing over the network, it writes each report
 * to the log. */
package com.uqm.crashsight.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class CrashReport {

    private static String sAppId;
    private static String sUserId;
    private static final Map<String, String> sUserData = new TreeMap<>();

    /**
     * The context goes unused in this stub, while CrashSight needs it to start its reporter.
     */
    public static void initCrashReport(Context context, String appId, String serverUrl) {
        sAppId = appId;
        Log.i("CrashReport", "started for " + appId + ", reports to " + serverUrl + " stay in the log");
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static void putUserData(Context context, String key, String value) {
        sUserData.put(key, value);
    }

    // Dropped before initCrashReport.
    public static void postException(int category, String errorType, String errorName, String errorMessage,
            Map<String, String> extraInfo) {
        if (sAppId == null) {
            return;
        }
        Log.e("CrashReport", sAppId + " " + category + " " + errorType + " " + errorName + ": " + errorMessage
                + " user=" + sUserId + " data=" + sUserData + " extra=" + extraInfo);
    }
}
