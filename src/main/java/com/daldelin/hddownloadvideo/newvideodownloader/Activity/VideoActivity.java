/*
 * Plays a list of videos in a full-screen vertical pager, one VideoPlayerFragment per item,
 * starting at the position given in the intent. The list itself is read as JSON from the
 * yourPrefsKey preferences and parsed with Gson. Paging state (currentPage, pageNum, lastPage,
 * loading) comes from intent extras. Reaching the last item sets loading, advances currentPage and
 * requests a token, handing this activity to TokenCallback. Interstitials are requested on
 * creation and on back press.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldelin.hddownloadvideo.newvideodownloader.Api.APIClient;
import com.daldelin.hddownloadvideo.newvideodownloader.Api.ApiInterface;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.VideosData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import app.download.ui.VideoPlayerFragment;
import app.ui.TokenCallback;
import ads.ActivityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends AppCompatActivity {

    /**
     * The pager is static, so one reference is shared by all instances and replaced in each
     * onCreate.
     */
    public static RecyclerViewPager pager;
    public FragmentStatePagerAdapter pagerAdapter;
    public int currentPage;
    public ArrayList<VideosData> videos = new ArrayList();
    public int position;

    public VideoPlayerFragment currentFragment;
    public LinearLayoutManager layoutManager;
    public boolean likeVisible = false;

    /**
     * Finishes with a toast only when request code 1231 returns RESULT_OK and at least one page
     * fragment has already been created.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1231 && this.currentFragment != null) {
            Toast.makeText(this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void onBackPressed() {

        // The interstitial is requested before super.onBackPressed(), so the call is made while
        // this activity is still in front.
        ActivityUtils.showInterstitialAd(this);
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.showInterstitialAd(this);
        try {
            Window window = getWindow();
            // Runs full screen and keeps the screen on while this activity is visible. The status
            // bar color applies only from API 21.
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

        setContentView(R.layout.activity_video);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.currentPage = getIntent().getIntExtra("currentPage", 0);
            this.pageNum = getIntent().getIntExtra("mNum", 0);
            this.lastPage = getIntent().getExtras().getBoolean("valueLastPage");
            // position arrives as a string extra. Integer.parseInt throws NumberFormatException if
            // it is missing or not a decimal number, so any intent with extras must carry it.
            this.position = Integer.parseInt(extras.getString("position"));
            this.likeVisible = getIntent().getExtras().getBoolean("like_visible_bool");
            this.loading = getIntent().getExtras().getBoolean("valueLoading");
            Type type = new TypeToken<ArrayList<VideosData>>() {
            }.getType();
            // The list is not carried in the intent but read back from the MyObject key. With no
            // extras at all, videos stays the empty list from its initializer.
            this.videos = new Gson().fromJson(
                    getSharedPreferences("yourPrefsKey", MODE_PRIVATE).getString("MyObject", ""), type);
        }

        ((ImageView) findViewById(R.id.ic_back)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                VideoActivity.this.onBackPressed();
            }
        });
        pager = (RecyclerViewPager) findViewById(R.id.PagerRecView);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pager.setTriggerOffset(0.15f);
        pager.setFlingFactor(0.25f);
        pager.setLayoutManager(this.layoutManager);
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getItemCount() {
                try {
                    // If videos is null, the exception from size() is caught and the pager shows
                    // no pages.
                    return VideoActivity.this.videos.size();
                } catch (Exception e) {
                    return 0;
                }
            }

            @Override
            public Fragment getItem(int i, Fragment.SavedState savedState) {
                // Each created page overwrites position and currentFragment, so both describe the
                // page built most recently. Every fragment shares the same videos list and gets
                // likeVisible as its downloaded flag.
                VideoActivity.this.position = i;
                VideoActivity.this.currentFragment = new VideoPlayerFragment(i);
                VideoPlayerFragment videoPlayerFragment = VideoActivity.this.currentFragment;
                videoPlayerFragment.activity = VideoActivity.this;
                videoPlayerFragment.videos = VideoActivity.this.videos;
                videoPlayerFragment.downloaded = likeVisible;
                return VideoActivity.this.currentFragment;
            }

            @Override
            public void onDestroyItem(int i, Fragment fragment) {
            }
        };
        this.pagerAdapter = adapter;
        pager.setAdapter(adapter);
        // Jumps straight to the position taken from the intent, so the pager opens on the chosen
        // video.
        pager.scrollToPosition(this.position);
        pager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {

                if (VideoActivity.this.videos != null && !VideoActivity.this.videos.isEmpty()) {
                    // Load the next page when the last item is reached
                    if (newPosition >= VideoActivity.this.videos.size() - 1 && !VideoActivity.this.loading && !VideoActivity.this.lastPage) {
                        VideoActivity.this.loading = true;
                        VideoActivity.this.currentPage++;
                        ApiInterface apiInterface = APIClient.getClient().create(ApiInterface.class);
                        apiInterface.getToken().enqueue(new TokenCallback(VideoActivity.this, apiInterface, false));
                    }
                }

            }
        });

    }

    public Integer pageCount;

    /**
     * Taken from the valueLastPage extra. While it is true, reaching the end sends no request.
     */
    public boolean lastPage;

    public List<VideosData> fetchedVideos = new ArrayList();
    public int pageNum;
    /**
     * Set true just before each next-page request. While it stays true, OnPageChanged sends no
     * further request.
     */
    public boolean loading = false;

    public void onDestroy() {
        super.onDestroy();

    }

    public void onResume() {
        super.onResume();

    }
}
