// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class x50 {
    public static void zzg(String arg0, Throwable arg1) { }
    public static void zzi(String arg) { }
    public static void zzj(String arg0, IllegalArgumentException arg1) { }
    public static void zzl(String arg0, android.os.RemoteException arg1) { }
}
