// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package k6;

public class w2_2 {
    public void S(Object arg0, Object arg1, Object arg2, Object arg3) { }
}
