// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package app.proto;

public interface StringProvider {
}
