// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package y5;

public class b_2 {
    public b_2(Runnable arg) { }
}
