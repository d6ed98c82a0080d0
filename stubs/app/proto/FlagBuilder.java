// Stand-in for an internal type of the feature-flag library, as the library-internal files call it.
package app.proto;

public class FlagBuilder {
    public FlagBuilder(Object arg0, android.net.Uri arg1, boolean arg2) { }
    public Flag defineBoolean(String arg0, boolean arg1) { return null; }
}
