// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class sf implements java.util.Comparator<vf> {
    public int compare(vf arg0, vf arg1) { return 0; }
}
