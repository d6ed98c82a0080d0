// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class ResultCombiner {
    public ResultCombiner(java.util.ArrayList arg0, Object arg1) { }
}
