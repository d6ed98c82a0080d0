/*
 * Hosts a three-tab pager of status images, status videos and saved statuses under a toolbar that
 * carries delete-all and search buttons. On create it checks the directory named by
 * AppUtils.whatsAppStatusDir. When that directory is missing, it creates it and warns the user;
 * otherwise it starts LoadStatusesTask on it. In both cases it then refreshes the shared file list
 * in AppUtils. The delete-all button opens a confirmation dialog whose buttons reach this class as
 * messages on AppUtils.dialogButtonHandler, and confirming runs DeleteAllTask, which deletes each
 * path in AppUtils.mediaFiles on a worker thread, empties that list and signals
 * AppUtils.fileListHandler.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.download.ui.StatusImageFragment;
import app.download.ui.SavedStatusFragment;
import app.download.ui.StatusVideoFragment;
import app.ui2.AppUtils;

import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import ads.NativeBannerLoader;
import ads.ActivityUtils;
import tasks.LoadStatusesTask;

public class WhatsAppActivity extends AppCompatActivity {
    /**
     * Static so that WpImageActivity.SaveStatusTask can post its what=1 message after a save
     * without holding a reference to this activity; it is built here with no callback.
     */
    public static Handler uiHandler = new Handler();
    public static ImageView searchButton;
    public static ImageView deleteAllButton;
    public StatusImageFragment imagesFragment;
    public Dialog deleteDialog;
    public TabLayout tabLayout;
    public SavedStatusFragment savedFragment;
    public ViewPager viewPager;
    public StatusVideoFragment videosFragment;
    public CardView searchLayout;

    /**
     * Handles request code 1231, the code WpImageActivity.requestDelete uses for media-store
     * delete requests. It refreshes the shared list only on RESULT_OK and only once the Saved
     * tab's fragment has been created by the pager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1231 && savedFragment != null) {
            try {
                // Refresh errors are logged and the success toast still shows.
                AppUtils.refreshFileList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested first; the back dispatcher then performs the normal back
        // handling for this activity.
        ActivityUtils.showInterstitialAd(WhatsAppActivity.this);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app);
        try {
            // Status bar styling is wrapped in try so that a window error only logs and the screen
            // still builds.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                window.setStatusBarColor(ContextCompat.getColor(WhatsAppActivity.this, R.color.appStatusBar));
        } catch (Exception e) {
            e.printStackTrace();
        }
        File statusDir = new File(AppUtils.whatsAppStatusDir);
        if (!statusDir.exists()) {
            // A missing directory means there is nothing to load, so the task is skipped; creating
            // the directory lets later lookups find an existing, empty folder.
            statusDir.mkdirs();
            Toast.makeText(this, "WhatsApp Not Detected, Please Install It First.", Toast.LENGTH_SHORT).show();
        } else {
            // The task takes the directory through its constructor, so execute gets an empty
            // argument array.
            new LoadStatusesTask(statusDir).execute(new String[0]);
        }
        // Runs in both branches, so the shared file list is rebuilt on every create, even when
        // nothing was loaded.
        AppUtils.refreshFileList();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both buttons live inside the toolbar view and are stored in static fields, so they must
        // be looked up after setContentView.
        deleteAllButton = (ImageView) toolbar.findViewById(R.id.image_view_delete_all);
        searchButton = (ImageView) toolbar.findViewById(R.id.image_view_search);
        if (getSupportActionBar() != null) {
            // SRC_ATOP recolours only the arrow's opaque pixels to white and keeps its shape.
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_2x);
            upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // An empty title leaves room for the toolbar's own buttons and search card.
        setTitle("");
        viewPager = (ViewPager) findViewById(R.id.statuses_view_pager);
        tabLayout = (TabLayout) findViewById(R.id.mainTabLayout);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(sectionsPagerAdapter);
        // setupWithViewPager builds one tab per page and takes each label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // A new dialog and a new dialog handler are made on every click, so the handler always
        // refers to the dialog now being shown.
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog = AppUtils.createMessageDialog(WhatsAppActivity.this, "Are you sure you want to delete all file?");
                AppUtils.dialogButtonHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Message 1 is the confirm button and 2 is cancel; what is reset to 0 and
                        // the callback returns false in both cases.
                        switch (msg.what) {
                            case 1:
                                msg.what = 0;
                                if (deleteDialog.isShowing()) {
                                    deleteDialog.dismiss();
                                }
                                // The dialog is dismissed before the task starts, so only the
                                // task's progress dialog is on screen while files are deleted.
                                new DeleteAllTask().execute(new String[0]);
                                break;
                            case 2:
                                msg.what = 0;
                                if (deleteDialog.isShowing()) {
                                    deleteDialog.dismiss();
                                    break;
                                }
                                break;
                        }
                        return false;
                    }
                });
                deleteDialog.show();
            }
        });
        // The search card is toggled between GONE and VISIBLE; any other state, such as INVISIBLE,
        // also becomes GONE.
        searchLayout = (CardView) toolbar.findViewById(R.id.relative_layout_search_video);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchLayout.getVisibility() == View.GONE) {
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                }
            }
        });
        NativeBannerLoader.loadNativeBanner(WhatsAppActivity.this,findViewById(R.id.google_native_banner),findViewById(R.id.native_banner_lyt_hide_show));
        ActivityUtils.showInterstitialAd(WhatsAppActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here, and it behaves like back, interstitial
        // included.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }


    /**
     * Maps position 0 to images, 1 to videos and 2 to saved statuses. getItem stores each new
     * fragment in the activity's field; a field stays null until the pager first asks for that
     * page.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                imagesFragment = new StatusImageFragment();
                return imagesFragment;
            } else if (position == 1) {
                videosFragment = new StatusVideoFragment();
                return videosFragment;
            } else if (position != 2) {
                return null;
            } else {
                savedFragment = new SavedStatusFragment();
                return savedFragment;
            }
        }

        @Override
        public int getCount() {
            // Must match the positions handled in getItem and getPageTitle; a larger count would
            // give the pager null fragments.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Images";
            }
            if (position == 1) {
                return "Videos";
            }
            if (position != 2) {
                return null;
            }
            return "Saved";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    
    /**
     * onPreExecute shows a non-cancelable progress dialog kept in AppUtils.progressDialog,
     * doInBackground deletes the files, and onPostExecute dismisses that same dialog and reports
     * completion.
     */
    public class DeleteAllTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Context context = WhatsAppActivity.this;
            AppUtils.progressDialogBuilder = new AlertDialog.Builder(context);
            View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.progress_dialog_layout, null);
            AlertDialog.Builder builder = AppUtils.progressDialogBuilder;
            builder.setView(dialogView);
            builder.setCancelable(false);
            (AppUtils.progressDialog = builder.create()).show();
        }

        @Override
        public String doInBackground(String... strings) {
            // Runs on the worker thread over the shared list. Entries whose path no longer exists
            // are skipped, and a directory entry is removed with all its contents.
            for (int i = 0; i < AppUtils.mediaFiles.size(); i++) {
                File file = new File(AppUtils.mediaFiles.get(i).getFilePath());
                if (file.exists()) {
                    deleteRecursively(file);
                }
            }
            // The list is emptied even if some deletions failed, and listeners on fileListHandler
            // are then told with what=1.
            AppUtils.mediaFiles.clear();
            Message message = new Message();
            message.what = 1;
            AppUtils.fileListHandler.sendMessage(message);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The null and isShowing checks keep a second dismissal from running if the dialog is
            // already gone.
            if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                AppUtils.progressDialog.dismiss();
            }
            try {
                Toast.makeText(WhatsAppActivity.this, "All File Deleted", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Depth-first deletion: children go before their parent, because File.delete fails on a
     * non-empty directory. For example, for dir/a.jpg it deletes a.jpg and then dir. Failed
     * deletes are ignored.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }


}
