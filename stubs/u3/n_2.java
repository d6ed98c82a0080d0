// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package u3;

public class n_2 {
    public n_2(int arg0, String arg1) { }
}
