// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.script;

public class Scope {
    public void set(String arg0, app.proto.ScriptValue arg1) { }
}
