package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for Facebook's app events logger under its short name (not rebuilt): keeps the events. */
public class k_2 {
    public static final List<String> events = new CopyOnWriteArrayList<>();

    public final String packageName;

    k_2(String packageName) {
        this.packageName = packageName;
    }

    public static k_2 c(Context context) {
        return new k_2(context.getPackageName());
    }

    public void b(String event) {
        events.add(event);
        Log.i("AppEventsLogger", packageName + " " + event);
    }
}
