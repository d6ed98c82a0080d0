// Stand-in for an internal type of the crypto library, as the library-internal files call it.
package app.adapter;

public class KeyManager {
    public KeyFactory getKeyFactory() { return null; }
    public com.google.android.gms.internal.ads.i9_2 getMaterialType() { return null; }
    public Object getPrimitive(KeyMessage arg0, Class arg1) { return null; }
    public java.util.Set getPrimitiveClasses() { return null; }
    public String getTypeUrl() { return null; }
    public void validateKey(KeyMessage arg) { }
    public static class KeyFactory {
        public Object keyClass;
    }
}
