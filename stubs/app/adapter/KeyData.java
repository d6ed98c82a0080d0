// Stand-in for an internal type of the crypto library, as the library-internal files call it.
package app.adapter;

public class KeyData {
    public static KeyDataBuilder newBuilder() { return null; }
    public static void setMaterialType(KeyData arg0, com.google.android.gms.internal.ads.i9_2 arg1) { }
    public static void setTypeUrl(KeyData arg0, String arg1) { }
    public static void setValue(KeyData arg0, ByteData arg1) { }
}
