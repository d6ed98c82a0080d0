package app.downloads.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.LayoutUtils;
import app.ui2.AppUtils;

public class VideoAdapter extends RecyclerView.Adapter {
    public final VideoActivityHost activityHost;
    public final Context context;
    public final VideoDownloadHandler downloadHandler;
    public final ArrayList<fileInfo> files;

    public interface VideoActivityHost {
    }

    public interface VideoDownloadHandler {
    }

    public VideoAdapter(Context context2, ArrayList<fileInfo> arrayList,
                        VideoDownloadHandler videoDownloadHandler,
                        VideoActivityHost videoActivityHost) {
        this.context = context2;
        this.files = arrayList;
        this.downloadHandler = videoDownloadHandler;
        this.activityHost = videoActivityHost;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(LayoutUtils.inflateLayout(viewGroup, R.layout.item_wp_status_video,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder videoViewHolder, int i) {
        VideoViewHolder videoViewHolder2 = (VideoViewHolder) videoViewHolder;
        videoViewHolder2.cardView.setVisibility(0);
        Glide.with(this.context).asBitmap().load(this.files.get(i).getFilePath()).into(videoViewHolder2.thumbnail);
        videoViewHolder2.downloadButton.setOnClickListener(new DownloadClickListener(this, i));
        videoViewHolder2.cardView.setOnClickListener(new OpenVideoListener(this, i));
        boolean contains = false;
        ArrayList<fileInfo> arrayList = AppUtils.mediaFiles;
        String fileName = this.files.get(i).getFileName();
        Iterator<fileInfo> it = arrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                if (it.next().getFileName().equals(fileName)) {
                    contains = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (contains) {
            videoViewHolder2.downloadButton.setVisibility(8);
            videoViewHolder2.downloadedBadge.setSelected(true);
            videoViewHolder2.downloadedBadge.setVisibility(0);
            return;
        }
        videoViewHolder2.downloadedBadge.setVisibility(8);
        videoViewHolder2.downloadButton.setVisibility(0);
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final ImageView thumbnail;
        public final RelativeLayout downloadButton;
        public final RelativeLayout downloadedBadge;

        public VideoViewHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.card_view_main);
            this.thumbnail = (ImageView) view.findViewById(R.id.image_view_main);
            this.downloadButton = (RelativeLayout) view.findViewById(R.id.image_view_download);
            this.downloadedBadge = (RelativeLayout) view.findViewById(R.id.image_view_downloaded);
            float f = (float) VideoAdapter.this.context.getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.thumbnail.getLayoutParams();
            double d = (double) f;
            Double.isNaN(d);
            Double.isNaN(d);
            layoutParams.height = (int) (d / 1.5d);
            layoutParams.width = (int) (f / 2.0f);
        }
    }
}
