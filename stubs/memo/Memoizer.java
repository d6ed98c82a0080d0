// Stand-in for an internal type of the dependency-injection library, as the library-internal files call it.
package memo;

public class Memoizer {
    public static app.proto.Provider memoize(app.proto.InstanceFactory arg) { return null; }
}
