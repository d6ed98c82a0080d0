// Stand-in for an internal type of the dependency-injection library, as the library-internal files call it.
package app.proto;

public class Analytics {
}
