/*
 * Shows a vertical pager of video entries, one ShareVideoFragment per entry, opened at an index
 * passed in the launching Intent. The list arrives as a JSON string of fileInfo. The frozen flag
 * locks the pager and is passed to each fragment as saved. A native banner ad is loaded under the
 * pager, and onDestroy clears the static pager reference.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import ads.NativeBannerLoader;
import app.download.ui.ShareVideoFragment;

import java.util.ArrayList;

public class WpVideoActivity extends AppCompatActivity {
    /**
     * Static; set in onCreate and cleared in onDestroy.
     */
    public static RecyclerViewPager pager;
    public ArrayList<fileInfo> fileList = new ArrayList<>();
    public int position;
    /**
     * Stays true when the Intent has no extras; otherwise it is read from "frozen_bool", which
     * defaults to false.
     */
    public boolean frozen = true;
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The window setup sits in a try block so that a failure there does not stop the layout
        // from loading.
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
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String positionText = extras.getString("position");
            String listJson = extras.getString("list_as_string");
            Gson jsonConverter = new Gson();
            // The TypeToken keeps the ArrayList<fileInfo> element type, which Gson needs. A null
            // JSON string gives a null list, which getItemCount turns into zero pages.
            this.fileList = jsonConverter.fromJson(listJson, new TypeToken<ArrayList<fileInfo>>() {
            }.getType());
            // parseInt throws NumberFormatException if "position" is missing or not numeric.
            this.position = Integer.parseInt(positionText);
            this.frozen = getIntent().getExtras().getBoolean("frozen_bool");
        }


        ImageView back = (ImageView) findViewById(R.id.ic_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through this activity's onBackPressed, which hands the event to the
                // dispatcher.
                WpVideoActivity.this.onBackPressed();
            }
        });

        pager = (RecyclerViewPager) findViewById(R.id.PagerRecView);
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
                    return WpVideoActivity.this.fileList.size();
                } catch (Exception e) {
                    return 0;
                }
            }

            @Override
            public Fragment getItem(int i, Fragment.SavedState savedState) {
                // position follows the page the adapter last built, not a page-change listener.
                WpVideoActivity.this.position = i;
                ShareVideoFragment fragment = new ShareVideoFragment(i);
                fragment.hostActivity = WpVideoActivity.this;
                fragment.fileList = WpVideoActivity.this.fileList;
                // Each fragment gets the entry index, the shared list object and the frozen flag
                // as saved.
                fragment.saved = WpVideoActivity.this.frozen;
                return fragment;
            }
        };
        pager.setAdapter(adapter);
        pager.scrollToPosition(this.position);
        // A frozen layout keeps the pager on the starting entry.
        if (this.frozen) {
            pager.setLayoutFrozen(true);

        }



        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.google_native_banner);
        CardView cardView = (CardView) findViewById(R.id.native_banner_lyt_hide_show);
        // The ad loader receives the frame and the card around it.
        NativeBannerLoader.loadNativeBanner(WpVideoActivity.this, frameLayout, cardView);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference so that it does not outlive this screen's views.
        pager = null;
    }

    @Override
    public void onBackPressed() {
        // Passes the back press to the dispatcher, so any callbacks registered there are run.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
