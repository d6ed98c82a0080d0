// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback {
    default void onFailure(com.google.android.gms.ads.AdError arg) { }
    default void onFailure(String arg) { }
    default Object onSuccess(Object arg) { return null; }
}
