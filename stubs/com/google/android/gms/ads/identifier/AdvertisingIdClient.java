// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.ads.identifier;

public class AdvertisingIdClient {
    public static boolean getIsAdIdFakeForDebugLogging(android.content.Context arg) throws java.io.IOException, o5.g_2 { return false; }
}
