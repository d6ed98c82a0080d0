// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.inject;

public interface Provider {
    default app.script.Scope assign(app.proto.ScriptValue arg) { return null; }
    default Object get() { return null; }
    default Object then(app.tasks.Task arg) { return null; }
}
