// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class ad {
    public A A;
    public static class A {
        public int size() { return 0; }
        public ValueAt valueAt(int arg) { return null; }
        public static class ValueAt {
            public void f() { }
        }
    }
}
