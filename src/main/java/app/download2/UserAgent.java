/*
 * Builds a fixed User-Agent string once, at class load, from the Android release, model and build
 * id.
 */
package app.download2;

import android.os.Build;
import android.text.TextUtils;

public final class UserAgent {

    public static final String USER_AGENT;
    static {
        StringBuilder buffer = new StringBuilder();
        String version = Build.VERSION.RELEASE;
        boolean hasVersion = !TextUtils.isEmpty(Build.VERSION.RELEASE);
        boolean hasBuildId = !TextUtils.isEmpty(Build.ID);
        // The model is added only on release builds, where CODENAME is REL.
        boolean hasModel = "REL".equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL);
        buffer.append("MultiThreadDownloader");
        if (hasVersion) {
            buffer.append("/").append(version);
        }
        buffer.append(" (Linux; U; Android");
        if (hasVersion) {
            buffer.append(" ").append(version);
        }
        // The ';' appears only when a model or build id follows; release 13, model X1 and build
        // ABC give the prefix, then /13 (Linux; U; Android 13; X1 Build/ABC).
        if (hasModel || hasBuildId) {
            buffer.append(";");
            if (hasModel) {
                buffer.append(" ").append(Build.MODEL);
            }
            if (hasBuildId) {
                buffer.append(" Build/").append(Build.ID);
            }
        }
        buffer.append(")");
        USER_AGENT = buffer.toString();
    }
}
