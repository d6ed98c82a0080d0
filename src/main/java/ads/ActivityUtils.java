package ads;

import android.app.Activity;

/**
 * The interstitial-ad helper. There is no ad service in this build (the Google Mobile Ads
 * stand-in serves none), so a load always fails and nothing is shown; the calls are still
 * counted against the limits the splash screen and the remote config set.
 */
public class ActivityUtils {
    // set by SplashAc
    public static int maxCount;
    public static int count;
    public static int backCount;
    public static int backInterval;
    public static int timeoutMillis;
    public static boolean loaded;
    public static boolean showing;
    // set by the remote config (RemoteConfigCallback); when set they replace maxCount / backInterval
    public static int maxInterstitialShows;
    public static int interstitialGap;
    public static int countDownTimer;
    public static boolean firstTime;

    public static void loadInterstitialAd(Activity activity) {
        // no ad service: the load fails
        loaded = false;
    }

    /** One chance to show an interstitial: every gap-th call, up to the maximum of shows. */
    public static void showInterstitialAd(Activity activity) {
        backCount++;
        int gap = interstitialGap > 0 ? interstitialGap : backInterval;
        int max = maxInterstitialShows > 0 ? maxInterstitialShows : maxCount;
        if (gap <= 0 || backCount % gap != 0 || count >= max || showing) {
            return;
        }
        if (!loaded) {
            loadInterstitialAd(activity);
        }
    }
}
