/*
 * Stand-in for the Google Mobile Ads SDK's ad size (not served by any registry).
 * g is the banner size the app asks for.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize g = new AdSize();
}
