// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package k6;

public class v4_2 {
    public A a;
    public void C(Boolean arg0, boolean arg1) { }
    public static class A {
        public G g;
        public Q q() { return null; }
        public static class G {
            public Object q(Object arg0, Object arg1) { return null; }
        }
        public static class Q {
            public Object l() { return null; }
        }
    }
}
