/*
 * An AdListener for a banner that switches two FrameLayouts together: both become VISIBLE when the
 * ad loads and both become GONE when the load fails, so the container and the banner's layout
 * never disagree.
 */
package adutil;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Shows the banner's layouts when it loads and hides them when the load fails. */
public class BannerAdListener extends AdListener {
    public final FrameLayout adContainer;
    public final FrameLayout bannerLayout;

    public BannerAdListener(FrameLayout adContainer, FrameLayout bannerLayout) {
        this.adContainer = adContainer;
        this.bannerLayout = bannerLayout;
    }

    @Override
    public void onAdLoaded() {
        adContainer.setVisibility(View.VISIBLE);
        bannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // GONE, not INVISIBLE, so the empty banner area takes no space.
        adContainer.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.GONE);
    }
}
