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

public class SettingActivity extends AppCompatActivity {

    public FirebaseAnalytics analytics;

    @Override
    public void onCreate (Bundle  bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("vd_setting_screen", new Bundle());

        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.appStatusBar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                SettingActivity.this.onBackPressed();
            }
        });
        TextView name = (TextView) findViewById(R.id.tv_browser);
        TextView name1 = (TextView) findViewById(R.id.tv_limit);
        ((LinearLayout) findViewById(R.id.ll_current_history)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, HistoryActiivity.class));
            }
        });
        ((LinearLayout) findViewById(R.id.ll_more_apps)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                SettingActivity.this.startActivity(new Intent(SettingActivity.this, MoreAppsActivity.class));
            }
        });
        ((LinearLayout) findViewById(R.id.ll_share)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    StringBuilder sb = new StringBuilder();
                    sb.append("\n");
                    sb.append(SettingActivity.this.getString(R.string.app_name));
                    sb.append(",\nPresent your creativity\n\n");
                    String sb2 = sb.toString();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("Hey check out my app at:  https://play.google.com/store/apps/details?id=");
                    sb3.append(SettingActivity.this.getPackageName());
                    sb3.append("\n\n");
                    intent.putExtra("android.intent.extra.TEXT", sb2 + sb3.toString());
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
                String packageName = SettingActivity.this.getApplication().getPackageName();
                try {
                    SettingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException unused) {
                    SettingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        ((LinearLayout) findViewById(R.id.ll_privacy_policy)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                String packageName = SettingActivity.this.getApplication().getPackageName();
                try {
                    SettingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/policy.html")));
                } catch (ActivityNotFoundException unused) {
                    SettingActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy-policy.example/policy.html")));
                }
            }
        });
        ((LinearLayout) findViewById(R.id.ll_homepage)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                final Dialog dialog = new Dialog(SettingActivity.this, R.style.AppTheme);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View inflate = SettingActivity.this.getLayoutInflater().inflate(R.layout.dialog_current_browser, null);
                dialog.setContentView(inflate);
                dialog.setCancelable(false);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.tvDialogSubmit);
                final RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.radioGroupBrowser);
                radioGroup.clearCheck();
                if (PreferenceManager.getDefaultSharedPreferences(SettingActivity.this).getString("HomePageKey", "https://www.google.com").equals("https://www.bing.com")) {
                    ((RadioButton) inflate.findViewById(R.id.radioButtonBing)).setChecked(true);
                    ((RadioButton) inflate.findViewById(R.id.radioButtonGoogle)).setChecked(false);
                } else {
                    ((RadioButton) inflate.findViewById(R.id.radioButtonGoogle)).setChecked(true);
                    ((RadioButton) inflate.findViewById(R.id.radioButtonBing)).setChecked(false);
                }
                linearLayout.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
                        if (radioGroup.getCheckedRadioButtonId() == R.id.radioButtonBing) {
                            Editor edit = defaultSharedPreferences.edit();
                            edit.putString("HomePageKey", "https://www.bing.com");
                            edit.commit();
                        } else {
                            Editor edit2 = defaultSharedPreferences.edit();
                            edit2.putString("HomePageKey", "https://www.google.com");
                            edit2.commit();
                        }
                        try {
                            dialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
            }
        });
        ((LinearLayout) findViewById(R.id.ll_current_downloads)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                final Dialog dialog = new Dialog(SettingActivity.this, R.style.AppTheme);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View inflate = SettingActivity.this.getLayoutInflater().inflate(R.layout.dialog_num_downloads, null);
                dialog.setContentView(inflate);
                dialog.setCancelable(false);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.tvDialogSubmit);
                final RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.radioGroupLimit);
                radioGroup.clearCheck();
                String string = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this).getString("downloadLimitKey", "2");
                if (string.equals("1")) {
                    ((RadioButton) inflate.findViewById(R.id.radioButton1)).setChecked(true);
                    ((RadioButton) inflate.findViewById(R.id.radioButton2)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton6)).setChecked(false);
                } else if (string.equals("2")) {
                    ((RadioButton) inflate.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton2)).setChecked(true);
                    ((RadioButton) inflate.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton6)).setChecked(false);
                } else if (string.equals("3")) {
                    ((RadioButton) inflate.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton2)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton3)).setChecked(true);
                    ((RadioButton) inflate.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton6)).setChecked(false);
                } else if (string.equals("4")) {
                    ((RadioButton) inflate.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton2)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton4)).setChecked(true);
                    ((RadioButton) inflate.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton6)).setChecked(false);
                } else if (string.equals("5")) {
                    ((RadioButton) inflate.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton2)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton5)).setChecked(true);
                    ((RadioButton) inflate.findViewById(R.id.radioButton6)).setChecked(false);
                } else if (string.equals("6") || string.equals("100")) {
                    // the sixth option is stored as "100"
                    ((RadioButton) inflate.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton2)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton6)).setChecked(true);
                } else {
                    ((RadioButton) inflate.findViewById(R.id.radioButton1)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton2)).setChecked(true);
                    ((RadioButton) inflate.findViewById(R.id.radioButton3)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton4)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton5)).setChecked(false);
                    ((RadioButton) inflate.findViewById(R.id.radioButton6)).setChecked(false);
                }
                linearLayout.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
                        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                        if (checkedRadioButtonId == R.id.radioButton1) {
                            Editor edit = defaultSharedPreferences.edit();
                            edit.putString("downloadLimitKey", "1");
                            edit.commit();
                        } else if (checkedRadioButtonId == R.id.radioButton2) {
                            Editor edit2 = defaultSharedPreferences.edit();
                            edit2.putString("downloadLimitKey", "2");
                            edit2.commit();
                        } else if (checkedRadioButtonId == R.id.radioButton3) {
                            Editor edit3 = defaultSharedPreferences.edit();
                            edit3.putString("downloadLimitKey", "3");
                            edit3.commit();
                        } else if (checkedRadioButtonId == R.id.radioButton4) {
                            Editor edit4 = defaultSharedPreferences.edit();
                            edit4.putString("downloadLimitKey", "4");
                            edit4.commit();
                        } else if (checkedRadioButtonId == R.id.radioButton5) {
                            Editor edit5 = defaultSharedPreferences.edit();
                            edit5.putString("downloadLimitKey", "5");
                            edit5.commit();
                        } else if (checkedRadioButtonId == R.id.radioButton6) {
                            Editor edit6 = defaultSharedPreferences.edit();
                            edit6.putString("downloadLimitKey", "100");
                            edit6.commit();
                        } else {
                            Editor edit7 = defaultSharedPreferences.edit();
                            edit7.putString("downloadLimitKey", "2");
                            edit7.commit();
                        }
                        try {
                            dialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        radioGroup.clearCheck();
                    }
                });
                dialog.show();
            }
        });
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_rate_us);

        ActivityUtils.showInterstitialAd(this);
    }
    public void onBackPressed() {
        super.onBackPressed();
        ActivityUtils.showInterstitialAd(this);
    }
}
