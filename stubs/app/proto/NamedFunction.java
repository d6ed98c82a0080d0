// Stand-in for an internal type of the script-evaluator library, as the library-internal files call it.
package app.proto;

public class NamedFunction extends Request {
    public NamedFunction(String arg) { }
    public Request invoke(eval.Scope arg0, java.util.List<Request> arg1) { return null; }
}
