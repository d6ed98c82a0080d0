// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.proto;

public class ScriptFunction {
    public ScriptValue call(app.script.Scope arg0, java.util.List arg1) { return null; }
}
