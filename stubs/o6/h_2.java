// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package o6;

public class h_2 {
    public boolean m() { return false; }
    public Object i() { return null; }
}
