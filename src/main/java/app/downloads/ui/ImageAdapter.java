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

public class ImageAdapter extends RecyclerView.Adapter {
    public final ActivityHost activityHost;
    public final Context context;
    public final DownloadHandler downloadHandler;
    public final ArrayList<fileInfo> files;

    public interface ActivityHost {
    }

    public interface DownloadHandler {
    }

    public ImageAdapter(Context context2, ArrayList<fileInfo> arrayList,
                        DownloadHandler downloadHandler2, ActivityHost activityHost2) {
        this.context = context2;
        this.files = arrayList;
        this.downloadHandler = downloadHandler2;
        this.activityHost = activityHost2;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutUtils.inflateLayout(viewGroup, R.layout.item_wp_status_image,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder imageViewHolder, int i) {
        ImageViewHolder imageViewHolder2 = (ImageViewHolder) imageViewHolder;
        imageViewHolder2.cardView.setVisibility(0);
        Glide.with(this.context).asBitmap().load(this.files.get(i).getFilePath()).into(imageViewHolder2.thumbnail);
        imageViewHolder2.downloadButton.setOnClickListener(new ImageDownloadClickListener(this, i));
        imageViewHolder2.cardView.setOnClickListener(new ImageOpenClickListener(this, i));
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
            imageViewHolder2.downloadButton.setVisibility(8);
            imageViewHolder2.downloadedBadge.setSelected(true);
            imageViewHolder2.downloadedBadge.setVisibility(0);
            return;
        }
        imageViewHolder2.downloadedBadge.setVisibility(8);
        imageViewHolder2.downloadButton.setVisibility(0);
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

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final ImageView thumbnail;
        public final RelativeLayout downloadButton;
        public final RelativeLayout downloadedBadge;

        public ImageViewHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.card_view_main);
            this.thumbnail = (ImageView) view.findViewById(R.id.image_view_main);
            this.downloadButton = (RelativeLayout) view.findViewById(R.id.image_view_download);
            this.downloadedBadge = (RelativeLayout) view.findViewById(R.id.image_view_downloaded);
            float f = (float) ImageAdapter.this.context.getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.thumbnail.getLayoutParams();
            double d = (double) f;
            Double.isNaN(d);
            Double.isNaN(d);
            layoutParams.height = (int) (d / 1.5d);
            layoutParams.width = (int) (f / 2.0f);
        }
    }
}
