// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.runtime;

public class RuntimeContext {
    public RuntimeContext(android.content.Context arg0, RuntimeConfig arg1) { }
}
