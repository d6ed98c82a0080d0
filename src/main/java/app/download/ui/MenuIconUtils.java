package app.download.ui;

import android.view.MenuItem;

import compat.ContextHelper;

public final class MenuIconUtils {
    public static void setMenuIcon(BrowserFragment fragment, int drawableRes, MenuItem item) {
        item.setIcon(ContextHelper.getDrawable(fragment.getActivity(), drawableRes));
    }
}
