/*
 * Hosts the main screen: a fragment container showing a browser, download-progress or
 * completed-downloads fragment, plus a bottom tab bar and an exit dialog. onCreate logs an
 * analytics event, shows an interstitial ad and picks the first fragment from the launch intent: a
 * URL extra opens a browser tab, a notification flag opens progress. It then wires the tabs and
 * the dialog. onResume turns shared text, a SEND stream or a VIEW link into a delayed open-in-tab
 * runnable. Back steps from other fragments to the browser, then through web history, then to the
 * exit dialog.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.DismissExitDialogListener;
import app.ui.ExitClickListener;
import app.ui.FinishedTabClickListener;
import app.ui.HomeTabClickListener;
import app.ui.OnlineVideoTabClickListener;
import app.ui.OpenUrlInTabRunnable;
import app.ui.OpenUrlWithRunnable;
import app.ui.ProgressTabClickListener;
import app.ui.RateAppListener;
import app.ui.ShowExitDialogRunnable;

import app.download.ui.BrowserFragment;
import app.download.ui.CompletedDownloadsFragment;
import app.download.ui.ProgressFragment;

import app.ui2.AppUtils;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import app.browser.BrowserTab;

import ads.ActivityUtils;
import ads.NativeAdLoader;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Open browser tabs, static so every instance of this activity and other classes reach the
     * same list; onPause pauses each one.
     */
    public static ArrayList<BrowserTab> browserTabs = new ArrayList();
    public static int currentTab = 0;
    public ImageView progressTabIcon;
    public BrowserFragment browserFragment;
    public FirebaseAnalytics firebaseAnalytics;
    public ProgressFragment progressFragment;
    public CompletedDownloadsFragment completedDownloadsFragment;
    public ImageView homeTabIcon;
    public LinearLayout finishedTabLayout;
    public LinearLayout homeTabLayout;
    public TextView progressTabText;
    /**
     * Built once in onCreate and reused; onBackPressed shows it only when it exists and is not
     * already showing.
     */
    public Dialog exitDialog;
    public LinearLayout tempBigLayout;
    public ImageView finishedTabIcon;
    public TextView finishedTabText;
    public LinearLayout videoTabLayout;
    public TextView homeTabText;
    public LinearLayout progressTabLayout;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1231 with RESULT_OK reloads the completed list; other results, or a
        // missing fragment, are ignored after the superclass call.
        if (resultCode == RESULT_OK && requestCode == 1231 && this.completedDownloadsFragment != null) {
            Toast.makeText(this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
            this.completedDownloadsFragment.checkPermissionAndLoad();
        }
    }

    public void onBackPressed() {

        // The fragment now in the container decides which back step applies.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Any fragment other than the browser is replaced by a fresh BrowserFragment, and the tab
        // bar is repainted with home in the selected blue and progress and finished in the
        // unselected grey.
        if (!(currentFragment instanceof BrowserFragment)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, new BrowserFragment());
            transaction.commit();
            // The catch keeps a failure while repainting the tab views from escaping the back
            // press; the return skips nothing else, since the transaction is already committed.
            try {
                this.homeTabIcon.setImageResource(R.drawable.ic_home_selected_2x);
                this.progressTabIcon.setImageResource(R.drawable.ic_progress_unselected_2x);
                this.finishedTabIcon.setImageResource(R.drawable.ic_finished_unselected_2x);
                this.homeTabText.setTextColor(Color.parseColor("#067EFE"));
                this.progressTabText.setTextColor(Color.parseColor("#7E8EAF"));
                this.finishedTabText.setTextColor(Color.parseColor("#7E8EAF"));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (BrowserFragment.homePageLayout == null) {
        } else {
            // On the browser's home page, back leads to exit. Online, an interstitial is shown and
            // ShowExitDialogRunnable is posted 1000 ms later; offline, the dialog shows at once.
            // When the home page layout is null, back does nothing.
            if (BrowserFragment.homePageLayout.getVisibility() == View.VISIBLE) {
                if (this.exitDialog != null && !this.exitDialog.isShowing()) {
                    if (AppUtils.isNetworkConnected(this)) {
                        ActivityUtils.showInterstitialAd(this);
                        new Handler().postDelayed(new ShowExitDialogRunnable(this), 1000);
                        return;
                    }
                    this.exitDialog.show();
                }
            } else if (BrowserFragment.currentWebView != null) {
                if (!BrowserFragment.currentWebView.canGoBack()) {
                    // The cast holds because this branch is only reached when the container
                    // fragment is a BrowserFragment.
                    BrowserFragment browserFragment = (BrowserFragment) currentFragment;

                    BrowserFragment.homePageLayout.setVisibility(View.VISIBLE);
                    browserFragment.webViewContainer.setVisibility(View.GONE);
                    browserFragment.showHomePage();
                    return;
                }
                ((BrowserFragment) currentFragment).currentWebView.goBack();
            }
        }
    }

    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        // Every creation logs the "vd_mainscreen_new" event with an empty parameter bundle.
        this.firebaseAnalytics.logEvent("vd_mainscreen_new", params);
        try {
            Window window = getWindow();
            // Clearing translucent status and drawing system bar backgrounds lets the status bar
            // take the app colour; setStatusBarColor exists only from Lollipop on, hence the
            // version check.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.appStatusBar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An interstitial is requested on every creation, before the intent is read.
        ActivityUtils.showInterstitialAd(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                boolean fromNotification = extras.getBoolean("notification");
                // Appending a null url yields the text "null", so this test passes whenever extras
                // exist; the runnable re-reads the extra and commits only when it is non-null and
                // non-empty.
                if (!new StringBuilder().append(extras.getString("url")).toString().isEmpty()) {
                    // The one-second delay and the isFinishing check keep the transaction off a
                    // closing activity; an IllegalStateException from committing after state is
                    // saved is caught and dropped.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (!MainActivity.this.isFinishing()) {
                                    String url = intent.getStringExtra("url");
                                    if (url != null && !url.isEmpty()) {
                                        BrowserFragment browserFragment = new BrowserFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("addNewTab", true);
                                        bundle.putString("url", url);
                                        browserFragment.setArguments(bundle);
                                        FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.replace(R.id.fragment_container, browserFragment);
                                        transaction.commit();
                                    }
                                }
                            } catch (IllegalStateException e) {
                                e.getMessage();
                            }
                        }
                    }, 1000);
                }
                // A launch from a notification switches to the progress fragment after one second
                // and highlights the progress tab. If a url is also present, both runnables share
                // the same delay and run in the order posted, so the progress fragment replaces
                // the browser one.
                if (fromNotification) {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    if (!MainActivity.this.isFinishing()) {
                                        // The tab views used here are assigned further down in
                                        // onCreate; the runnable only fires after onCreate
                                        // returns, so they are set by then.
                                        MainActivity.this.homeTabIcon.setImageResource(R.drawable.ic_home_unselected_2x);
                                        MainActivity.this.progressTabIcon.setImageResource(R.drawable.ic_progress_selected_2x);
                                        MainActivity.this.finishedTabIcon.setImageResource(R.drawable.ic_finished_unselected_2x);
                                        MainActivity.this.homeTabText.setTextColor(Color.parseColor("#7E8EAF"));
                                        MainActivity.this.progressTabText.setTextColor(Color.parseColor("#067EFE"));
                                        MainActivity.this.finishedTabText.setTextColor(Color.parseColor("#7E8EAF"));
                                        MainActivity.this.progressFragment = new ProgressFragment();
                                        FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.replace(R.id.fragment_container, MainActivity.this.progressFragment);
                                        transaction.commit();
                                    }
                                } catch (IllegalStateException e) {
                                    e.getMessage();
                                }
                            }
                        }, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (intent.getAction() == null) {
                try {
                    if (!isFinishing()) {
                        this.browserFragment = new BrowserFragment();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_container, this.browserFragment);
                        transaction.commit();
                    }
                } catch (IllegalStateException e) {
                    e.getMessage();
                }
            }
        } else {
            // A null intent also falls back to the plain browser.
            try {
                if (!isFinishing()) {
                    this.browserFragment = new BrowserFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment_container, this.browserFragment);
                    transaction.commit();
                }
            } catch (IllegalStateException e) {
                e.getMessage();
            }
        }
        this.homeTabLayout = findViewById(R.id.ll_home);
        this.videoTabLayout = findViewById(R.id.ll_video);
        this.progressTabLayout = findViewById(R.id.ll_prog);
        this.finishedTabLayout = findViewById(R.id.ll_download);
        this.homeTabIcon = findViewById(R.id.mhome);
        this.progressTabIcon = findViewById(R.id.dprog);
        this.finishedTabIcon = findViewById(R.id.downloaded);
        this.homeTabText = findViewById(R.id.txt_home);
        this.progressTabText = findViewById(R.id.txt_progress);
        this.finishedTabText = findViewById(R.id.txt_download);
        this.homeTabLayout.setOnClickListener(new HomeTabClickListener(this));
        this.videoTabLayout.setOnClickListener(new OnlineVideoTabClickListener(this));
        this.progressTabLayout.setOnClickListener(new ProgressTabClickListener(this));
        this.finishedTabLayout.setOnClickListener(new FinishedTabClickListener(this));
        // Back presses and touches outside do not close the dialog, so it stays up until one of
        // its three buttons acts.
        this.exitDialog = new Dialog(this, R.style.AppTheme);
        this.exitDialog.setContentView(R.layout.dialog_exit);
        this.exitDialog.setCancelable(false);
        // A transparent window background leaves only the dialog layout's own drawing visible.
        this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.exitDialog.setCanceledOnTouchOutside(false);
        this.tempBigLayout = 	this.exitDialog.findViewById(R.id.lytTempBig);
        this.exitDialog.findViewById(R.id.btn_yes1).setOnClickListener(new ExitClickListener(this));
        this.exitDialog.findViewById(R.id.btn_no1).setOnClickListener(new DismissExitDialogListener(this));
        this.exitDialog.findViewById(R.id.btn_rate1).setOnClickListener(new RateAppListener(this));
        // The dialog's native ad is loaded only when a network is available at creation time;
        // offline, the ad views are left untouched.
        if (AppUtils.isNetworkConnected(this)) {
            NativeAdLoader.loadNativeAd(this, 		this.exitDialog.findViewById(R.id.google_native), 		this.exitDialog.findViewById(R.id.native_space_for_ads), 		this.exitDialog.findViewById(R.id.native_lyt_hide_show));
        }
    }

    public void onPause() {

        super.onPause();
        // Each tab in the shared list is paused, then the current web view; an empty list or a
        // null view is checked first.
        if (browserTabs != null && browserTabs.size() > 0) {
            for (int i = 0; i < browserTabs.size(); i++) {
                browserTabs.get(i).onPause();
            }
        }
        if (BrowserFragment.currentWebView != null) {
            BrowserFragment.currentWebView.onPause();
        }
    }

    public void onResume() {

        super.onResume();
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // Shared text or an opened link is loaded in a new browser tab
                String sharedText = intent.getStringExtra("android.intent.extra.TEXT");
                if (sharedText != null) {
                    // Shared text takes precedence over any action-based link and is handed over
                    // one second later.
                    new Handler().postDelayed(new OpenUrlInTabRunnable(this, sharedText, "addNewTab", "url", "openWith"), 1000);
                } else if (intent.getAction() != null) {
                    String url = "";
                    // For SEND, the link comes from the EXTRA_STREAM Uri; for VIEW, it comes from
                    // the intent data. Any other action, or a missing Uri, leaves url empty, and
                    // nothing is posted.
                    if (intent.getAction().equals("android.intent.action.SEND")) {
                        Uri uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
                        if (uri != null) {
                            url = uri.toString();
                        }
                    }
                    if (intent.getAction().equals("android.intent.action.VIEW")) {
                        Uri data = getIntent().getData();
                        if (data != null) {
                            url = data.toString();
                        }
                    }
                    if (!url.isEmpty()) {
                        new Handler().postDelayed(new OpenUrlWithRunnable(this, url, "addNewTab", "url", "openWith"), 1000);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the intent is swallowed, so resuming always completes.
            e.getMessage();
        }
    }

    public void onStop() {

        super.onStop();
    }
}
