package app.download.ui;

import android.widget.ImageView;

import compat.ContextHelper;

public final class ImageIconUtils {
    public static void setImageIcon(BrowserFragment fragment, int drawableRes, ImageView imageView) {
        imageView.setImageDrawable(ContextHelper.getDrawable(fragment.getActivity(), drawableRes));
    }
}
