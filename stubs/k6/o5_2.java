// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package k6;

public class o5_2 {
    public A a;
    public w2_2 d;
    public void s() throws android.os.RemoteException { }
    public static class A {
        public A a;
        public Object getPackageName() { return null; }
        public I i() { return null; }
        public static class I {
            public F f;
            public static class F {
                public void c(String arg) { }
                public void d(String arg0, android.os.RemoteException arg1) { }
            }
        }
    }
}
