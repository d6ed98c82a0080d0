package app.ui;

import android.os.Bundle;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.ActivityUtils;
import o6.c_2;
import o6.h_2;

public class RemoteConfigCallback implements c_2<Boolean> {

    public final SplashAc splashActivity;

    public RemoteConfigCallback(SplashAc splashAc) {
        splashActivity = splashAc;
    }

    @Override
    public void m(h_2<Boolean> task) {
        if (task.m()) {
            splashActivity.analytics = FirebaseAnalytics.getInstance(splashActivity);
            Bundle bundle = new Bundle();
            splashActivity.analytics.a("vd_load_remortConfig_success", bundle);
            splashActivity.remoteConfig.a();
            if (!("" + splashActivity.remoteConfig.b("ginter_max_inter_ads_show")).matches("")) {
                ActivityUtils.maxInterstitialShows = Integer.valueOf("" + splashActivity.remoteConfig.b("ginter_max_inter_ads_show"));
            }
            if (!("" + splashActivity.remoteConfig.b("ginter_gapbetweentwointer")).matches("")) {
                ActivityUtils.interstitialGap = Integer.valueOf("" + splashActivity.remoteConfig.b("ginter_gapbetweentwointer"));
            }
            if (!("" + splashActivity.remoteConfig.b("ginter_CountDownTimer")).matches("")) {
                ActivityUtils.countDownTimer = Integer.valueOf("" + splashActivity.remoteConfig.b("ginter_CountDownTimer"));
            }
            if (!("" + splashActivity.remoteConfig.b("firsttime")).matches("")) {
                ActivityUtils.firstTime = Boolean.valueOf("" + splashActivity.remoteConfig.b("firsttime"));
            }
            if (!("" + splashActivity.remoteConfig.b("google_interstitial")).matches("")) {
                SplashAc.adInterstitialId = "" + splashActivity.remoteConfig.b("google_interstitial");
            }
            if (!("" + splashActivity.remoteConfig.b("google_native")).matches("")) {
                SplashAc.adNativeId = "" + splashActivity.remoteConfig.b("google_native");
            }
            if (!("" + splashActivity.remoteConfig.b("google_native_banner")).matches("")) {
                SplashAc.adNative1Id = "" + splashActivity.remoteConfig.b("google_native_banner");
            }
            if (!("" + splashActivity.remoteConfig.b("google_banner")).matches("")) {
                SplashAc.adBannerId = "" + splashActivity.remoteConfig.b("google_banner");
            }
            if (!("" + splashActivity.remoteConfig.b("AppOpen_Ad")).matches("")) {
                SplashAc.adAppOpenId = "" + splashActivity.remoteConfig.b("AppOpen_Ad");
            }
            String firebaseInter = "" + splashActivity.remoteConfig.b("firebase_inter");
            String interstitialId = SplashAc.adInterstitialId;
            if (firebaseInter.matches("yes")) {
                ActivityUtils.loadInterstitialAd(splashActivity);
            }
            String loadedInterstitialId = SplashAc.adInterstitialId;
            String nativeId = SplashAc.adNativeId;
            String nativeBannerId = SplashAc.adNative1Id;
            String bannerId = SplashAc.adBannerId;
            String appOpenId = SplashAc.adAppOpenId;
        } else {
            splashActivity.analytics = FirebaseAnalytics.getInstance(splashActivity);
            Bundle bundle = new Bundle();
            splashActivity.analytics.a("vd_load_remortConfig_failed", bundle);
        }
    }
}
