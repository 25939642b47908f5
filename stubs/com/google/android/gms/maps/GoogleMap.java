// Stand-in for Google Maps' GoogleMap: the library is not served here; the app only holds it as a
// field type, so it has no members.
package com.google.android.gms.maps;

public final class GoogleMap {

    private GoogleMap() {
    }
}
