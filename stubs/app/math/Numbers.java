// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.math;

public class Numbers {
    public static int toInt(Object arg) { return 0; }
}
