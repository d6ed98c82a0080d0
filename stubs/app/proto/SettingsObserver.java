// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.proto;

public class SettingsObserver extends android.database.ContentObserver {
    public SettingsObserver() { super(null); }
}
