package app.download2;

import android.os.Build;
import android.text.TextUtils;

public final class UserAgent {

    public static final String USER_AGENT;
    static {
        StringBuilder buffer = new StringBuilder();
        String version = Build.VERSION.RELEASE;
        boolean hasMobile = !TextUtils.isEmpty(Build.VERSION.RELEASE);
        boolean hasLang = !TextUtils.isEmpty(Build.ID);
        boolean hasModel = "REL".equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL);
        buffer.append("MultiThreadDownloader");
        if (hasMobile) {
            buffer.append("/").append(version);
        }
        buffer.append(" (Linux; U; Android");
        if (hasMobile) {
            buffer.append(" ").append(version);
        }
        if (hasModel || hasLang) {
            buffer.append(";");
            if (hasModel) {
                buffer.append(" ").append(Build.MODEL);
            }
            if (hasLang) {
                buffer.append(" Build/").append(Build.ID);
            }
        }
        buffer.append(")");
        USER_AGENT = buffer.toString();
    }
}
