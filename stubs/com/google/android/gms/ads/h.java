/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad (obfuscated name h, not served by any
 * registry). It keeps its ad unit id and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    private String adUnitId;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
