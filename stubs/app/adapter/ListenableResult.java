// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class ListenableResult<T0> {
    public void addListener(TimingLogger arg0, Object arg1) { }
}
