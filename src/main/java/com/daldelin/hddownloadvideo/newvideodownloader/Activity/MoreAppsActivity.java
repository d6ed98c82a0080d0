/*
 * Shows the promoted apps held in the static AppUtils.moreAppList: a four-page auto-scrolling
 * banner of TopAppFragment pages and a two-column grid of the entries from the fifth onward.
 * onCreate fills trendingApps once, and the grid adapter and the click listeners read it by
 * position. Tapping a card's name, icon or install button opens that app's store page. With a null
 * or empty list, a toast asks for a connection, and a no-data layout replaces the grid.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.MoreAppList;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Utility.ScrollViewPager;
import com.bumptech.glide.Glide;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.fragment.app.FragmentPagerAdapter;

import app.download.ui.TopAppFragment;
import app.ui.LayoutUtils;
import app.ui2.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MoreAppsActivity extends AppCompatActivity {
    public ScrollViewPager bannerPager;
    public LinearLayout noDataLayout, recViewLayout;
    public RecyclerView appsRecyclerView;
    /**
     * Entries copied from AppUtils.moreAppList for the grid; the adapter and every click listener
     * index into it by position.
     */
    public ArrayList<MoreAppList.DATum> trendingApps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            try {
                // Tints the back arrow white; a missing resource only loses the custom icon, and
                // the up button stays enabled.
                Drawable upArrow = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24);
                upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        bannerPager = findViewById(R.id.viewpager);
        // Pages advance every 3000 ms, wrap from the last to the first, and stop auto-scrolling
        // once touched.
        bannerPager.setInterval(3000);
        bannerPager.startAutoScroll();
        bannerPager.setCycle(true);
        bannerPager.setStopScrollWhenTouch(true);
        // The banner adapter and dots are attached only when the list has entries; otherwise the
        // pager is left without an adapter.
        if (AppUtils.moreAppList == null || AppUtils.moreAppList.size() == 0) {
            Toast.makeText(MoreAppsActivity.this, "Connect to the Internet and try again", Toast.LENGTH_SHORT).show();
        } else {
            bannerPager.setAdapter(new AppsPagerAdapter(getSupportFragmentManager()));
            DotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);
            dotsIndicator.setViewPager(bannerPager);
        }

        noDataLayout = findViewById(R.id.linear_layout_no_data_found);
        recViewLayout = findViewById(R.id.linear_layout_rec_view);
        appsRecyclerView = findViewById(R.id.rec_view_trending_apps);
        // Two cards per row; size is not fixed, since the item count depends on the list.
        GridLayoutManager layoutManager = new GridLayoutManager(MoreAppsActivity.this, 2);
        appsRecyclerView.setLayoutManager(layoutManager);
        appsRecyclerView.setNestedScrollingEnabled(false);
        appsRecyclerView.setHasFixedSize(false);

        if (AppUtils.moreAppList == null || AppUtils.moreAppList.size() == 0) {
            recViewLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            trendingApps = new ArrayList<>();
            trendingApps.clear();
            noDataLayout.setVisibility(View.GONE);
            recViewLayout.setVisibility(View.VISIBLE);
            // Apps after the first four go to the grid
            for (int i = 0; i < AppUtils.moreAppList.size(); i++) {
                // With 7 apps, indices 4, 5 and 6 pass, so the grid shows three cards; with four
                // or fewer apps it stays empty while the no-data layout remains hidden.
                if (i > 3) {

                    try {
                        trendingApps.add(AppUtils.moreAppList.get(i));
                    } catch (Exception e) {
                        trendingApps.addAll(AppUtils.moreAppList);
                    }
                }
            }
            AppsAdapter appsAdapter = new AppsAdapter();
            appsRecyclerView.setAdapter(appsAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled; only the up arrow acts, by running the normal
        // back behaviour.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Feeds the banner a fixed four TopAppFragment pages, each given its index under the "pos"
     * argument, whatever the list size.
     */
    public class AppsPagerAdapter extends FragmentPagerAdapter {

        public AppsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles run from "Page 0" to "Page 3".
            return "Page " + position;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new TopAppFragment();
            Bundle args = new Bundle();
            args.putInt("pos", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        @NonNull
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutUtils.inflateLayout(parent, R.layout.item_more_apps, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, final int position) {
            // The icon is loaded by Glide as a bitmap from the entry's icon value.
            Glide.with(MoreAppsActivity.this)
                    .asBitmap()
                    .load(trendingApps.get(position).getIcon())
                    .into(holder.appIcon);
            String appDescription = trendingApps.get(position).getDescription();
            // Descriptions of 35 characters or more are cut to their first 35 plus "..."; a
            // 40-character text shows 35 characters and the ellipsis.
            if (appDescription.length() >= 35) {
                holder.appDescriptionText.setText(appDescription.substring(0, 35) + "...");
            } else {
                holder.appDescriptionText.setText(appDescription);
            }
            String appName = trendingApps.get(position).getName();
            holder.appNameText.setText(appName);
            holder.appNameText.setSelected(true);
            // Name, icon and install button all open the same store page, because the two
            // subclasses inherit onClick unchanged.
            holder.appNameText.setOnClickListener(new AppNameClickListener(this, position));
            holder.appIcon.setOnClickListener(new AppIconClickListener(this, position));
            holder.installButton.setOnClickListener(new InstallButtonClickListener(this, position));
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply the position.
            return position;
        }

        @Override
        public int getItemCount() {
            return trendingApps.size();
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public TextView appDescriptionText, appNameText;
            public ImageView appIcon;
            public LinearLayout installButton;

            public AppViewHolder(View view) {
                super(view);
                this.appIcon = view.findViewById(R.id.iv_app_icon);
                this.appNameText = view.findViewById(R.id.tv_app_name);
                this.appDescriptionText = view.findViewById(R.id.tv_app_dis);
                this.installButton = view.findViewById(R.id.btn_install_now);
            }
        }
    }

    /** Opens the tapped app's store listing: market: first, the https page when no app handles it. */
    public class AppNameClickListener implements View.OnClickListener {
        public final AppsAdapter adapter;
        /**
         * Captured at bind time; indexes trendingApps when the view is clicked.
         */
        public final int position;

        public AppNameClickListener(AppsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            String packageName = trendingApps.get(position).getPackageName();
            try {
                // The market: scheme is tried first; if no activity handles it,
                // ActivityNotFoundException falls back to the Play Store web page for the same
                // package.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                // The store opens as a new document task and is kept out of the activity history.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(storeIntent);
            }
        }
    }

    public class AppIconClickListener extends AppNameClickListener {
        public AppIconClickListener(AppsAdapter adapter, int position) {
            super(adapter, position);
        }
    }

    public class InstallButtonClickListener extends AppNameClickListener {
        public InstallButtonClickListener(AppsAdapter adapter, int position) {
            super(adapter, position);
        }
    }
}
