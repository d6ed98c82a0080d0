// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class jl {
    public static class d {
        public static class c {
            public static String a(Object arg) { return null; }
        }
    }
}
