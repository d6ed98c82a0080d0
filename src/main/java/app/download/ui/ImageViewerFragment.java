/*
 * Displays one downloaded image as a page and doubles as a player listener that plays a one-off
 * hand hint. On each onResume it takes the entry at position in fileList, which the caller must
 * fill along with activity, and, if that file exists, loads it through Glide into the zoomable
 * TouchImageView. onCreateView must run first, because it stores both views used later. When a
 * player reports STATE_ENDED, the hand view becomes visible and slides up, limited by the shared
 * AppUtils.handHintsLeft counter.
 */
package app.download.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Utility.TouchImageView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.ui2.AppUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Shows the image at a fixed position of fileList, zoomable up to 4x; most listener callbacks
 * only forward to the empty default bodies of Player.EventListener.
 */
public class ImageViewerFragment extends Fragment implements Player.EventListener {
    public File currentFile;
    public Activity activity;
    public ArrayList<fileInfo> fileList = new ArrayList<>();
    public TouchImageView imageView;
    public ImageView handUpView;
    public final int position;

    @SuppressLint("ValidFragment")
    public ImageViewerFragment(int position) {
        // Fixed at construction; onResume uses it as the index into fileList.
        this.position = position;
    }

    // the framework's own: it brings back a page's fragment when the activity is recreated
    public ImageViewerFragment() {
        this(0);
    }

    /**
     * Like the other pass-through callbacks below, this changes no state; only
     * onPlayerStateChanged does anything here.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Runs only for STATE_ENDED while the static AppUtils.handHintsLeft is non-zero, decrementing it
        // each time, so the hint shows at most that many times across all instances; a negative
        // value never reaches zero.
        if (playbackState == Player.STATE_ENDED && AppUtils.handHintsLeft != 0) {
            AppUtils.handHintsLeft--;
            // Relies on onCreateView having stored handUpView; the view was hidden there until
            // this point.
            this.handUpView.setVisibility(View.VISIBLE);
            // Moves the view from 100 px below its place up to its place, over 1000 ms. A repeat
            // count of 1 plays it twice, 2 s in all, and fill-after keeps it at the end position.
            TranslateAnimation handAnimation = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
            handAnimation.setDuration(1000);
            handAnimation.setFillAfter(true);
            handAnimation.setRepeatCount(1);
            handAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        // Clears the drawable once both runs end; the view itself stays VISIBLE,
                        // so a later hint would slide an empty view.
                        handUpView.setImageResource(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.handUpView.startAnimation(handAnimation);
        }
    }

    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    /**
     * onCreate, onDestroy, onPause and onStop only call super; all loading happens in onResume.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wp_image, container, false);
        // The layout's mImageView must be a TouchImageView, or this cast throws.
        this.imageView = (TouchImageView) root.findViewById(R.id.mImageView);
        ImageView handUpImage = (ImageView) root.findViewById(R.id.image_view_hand_up);
        this.handUpView = handUpImage;
        // Hidden until onPlayerStateChanged shows it.
        handUpImage.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This class never fills fileList or sets activity, so both must be set before onResume;
        // an out-of-range position throws here. A page that the framework brought back when the
        // activity was recreated has neither and shows nothing: the pager builds its pages anew.
        if (this.fileList.isEmpty()) {
            return;
        }
        this.currentFile = new File(this.fileList.get(this.position).getFilePath());
        // A path that no longer exists leaves the view blank with no message.
        if (this.currentFile.exists()) {
            try {
                // Zoom limit is set before loading so it applies to the new bitmap.
                this.imageView.setMaxZoom(4.0f);
                // Glide is bound to the stored activity, not to this fragment. Only exceptions
                // thrown while starting the request reach the toast below; the load itself runs
                // asynchronously.
                Glide.with(this.activity).asBitmap().load(this.currentFile).into(this.imageView);
            }catch (Exception e){
                Toast.makeText(activity, "No Media found", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }
}
