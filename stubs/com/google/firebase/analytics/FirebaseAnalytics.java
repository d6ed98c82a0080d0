// Stand-in for Firebase Analytics: no analytics service; logged events are kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    // Names of the logged events, in order, and their parameters at the same index.
    public final List<String> events = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
        eventParams.add(params == null ? new Bundle() : new Bundle(params));
    }
}
