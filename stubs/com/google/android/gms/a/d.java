/*
 * Stand-in for Google Analytics' hit builders (obfuscated name d, not served by any registry).
 * b builds a screen-view hit.
 */
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class d {

    public static class b {
        /** Builds the hit. */
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
