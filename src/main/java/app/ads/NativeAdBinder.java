package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows the card of a native ad once one is loaded (none is, as no ad service exists here). */
public class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final CardView cardView;
    public final Activity activity;
    public final FrameLayout frameLayout;

    public NativeAdBinder(CardView cardView, Activity activity, FrameLayout frameLayout) {
        this.cardView = cardView;
        this.activity = activity;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (activity.isFinishing()) {
            return;
        }
        cardView.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
    }
}
