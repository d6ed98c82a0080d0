// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class LogEvent {
    public java.util.HashMap params;
    public static LogEvent create(String arg) { return null; }
    public Object getParams() { return null; }
}
