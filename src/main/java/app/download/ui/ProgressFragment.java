/*
 * Shows running downloads in a ListView through a static DownloadProgressAdapter and switches an
 * empty view on or off. Updates arrive as broadcasts with the action "downloadServcAdapter_".
 * Their int extra CODE is 1 to refresh the rows or 2 to recheck
 * Downloader_service.activeDownloads. The receiver is registered on the activity when the view is
 * created and unregistered in onDestroy. A check 500 ms after creation shows the empty view when
 * no download is active. The settings menu item opens SettingActivity.
 */
package app.download.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import ads.ActivityUtils;
import ads.NativeBannerLoader;
import app.downloads.ui.DownloadProgressAdapter;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SettingActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Service.Downloader_service;

public class ProgressFragment extends Fragment {

    public BroadcastReceiver progressReceiver;
    /**
     * Static and replaced on every onCreateView. The receiver reads this field, so it notifies the
     * latest adapter.
     */
    public static DownloadProgressAdapter progressAdapter;
    public RelativeLayout emptyView;


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // The first menu item's icon is tinted white on a mutated copy, so other users of that
        // drawable keep their color.
        inflater.inflate(R.menu.progress_fragment_new,menu);
        super.onCreateOptionsMenu(menu, inflater);
        try{
            Drawable d = menu.getItem(0).getIcon();
            d.mutate();
            d.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        }catch(Resources.NotFoundException e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = layoutInflater.inflate(R.layout.progress_fragment_activity,container,false);

        FrameLayout frameLayout = rootview.findViewById(R.id.google_native_banner);
        CardView cardView = rootview.findViewById(R.id.native_banner_lyt_hide_show);
        NativeBannerLoader.loadNativeBanner(getActivity(), frameLayout, cardView);
        ActivityUtils.showInterstitialAd(getActivity());
        setHasOptionsMenu(true);
        // Requires the host to be an AppCompatActivity with a support action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setTitle("MY PROGRESS");
        emptyView = rootview.findViewById(R.id.pr_empty_view_container);
        progressAdapter = new DownloadProgressAdapter(getActivity());
        ListView progressListView = (ListView) rootview.findViewById(R.id.progress_ly_listview);

        progressListView.setAdapter(progressAdapter);

        // a view made again replaces the receiver of the earlier one
        if (progressReceiver != null) getActivity().unregisterReceiver(progressReceiver);
        // A missing CODE reads as 0, which changes nothing. Code 2 hides the empty view while any
        // download is active and shows it when the count is 0.
        progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int code = intent.getIntExtra("CODE", 0);
                if (code == 1) {
                    progressAdapter.notifyDataSetChanged();
                } else if (code == 2) {
                    if(Downloader_service.activeDownloads != 0){
                        emptyView.setVisibility(View.GONE);
                    } else{
                        if(!emptyView.isShown()){
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };

        // Registered on the activity, so it must be unregistered on the same activity, as
        // onDestroy does.
        getActivity().registerReceiver(progressReceiver, new IntentFilter("downloadServcAdapter_"));

        // The handler is created on the thread running onCreateView. After 500 ms it only shows
        // the empty view when nothing is active and never hides it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(Downloader_service.activeDownloads == 0){
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        },500);

        return rootview;

    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {super.onDestroy();
        // Removes the receiver registered in onCreateView, so it stops running after the fragment
        // is gone.
        getActivity().unregisterReceiver(progressReceiver);
        }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.nav_progress_settings_main){
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
        return super.onOptionsItemSelected(item);
        }
    }
