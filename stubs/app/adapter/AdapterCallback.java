// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class AdapterCallback {
    public void onFailed(Object arg) { }
    public void onFailedWithMessage(String arg) throws android.os.RemoteException { }
    public void onLoaded(InterscrollerAdWrapper arg) throws android.os.RemoteException { }
}
