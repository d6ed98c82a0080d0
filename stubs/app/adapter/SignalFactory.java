// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class SignalFactory {
    public Object create(SignalEnvironment arg0, Object arg1, Object arg2) { return null; }
}
