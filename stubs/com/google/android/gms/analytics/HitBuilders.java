// Stand-in for Google Analytics' HitBuilders: the library is not served here; the screen-view
// builder gives an empty hit, which the stand-in Tracker ignores.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            // Empty, unlike the library's screenview hit.
            return new HashMap<String, String>();
        }
    }
}
