// Stand-in for an internal type of the language-runtime and push-messaging libraries, as the library-internal files call it.
package checks;

public class NullChecks {
    public static void checkNotNull(Object arg) { }
    public static void checkParameter(Object arg0, String arg1) { }
    public static void checkParameterNotNull(Object arg0, String arg1) { }
    public static boolean objectsEqual(Throwable arg0, Throwable arg1) { return false; }
}
