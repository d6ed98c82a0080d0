/*
 * Handles completion of a Firebase Remote Config task. It logs success or failure to Firebase
 * Analytics and, on success, activates the config and copies its values into static ad settings on
 * ActivityUtils and SplashAc. Each key is copied only when its value is non-empty, so a missing or
 * blank key keeps whatever the static field already holds. When firebase_inter is "yes", an
 * interstitial load starts right away with the splash activity as context.
 */
package app.ui;

import android.os.Bundle;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.ActivityUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RemoteConfigCallback implements OnCompleteListener<Boolean> {

    public final SplashAc splashActivity;

    public RemoteConfigCallback(SplashAc splashAc) {
        splashActivity = splashAc;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // analytics is assigned in both branches before logging, so the field is set whichever
            // way the task ends.
            splashActivity.analytics = FirebaseAnalytics.getInstance(splashActivity);
            Bundle bundle = new Bundle();
            splashActivity.analytics.logEvent("vd_load_remortConfig_success", bundle);
            splashActivity.remoteConfig.activate();
            // Prefixing "" turns a null into the text "null", and matches("") is true only for an
            // empty string, so only empty values are skipped. Integer.valueOf throws
            // NumberFormatException on anything that is not a plain integer: "5" gives 5, but
            // "5.0" or " 5" throws.
            if (!("" + splashActivity.remoteConfig.getString("ginter_max_inter_ads_show")).matches("")) {
                ActivityUtils.maxInterstitialShows = Integer.valueOf("" + splashActivity.remoteConfig.getString("ginter_max_inter_ads_show"));
            }
            if (!("" + splashActivity.remoteConfig.getString("ginter_gapbetweentwointer")).matches("")) {
                ActivityUtils.interstitialGap = Integer.valueOf("" + splashActivity.remoteConfig.getString("ginter_gapbetweentwointer"));
            }
            if (!("" + splashActivity.remoteConfig.getString("ginter_CountDownTimer")).matches("")) {
                ActivityUtils.countDownTimer = Integer.valueOf("" + splashActivity.remoteConfig.getString("ginter_CountDownTimer"));
            }
            if (!("" + splashActivity.remoteConfig.getString("firsttime")).matches("")) {
                // Boolean.valueOf gives true only for "true" in any letter case. Any other
                // non-empty text, such as "yes" or "1", sets firstTime to false.
                ActivityUtils.firstTime = Boolean.valueOf("" + splashActivity.remoteConfig.getString("firsttime"));
            }
            if (!("" + splashActivity.remoteConfig.getString("google_interstitial")).matches("")) {
                // The ad unit IDs are stored exactly as received, with no format check.
                SplashAc.adInterstitialId = "" + splashActivity.remoteConfig.getString("google_interstitial");
            }
            if (!("" + splashActivity.remoteConfig.getString("google_native")).matches("")) {
                SplashAc.adNativeId = "" + splashActivity.remoteConfig.getString("google_native");
            }
            if (!("" + splashActivity.remoteConfig.getString("google_native_banner")).matches("")) {
                SplashAc.adNative1Id = "" + splashActivity.remoteConfig.getString("google_native_banner");
            }
            if (!("" + splashActivity.remoteConfig.getString("google_banner")).matches("")) {
                SplashAc.adBannerId = "" + splashActivity.remoteConfig.getString("google_banner");
            }
            if (!("" + splashActivity.remoteConfig.getString("AppOpen_Ad")).matches("")) {
                SplashAc.adAppOpenId = "" + splashActivity.remoteConfig.getString("AppOpen_Ad");
            }
            String firebaseInter = "" + splashActivity.remoteConfig.getString("firebase_inter");
            // matches("yes") requires the whole string to be exactly "yes", so "Yes" or "yes " do
            // not start a load.
            if (firebaseInter.matches("yes")) {
                ActivityUtils.loadInterstitialAd(splashActivity);
            }
        } else {
            splashActivity.analytics = FirebaseAnalytics.getInstance(splashActivity);
            Bundle bundle = new Bundle();
            splashActivity.analytics.logEvent("vd_load_remortConfig_failed", bundle);
        }
    }
}
