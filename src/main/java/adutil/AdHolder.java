package adutil;

import com.google.android.gms.ads.AdView;

/** Holds the start screen's banner view. */
public class AdHolder {
    public static AdView bannerView;
}
