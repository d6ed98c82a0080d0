// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package k6;

public class e4_2 {
    public d6_2 n;
}
