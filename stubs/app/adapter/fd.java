// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public interface fd {
    default void c(m9_2 arg0, Object arg1) { }
    default Object s(o6.h_2 arg) { return null; }
}
