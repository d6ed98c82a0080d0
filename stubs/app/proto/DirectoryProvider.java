// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.proto;

public class DirectoryProvider {
    public String getDirectory() { return null; }
}
