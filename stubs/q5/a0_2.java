// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package q5;

public class a0_2 {
    public java.util.Set q;
    public S s;
    public b0_2 t;
    public static class S {
        public void disconnect() { }
    }
}
