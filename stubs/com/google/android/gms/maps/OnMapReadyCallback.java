// Stand-in for Google Maps' OnMapReadyCallback: the library is not served here; nothing calls it,
// as no map is ever shown.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
