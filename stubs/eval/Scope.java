// Stand-in for an internal type of the script-evaluator library, as the library-internal files call it.
package eval;

public class Scope {
    public Scope createChild() { return null; }
    public void define(String arg0, app.proto.Request arg1) { }
}
