// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package n5;

public class n_2 {
    public int a;
    public void c(u3.n_2 arg) { }
}
