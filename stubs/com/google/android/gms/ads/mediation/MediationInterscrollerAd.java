// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.ads.mediation;

public class MediationInterscrollerAd {
}
