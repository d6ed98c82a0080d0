// Stand-in for Google Mobile Ads' AdRequest: an empty ad request (no ad service here).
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
