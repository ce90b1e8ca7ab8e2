/*
 * Keeps event names only in memory and the Android log, whereas Firebase Analytics uploads logged
 * events.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for Firebase Analytics (not rebuilt): keeps the logged events in memory. */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public final EventLog a_4 = new EventLog();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public static final class EventLog {
        public final List<String> events = new CopyOnWriteArrayList<>();

        public void b(String origin, String name, Bundle params, boolean fromApp, boolean checkOrigin, Long timestamp) {
            events.add(name);
            Log.i("FirebaseAnalytics", name + " " + params);
        }
    }
}
