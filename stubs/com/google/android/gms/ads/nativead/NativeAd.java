// Stand-in for Google Mobile Ads' NativeAd: never created here, as no ad service serves one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
