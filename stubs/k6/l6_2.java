// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package k6;

public class l6_2 {
    public Object I;
    public Object n;
}
