/*
 * Shows a horizontally paged, full-screen viewer over a list of fileInfo entries that the starting
 * intent passes as JSON, opening at a given position, with delete, save and share actions for the
 * page on screen. currentPosition follows the visible page through the page listener, and every
 * action reads fileList.get(currentPosition). The "frozen_bool" extra locks paging and hides the
 * download control. Saving copies the file into AppUtils.downloadDirPath on a background task,
 * then refreshes the shared list and marks the page as saved. On Android 11 and above, deleting
 * goes through a media-store delete request whose result arrives in onActivityResult with code
 * 1231; below that, the file is deleted directly and the viewer finishes.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.download.ui.ImageViewerFragment;
import app.ui2.AppUtils;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ads.NativeBannerLoader;

public class WpImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it stays reachable after this activity has been replaced; it is assigned in
     * onCreate.
     */
    public static com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager pagerView;
    public ImageView shareImage;
    public RelativeLayout downloadLayout;
    public RelativeLayout deleteLayout;
    /**
     * Replaced wholesale by the list decoded from the intent, so the adapter, the fragments and
     * the actions all share that one list.
     */
    public ArrayList<fileInfo> fileList = new ArrayList<>();
    public TextView nameText;
    public LinearLayoutManager layoutManager;
    /**
     * Index into fileList of the page on screen; it is set from the intent and then by the
     * page-change listener.
     */
    public int currentPosition;

    public File currentFile;
    public String savedPath;
    public Dialog deleteDialog;
    /**
     * Defaults to true, so an intent without extras opens with paging locked and the download
     * control hidden.
     */
    public boolean frozen = true;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            // Fullscreen hides the status bar, and KEEP_SCREEN_ON stops the display from sleeping
            // while an image is viewed.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                window.setStatusBarColor(ContextCompat.getColor(WpImageActivity.this, R.color.appStatusBar));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_wp_image);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // "position" arrives as a string and is parsed with parseInt, so a non-numeric value
            // throws here.
            String positionText = extras.getString("position");
            String json = extras.getString("list_as_string");
            // The anonymous TypeToken subclass keeps the generic ArrayList<fileInfo> type that
            // Gson needs to build fileInfo elements rather than plain maps.
            Type type = new TypeToken<ArrayList<fileInfo>>() {
            }.getType();
            // Gson returns null for a null JSON string, in which case getItemCount's catch reports
            // 0 pages.
            this.fileList = new Gson().fromJson(json, type);
            this.currentPosition = Integer.parseInt(positionText);
            this.frozen = getIntent().getExtras().getBoolean("frozen_bool");
        }
        ((ImageView) findViewById(R.id.ic_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pagerView = (RecyclerViewPager) findViewById(R.id.PagerRecView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pagerView.setTriggerOffset(0.15f);
        pagerView.setFlingFactor(0.25f);
        pagerView.setLayoutManager(layoutManager);
        // The adapter serves one ImageViewerFragment per list entry, and onDestroyItem keeps no
        // saved state for pages that are removed.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getItemCount() {
                try {
                    return fileList.size();
                } catch (Exception e) {
                    return 0;
                }
            }

            // Called while the pager lays out, which happens after nameText has been found further
            // down in onCreate. The title uses currentPosition rather than i, so building a
            // neighbouring page still shows the current file's name.
            @Override
            public Fragment getItem(int i, Fragment.SavedState savedState) {
                nameText.setText(fileList.get(currentPosition).getFileName());
                // Each fragment gets its index, this activity and the shared list, which it can
                // use to find its file.
                ImageViewerFragment imagePreviewFragment = new ImageViewerFragment(i);
                imagePreviewFragment.activity = WpImageActivity.this;
                imagePreviewFragment.fileList = fileList;
                return imagePreviewFragment;
            }

            @Override
            public void onDestroyItem(int i, Fragment fragment) {
            }
        };
        pagerView.setAdapter(adapter);
        // Jumps to the starting entry before the listener is added below.
        pagerView.scrollToPosition(currentPosition);
        // Freezing the layout stops user scrolling, so a frozen viewer shows only the starting
        // entry.
        if (frozen) {
            pagerView.setLayoutFrozen(true);
        }
        pagerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {

            @Override
            public void OnPageChanged(final int oldPosition, final int newPosition) {
                // Keeps currentPosition in step with the page on screen, then refreshes the title
                // and the action buttons for the new file.
                currentPosition = newPosition;
                nameText.setText(fileList.get(currentPosition).getFileName());
                nameText.setSelected(true);
                updateButtons();
            }
        });
        // setSelected(true) lets a long file name run as a marquee, if the layout enables that.
        nameText = (TextView) findViewById(R.id.status_name);
        nameText.setSelected(true);
        shareImage = (ImageView) findViewById(R.id.image_view_share);
        deleteLayout = (RelativeLayout) findViewById(R.id.relative_layout_delete);
        deleteLayout.setOnClickListener(this);
        downloadLayout = (RelativeLayout) findViewById(R.id.relative_layout_download);
        downloadLayout.setOnClickListener(this);
        RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.relative_layout_share);
        shareLayout.setOnClickListener(this);
        NativeBannerLoader.loadNativeBanner(WpImageActivity.this,findViewById(R.id.google_native_banner),findViewById(R.id.native_banner_lyt_hide_show));
    }

    /**
     * One listener handles the delete, download and share controls, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_layout_delete:
                deleteDialog = AppUtils.createMessageDialog(WpImageActivity.this, "Are you sure you want to delete all file?");
                // Replacing the shared dialog handler routes the dialog's buttons here; message 1
                // confirms and 2 cancels.
                AppUtils.dialogButtonHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // The path is read when the button message arrives, so it uses whatever
                        // page is current at that moment.
                        File fileToDelete = new File(fileList.get(currentPosition).getFilePath());
                        switch (msg.what) {
                            case 1:
                                msg.what = 0;
                                if (deleteDialog.isShowing()) {
                                    deleteDialog.dismiss();
                                }
                                if (fileToDelete.exists()) {
                                    // On Android 11 and above, the file's media-store id is looked
                                    // up by its DATA path and the user is asked to confirm through
                                    // a system dialog.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        // Scoped storage: look up the media id and let the user confirm the deletion
                                        Cursor cursor = null;
                                        try {
                                            String[] projection = {MediaStore.Images.Media._ID};
                                            String selection = MediaStore.Images.Media.DATA + "= ?";
                                            String[] selectionArgs = {fileToDelete.getAbsolutePath()};
                                            // A path containing ".mp4" anywhere is looked up in
                                            // the video table and everything else in the images
                                            // table; the _ID column name is the same in both.
                                            if (fileToDelete.getAbsolutePath().contains(".mp4")) {
                                                cursor = getContentResolver().query(
                                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                        projection, selection, selectionArgs,
                                                        null);
                                            } else {
                                                cursor = getContentResolver().query(
                                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                        projection, selection, selectionArgs,
                                                        null);
                                            }
                                            int idColumn = cursor
                                                    .getColumnIndex(MediaStore.Images.Media._ID);
                                            // With no matching row, nothing is deleted and no
                                            // further message is shown.
                                            if (cursor.moveToFirst()) {
                                                // For example, id 42 turns the images collection Uri
                                                // into that collection's Uri with "/42" appended.
                                                String mediaId = String.valueOf(cursor.getInt(idColumn));
                                                if (fileToDelete.getAbsolutePath().contains(".mp4")) {
                                                    Uri uri = Uri.withAppendedPath(
                                                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                            mediaId);
                                                    ArrayList<Uri> uriList = new ArrayList<>();
                                                    uriList.add(uri);
                                                    requestDelete(WpImageActivity.this,uriList);
                                                } else {
                                                    Uri uri = Uri.withAppendedPath(
                                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                            mediaId);
                                                    ArrayList<Uri> uriList = new ArrayList<>();
                                                    uriList.add(uri);
                                                    requestDelete(WpImageActivity.this,uriList);
                                                }
                                            }
                                        } catch (Exception e){
                                            // Any failure in the lookup, including a query that
                                            // returns no cursor, is only logged.
                                            e.printStackTrace();
                                        } finally {
                                            // The cursor is closed on every path through the try,
                                            // including after an exception.
                                            if (cursor != null) {
                                                cursor.close();
                                            }
                                        }
                                    } else {
                                        // Below Android 11 the file is deleted directly, and the
                                        // viewer then closes so it no longer shows the deleted
                                        // entry.
                                        deleteRecursively(fileToDelete);
                                        try {
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            Toast.makeText(WpImageActivity.this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // The shared list is refreshed after finish() has been
                                            // called; finish only schedules the close, so this
                                            // code still runs.
                                            AppUtils.refreshFileList();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (deleteDialog.isShowing()) {
                                            deleteDialog.dismiss();
                                        }
                                    }
                                }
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
                return;
            // Saving is skipped when a file with the same name is already in AppUtils.mediaFiles.
            case R.id.relative_layout_download:
                if (!AppUtils.downloadDir.exists()) {
                    AppUtils.downloadDir.mkdirs();
                }
                currentFile = new File(fileList.get(currentPosition).getFilePath());
                if (!isDownloaded(AppUtils.mediaFiles, fileList.get(currentPosition).getFileName())) {
                    try {
                        currentFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        savedPath = currentFile.getAbsolutePath();
                        // The destination is the download folder plus the source's name; for
                        // example, .../x/abc.jpg is copied to <downloadDirPath>/abc.jpg.
                        File downloadDir=new File(AppUtils.downloadDirPath);
                        if (!downloadDir.exists()){
                            downloadDir.mkdirs();
                        }
                        // The copy runs off the main thread, and the task updates the buttons when
                        // it finishes.
                        new SaveStatusTask(this, savedPath, currentFile.getName(), new File(downloadDir, currentFile.getName()).getAbsolutePath()).execute(new String[0]);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                Toast.makeText(this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                return;
            case R.id.relative_layout_share:
                currentFile = new File(this.fileList.get(this.currentPosition).getFilePath());
                // Sharing does nothing if the current file has gone.
                if (this.currentFile.exists()) {
                    File imageFile = this.currentFile;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        try {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("image/*");
                            shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(imageFile));
                            // The text extra adds the app name and a store link built from
                            // getPackageName(), so the link follows the package the app is built
                            // under.
                            String extraText = "\n" + getString(R.string.app_name) + ",\nPresent your creativity" + "\n\n";
                            shareIntent.putExtra("android.intent.extra.TEXT",
                                    extraText +
                                    "Download Now :  https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                            shareIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                            return;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        try {
                            // getUriForFile needs this authority to match a provider declared for
                            // the app and the file to lie under that provider's configured paths.
                            Uri fileURI = FileProvider.getUriForFile(this, "com.daldelin.hddownloadvideo.newvideodownloader.provider", imageFile);
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("image/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.putExtra("android.intent.extra.STREAM", fileURI);
                            String extraText = "\n" + getString(R.string.app_name) + ",\nPresent your creativity" + "\n\n";
                            shareIntent.putExtra("android.intent.extra.TEXT",
                                    extraText +
                                    "Download Now :  https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                            shareIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                            // The read grant lets the receiving app open the content Uri without
                            // holding storage permission.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Share Video using"));
                            return;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Re-evaluates the download button on return, since a save made elsewhere may have changed the
     * shared list.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateButtons();
    }

    // the result of the media store's delete request (Android 11 and above), as below it
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The deleted file must leave the list, so the shared list is refreshed and the viewer is
        // closed.
        if (resultCode == RESULT_OK && requestCode == 1231) {
            try {
                AppUtils.refreshFileList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies sourcePath to destPath and returns destPath on success or null on any failure;
     * onPostExecute reports the outcome and marks the page as saved. The fileName argument is
     * accepted but not kept.
     */
    public class SaveStatusTask extends AsyncTask<String, Void, Object> {
        public Context context;
        public String sourcePath;
        public String destPath;

        public SaveStatusTask(Context context, String sourcePath, String fileName, String destPath) {
            this.context = context;
            this.sourcePath = sourcePath;
            this.destPath = destPath;
        }

        @Override
        public Object doInBackground(String... strings) {
            try {
                // An existing file at the destination is overwritten by the copy below.
                File fileToSave = new File(destPath);
                if (!fileToSave.exists()) {
                    fileToSave.createNewFile();
                }

                InputStream in = new FileInputStream(sourcePath);
                // The pre-opened input stream is added to the try-with-resources header, so both
                // streams are closed even when a read or write throws.
                try (in; OutputStream out = new FileOutputStream(destPath)) {
                // Copies in 1 KB chunks; for example, a 2500-byte file takes reads of 1024, 1024
                // and 452 bytes, and then read returns -1.
                byte[] buf = new byte[1024];
                while (true) {
                    int len = in.read(buf);
                    if (len != -1) {
                        out.write(buf, 0, len);
                    } else {
                        in.close();
                        out.flush();
                        out.close();
                        return destPath;
                    }
                }
                }

            } catch (Exception e) {
                // nothing or only a part was copied: keep no file that would show as saved
                new File(destPath).delete();
                return null;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // A null result means the copy failed and nothing was saved.
            if (result == null) {
                Toast.makeText(context, "Something went Wrong Try again", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, "Status Saved Successfully", Toast.LENGTH_SHORT).show();
            Message msg = new Message();
            msg.what = 1;
            // Tells the handler shared through WhatsAppActivity (what=1) that a status was saved.
            WhatsAppActivity.uiHandler.sendMessage(msg);
            try {
                AppUtils.refreshFileList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Puts the buttons into the same saved state that updateButtons sets for a file
            // already in the list.
            try {
                deleteLayout.setVisibility(View.GONE);
                shareImage.setImageResource(R.drawable.ic_check);
                downloadLayout.setSelected(true);
                downloadLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The media-scanner broadcast asks the system to index the new file so that
                // gallery apps can list it.
                WpImageActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(new File(destPath))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Same depth-first deletion as in WhatsAppActivity: children first, because File.delete fails
     * on a non-empty directory, and failures are ignored.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Does nothing below Android 11. Otherwise it launches the system confirmation for every Uri
     * in the list, and the outcome comes back to the given activity's onActivityResult with
     * request code 1231.
     */
    public void requestDelete(Activity activity, List<Uri> uriList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), uriList);
            try {
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1231, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delete stays hidden on every path through this method. Frozen mode also hides download;
     * otherwise download is shown as done, with a check icon and selected, when the current name
     * is in the shared list, and as available otherwise.
     */
    public final void updateButtons() {
        if (this.frozen) {
            this.downloadLayout.setVisibility(View.GONE);
            this.downloadLayout.setSelected(true);
            this.deleteLayout.setVisibility(View.GONE);
            return;
        }
        this.deleteLayout.setVisibility(View.GONE);
        if (isDownloaded(AppUtils.mediaFiles, this.fileList.get(this.currentPosition).getFileName())) {
            this.shareImage.setImageResource(R.drawable.ic_check);
            this.downloadLayout.setSelected(true);
            this.downloadLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.shareImage.setImageResource(R.drawable.ic_download_2x);
        this.downloadLayout.setSelected(false);
        this.downloadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Linear scan comparing exact, case-sensitive file names only, so "a.jpg" and "A.jpg" differ
     * and an empty list gives false.
     */
    public boolean isDownloaded(ArrayList<fileInfo> mediaFiles, String fileName) {
        for (fileInfo mediaFile : mediaFiles) {
            if (mediaFile.getFileName().equals(fileName)) {
                return true;
            }
        }
        return false;
    }
}
