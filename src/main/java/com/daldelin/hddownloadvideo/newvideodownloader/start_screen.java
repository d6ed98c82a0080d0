/*
 * Landing screen that shows a medium-rectangle banner, triggers an interstitial, makes sure an
 * app-open ad manager exists, and sends its two buttons to MainActivity or OnlineVideoActivity. A
 * button opens its screen only when storage read and write permissions are held; otherwise
 * checkStoragePermission starts a request whose answer arrives in onRequestPermissionsResult. A
 * denial is asked again when the system still allows a prompt, otherwise showPermissionDialog
 * points the user to app settings, and declining twice closes the app's activities. The banner
 * lives in the static AdHolder.bannerView and is released in onDestroy when it belongs to this
 * screen.
 */
package com.daldelin.hddownloadvideo.newvideodownloader;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.OnlineVideoActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;
import com.daldelin.hddownloadvideo.newvideodownloader.ads.AppOpenManagerNew;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AppCompatActivity;

import ads.ActivityUtils;
import adutil.AdHolder;
import adutil.BannerAdListener;

public class start_screen extends AppCompatActivity {
    /**
     * Kept so showPermissionDialog does not stack a second dialog over one already showing.
     */
    public AlertDialog permissionDialog;

    @Override
    public void onBackPressed() {
        // Clearing the static instance makes the next onCreate build a fresh AppOpenManagerNew.
        AppOpenManagerNew.instance = null;
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The held banner is this screen's own: let it go with the screen.
        if (AdHolder.bannerView != null && AdHolder.bannerView.getContext() == this) {
            AdHolder.bannerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.google_adaptive_banner);
        FrameLayout bannerLayout = (FrameLayout) findViewById(R.id.banner_lyt_hide_show);

        // Created with this activity as context, which is what onDestroy compares against to tell
        // whether the held banner is this screen's.
        AdHolder.bannerView = new AdView(this);
        AdHolder.bannerView.setAdUnitId(SplashAc.adBannerId);
        adContainer.addView(AdHolder.bannerView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Unit id and size are both set before loadAd, which an AdView requires.
        AdHolder.bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        // Renders the banner in software rather than with hardware acceleration.
        AdHolder.bannerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The listener receives both the ad frame and its outer layout, so it can work on either
        // once the load result is known.
        AdHolder.bannerView.setAdListener(new BannerAdListener(adContainer, bannerLayout));

        AdHolder.bannerView.loadAd(adRequest);

        ActivityUtils.showInterstitialAd(this);



        // Only one manager is created per cleared instance, built on the application context.
        if (AppOpenManagerNew.instance == null) {
            new AppOpenManagerNew(Appp.instance);
        }

        Button button = (Button) findViewById(R.id.download);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // When permission is missing, checkStoragePermission has already sent a request,
                // so this click opens nothing and the user must tap again after granting.
                if (!checkStoragePermission()) {
                    checkStoragePermission();
                } else {
                    Intent intent = new Intent(start_screen.this,
                            MainActivity.class);
                    startActivity(intent);
                }
            }
        });

        button=(Button) findViewById(R.id.videostatus);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!checkStoragePermission()) {
                    checkStoragePermission();
                } else {
                    Intent intent = new Intent(start_screen.this, OnlineVideoActivity.class);
                    startActivity(intent);
                }

            }
        });

        Bundle params = new Bundle();
        // Logs a screen-open event with no parameters.
        FirebaseAnalytics.getInstance(this).logEvent("vd_startscreen_new", params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the only request code this class uses; both permissions must come back
        // granted, whichever order they were asked in.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_SHORT).show();
            } else {
                // After a denial, a true rationale means the system will still show the prompt, so
                // it is asked again; false on both means it will not, so the user is sent to
                // settings.
                boolean showReadRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                boolean showWriteRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (showReadRationale || showWriteRationale) {
                    ActivityCompat.requestPermissions(start_screen.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                } else {
                    showPermissionDialog(start_screen.this, null, "You must allow Video to access photos, media and files on your device from Settings", "Settings", "Cancel");
                }
            }
        }
    }

    /**
     * The title argument is not applied; the message and two button labels are.
     */
    public void showPermissionDialog(Context context, String title, String message, String positive, String negative) {
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            permissionDialog = builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Builds "package:" followed by this app's package name so the settings screen
                    // opens on this app's own details page.
                    Uri packageUri = Uri.parse(new StringBuilder("package:").append(getPackageName()).toString());
                    Intent applicationDetailsSettingsIntent = new Intent();
                    applicationDetailsSettingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    applicationDetailsSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    applicationDetailsSettingsIntent.setData(packageUri);
                    applicationDetailsSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    applicationDetailsSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    applicationDetailsSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(applicationDetailsSettingsIntent);
                }
            }).setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Cancel leads to a second, non-cancelable question: Yes asks again, No closes
                    // every activity of this task via finishAffinity.
                    AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(start_screen.this);
                    confirmBuilder.setMessage("Give permission to access all video audio and image").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                            // On API 30 and later the settings dialog is shown again instead of a
                            // runtime request.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                showPermissionDialog(start_screen.this, null, "You must allow Video to access photos, media and files on your device from Settings", "Settings", "Cancel");
                            } else {
                                ActivityCompat.requestPermissions(start_screen.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {
                            start_screen.this.finishAffinity();
                        }
                    });
                    AlertDialog alert = confirmBuilder.create();
                    alert.show();
                    alert.setCancelable(false);
                }
            }).create();
            permissionDialog.show();
            // Back presses and outside taps no longer close the dialog; only its buttons do.
            permissionDialog.setCancelable(false);
        }
    }

    /**
     * Below API 23, permissions are granted at install, so it returns true; otherwise false means
     * a request was sent and its answer arrives in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }


}
