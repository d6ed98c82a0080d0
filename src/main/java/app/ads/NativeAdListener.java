package app.ads;

import com.google.android.gms.ads.AdListener;

/** The listener of a list item's native ad load; a failed load leaves the item as it is. */
public class NativeAdListener extends AdListener {
}
