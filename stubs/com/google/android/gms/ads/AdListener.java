// Stand-in for Google Mobile Ads' AdListener: the callbacks of an ad load (here every load fails).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
