// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package n5;

public class j_2 {
    public android.util.SparseArray<n_2> r;
    public void c() { }
}
