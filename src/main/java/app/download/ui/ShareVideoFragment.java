/*
 * Shows the media file at a fixed position in fileList, plays it with ExoPlayer and offers save,
 * delete and share actions. onCreateView binds the views. onResume builds a fresh player for the
 * file and picks the action layout from the saved flag and whether the file name appears in
 * AppUtils.mediaFiles. onPause, onStop and onDestroy release the player. Saving copies the file
 * into the download directory on a background FileCopyTask, whose onPostExecute updates the
 * layouts and sends a message to another activity's static handler. Deleting first shows a confirm
 * dialog, and the answer arrives as a message on the shared AppUtils.dialogButtonHandler.
 */
package app.download.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.ui2.AppUtils;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WhatsAppActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class ShareVideoFragment extends Fragment implements View.OnClickListener {
    /**
     * Boxed flag read in onResume, where true shows only the delete layout; it must be set before
     * onResume, since unboxing null throws.
     */
    public Boolean saved;
    public ProgressBar progressBar;
    /**
     * Whether playback is meant to run. A tap on the video toggles it, the state listener uses it
     * to show or hide the play button, and reaching the end clears it.
     */
    public boolean isPlaying = true;
    public ImageView playButton;
    public RelativeLayout videoLayout;
    /**
     * Index into fileList fixed at construction; fileList must hold at least position + 1 entries
     * before onResume or any click, since every access indexes it directly.
     */
    public final int position;
    public RelativeLayout downloadLayout;
    public RelativeLayout deleteLayout;
    public ImageView statusImage;
    public TextView statusText;
    /**
     * Used for toasts, the content resolver, the copy task and finish; this class never assigns
     * it, so it must be set before those paths run.
     */
    public Activity hostActivity;
    /**
     * Starts empty and is not filled in this class; onResume and the click paths read the entry at
     * position.
     */
    public ArrayList<fileInfo> fileList = new ArrayList<>();
    public File currentFile;
    public PlayerView playerView;
    public ExtractorMediaSource mediaSource;
    public DefaultDataSourceFactory dataSourceFactory;
    public DefaultExtractorsFactory extractorsFactory;
    public DefaultBandwidthMeter bandwidthMeter;
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public Dialog dialog;
    /**
     * Absolute path of the source file handed to the copy task.
     */
    public String savedPath;

    @SuppressLint("ValidFragment")
    public ShareVideoFragment(int position) {
        this.position = position;
    }

    /**
     * Keeps the play button and progress spinner in step with ExoPlayer's playback state: 2 is
     * buffering, 3 is ready and 4 is ended.
     */
    public class PlayerStateListener extends Player.DefaultEventListener {
        private PlayerStateListener() {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The button follows isPlaying rather than playWhenReady, so it reflects the last user
            // toggle.
            if(isPlaying){
                playButton.setVisibility(View.INVISIBLE);
            }else{
                playButton.setVisibility(View.VISIBLE);
            }
            if (playbackState == 2) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (playbackState == 3) {
                progressBar.setVisibility(View.GONE);
            }else if(playbackState == 4){
                // At the end, playback is paused and rewound to time 0 of the current window, so
                // the next tap on the video plays it again from the start.
                isPlaying =false;
                player.setPlayWhenReady(false);
                player.seekTo( player.getCurrentWindowIndex(),0);
                playButton.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Deletes children before the directory itself, because File.delete fails on a non-empty
     * directory; the result of each delete is ignored.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }


    /**
     * On API 30 and above, asks the system to show its own confirmation for deleting the given
     * MediaStore content URIs. The answer reaches the activity's onActivityResult with request
     * code 1231. Below 30, this does nothing.
     */
    public void requestMediaDelete(Activity activity, List<Uri> list) {//list of uris
        if (Build.VERSION.SDK_INT >= 30) {
            PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), list);
            try {
                activity.startIntentSenderForResult(createDeleteRequest.getIntentSender(), 1231, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear scan for an exact file-name match; paths are not compared, so a same-named file in
     * another folder counts as downloaded, and an empty list gives false.
     */
    public boolean isDownloaded(ArrayList<fileInfo> files, String fileName) {
        for (fileInfo fileinfo : files) {
            if (fileinfo.getFileName().equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.relative_layout_download) {
            // Creates the download directory first, so the copy below has somewhere to write.
            if (!AppUtils.downloadDir.exists()) {
                AppUtils.downloadDir.mkdirs();
            }
            currentFile = new File(fileList.get(position).getFilePath());

            // A file of the same name already in AppUtils.mediaFiles counts as saved, and nothing
            // is copied.
            if (isDownloaded(AppUtils.mediaFiles, fileList.get(position).getFileName())) {
                Toast.makeText(hostActivity, "Already Downloaded", Toast.LENGTH_SHORT).show();

            } else {

                try {
                    // Creates the source file only if it is missing; for an existing file this
                    // returns false and changes nothing.
                    currentFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    savedPath = currentFile.getAbsolutePath();
                    File downloadDir = new File(AppUtils.downloadDirPath);
                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs();
                    }
                    // The copy keeps the source's file name, so /x/a.mp4 is copied to a.mp4 inside
                    // downloadDirPath.
                    FileCopyTask task = new FileCopyTask(hostActivity,savedPath,currentFile.getName(), new File(downloadDir, currentFile.getName()).getAbsolutePath());
                    task.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.relative_layout_delete) {
            dialog = AppUtils.createConfirmDialog(hostActivity, "Are you sure you want to delete all file?");
            // AppUtils.dialogButtonHandler is a single shared field, so this replaces any handler
            // set before. The handler reads message.what 1 as confirm and 2 as cancel.
            AppUtils.dialogButtonHandler = new Handler(new Handler.Callback() {
                public boolean handleMessage(Message message) {
                    int what = message.what;
                    File file = new File(fileList.get(position).getFilePath());
                    if (what == 1) {
                        message.what = 0;
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (file.exists()) {
                            // On API 30 and above, the file is not deleted directly. Its
                            // MediaStore id is looked up by path in the _data column, among videos
                            // for paths containing .mp4 and among images otherwise, and a system
                            // delete request is raised. Below 30 the file is removed from disk,
                            // the list is refreshed and the activity is closed.
                            if (Build.VERSION.SDK_INT >= 30) {
                                String[] projection = {"_id"};
                                String[] selectionArgs = {file.getAbsolutePath()};
                                Cursor cursor = null;
                                try {
                                    Cursor queryCursor = null;
                                    if (file.getAbsolutePath().contains(".mp4")) {
                                        ContentResolver contentResolver = hostActivity.getContentResolver();
                                        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                        queryCursor = contentResolver.query(uri, projection, "_data= ?", selectionArgs, null);
                                    } else {
                                        ContentResolver contentResolver = hostActivity.getContentResolver();
                                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                        queryCursor = contentResolver.query(uri, projection, "_data= ?", selectionArgs, null);
                                    }
                                    cursor = queryCursor;
                                    int columnIndex = queryCursor.getColumnIndex("_id");
                                    // Only the first matching row is used; with no row, no delete
                                    // request is made.
                                    if (cursor.moveToFirst()) {
                                        String id = String.valueOf(cursor.getInt(columnIndex));
                                        if (file.getAbsolutePath().contains(".mp4")) {
                                            Uri contentUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                            ArrayList uris = new ArrayList();
                                            uris.add(contentUri);
                                            requestMediaDelete(hostActivity, uris);

                                        } else {
                                            Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                            ArrayList uris = new ArrayList();
                                            uris.add(contentUri);
                                            requestMediaDelete(hostActivity, uris);

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } catch (Throwable th) {
                                    // Throwables that are not Exceptions close the cursor and
                                    // propagate; ordinary exceptions are printed, and the cursor
                                    // is closed afterwards.
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    throw th;
                                }
                                if (cursor != null) {
                                    cursor.close();
                                }
                            } else {
                                ShareVideoFragment.this.deleteRecursively(file);
                                try {
                                    AppUtils.refreshFileList();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    Toast.makeText(hostActivity, "File Delete Successfully", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    hostActivity.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    } else if (what == 2) {
                        message.what = 0;
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    // Returning false lets the Handler's own handleMessage run after this
                    // callback.
                    return false;
                }
            });
            dialog.show();
        } else if (id == R.id.relative_layout_share&& (currentFile =  new File(fileList.get(position).getFilePath())).exists()) {
            File shareFile = currentFile;

            // From API 24, a file URI in an intent is rejected, so a FileProvider content URI with
            // read permission is sent instead; below 24 a plain file URI is used. In both cases
            // only names containing .mp4 are shared, and other files do nothing.
            if (Build.VERSION.SDK_INT >= 24) {
               if(shareFile.getName().contains(".mp4")){
                   try {
                       Uri imageUri = FileProvider.getUriForFile(hostActivity, "com.daldelin.hddownloadvideo.newvideodownloader" + ".provider", shareFile);
                       Intent share = new Intent(Intent.ACTION_SEND);
                       share.setType("video/*");
                       share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                       share.putExtra(Intent.EXTRA_STREAM, imageUri);
                       String appName = getString(R.string.app_name);
                       // The extra text carries the app name and a line built from the host's
                       // package name.
                       share.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + appName + ",\nPresent your creativity" + "\n\n" + "Download Now : " + " https://play.google.com/store/apps/details?id=" + hostActivity.getPackageName() + "\n\n");
                       share.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                       share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                       share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                       startActivity(Intent.createChooser(share, "Share Video using"));
                   } catch (ActivityNotFoundException e) {
                       e.printStackTrace();
                   }
               }
            }else{
                if(shareFile.getName().contains(".mp4")){
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        Uri fileUri=Uri.fromFile(shareFile);
                        share.putExtra(Intent.EXTRA_STREAM, fileUri);
                        String appName = getString(R.string.app_name);
                        share.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + appName + ",\nPresent your creativity" + "\n\n" + "Download Now : " + " https://play.google.com/store/apps/details?id=" + hostActivity.getPackageName() + "\n\n");
                        share.putExtra(android.content.Intent.EXTRA_SUBJECT, hostActivity.getResources().getString(R.string.app_name));
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(Intent.createChooser(share, "Share Video using"));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * Copies sourcePath to destPath off the main thread and returns destPath, or null on any
     * failure. onPostExecute then runs on the main thread with that result.
     */
    public class FileCopyTask extends AsyncTask<String, String , String > {

        public Context context;
        public String sourcePath;
        public String destPath;

        public FileCopyTask(Context context,String sourcePath,String name,String destPath) {
            this.context = context;
            this.sourcePath = sourcePath;
            this.destPath = destPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... strings) {
            try {
                File destFile = new File(destPath);
                // FileOutputStream creates or truncates the target itself, so this pre-creation
                // only matters for an empty source.
                if (!destFile.exists()) {
                    destFile.createNewFile();
                }
                InputStream fis = new FileInputStream(sourcePath);
                // The try-with-resources closes both streams even if a read or write throws
                // partway.
                try (fis; OutputStream fos = new FileOutputStream(destPath)) {
                byte[] buf = new byte[1024];
                while (true) {
                    // read returns -1 at end of file. Only len bytes are written each time, so a
                    // short final chunk, for example 300 of 1024, is copied exactly.
                    int len = fis.read(buf);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buf, 0, len);
                }
                fis.close();
                fos.flush();
                fos.close();
                }
                return destPath;
            } catch (Exception e) {
                // nothing or only a part was copied: keep no file that would show as saved
                new File(destPath).delete();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result means the copy failed, so the layouts stay as they were.
            if (result == null) {
                Toast.makeText(context, "Something went Wrong Try again", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context,  "Status Saved Successfully" , Toast.LENGTH_SHORT)
                    .show();
            Message message = new Message();
            // Sends what 1 to another activity's static handler so that screen can react to the
            // new file.
            message.what = 1;
            WhatsAppActivity.uiHandler.sendMessage(message);
            try {
                AppUtils.refreshFileList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // 8 is View.GONE and 0 is View.VISIBLE; after saving, the page shows the same
                // checked download state that onResume shows for an already saved file.
                deleteLayout.setVisibility(8);
                statusImage.setImageResource(R.drawable.ic_check);
                downloadLayout.setSelected(true);
                downloadLayout.setVisibility(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Asks the media scanner to index the new copy. If the fragment is detached,
                // getActivity returns null and the catch absorbs the failure.
                getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(destPath))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_share_video, viewGroup, false);
        progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        statusImage = (ImageView) root.findViewById(R.id.image_view_share);
        ((ImageView) root.findViewById(R.id.image_view_hand_up)).setVisibility(8);
        statusText = (TextView) root.findViewById(R.id.status_name);
        deleteLayout = (RelativeLayout) root.findViewById(R.id.relative_layout_delete);
        deleteLayout.setOnClickListener(this);
        downloadLayout = (RelativeLayout) root.findViewById(R.id.relative_layout_download);
        downloadLayout.setOnClickListener(this);
        ((RelativeLayout) root.findViewById(R.id.relative_layout_share)).setOnClickListener(this);
        videoLayout = (RelativeLayout) root.findViewById(R.id.relative_layout_video);
        playerView = root.findViewById(R.id.mPlay_view);
        playButton = root.findViewById(R.id.play);
        return root;
    }

    public void onDestroy() {
        super.onDestroy();
        try {
            // Same release as in onPause; the catch also covers a player that is null.
            player.release();
        } catch (Exception e) {
        }
    }

    public void onPause() {
        super.onPause();
        try {
            // Releasing here means onResume must build a new player, which it does every time; the
            // empty catch covers a player that is still null because no file existed.
            player.release();
        } catch (Exception e) {
        }
    }


    public void onResume() {
        super.onResume();
        // Runs on every resume, because onPause has released the previous player.
        currentFile = new File(fileList.get(position).getFilePath());
        if (currentFile.exists()) {
                try {
                    extractorsFactory = new DefaultExtractorsFactory();
                    dataSourceFactory = new DefaultDataSourceFactory(hostActivity, Util.getUserAgent(getActivity(), getActivity().getString(R.string.app_name)));
                    bandwidthMeter = new DefaultBandwidthMeter();
                    // The file path is parsed as a URI with no scheme, which
                    // DefaultDataSourceFactory reads as a local file.
                    mediaSource = new ExtractorMediaSource(Uri.parse(currentFile.getAbsolutePath()),dataSourceFactory, extractorsFactory, null, null);
                    AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                    trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                    player = ExoPlayerFactory.newSimpleInstance(getActivity(),new DefaultRenderersFactory(getActivity()),trackSelector, new DefaultLoadControl());
                    playerView.setPlayer(player);
                    player.prepare(mediaSource);
                    // Playback starts as soon as prepare has buffered enough.
                    player.setPlayWhenReady(true);
                    // register the state listener with the player's listener list
                    PlayerStateListener listener = new PlayerStateListener();
                    player.verifyApplicationThread();
                    player.internalPlayer.listeners.addIfAbsent(new BasePlayer.ListenerHolder(listener));
                } catch (Exception e) {
                    // Any failure in setup shows a toast instead of playing; 1 is
                    // Toast.LENGTH_LONG.
                    Toast.makeText(hostActivity, "No Media found", 1).show();
                }
            }
        statusText.setText(fileList.get(position).getFileName());
        statusText.setSelected(true);
        videoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Taps before a player exists are ignored; otherwise a tap flips between play and
                // pause and shows the play button only while paused.
                if (player == null) {
                    return;
                }
                if (isPlaying) {
                    isPlaying = false;
                    player.setPlayWhenReady(false);
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    isPlaying = true;
                    player.setPlayWhenReady(true);
                    playButton.setVisibility(View.INVISIBLE);

                }
            }
        });

            // When saved is true, only the delete layout shows. Otherwise delete is hidden, and
            // the download layout shows a check icon in its selected state if the name is already
            // in mediaFiles, or the download icon if not.
            if (saved) {
                downloadLayout.setVisibility(8);
                deleteLayout.setSelected(true);
                deleteLayout.setVisibility(0);
            } else {
                deleteLayout.setVisibility(8);
                if (isDownloaded(AppUtils.mediaFiles, fileList.get(position).getFileName())) {
                    statusImage.setImageResource(R.drawable.ic_check);
                    downloadLayout.setSelected(true);
                    downloadLayout.setVisibility(0);
                } else {
                    statusImage.setImageResource(R.drawable.ic_download_2x);
                    downloadLayout.setVisibility(0);
                }

            }



    }


    public void onStop() {
        super.onStop();
        try {
            // Same release as in onPause; the catch also covers a player that is null.
            player.release();
        } catch (Exception e) {
        }
    }
}
