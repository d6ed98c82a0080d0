/*
 * Shows a vertical pager of video entries, one ShareVideoFragment per entry, starting at an index
 * passed in the launching Intent. The list arrives as a JSON string; the frozen flag locks the
 * pager and is also passed to each fragment as saved. An analytics event is logged on every
 * creation. When a MediaStore delete confirmation returns successfully with request code 1231, the
 * shared file list is refreshed and the screen closes.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import ads.ActivityUtils;
import app.download.ui.ShareVideoFragment;
import app.ui2.AppUtils;
import app.ui2.RatingDialog;

import java.util.ArrayList;

public class WpSavedVideoActivity extends AppCompatActivity {
    /**
     * Static; onDestroy sets it back to null.
     */
    public static RecyclerViewPager pager;
    public ArrayList<fileInfo> fileList = new ArrayList<>();
    public int position;
    public boolean frozen = true;
    /**
     * The fragment the adapter created most recently; onActivityResult acts only when one exists.
     */
    public ShareVideoFragment videoFragment;
    public LinearLayoutManager layoutManager;
    public FirebaseAnalytics analytics;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Finishes after a confirmed delete, so the screen is not left on an entry that was
        // removed.
        if (resultCode == RESULT_OK && requestCode == 1231 && this.videoFragment != null) {
            try {
                AppUtils.refreshFileList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
            WpSavedVideoActivity.this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        try {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.appStatusBar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_wp_video);

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundleData = new Bundle();
        // An event name with an empty parameter bundle, logged once per onCreate.
        analytics.logEvent("vd_downlaoded_video_playscreen", bundleData);

        Bundle extras = getIntent().getExtras();
        // With no extras, the list stays empty, position 0 and frozen true; a missing or
        // non-numeric "position" makes parseInt throw.
        if (extras != null) {
            String positionText = extras.getString("position");
            String listJson = extras.getString("list_as_string");
            Gson jsonConverter = new Gson();
            this.fileList = jsonConverter.fromJson(listJson, new TypeToken<ArrayList<fileInfo>>() {
            }.getType());
            this.position = Integer.parseInt(positionText);
            this.frozen = getIntent().getExtras().getBoolean("frozen_bool");
        }

        try {
            RatingDialog ratingDialog = new RatingDialog(this);
            ratingDialog.showRatingDialog();
        } catch (Exception e){
            e.printStackTrace();
        }




        ImageView back = (ImageView) findViewById(R.id.ic_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows an interstitial ad first, then passes the back press to the dispatcher.
                ActivityUtils.showInterstitialAd(WpSavedVideoActivity.this);
                WpSavedVideoActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });

        pager = (RecyclerViewPager) findViewById(R.id.PagerRecView);
        // Vertical, so entries are paged by swiping up and down.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pager.setTriggerOffset(0.15f);
        pager.setFlingFactor(0.25f);
        pager.setLayoutManager(this.layoutManager);


        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public void onDestroyItem(int i, Fragment fragment) {
            }

            @Override
            public int getItemCount() {
                try {
                    return WpSavedVideoActivity.this.fileList.size();
                } catch (Exception e) {
                    return 0;
                }
            }

            @Override
            public Fragment getItem(int i, Fragment.SavedState savedState) {
                // position is set from whichever page the adapter builds; this activity registers
                // no page-change listener.
                WpSavedVideoActivity.this.position = i;
                ShareVideoFragment fragment = new ShareVideoFragment(i);
                WpSavedVideoActivity.this.videoFragment = fragment;
                fragment.hostActivity = WpSavedVideoActivity.this;
                fragment.fileList = WpSavedVideoActivity.this.fileList;
                // The fragment receives this activity's frozen value as its saved flag.
                fragment.saved = WpSavedVideoActivity.this.frozen;
                return fragment;
            }
        };
        pager.setAdapter(adapter);
        pager.scrollToPosition(this.position);

        // A frozen layout stops scrolling, which keeps the user on the starting entry.
        if (this.frozen) {
            pager.setLayoutFrozen(true);
        }



    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so that it does not keep this destroyed screen's views
        // alive.
        pager = null;
    }


}
