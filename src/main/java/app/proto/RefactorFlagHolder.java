/*
 * Toggle backed by a boolean flag that is defined under a content URI built from a package name
 * and defaults to true; isEnabled is fixed at true, and isSuppressed returns the flag's current
 * value.
 */
package app.proto;

import android.net.Uri;

public final class RefactorFlagHolder implements ToggleProvider {
    public static final Flag<Boolean> refactorFlag;

    static {
        Uri uri = UriHelper.buildUri("com.google.android.gms.measurement");
        refactorFlag = new FlagBuilder(null, uri, true).defineBoolean("measurement.service.refactor.package_side_screen", true);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isSuppressed() {
        return RefactorFlagHolder.refactorFlag.get().booleanValue();
    }
}
