/*
 * Builds a settings screen whose seven rows each get a click listener in onCreate. Two rows open
 * other screens, one shares a store link as plain text, one opens the store page, and one opens a
 * web address. The last two open modal dialogs that read the saved home page or download limit
 * string from the default SharedPreferences to pre-check a radio button, then write the choice
 * back with commit() when the submit row is tapped. Firebase Analytics logs one event when the
 * screen is created. ActivityUtils.showInterstitialAd runs at the end of onCreate and again after
 * a back press.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.ActivityUtils;

/**
 * The only field is the analytics handle. Both settings live in the default SharedPreferences
 * under HomePageKey and downloadLimitKey, so they persist across launches rather than in this
 * activity.
 */
public class SettingActivity extends AppCompatActivity {

    public FirebaseAnalytics analytics;

    /**
     * Every listener is attached here once, and each dialog row builds a fresh Dialog and inflated
     * view on each tap, so no dialog state survives between openings.
     */
    @Override
    public void onCreate (Bundle  bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        analytics = FirebaseAnalytics.getInstance(this);
        // The event is logged with an empty Bundle, so it carries only its name.
        analytics.logEvent("vd_setting_screen", new Bundle());

        // Any failure in the status bar styling only prints a stack trace, and the screen still
        // loads. setStatusBarColor exists only from API 21 (Lollipop), hence the version check,
        // while the flag changes run on every version.
        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
            // for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.appStatusBar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The back arrow goes through this class's onBackPressed, so it also triggers the
                // interstitial request made there.
                SettingActivity.this.onBackPressed();
            }
        });
        TextView browserText = (TextView) findViewById(R.id.tv_browser);
        TextView limitText = (TextView) findViewById(R.id.tv_limit);
        ((LinearLayout) findViewById(R.id.ll_current_history)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Opens the history screen on top of this one, leaving settings on the back stack.
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, HistoryActiivity.class));
            }
        });
        ((LinearLayout) findViewById(R.id.ll_more_apps)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Opens the more-apps screen the same way, with this activity kept underneath.
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, MoreAppsActivity.class));
            }
        });
        ((LinearLayout) findViewById(R.id.ll_share)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Builds an ACTION_SEND intent for any app that accepts text/plain. If no app can
                // take it, startActivity throws, and the catch only prints the error.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    StringBuilder titleBuilder = new StringBuilder();
                    titleBuilder.append("\n");
                    titleBuilder.append(SettingActivity.this.getString(R.string.app_name));
                    titleBuilder.append(",\nPresent your creativity\n\n");
                    // The title is a newline, the app name, a comma, and a fixed tagline followed
                    // by two newlines.
                    String title = titleBuilder.toString();
                    StringBuilder linkBuilder = new StringBuilder();
                    linkBuilder.append("Hey check out my app at:  https://play.google.com/store/apps/details?id=");
                    // The link ends with this app's package name. For a package a.b the text reads
                    // "...details?id=a.b" followed by two blank lines, placed after the title.
                    linkBuilder.append(SettingActivity.this.getPackageName());
                    linkBuilder.append("\n\n");
                    intent.putExtra("android.intent.extra.TEXT", title + linkBuilder.toString());
                    // The subject is the app name alone, without the tagline.
                    intent.putExtra("android.intent.extra.SUBJECT", SettingActivity.this.getResources().getString(R.string.app_name));
                    intent.setType("text/plain");
                    SettingActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((LinearLayout) findViewById(R.id.ll_rate_us)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The market: scheme opens the store app when one is installed.
                String packageName = SettingActivity.this.getApplication().getPackageName();
                try {
                    SettingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException unused) {
                    // This runs only when no activity handles market:, and it opens the web store
                    // page for the same package id instead.
                    SettingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        ((LinearLayout) findViewById(R.id.ll_privacy_policy)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    // Opens the policy address with a generic VIEW intent and leaves the choice of
                    // handler to the system.
                    SettingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/policy.html")));
                } catch (ActivityNotFoundException unused) {
                    SettingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/policy.html")));
                }
            }
        });
        ((LinearLayout) findViewById(R.id.ll_homepage)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The dialog uses the app theme with a transparent window background, so only the
                // inflated layout's own drawing shows. setCancelable(false) stops back and outside
                // taps from closing it, so the submit row is the only way out.
                final Dialog dialog = new Dialog(SettingActivity.this, R.style.AppTheme);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View dialogView = SettingActivity.this.getLayoutInflater().inflate(R.layout.dialog_current_browser, null);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                LinearLayout submitButton = (LinearLayout) dialogView.findViewById(R.id.tvDialogSubmit);
                final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radioGroupBrowser);
                // Clearing first makes the stored value the only thing that decides the initial
                // check.
                radioGroup.clearCheck();
                // Only an exact match with the Bing address pre-checks Bing. A missing key falls
                // back to the Google address, and any other stored string also shows Google
                // checked.
                if (PreferenceManager.getDefaultSharedPreferences(SettingActivity.this).getString("HomePageKey", "https://www.google.com").equals("https://www.bing.com")) {
                    ((RadioButton) dialogView.findViewById(R.id.radioButtonBing)).setChecked(true);
                    ((RadioButton) dialogView.findViewById(R.id.radioButtonGoogle)).setChecked(false);
                } else {
                    ((RadioButton) dialogView.findViewById(R.id.radioButtonGoogle)).setChecked(true);
                    ((RadioButton) dialogView.findViewById(R.id.radioButtonBing)).setChecked(false);
                }
                submitButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
                        // A checked Bing button saves the Bing address. Any other state, including
                        // no button checked (getCheckedRadioButtonId returns -1), saves the Google
                        // address, so the key always ends up holding one of these two strings.
                        if (radioGroup.getCheckedRadioButtonId() == R.id.radioButtonBing) {
                            Editor editor = defaultSharedPreferences.edit();
                            editor.putString("HomePageKey", "https://www.bing.com");
                            // commit() writes synchronously, so the value is stored before the
                            // dialog is cancelled below.
                            editor.commit();
                        } else {
                            Editor editor = defaultSharedPreferences.edit();
                            editor.putString("HomePageKey", "https://www.google.com");
                            editor.commit();
                        }
                        try {
                            // A failure while cancelling is only printed, because the preference
                            // has already been written by this point.
                            dialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // show() returns at once. The save happens later, only in the submit listener.
                dialog.show();
            }
        });
        ((LinearLayout) findViewById(R.id.ll_current_downloads)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Uses the same non-cancelable dialog with a transparent background as the home
                // page row, here for the download limit.
                final Dialog dialog = new Dialog(SettingActivity.this, R.style.AppTheme);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View dialogView = SettingActivity.this.getLayoutInflater().inflate(R.layout.dialog_num_downloads, null);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                LinearLayout submitButton = (LinearLayout) dialogView.findViewById(R.id.tvDialogSubmit);
                final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radioGroupLimit);
                radioGroup.clearCheck();
                // The limit is kept as a string, and a missing key reads as "2". Values "1" to "5"
                // check the matching button, and any unlisted value falls into the final else,
                // which checks radioButton2 to match the default. For example, a stored "7" opens
                // with the second button checked.
                String downloadLimit = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this).getString("downloadLimitKey", "2");
                if (downloadLimit.equals("1")) {
                    ((RadioButton) dialogView.findViewById(R.id.radioButton1)).setChecked(true);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton2)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton6)).setChecked(false);
                } else if (downloadLimit.equals("2")) {
                    ((RadioButton) dialogView.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton2)).setChecked(true);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton6)).setChecked(false);
                } else if (downloadLimit.equals("3")) {
                    ((RadioButton) dialogView.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton2)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton3)).setChecked(true);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton6)).setChecked(false);
                } else if (downloadLimit.equals("4")) {
                    ((RadioButton) dialogView.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton2)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton4)).setChecked(true);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton6)).setChecked(false);
                } else if (downloadLimit.equals("5")) {
                    ((RadioButton) dialogView.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton2)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton5)).setChecked(true);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton6)).setChecked(false);
                } else if (downloadLimit.equals("6") || downloadLimit.equals("100")) {
                    // the sixth option is stored as "100"
                    ((RadioButton) dialogView.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton2)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton6)).setChecked(true);
                } else {
                    ((RadioButton) dialogView.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton2)).setChecked(true);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) dialogView.findViewById(R.id.radioButton6)).setChecked(false);
                }
                // The submit row only saves and closes. Nothing else in this screen is refreshed
                // after the save.
                submitButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
                        // The checked button maps back to a string: buttons 1 to 5 save "1" to
                        // "5", and button 6 saves "100". No selection (id -1) saves "2", the same
                        // as the read default. A stored "6" is therefore accepted when reading but
                        // never written here.
                        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                        if (checkedRadioButtonId == R.id.radioButton1) {
                            Editor editor = defaultSharedPreferences.edit();
                            editor.putString("downloadLimitKey", "1");
                            editor.commit();
                        } else if (checkedRadioButtonId == R.id.radioButton2) {
                            Editor editor = defaultSharedPreferences.edit();
                            editor.putString("downloadLimitKey", "2");
                            editor.commit();
                        } else if (checkedRadioButtonId == R.id.radioButton3) {
                            Editor editor = defaultSharedPreferences.edit();
                            editor.putString("downloadLimitKey", "3");
                            editor.commit();
                        } else if (checkedRadioButtonId == R.id.radioButton4) {
                            Editor editor = defaultSharedPreferences.edit();
                            editor.putString("downloadLimitKey", "4");
                            editor.commit();
                        } else if (checkedRadioButtonId == R.id.radioButton5) {
                            Editor editor = defaultSharedPreferences.edit();
                            editor.putString("downloadLimitKey", "5");
                            editor.commit();
                        } else if (checkedRadioButtonId == R.id.radioButton6) {
                            Editor editor = defaultSharedPreferences.edit();
                            editor.putString("downloadLimitKey", "100");
                            // Example: pick the sixth button, "100" is committed, and on the next
                            // opening the branch above checks radioButton6 again.
                            editor.commit();
                        } else {
                            Editor editor = defaultSharedPreferences.edit();
                            editor.putString("downloadLimitKey", "2");
                            editor.commit();
                        }
                        try {
                            // The dialog is cancelled only after the commit, so closing never
                            // loses the choice.
                            dialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clears the group after closing. Each tap builds a new dialog and group
                        // anyway, so the next opening re-reads the stored value.
                        radioGroup.clearCheck();
                    }
                });
                dialog.show();
            }
        });
        LinearLayout rateUsLayout = (LinearLayout) findViewById(R.id.ll_rate_us);

        // This runs after every listener is attached, so an interstitial is requested each time
        // this activity is created.
        ActivityUtils.showInterstitialAd(this);
    }
    /**
     * Runs the default back handling first, then asks ActivityUtils for an interstitial with this
     * activity as the context.
     */
    public void onBackPressed() {
        super.onBackPressed();
        ActivityUtils.showInterstitialAd(this);
    }
}
