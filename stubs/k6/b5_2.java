// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package k6;

public class b5_2 {
    public Object a;
    public Object b;
    public Object c;
}
