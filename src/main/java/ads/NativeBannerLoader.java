/*
 * Follows the same flow as the large native ad, but uses the unit id in SplashAc.adNative1Id and
 * has no Space view: NativeAdBinder reveals the card and frame on load, and only the card is
 * collapsed on failure.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import app.ads.NativeAdBinder;

/** Loads the native banner ad of a screen into its card; the card is hidden when the load fails. */
public class NativeBannerLoader {

    public static void loadNativeBanner(Activity activity, FrameLayout adFrame, final CardView adCard) {
        // A new loader and a new request are built on every call; nothing is kept between calls.
        new AdLoader.Builder(activity, SplashAc.adNative1Id)
                .forNativeAd(new NativeAdBinder(adCard, activity, adFrame))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // GONE removes the card from the layout so the screen closes up around it;
                        // the frame's own visibility is not touched here.
                        adCard.setVisibility(View.GONE);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }
}
