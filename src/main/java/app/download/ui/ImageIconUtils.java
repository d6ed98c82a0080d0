/*
 * Static helper that loads a drawable resource through the fragment's activity and sets it on an
 * ImageView.
 */
package app.download.ui;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public final class ImageIconUtils {
    public static void setImageIcon(BrowserFragment fragment, int drawableRes, ImageView imageView) {
        imageView.setImageDrawable(ContextCompat.getDrawable(fragment.getActivity(), drawableRes));
    }
}
