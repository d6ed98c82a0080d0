// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package o6;

public interface a_2 {
    default void a(android.util.JsonWriter arg) throws java.io.IOException { }
}
