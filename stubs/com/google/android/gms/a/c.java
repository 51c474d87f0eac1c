/*
 * Stand-in for Google Analytics' manager (obfuscated name c, not served by any registry).
 * It hands out trackers that only log locally.
 */
package com.google.android.gms.a;

import android.content.Context;

public class c {

    /** Returns the analytics manager for this context. */
    public static c a(Context context) {
        return new c();
    }

    /** Returns a tracker for the given tracking id. */
    public f a(String trackingId) {
        return new f(trackingId);
    }
}
