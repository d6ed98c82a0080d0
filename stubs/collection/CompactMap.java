// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package collection;

public class CompactMap<T0,T1> extends java.util.HashMap<T0,T1> {
}
