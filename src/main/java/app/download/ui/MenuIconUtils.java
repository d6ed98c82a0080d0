/*
 * Static helper that loads a drawable resource through the fragment's activity and sets it as a
 * menu item's icon.
 */
package app.download.ui;

import android.view.MenuItem;

import androidx.core.content.ContextCompat;

public final class MenuIconUtils {
    public static void setMenuIcon(BrowserFragment fragment, int drawableRes, MenuItem item) {
        item.setIcon(ContextCompat.getDrawable(fragment.getActivity(), drawableRes));
    }
}
