// Stand-in for Google Mobile Ads' AdRequest: the library is not served here; an empty request
// that AdView.loadAd accepts and ignores.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
