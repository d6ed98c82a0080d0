// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class ff0 {
    public I i;
    public static class I {
        public boolean n(y5.b_2 arg) throws android.os.RemoteException { return false; }
    }
}
