// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package com.google.android.gms.common.api.internal;

public class c_2 {
    public static class c_3 extends q5.b0_2 {
        public A a;
        public r5.h_2 c;
        public java.util.Set d;
        public boolean e;
        public void b(o5.b_2 arg) { }
        public static class A {
            public void getRemoteService(r5.h_2 arg0, java.util.Set arg1) { }
        }
    }
}
