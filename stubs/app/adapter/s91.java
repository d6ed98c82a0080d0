// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class s91 {
    public boolean a;
    public B b;
    public static class B {
        public android.os.Parcel k() throws android.os.RemoteException { return null; }
        public void p(int arg0, android.os.Parcel arg1) { }
    }
}
