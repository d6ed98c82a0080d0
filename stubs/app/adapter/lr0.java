// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class lr0 {
    public C c;
    public static class C {
        public void a(String arg) { }
    }
}
