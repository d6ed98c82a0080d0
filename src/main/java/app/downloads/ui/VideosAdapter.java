/*
 * Shows the videos of one category as cards and, at fixed positions while online, also loads a
 * native ad into the same row. The shown list is videos, which VideoTitleFilter can replace with a
 * filtered list while keeping the full one in allVideos. Taps go through VideoItemClickListener to
 * the CategoryVideosFragment listener.
 */
package app.downloads.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.VideosData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import app.ads.NativeAdBinder;
import com.google.android.gms.ads.AdListener;
import app.ui.LayoutUtils;
import app.ui2.AppUtils;

public class VideosAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final LinearLayout emptyView;
    public final VideoSelectionListener listener;
    /**
     * This is the current list that binding and counting read; VideoTitleFilter replaces it with
     * its results.
     */
    public List<VideosData> videos;
    /**
     * This stays null until the first filter run stores the full list here.
     */
    public List<VideosData> allVideos;
    // Positions at which a native ad is loaded
    public int[] adPositions = {10, 20, 30, 40, 50, 60, 70, 80, 90};

    public VideosAdapter(Context context, LinearLayout emptyView, VideoSelectionListener listener) {
        this.context = context;
        this.emptyView = emptyView;
        this.listener = listener;
        videos = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position, and a fresh row is inflated for each new position. A row that loaded an ad is
        // therefore never rebound for another item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout holds both the video card and the ad card; binding decides what to show.
        View view = LayoutUtils.inflateLayout(parent, R.layout.item_online_status_ads, parent, false);

        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final VideoViewHolder viewHolder = (VideoViewHolder) holder;

        // The context must be an Activity, both for this check and for the ad loader.
        if (AppUtils.isNetworkConnected((Activity) context)) {
            boolean shouldLoadAd = false;
            // This is a linear scan: with network, position 10 sets shouldLoadAd and position 11
            // does not.
            for (int adPosition : adPositions) {
                if (adPosition == position) {
                    shouldLoadAd = true;
                    break;
                }
            }
            if (shouldLoadAd) {
                // This repeats the check above, so its else branch runs only if connectivity drops
                // between the two calls.
                if (AppUtils.isNetworkConnected((Activity) context)) {
                    final Activity activity = (Activity) context;
                    // Requests a native ad with SplashAc.adNative1Id and gives NativeAdBinder the
                    // ad card and frame. Card visibility is not changed on this path.
                    new AdLoader.Builder(activity, SplashAc.adNative1Id)
                            .forNativeAd(new NativeAdBinder(viewHolder.adCardView, activity, viewHolder.adFrame))
                            .withAdListener(new AdListener() {}).build().loadAd(new AdRequest.Builder().build());
                } else {
                    viewHolder.adCardView.setVisibility(View.GONE);
                    viewHolder.cardView.setVisibility(View.VISIBLE);

                    try {
                        viewHolder.titleView.setText(videos.get(position).getTitle());
                        viewHolder.titleView.setSelected(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Glide.with(context).asBitmap().thumbnail(0.5f).load(videos.get(position).getThumb()).into(viewHolder.thumbnail);
                    viewHolder.cardView.setOnClickListener(new VideoItemClickListener(this, position));
                }
            } else {
                // For non-ad positions while online, this hides the ad card and shows the video
                // card.
                viewHolder.adCardView.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);

                try {
                    viewHolder.titleView.setText(videos.get(position).getTitle());
                    viewHolder.titleView.setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // thumbnail(0.5f) first shows a half-resolution version while the full image
                // loads.
                Glide.with(context).asBitmap().thumbnail(0.5f).load(videos.get(position).getThumb()).into(viewHolder.thumbnail);
                viewHolder.cardView.setOnClickListener(new VideoItemClickListener(this, position));
            }
        } else {
            // When offline, no ad is requested at any position.
            viewHolder.adCardView.setVisibility(View.GONE);
            viewHolder.cardView.setVisibility(View.VISIBLE);

            try {
                viewHolder.titleView.setText(videos.get(position).getTitle());
                viewHolder.titleView.setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Glide.with(context).asBitmap().thumbnail(0.5f).load(videos.get(position).getThumb()).into(viewHolder.thumbnail);
            viewHolder.cardView.setOnClickListener(new VideoItemClickListener(this, position));
        }

        // Title, thumbnail and click listener are set once more here for every position, including
        // ad positions, so the video card is always bound.
        try {
            viewHolder.titleView.setText(videos.get(position).getTitle());
            viewHolder.titleView.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(context).asBitmap().thumbnail(0.5f).load(videos.get(position).getThumb()).into(viewHolder.thumbnail);
        viewHolder.cardView.setOnClickListener(new VideoItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so the empty view toggles as a side effect: VISIBLE with
        // no videos and INVISIBLE otherwise, which keeps its space. A failure such as a null
        // emptyView is printed, and the count is still returned.
        if (videos.size() < 1) {
            try {
                emptyView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return videos.size();
        }

        try {
            emptyView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videos.size();
    }

    /**
     * Declares no methods; VideoItemClickListener casts it to CategoryVideosFragment.
     */
    public interface VideoSelectionListener {
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final ImageView thumbnail;
        public final TextView titleView;
        public final CardView adCardView;
        public final FrameLayout adFrame;

        public VideoViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.card_view_main);
            thumbnail = view.findViewById(R.id.image_view_main);
            titleView = view.findViewById(R.id.tv_title);
            adCardView = view.findViewById(R.id.native_banner_lyt_hide_show);
            adFrame = view.findViewById(R.id.google_native_banner);
            // The thumbnail size comes from screen width: 1080 pixels gives 540 wide by 900 tall.
            // The parent must be a RelativeLayout for the cast.
            float width = context.getResources().getDisplayMetrics().widthPixels;

            RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
            newParams.height = (int) (width / 1.2);
            newParams.width = (int) (width / 2);
        }
    }

}
