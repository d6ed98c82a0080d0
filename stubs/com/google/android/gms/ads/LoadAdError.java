// Stand-in for Google Mobile Ads' LoadAdError: the error an ad load reports to its AdListener.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    // There is no ad service: every load ends with this error (code 3, no fill).
    static LoadAdError noFill() {
        return new LoadAdError(3, "No ad service in this build", "com.google.android.gms.ads");
    }
}
