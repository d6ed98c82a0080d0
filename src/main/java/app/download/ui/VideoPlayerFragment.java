/*
 * Plays one entry of the `videos` list, from the local copy in the app's download directory when
 * it exists or else from its URL, and lets the user download, share or delete that copy.
 * `onResume` builds a new ExoPlayer every time it runs, and the pause, stop and destroy callbacks
 * release it. The download and share buttons both go through `startDownload`, whose listener reads
 * `shareAfterDownload` and `destinationPath` when it fires, so callers set those fields first.
 * Delete opens a confirmation dialog whose button messages arrive on a Handler stored in
 * `AppUtils`. When a video ends, the player listener waits briefly and then moves on to the next
 * index, or finishes the activity after the last one.
 */
package app.download.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.VideosData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.white.progressview.CircleProgressView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui2.AppUtils;
import app.download2.DownloadManager;
import app.downloader.DownloadListener;
import app.downloader.DownloadSession;
import app.downloader.DownloadTask;
import app.downloader.HttpConnectionFactory;
import okhttp3.OkHttpClient;

public class VideoPlayerFragment extends Fragment implements View.OnClickListener, Player.EventListener {

    /**
     * Index into `videos` for the entry this fragment shows. It is used for the title, the URL and
     * the local file name, and is the base for moving on after playback ends.
     */
    public final int position;
    public Dialog deleteDialog;
    public Dialog downloadDialog;
    /**
     * Read unboxed by `updateButtons` to pick which of the download and delete buttons is visible,
     * so it must hold a value before `onResume` runs.
     */
    public Boolean downloaded;
    public DefaultBandwidthMeter bandwidthMeter;
    public DefaultExtractorsFactory extractorsFactory;
    public DefaultDataSourceFactory dataSourceFactory;
    public PlayerView playerView;

    /**
     * The lint check is suppressed because the index comes only through this constructor and is
     * not stored in the fragment's arguments bundle.
     */
    @SuppressLint("ValidFragment")
    public VideoPlayerFragment(int position) {
        this.position = position;
    }


    public DefaultTrackSelector trackSelector;
    public ExtractorMediaSource mediaSource;
    /**
     * Created fresh in each `onResume` and released in `onPause`, `onStop` and `onDestroy`. It
     * stays null when neither a local file nor a network connection was available.
     */
    public SimpleExoPlayer player;
    public ArrayList<VideosData> videos = new ArrayList<>();
    public boolean paused = true;

    /**
     * Carries `delayedRunnable`, a `ProgressUpdater` bound to this fragment, which `onResume`
     * posts with zero delay.
     */
    public Handler handler;
    public Runnable delayedRunnable;
    public ImageView playButton, handUpImage;
    public RelativeLayout videoLayout;
    public ProgressBar videoProgress;
    /**
     * Used as the context for dialogs, toasts, the content resolver and download setup, so it must
     * be set before `onCreateView` runs.
     */
    public Activity activity;

    public RelativeLayout deleteButton, downloadButton;
    public TextView statusText;
    public File videoFile;
    public DownloadSession downloader;
    /**
     * The circular progress bar inside `downloadDialog`. `onCreateView` finds it by id, and the
     * download listener updates it.
     */
    public CircleProgressView progressView;
    /**
     * Id returned by `enqueue` for the most recent download task.
     */
    public int downloadId;
    /**
     * Tells the completion callback whether to open the share chooser once the file is written.
     */
    public boolean shareAfterDownload;
    /**
     * Absolute path of the local file the current download writes to. The completion callback
     * reads it again to share and media-scan the file.
     */
    public String destinationPath;


    /**
     * Deletes children before their parent because `File.delete` does not remove a directory that
     * still has entries. A plain file is deleted directly.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                deleteRecursively(child);
        }
        file.delete();
    }

    /**
     * Keeps only the last path segment of the name and places it under `AppUtils.downloadDirPath`,
     * so a title such as "a/b.mp4" maps to "b.mp4" in that directory.
     */
    private File videoFileFor(String fileName) {
        return new File(AppUtils.downloadDirPath, new File(fileName).getName());
    }

    /**
     * Builds a new download session on each call, backed by an OkHttp client and allowing three
     * concurrent downloads. It shows the blocking progress dialog and stops playback, then
     * enqueues one task that writes to `destinationPath`.
     */
    public final void startDownload(String urlPath) {

        DownloadSession.Builder builder = new DownloadSession.Builder();
        builder.setContext(activity);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        OkHttpClient client = clientBuilder.build();
        HttpConnectionFactory httpConnectionFactory =
                new HttpConnectionFactory(client);
        builder.setConnectionFactory(httpConnectionFactory);
        builder.setConcurrentDownloads(3);
        downloader = builder.build();

        // Also hands the same URL to `DownloadManager`, separately from the session built above.
        DownloadManager.getInstance(activity).start(urlPath);

        try {
            // Showing a dialog for an activity that is finishing, or whose window is gone, throws
            // `BadTokenException`. The check and the catch keep that from crashing the click.
            if (!activity.isFinishing()) {
                if (downloadDialog != null) {
                    downloadDialog.show();
                }
                // Runs only when the activity is not finishing. It dereferences `player`, so a
                // null player ends up in the same try.
                pausePlayback();
            }
        } catch (WindowManager.BadTokenException e) {

        }

        // Read from the field at call time, so callers must assign `destinationPath` before
        // calling `startDownload`.
        String destination = destinationPath;
        // The task allows 3 connection retries, 3 file retries and up to 5 redirects, with a 2
        // second timeout and progress reports every second.
        DownloadTask.Builder downloadBuilder = new DownloadTask.Builder()
                .setUri(urlPath)
                .setDestinationPath(destination)
                .setConnectionRetries(3)
                .setFileRetries(3)
                .setMaxRedirects(5)
                .setTimeout(2, TimeUnit.SECONDS)
                .setInterval(1, TimeUnit.SECONDS)
                .setListener(new DownloadListener() {
                    @Override
                    public void onStarted(int id, long total) {
                    }

                    @Override
                    public void onProgress(int id, long done, long total) {
                        // Converts bytes to a whole percentage, for example 512 of 2048 bytes
                        // gives 0.25 × 100 = 25. When both values are 0, the division yields NaN
                        // and the cast gives 0.
                        progressView.setProgress((int) ((((double) done) / ((double) total)) * 100.0d));
                    }

                    @Override
                    public void onPaused(int id) {
                    }

                    @Override
                    public void onFailed(int id, int code, String message) {
                        // On failure it only closes the dialog, so nothing tells the user the
                        // download failed.
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.cancel();
                        }
                    }

                    @Override
                    public void onCompleted(int id, String path) {
                        // The dialog is not cancelable by the user, so this callback and the
                        // failure callback are the only places in this file that close it.
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.cancel();
                        }
                        // Refreshes the selected state of the download button now that the file
                        // exists.
                        updateButtons();
                        try {
                            Toast.makeText(activity, "Download Successfully", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reads the field at completion time, so a later click that changes
                        // `shareAfterDownload` before this fires changes whether the file is
                        // shared.
                        if (shareAfterDownload) {
                            shareVideo(new File(destinationPath));
                        }

                        try {
                            // Asks the media scanner to index the new file so gallery apps can see
                            // it. Failures, such as a detached fragment returning a null activity,
                            // are only logged.
                            getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(destinationPath))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // The returned id is kept in `downloadId`.
        downloadId = downloader.enqueue(downloadBuilder.build());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the page's views and wires this fragment as the click listener for the delete,
        // download and share buttons. It also builds the download dialog once per view creation.
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        handUpImage = (ImageView) view.findViewById(R.id.image_view_hand_up);
        handUpImage.setVisibility(View.GONE);
        statusText = (TextView) view.findViewById(R.id.status_name);

        deleteButton = (RelativeLayout) view.findViewById(R.id.relative_layout_delete);
        deleteButton.setOnClickListener(this);

        downloadButton = (RelativeLayout) view.findViewById(R.id.relative_layout_download);
        downloadButton.setOnClickListener(this);

        RelativeLayout shareButton = (RelativeLayout) view.findViewById(R.id.relative_layout_share);
        shareButton.setOnClickListener(this);


        videoProgress = (ProgressBar) view.findViewById(R.id.video_progress);
        videoLayout = (RelativeLayout) view.findViewById(R.id.relative_layout_video);
        playButton = (ImageView) view.findViewById(R.id.play);
        playerView = (PlayerView) view.findViewById(R.id.mPlay_view);
        downloadDialog = new Dialog(activity, R.style.AppTheme);
        // A transparent window background lets the dialog layout supply its own shape over the
        // page.
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View dialog = activity.getLayoutInflater().inflate(R.layout.dialog_download, null);
        downloadDialog.setContentView(dialog);
        // The dialog cannot be dismissed by back or outside taps; only the download callbacks
        // close it.
        downloadDialog.setCancelable(false);

        progressView = (CircleProgressView) dialog.findViewById(R.id.circle_progress_normal);
        // Looked up through the dialog rather than the inflated view. This works because
        // `setContentView` has already attached that view to the dialog.
        TextView dialogText = (TextView) downloadDialog.findViewById(R.id.tvDialogText);
        dialogText.setText("Please Wait");

        LinearLayout dialogCancel = (LinearLayout) downloadDialog.findViewById(R.id.tvDialogCancel);
        // On API 30 and above the cancel control is hidden but still laid out, and its listener is
        // attached either way.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialogCancel.setVisibility(View.INVISIBLE);
        }

        dialogCancel.setOnClickListener(new DeleteVideoClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the local path from the title plus ".mp4" on every resume, so a download that
        // finished while paused is picked up here.
        videoFile = videoFileFor(videos.get(position).getTitle() + ".mp4");
        // A local copy takes priority over streaming. Otherwise playback needs a connection, and
        // without one only the no-internet dialog is shown.
        if (videoFile.exists()) {
            try {
                extractorsFactory = new DefaultExtractorsFactory();
                dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(getActivity(), getActivity().getString(R.string.app_name)));
                bandwidthMeter = new DefaultBandwidthMeter();
                // Parses the absolute path as a Uri with no scheme, and `DefaultDataSourceFactory`
                // reads such paths as local files.
                mediaSource = new ExtractorMediaSource(Uri.parse(videoFile.getAbsolutePath()), dataSourceFactory, extractorsFactory, null, null);
                TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                FragmentActivity activity = getActivity();
                // A new player per resume pairs with the release in `onPause`. Any exception
                // during setup, including a null activity from `getActivity`, is caught and shown
                // as "No Media found".
                player = ExoPlayerFactory.newSimpleInstance(activity, new DefaultRenderersFactory(activity), trackSelector, new DefaultLoadControl());
                playerView.setPlayer(player);
                player.prepare(mediaSource);
                playButton.setVisibility(View.GONE);
                player.setPlayWhenReady(true);
                // The listener is added after `prepare` and `setPlayWhenReady`. State changes
                // arrive through the looper, so the first transitions still reach it.
                player.addListener(new PlaybackListener());
                handler = new Handler();
                delayedRunnable = new ProgressUpdater(this);
                // A zero delay runs the updater on the next pass of this thread's looper, not
                // inline.
                handler.postDelayed(delayedRunnable, 0);

            } catch (Exception e) {
                Toast.makeText(activity, "No Media found", Toast.LENGTH_LONG).show();
            }
        } else {
            if (AppUtils.isNetworkConnected(activity)) {
                try {
                    extractorsFactory = new DefaultExtractorsFactory();
                    dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(getActivity(), getActivity().getString(R.string.app_name)));
                    bandwidthMeter = new DefaultBandwidthMeter();
                    // Replaces every whitespace character with %20 so the URL parses, for example
                    // "my clip.mp4" becomes "my%20clip.mp4". Tabs and newlines are replaced too.
                    String path = videos.get(position).getVideo().replaceAll("\\s", "%20");
                    mediaSource = new ExtractorMediaSource(Uri.parse(path), dataSourceFactory, extractorsFactory, null, null);
                    TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                    trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                    FragmentActivity activity = getActivity();
                    player = ExoPlayerFactory.newSimpleInstance(activity, new DefaultRenderersFactory(activity), trackSelector, new DefaultLoadControl());
                    playerView.setPlayer(player);
                    player.prepare(mediaSource);
                    playButton.setVisibility(View.GONE);
                    player.setPlayWhenReady(true);
                    player.addListener(new PlaybackListener());
                    handler = new Handler();
                    delayedRunnable = new ProgressUpdater(this);
                    handler.postDelayed(delayedRunnable, 0);

                } catch (Exception e) {
                    Toast.makeText(activity, "No Media found", Toast.LENGTH_LONG).show();
                }
            } else {
                AppUtils.showNoInternetDialog(activity);
            }
        }

        // Runs whether or not a player was created. If the title view uses marquee ellipsizing,
        // setting it selected lets a long title scroll.
        statusText.setText(videos.get(position).getTitle());
        statusText.setSelected(true);
        videoLayout.setOnClickListener(new PlayPauseClickListener(this));
        updateButtons();
    }

    /**
     * Visibility follows the `downloaded` flag, while the download button's selected state follows
     * whether the local file exists. A selector drawable can therefore show a done state without
     * hiding the button.
     */
    public final void updateButtons() {
        if (downloaded) {
            downloadButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        }

        // Also refreshes the shared `videoFile` field as a side effect.
        videoFile = videoFileFor(videos.get(position).getTitle() + ".mp4");
        if (videoFile.exists()) {
            downloadButton.setSelected(true);
        } else {
            downloadButton.setSelected(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The catch absorbs the `NullPointerException` thrown when no player was created in
            // `onResume`. The same call is repeated in `onStop` and `onDestroy`.
            player.release();

        } catch (Exception e) {

        }
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            player.release();

        } catch (Exception e) {

        }
    }

    /**
     * On API 30 and above, asks the system to show its own delete confirmation for the given
     * MediaStore URIs. The outcome goes to the activity's `onActivityResult` under request code
     * 1231, not to this fragment. Below API 30 it does nothing.
     */
    public void requestDelete(Activity activity, List<Uri> uriList) {
        int CHECK_DELETE_PERMISSION_REQUEST = 1231;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pi = MediaStore.createDeleteRequest(activity.getContentResolver(), uriList);
            try {
                activity.startIntentSenderForResult(pi.getIntentSender(), CHECK_DELETE_PERMISSION_REQUEST, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            player.release();

        } catch (Exception e) {

        }
    }


    /**
     * Shows the play button and stops the player. After `stop`, ExoPlayer 2 stays idle until
     * `prepare` is called again, so resuming needs more than `setPlayWhenReady(true)`. It needs a
     * non-null `player`.
     */
    public final void pausePlayback() {


        paused = false;
        playButton.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(false);
        player.stop();
    }

    @Override
    public void onClick(View v) {
        // Download: an existing local file only shows a toast. Otherwise, with a connection, it
        // downloads to the title-plus-".mp4" path without sharing afterwards.
        if (v.getId() == R.id.relative_layout_download) {

            videoFile = videoFileFor(videos.get(position).getTitle() + ".mp4");
            if (videoFile.exists()) {
                Toast.makeText(activity, "Already Downloaded", Toast.LENGTH_SHORT).show();

            } else if (AppUtils.isNetworkConnected(activity)) {

                try {
                    shareAfterDownload = false;
                    destinationPath = videoFile.getAbsolutePath();
                    // Any exception from the download setup, including a failure in
                    // `pausePlayback`, is only logged.
                    startDownload(videos.get(position).getVideo());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                AppUtils.showNoInternetDialog(activity);
            }

        } else if (v.getId() == R.id.relative_layout_delete) {

            deleteDialog = AppUtils.createMessageDialog(activity,
                    "Are you sure you want to delete all file?");
            // Replaces the shared static handler on each delete click, so only the most recently
            // opened dialog's buttons reach this callback. Message what 1 runs the delete and 2
            // only dismisses. The code zeroes what before acting.
            AppUtils.dialogButtonHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    // The path is rebuilt when the button is pressed, so it reflects the title at
                    // that moment.
                    File videoFile = videoFileFor(videos.get(position).getTitle() + ".mp4");
                    switch (msg.what) {
                        case 1: {
                            msg.what = 0;
                            if (deleteDialog.isShowing()) {
                                deleteDialog.dismiss();
                            }

                            if (videoFile.exists()) {
                                // On API 30 and above the file is not deleted here. The code looks
                                // up its MediaStore row id by its DATA path and hands the content
                                // URI to `requestDelete`, which shows the system confirmation.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    Cursor cursor = null;
                                    try {
                                        String[] projection = {MediaStore.Images.Media._ID};
                                        String[] selectionArgs = {videoFile.getAbsolutePath()};
                                        // The path is built from the title plus ".mp4", so it
                                        // contains ".mp4" and the video collection is queried.
                                        if (videoFile.getAbsolutePath().contains(".mp4")) {
                                            cursor = activity.getContentResolver().query(
                                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + "= ?", selectionArgs, null);
                                            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                                            // When no row matches the path, for example because
                                            // the file was never scanned, nothing is requested and
                                            // the user sees no message.
                                            if (cursor.moveToFirst()) {
                                                String id = String.valueOf(cursor.getInt(idColumn));
                                                Uri deleteUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                                List<Uri> uriArrayList = new ArrayList<>();
                                                uriArrayList.add(deleteUri);

                                                requestDelete(activity, uriArrayList);
                                            }

                                        } else {
                                            cursor = activity.getContentResolver().query(
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + "= ?", selectionArgs, null);
                                            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                                            if (cursor.moveToFirst()) {
                                                String id = String.valueOf(cursor.getInt(idColumn));
                                                Uri deleteUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                                List<Uri> uriArrayList = new ArrayList<>();
                                                uriArrayList.add(deleteUri);

                                                requestDelete(activity, uriArrayList);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        // The cursor is closed in every case, including when the
                                        // query or the Uri building throws.
                                        if (cursor != null)
                                            cursor.close();
                                    }
                                } else {
                                    // Below API 30 the file is removed directly, then the hosting
                                    // activity is finished before the toast is shown.
                                    deleteRecursively(videoFile);
                                    try {
                                        activity.finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        Toast.makeText(activity, "File Delete Successfully", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        }

                        case 2: {
                            msg.what = 0;
                            if (deleteDialog.isShowing()) {
                                deleteDialog.dismiss();
                            }
                            break;
                        }

                        default: {
                            break;
                        }

                    }
                    return false;
                }
            });

            try {
                // Same `BadTokenException` guard as for the download dialog.
                if (!activity.isFinishing()) {
                    deleteDialog.show();
                }
            } catch (WindowManager.BadTokenException e) {

            }

        } else if (v.getId() == R.id.relative_layout_share) {
            // Share: derives the file name from the title, adding ".mp4" only when the title does
            // not already end in that extension, compared without regard to case. For example,
            // "clip.MP4" stays as is, while "my.video" becomes "my.video.mp4".
            String originalPath = videos.get(position).getTitle();
            String fileExtension = "";
            File file = new File(originalPath);
            if (originalPath.contains(".")) {
                // The extension is taken from the last dot of the absolute path. A dot in the
                // title is checked first, so a title without one leaves the extension empty and
                // ".mp4" is appended.
                fileExtension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
            }
            if (fileExtension.equalsIgnoreCase(".mp4")) {
                originalPath = videos.get(position).getTitle();
            } else {
                originalPath = videos.get(position).getTitle() + ".mp4";
            }
            // The local file is shared directly when present. Otherwise it is downloaded with
            // `shareAfterDownload` set, and the completion callback opens the chooser.
            videoFile = videoFileFor(originalPath);
            if (videoFile.exists()) {
                shareVideo(videoFile);

            } else if (AppUtils.isNetworkConnected(activity)) {

                try {
                    shareAfterDownload = true;
                    destinationPath = videoFile.getAbsolutePath();
                    startDownload(videos.get(position).getVideo());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                AppUtils.showNoInternetDialog(activity);
            }

        }
    }

    /**
     * Only names containing ".mp4" are shared; any other file is ignored without a message.
     * Playback is stopped before the chooser opens.
     */
    public final void shareVideo(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (file.getName().contains(".mp4")) {
                try {
                    pausePlayback();
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("video/*");
                    Uri myUri = Uri.fromFile(file);
                    share.putExtra(Intent.EXTRA_STREAM, myUri);
                    // The extra text carries the app name, a short tagline and a store address
                    // built from this app's package name.
                    share.putExtra(Intent.EXTRA_TEXT, "\n" + getString(R.string.app_name) + ",\nPresent your creativity\n\n" + "Download Now :  " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share Video using"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (file.getName().contains(".mp4")) {
                try {
                    pausePlayback();
                    // The authority string must match a provider declared in the manifest, or
                    // `getUriForFile` throws `IllegalArgumentException`, which this catch does not
                    // handle.
                    final Uri myUri = FileProvider.getUriForFile(activity, "com.daldelin.hddownloadvideo.newvideodownloader.provider", file);
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("video/*");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, myUri);
                    share.putExtra(Intent.EXTRA_TEXT, "\n" + getString(R.string.app_name) + ",\nPresent your creativity\n\n" + "Download Now :  " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share Video using"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Keeps the screen awake only while playing, and drives the hand hint and the move to the next
     * entry when playback ends.
     */
    private class PlaybackListener extends Player.DefaultEventListener {

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // The screen stays on only when the player is buffering or ready and `playWhenReady`
            // is true. For example, READY with `playWhenReady` false lets the screen sleep.
            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED || !playWhenReady)
                playerView.setKeepScreenOn(false);
            else
                playerView.setKeepScreenOn(true);
            switch (playbackState) {

                case Player.STATE_ENDED:

                    // `AppUtils.handHintsLeft` is a counter shared across pages, so the hint
                    // appears only until it reaches 0.
                    if (AppUtils.handHintsLeft != 0) {
                        AppUtils.handHintsLeft -= 1;
                        handUpImage.setVisibility(View.VISIBLE);
                        // The float constructor uses absolute pixels, so the image starts 100 px
                        // below its place and slides up to it.
                        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
                        animation.setDuration(1000);  // animation duration
                        animation.setFillAfter(true);
                        // A repeat count of 1 plays the slide twice, about 2 seconds in all.
                        // `setFillAfter` keeps the image at its final position afterwards.
                        animation.setRepeatCount(1);  // animation repeat count

                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                try {
                                    // Clearing the drawable hides the hint after the animation
                                    // while the view stays visible.
                                    handUpImage.setImageResource(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        handUpImage.startAnimation(animation);
                    }

                    // After a short pause, move on to the next video or close when this was the last one
                    Handler handler = new Handler();
                    final Runnable moveOn = new Runnable() {
                        public void run() {
                            // With 5 videos, position 4 gives next = 5, which is at least the
                            // size, so the activity finishes. Position 2 instead schedules index 3
                            // after a further 150 ms.
                            int current = position;
                            int next = current + 1;
                            if (next >= videos.size()) {
                                try {
                                    activity.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                playButton.setVisibility(View.GONE);
                                Handler handler = new Handler();
                                final Runnable showNext = new VideoPositionRunnable(next);
                                handler.postDelayed(showNext, 150);
                            }
                        }
                    };

                    // 1500 ms after the end, which covers most of the hint animation, the runnable
                    // decides whether to move on or close.
                    handler.postDelayed(moveOn, 1500);

                    break;
            }
        }
    }
}
