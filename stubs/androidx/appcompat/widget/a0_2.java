// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package androidx.appcompat.widget;

public class a0_2 {
    public Object p;
}
