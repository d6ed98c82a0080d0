/*
 * Shows a horizontal pager of image entries and offers download, delete and share for the page on
 * screen. The entries arrive in the launching Intent as a JSON list, with a start index and a
 * frozen flag. onCreate decodes them and builds an adapter that makes one ImageViewerFragment per
 * entry. A page-change listener keeps position, the title and the action buttons in step with the
 * visible page. When frozen is true the pager is locked and delete is shown; otherwise download is
 * shown, marked done when a same-named file is in AppUtils.mediaFiles. Download copies the file on
 * a background SaveStatusTask; delete uses a MediaStore confirmation on Android 11 and above and a
 * direct file delete below that.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import ads.NativeBannerLoader;
import app.download.ui.ImageViewerFragment;
import app.ui2.AppUtils;
import app.ui2.RatingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class WpSavedImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it is reachable without an instance of this activity; each onCreate assigns it
     * again.
     */
    public static RecyclerViewPager pager;
    public RelativeLayout deleteLayout;
    public RelativeLayout downloadLayout;
    public ImageView shareImage;
    public ArrayList<fileInfo> fileList = new ArrayList<>();
    /**
     * Index into fileList of the entry on screen. It comes from the "position" extra and is
     * updated by the page-change listener; every button action reads fileList.get(position).
     */
    public int position;
    /**
     * Stays true when the Intent has no extras; otherwise it is read from "frozen_bool".
     */
    public boolean frozen = true;
    /**
     * Set from the current entry's path by the download and share actions just before use.
     */
    public File currentFile;
    public Dialog deleteDialog;
    public String savedPath;
    /**
     * Always the fragment the adapter created most recently. onActivityResult reacts only once at
     * least one page has been built.
     */
    public ImageViewerFragment imageFragment;
    public LinearLayoutManager layoutManager;
    public TextView statusName;

    /**
     * Handles the return from the MediaStore delete confirmation, which requestDelete starts with
     * the same request code. Only RESULT_OK triggers the list refresh and the toast; a cancel or
     * any other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 1231 && this.imageFragment != null) {
            try {
                AppUtils.refreshFileList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window setup is wrapped in a try block so that a failure there still lets the layout
        // load.
        try {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Window.setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.appStatusBar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_wp_image);
        // With no extras, fileList stays empty, position stays 0 and frozen stays true.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String positionText = extras.getString("position");
            String listJson = extras.getString("list_as_string");
            Gson jsonConverter = new Gson();
            // The anonymous TypeToken keeps the full ArrayList<fileInfo> type, which erasure would
            // lose, so Gson builds fileInfo elements. A null JSON string yields a null list.
            this.fileList = jsonConverter.fromJson(listJson, new TypeToken<ArrayList<fileInfo>>() {
            }.getType());
            // The index arrives as a string. Integer.parseInt throws NumberFormatException if it
            // is missing or not numeric.
            this.position = Integer.parseInt(positionText);
            // Bundle.getBoolean returns false when the key is absent, so an Intent without
            // "frozen_bool" unlocks the pager.
            this.frozen = getIntent().getExtras().getBoolean("frozen_bool");
        }

        // Failures from the rating dialog are only logged, so they do not stop the screen from
        // opening.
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
                onBackPressed();
            }
        });

        pager = (RecyclerViewPager) findViewById(R.id.PagerRecView);
        // Horizontal and not reversed, so entry 0 is the leftmost page.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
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
                    // The try block turns a null fileList, left by a null JSON string, into zero
                    // pages.
                    return WpSavedImageActivity.this.fileList.size();
                } catch (Exception e) {
                    return 0;
                }
            }

            @Override
            public Fragment getItem(int i, Fragment.SavedState savedState) {

                // The title is taken from the tracked position rather than from the page index i
                // being built.
                statusName.setText(fileList.get(position).getFileName());
                statusName.setSelected(true);
                // The fragment gets the entry index and shares this activity's list object, so it
                // sees the same entries.
                imageFragment = new ImageViewerFragment(i);
                ImageViewerFragment fragment = WpSavedImageActivity.this.imageFragment;
                fragment.activity = WpSavedImageActivity.this;
                fragment.fileList = WpSavedImageActivity.this.fileList;
                return fragment;
            }
        };
        pager.setAdapter(adapter);
        // scrollToPosition jumps to the starting entry without an animated scroll.
        pager.scrollToPosition(this.position);
        // A frozen layout stops the pager from laying out and scrolling, so the starting entry
        // stays the only page the user can reach.
        if (this.frozen) {
            pager.setLayoutFrozen(true);
        }

        // Keeps position matched to the page on screen, so download, delete and share act on the
        // entry the user sees.
        pager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                WpSavedImageActivity.this.position = newPosition;

                statusName.setText(fileList.get(position).getFileName());
                statusName.setSelected(true);
                // Switches the download icon between done and not done for the newly shown entry.
                updateActions();

            }
        });

        // Selecting the title view lets a marquee-ellipsized name scroll.
        statusName = (TextView) findViewById(R.id.status_name);
        statusName.setSelected(true);
        shareImage = (ImageView) findViewById(R.id.image_view_share);

        deleteLayout = (RelativeLayout) findViewById(R.id.relative_layout_delete);
        deleteLayout.setOnClickListener(this);
        downloadLayout = (RelativeLayout) findViewById(R.id.relative_layout_download);
        downloadLayout.setOnClickListener(this);
        RelativeLayout layoutShare = (RelativeLayout) findViewById(R.id.relative_layout_share);
        layoutShare.setOnClickListener(this);



        // The ad loader gets the frame and the card around it.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.google_native_banner);
        CardView cardView = (CardView) findViewById(R.id.native_banner_lyt_hide_show);
        NativeBannerLoader.loadNativeBanner(WpSavedImageActivity.this, frameLayout, cardView);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deletes depth-first: children are removed before their directory, because File.delete cannot
     * remove a non-empty directory.
     */
    public void deleteRecursively(File target) {
        if (target.isDirectory()) {
            for (File child : target.listFiles()) {
                deleteRecursively(child);
            }
        }
        target.delete();
    }

    /**
     * Finishes directly instead of going through the back-press dispatcher.
     */
    @Override
    public void onBackPressed() {
        WpSavedImageActivity.this.finish();
    }

    @Override
    public void onClick(View view) {
        // Routes clicks from the three action layouts; the back arrow has its own listener.
        switch (view.getId()) {


            case R.id.relative_layout_download:
                if (!AppUtils.downloadDir.exists()) {
                    AppUtils.downloadDir.mkdirs();
                }
                this.currentFile = new File(this.fileList.get(this.position).getFilePath());

                // Matching is by file name only. For example, if "a.jpg" is already in
                // AppUtils.mediaFiles, any entry named "a.jpg" counts as downloaded and no copy is
                // made.
                if (containsFileName(AppUtils.mediaFiles, fileList.get(position).getFileName())) {
                    Toast.makeText(WpSavedImageActivity.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    try {

                        // createNewFile creates the file only when it is absent, so an existing
                        // source file is left as it is.
                        WpSavedImageActivity.this.currentFile.createNewFile();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        this.savedPath = this.currentFile.getAbsolutePath();
                        File folder = new File(AppUtils.downloadDirPath);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // The destination keeps the source's name inside the download folder, e.g.
                        // /x/y/IMG.jpg is copied to <downloadDirPath>/IMG.jpg. The task takes its
                        // paths from the constructor, so execute gets an empty array.
                        new SaveStatusTask(this, this.savedPath, this.currentFile.getName(), new File(folder, this.currentFile.getName()).getAbsolutePath()).execute(new String[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.relative_layout_delete:
                // The dialog's buttons reach the static AppUtils.dialogButtonHandler. Here,
                // message.what 1 deletes, 2 only dismisses, and any other value does nothing.
                this.deleteDialog = AppUtils.createMessageDialog(this, "Are you sure you want to delete all file?");
                AppUtils.dialogButtonHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        // The file is resolved when the button message arrives, using the position
                        // at that moment.
                        File file = new File(WpSavedImageActivity.this.fileList.get(WpSavedImageActivity.this.position).getFilePath());
                        int button = message.what;
                        if (button == 1) {
                            // what is reset so that the same message is not read again as a button
                            // press.
                            message.what = 0;
                            if (WpSavedImageActivity.this.deleteDialog.isShowing()) {
                                WpSavedImageActivity.this.deleteDialog.dismiss();
                            }
                            // If the file no longer exists, the dialog is dismissed and nothing
                            // else happens.
                            if (file.exists()) {
                                // Android 11 and above: deletion goes through MediaStore
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // From Android 11, the MediaStore row whose DATA column equals
                                    // the file's absolute path is looked up. A path containing
                                    // ".mp4" anywhere searches videos, e.g. "/a/clip.mp4";
                                    // anything else searches images.
                                    Cursor cursor = null;
                                    try {

                                        String[] projection = {MediaStore.Images.Media._ID};
                                        String[] selectionArgs = {file.getAbsolutePath()};

                                        if (file.getAbsolutePath().contains(".mp4")) {
                                            cursor = getContentResolver().query(
                                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                    projection,
                                                    MediaStore.Images.Media.DATA + "= ?",
                                                    selectionArgs,
                                                    null
                                            );
                                        } else {
                                            cursor = getContentResolver().query(
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                    projection,
                                                    MediaStore.Images.Media.DATA + "= ?",
                                                    selectionArgs,
                                                    null
                                            );
                                        }


                                        // Cache column indices.
                                        int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);

                                        // Only the first matching row is used. If no row matches,
                                        // nothing is deleted and no message is shown.
                                        if (cursor.moveToFirst()) {
                                            // The numeric row id is turned into text so it can be
                                            // appended to the collection URI.
                                            String id = String.valueOf(cursor.getInt(idColumn));
                                            Uri contentUri;

                                            if (file.getAbsolutePath().contains(".mp4")) {
                                                contentUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                                List<Uri> uriList = new ArrayList<Uri>();
                                                uriList.add(contentUri);
                                                // Nothing is deleted here; the system asks the user
                                                // first, and the outcome arrives in
                                                // onActivityResult.
                                                requestDelete(WpSavedImageActivity.this, uriList);
                                            } else {
                                                contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                                List<Uri> uriList = new ArrayList<Uri>();
                                                uriList.add(contentUri);
                                                requestDelete(WpSavedImageActivity.this, uriList);
                                            }


                                        }
                                    } catch (Exception ex) {
                                        // Exceptions from the query or from the delete request are
                                        // only logged.
                                        ex.printStackTrace();
                                    } finally {
                                        // The cursor is closed in finally whether or not a row
                                        // matched.
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }
                                } else {

                                    // Below Android 11 the file is deleted directly, then the
                                    // screen closes, a toast is shown and the shared list is
                                    // refreshed.
                                    WpSavedImageActivity.this.deleteRecursively(file);
                                    try {
                                        WpSavedImageActivity.this.finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        Toast.makeText(WpSavedImageActivity.this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        AppUtils.refreshFileList();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (WpSavedImageActivity.this.deleteDialog.isShowing()) {
                                        WpSavedImageActivity.this.deleteDialog.dismiss();
                                    }

                                }
                            }
                        } else if (button == 2) {
                            message.what = 0;
                            if (WpSavedImageActivity.this.deleteDialog.isShowing()) {
                                WpSavedImageActivity.this.deleteDialog.dismiss();
                            }
                        }
                        return false;
                    }
                });
                // Shown only after the handler is installed, so that a button press has somewhere
                // to go.
                deleteDialog.show();
                break;
            case R.id.relative_layout_share:
                this.currentFile = new File(this.fileList.get(this.position).getFilePath());
                // If the current entry's file is missing, the share does nothing.
                if (this.currentFile.exists()) {
                    File shareFile = this.currentFile;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        try {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/*");
                            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(shareFile));
                            String appName = getString(R.string.app_name);
                            // The share text holds the app name and a store listing address built
                            // from this app's package name.
                            intent.putExtra("android.intent.extra.TEXT", (("\n" + appName + ",") + "\nPresent your creativity\n\n") + "Download Now :  https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                            intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            // If no app can take the share, ActivityNotFoundException is caught
                            // and logged.
                            startActivity(Intent.createChooser(intent, "Share Video using"));
                            return;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        try {
                            // The authority must match a FileProvider declared by the app, and the
                            // file must lie under that provider's configured paths, or
                            // getUriForFile throws IllegalArgumentException.
                            Uri uri = FileProvider.getUriForFile(this, "com.daldelin.hddownloadvideo.newvideodownloader.provider", shareFile);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            String appName = getString(R.string.app_name);
                            intent.putExtra("android.intent.extra.TEXT", (("\n" + appName + ",") + "\nPresent your creativity\n\n") + "Download Now :  https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                            intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivity(Intent.createChooser(intent, "Share Video using"));
                            return;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Copies one file to the download folder on a background thread, then updates the UI on the
     * main thread. doInBackground returns the destination path on success and null on failure, and
     * onPostExecute branches on that.
     */
    public class SaveStatusTask extends AsyncTask {
        public Context context;
        public String destPath;
        public String sourcePath;

        /**
         * Keeps only the context and the two paths; the fileName argument is not stored.
         */
        public SaveStatusTask(Context context, String sourcePath, String fileName, String destPath) {
            this.context = context;
            this.sourcePath = sourcePath;
            this.destPath = destPath;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                File destFile = new File(this.destPath);
                if (!destFile.exists()) {
                    destFile.createNewFile();
                }
                InputStream fileInputStream = new FileInputStream(this.sourcePath);
                // try-with-resources closes both streams even when a read or write throws. The
                // explicit close calls before the return have no further effect when the streams
                // are closed again.
                try (fileInputStream; OutputStream fileOutputStream = new FileOutputStream(this.destPath)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileInputStream.close();
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        return this.destPath;
                    }
                }
                }
            } catch (Exception e) {
                // nothing or only a part was copied: keep no file that would show as saved
                new File(this.destPath).delete();
                // null is the failure signal that onPostExecute checks.
                return null;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            // The result is always either the String path or null, so the cast cannot fail.
            super.onPostExecute((String) result);
            if (result == null) {
                Toast.makeText(this.context, "Something went Wrong Try again", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.context, "Status Saved Successfully", Toast.LENGTH_SHORT).show();
            // Sends message.what 1 to another activity's static uiHandler.
            Message message = new Message();
            message.what = 1;
            WhatsAppActivity.uiHandler.sendMessage(message);

            try {
                // Refreshes the shared list so that containsFileName finds the new copy the next
                // time updateActions runs.
                AppUtils.refreshFileList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Marks the current page as saved: delete is hidden and the download button shows
                // the check icon in its selected state.
                deleteLayout.setVisibility(View.GONE);
                shareImage.setImageResource(R.drawable.ic_check);
                downloadLayout.setSelected(true);
                downloadLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Asks the media scanner to index the copy so that it appears in media apps.
                WpSavedImageActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(this.destPath))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // asks the user to confirm the deletion through MediaStore on Android 11 and above
    public void requestDelete(Activity activity, List<Uri> uriList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // createDeleteRequest builds a PendingIntent for the system confirmation. Below
            // Android 11 this method does nothing.
            PendingIntent pi = MediaStore.createDeleteRequest(activity.getContentResolver(), uriList);
            try {
                // The request code must match the 1231 that onActivityResult checks, or the
                // success path never runs.
                activity.startIntentSenderForResult(pi.getIntentSender(), 1231,
                        null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so the button states follow any
        // change to AppUtils.mediaFiles made in the meantime.
        updateActions();
    }


    /**
     * If frozen, only delete is offered. Otherwise download is shown, with the check icon when the
     * current entry's name is already in AppUtils.mediaFiles. For example, on "b.jpg" with "b.jpg"
     * saved, the button is selected and shows the check.
     */
    public final void updateActions() {
        if (frozen) {
            downloadLayout.setVisibility(View.GONE);
            deleteLayout.setSelected(true);
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
            if (containsFileName(AppUtils.mediaFiles, fileList.get(position).getFileName())) {
                shareImage.setImageResource(R.drawable.ic_check);
                downloadLayout.setSelected(true);
                downloadLayout.setVisibility(View.VISIBLE);
            } else {
                shareImage.setImageResource(R.drawable.ic_download_2x);
                downloadLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Scans the whole list and compares names exactly, so the match is case-sensitive. An empty
     * list returns false.
     */
    public boolean containsFileName(ArrayList<fileInfo> filePaths, String fileName) {
        boolean found = false;
        for (fileInfo file : filePaths) {
            if (file.getFileName().equals(fileName)) {
                found = true;
                break;
            }
        }
        return found;
    }


}
