// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package k6;

public class d6_2 {
    public g_2 L(Object arg) { return null; }
    public void a() { }
    public B b() { return null; }
    public void d() { }
    public I i() { return null; }
    public void m(b_2 arg0, l6_2 arg1) { }
    public void o(l6_2 arg) { }
    public void p(b_2 arg0, l6_2 arg1) { }
    public void q(Object arg0, g_2 arg1) { }
    public l6_2 y(String arg) { return null; }
    public static class B {
        public void e() { }
    }
    public static class I {
        public N n;
        public static class N {
            public void e(String arg0, Object arg1, g_2 arg2) { }
        }
    }
}
