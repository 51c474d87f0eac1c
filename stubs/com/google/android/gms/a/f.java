/*
 * Stand-in for Google Analytics' tracker (obfuscated name f, not served by any registry).
 * Nothing is sent: each hit is logged with the screen name last set.
 */
package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

public class f {
    private final String trackingId;
    private String screenName;

    f(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name for the following hits. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit: here it is only logged. */
    public void a(Map<String, String> hit) {
        Log.i("GoogleTracker", trackingId + " " + hit.get("&t") + ": " + screenName);
    }
}
