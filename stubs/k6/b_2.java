// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package k6;

public class b_2 {
    public String n;
    public P p;
    public static class P {
        public Object r() { return null; }
    }
}
