/*
 * Shows a splash screen. onCreate logs an analytics event, creates the download folder if needed,
 * resets ActivityUtils' interstitial state and starts an interstitial load. Each onResume starts a
 * Firebase Remote Config fetch and an app-list request, handing this activity to their callbacks,
 * then picks how to leave. Online, it starts a 5-second SplashTimer that opens start_screen and
 * finishes unless paused. Offline, it posts a StartScreenRunnable after 6 seconds instead. The
 * timer reads the public timerActive and paused flags on each tick and at finish.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daldelin.hddownloadvideo.newvideodownloader.Api.APIClient;
import com.daldelin.hddownloadvideo.newvideodownloader.Api.ApiInterface;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.start_screen;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.MoreAppsCallback;
import app.ui.RemoteConfigCallback;
import app.ui.StartScreenRunnable;

import app.ui2.AppUtils;

import ads.ActivityUtils;

public class SplashAc extends AppCompatActivity  {
    /**
     * These ad unit ids are public, static and non-final, so any class can read or reassign them
     * without an instance.
     */
    public static String adInterstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String adNativeId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String adNative1Id = "YOUR_SECOND_NATIVE_AD_UNIT_ID";
    public static  String adBannerId = "YOUR_BANNER_AD_UNIT_ID";
    public static  String adAppOpenId = "YOUR_APP_OPEN_AD_UNIT_ID";
    // base URL of the app's backend (more apps, token, categories, videos); null: the built-in addresses
    public static String apiUrl;

    public FirebaseRemoteConfig remoteConfig;
    /**
     * The flag is checked on every 10 ms tick. Once it is false, the next tick calls onFinish
     * early.
     */
    public boolean timerActive = true;
    public boolean paused = false;
    /**
     * Counts down 5000 ms in 10 ms ticks. The timer is created once per activity, and each start()
     * in onResume restarts the full 5 seconds.
     */
    public CountDownTimer splashTimer = new SplashTimer(5000L, 10L);

    public FirebaseAnalytics analytics;

    public AVLoadingIndicatorView loadingIndicator;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try{
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.appStatusBar));
            }
        } catch (Exception unused) {
        }

        setContentView(R.layout.activity_splash);

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("vd_splacescreen_new", new Bundle());

        if (!AppUtils.downloadDir.exists()) {
            // mkdirs also creates any missing parent directories.
            AppUtils.downloadDir.mkdirs();
        }
        this.loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.AVLoadingIndicatorView);
        // Resets ActivityUtils' static counters and flags before the first interstitial load, so
        // values left by an earlier run in the same process do not carry over. The timeout is
        // 15*1000 = 15000 ms.
        ActivityUtils.maxCount = 4;
        ActivityUtils.count = 0;
        ActivityUtils.backCount = 0;
        ActivityUtils.backInterval = 2;
        ActivityUtils.timeoutMillis = 15*1000;
        ActivityUtils.loaded = false;
        ActivityUtils.showing = false;
        ActivityUtils.loadInterstitialAd(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // SplashTimer.onFinish checks this flag: while it is true, the finished countdown does not
        // navigate.
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        // Everything below runs on every resume, so returning from the background repeats the
        // config fetch, the app-list request and the timer.
        this.loadingIndicator.setVisibility(View.VISIBLE);
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("vd_load_remortConfig", new Bundle());
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetch on every launch: no minimum fetch interval
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        this.remoteConfig.setConfigSettingsAsync(settingsBuilder.build());
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigCallback(this));
        APIClient.More_getClient().create(ApiInterface.class).doGetAppList("_demo").enqueue(new MoreAppsCallback(this));
        // Offline, the timer never starts and the delayed runnable leaves after 6000 ms. Online,
        // the timer decides.
        if (!AppUtils.isNetworkConnected(this)) {
            new Handler().postDelayed(new StartScreenRunnable(this), 6000L);
            return;
        }
        this.splashTimer.start();
        this.timerActive = true;
    }

    public class SplashTimer extends CountDownTimer {
        public SplashTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            // If the activity is paused when the countdown ends, nothing happens here, and the
            // next onResume starts the timer again.
            if (!SplashAc.this.paused) {
                Intent intent = new Intent(SplashAc.this, start_screen.class);
                SplashAc.this.startActivity(intent);
                SplashAc.this.finish();
                // cancel() matters when onFinish was reached from onTick. Without it, the
                // remaining ticks would keep seeing timerActive false and start the next screen
                // again.
                SplashAc.this.splashTimer.cancel();
            }
        }

        public void onTick(long millisUntilFinished) {
            if (!SplashAc.this.timerActive) {
                onFinish();
            }
        }
    }

}
