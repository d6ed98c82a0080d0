// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package v3;

public class e_2 {
    public void e(Object arg0, int arg1, int arg2, boolean arg3) { }
    public boolean h(byte[] arg0, int arg1, int arg2, boolean arg3) { return false; }
}
