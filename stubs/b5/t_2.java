// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package b5;

public class t_2 {
    public static class a_2 extends Exception {
    }
}
