/*
 * Builds an AdLoader for the unit id held in SplashAc.adNativeId. A loaded ad goes to
 * NativeAdBinder, which makes the card and frame visible. A failed load collapses both the card
 * and the separate Space beside it, so no empty gap stays in the layout.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.cardview.widget.CardView;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import app.ads.NativeAdBinder;

/** Loads a large native ad into its card; the card and its space are hidden when the load fails. */
public class NativeAdLoader {

    public static void loadNativeAd(Activity activity, FrameLayout adFrame, final Space adSpace, final CardView adCard) {
        // Each call builds a new loader and sends a fresh request; nothing is reused, so two calls
        // send two requests.
        new AdLoader.Builder(activity, SplashAc.adNativeId)
                .forNativeAd(new NativeAdBinder(adCard, activity, adFrame))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // GONE rather than INVISIBLE, so neither view keeps its room in the
                        // layout.
                        adCard.setVisibility(View.GONE);
                        adSpace.setVisibility(View.GONE);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }
}
