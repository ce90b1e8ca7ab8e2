package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the TalkingData analytics agent (not rebuilt): logs its calls and keeps a random
 * device id per install in its own preferences.
 */
public class TCAgent {
    public static boolean reportUncaughtExceptions;

    public static void init(Context context) {
        Log.i("TCAgent", "init " + context.getPackageName());
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tcagent", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }
}
