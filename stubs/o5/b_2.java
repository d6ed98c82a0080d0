// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package o5;

public class b_2 {
    public b_2(int arg) { }
    public boolean s() { return false; }
}
