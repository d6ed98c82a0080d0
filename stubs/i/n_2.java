// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package i;

public class n_2 {
    public static Object f(b3.a_2 arg) throws android.os.RemoteException { return null; }
}
