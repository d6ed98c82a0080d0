/*
 * Shows a grid of status images from the given fileInfo list, loading each thumbnail as a bitmap
 * with Glide. Each bind attaches an ImageDownloadClickListener to the download button and an
 * ImageOpenClickListener to the card; both keep this adapter and the position. A row whose file
 * name appears in AppUtils.mediaFiles shows the downloaded badge in place of the download button.
 * The two nested interfaces declare no methods and only give types to the handler and host passed
 * in.
 */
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
    /**
     * The host and handler are kept for the click listeners created in onBindViewHolder.
     */
    public final ActivityHost activityHost;
    public final Context context;
    public final DownloadHandler downloadHandler;
    public final ArrayList<fileInfo> files;

    public interface ActivityHost {
    }

    public interface DownloadHandler {
    }

    public ImageAdapter(Context context, ArrayList<fileInfo> files,
                        DownloadHandler downloadHandler, ActivityHost activityHost) {
        this.context = context;
        this.files = files;
        this.downloadHandler = downloadHandler;
        this.activityHost = activityHost;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ImageViewHolder(LayoutUtils.inflateLayout(viewGroup, R.layout.item_wp_status_image,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        holder.cardView.setVisibility(0);
        Glide.with(this.context).asBitmap().load(this.files.get(position).getFilePath()).into(holder.thumbnail);
        holder.downloadButton.setOnClickListener(new ImageDownloadClickListener(this, position));
        holder.cardView.setOnClickListener(new ImageOpenClickListener(this, position));
        // The match is on file name only, using a linear scan of mediaFiles on each bind, so a
        // saved file with the same name from another folder still counts as downloaded.
        boolean contains = false;
        ArrayList<fileInfo> savedFiles = AppUtils.mediaFiles;
        String fileName = this.files.get(position).getFileName();
        Iterator<fileInfo> it = savedFiles.iterator();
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
        // Both views are set in each branch because a reused holder may still show the other
        // state.
        if (contains) {
            holder.downloadButton.setVisibility(8);
            holder.downloadedBadge.setSelected(true);
            holder.downloadedBadge.setVisibility(0);
            return;
        }
        holder.downloadedBadge.setVisibility(8);
        holder.downloadButton.setVisibility(0);
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the position, so ids change whenever the list is reordered.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position and one holder is created per distinct position.
        return position;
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
            // The thumbnail is sized from the screen width: its width is half the screen and its
            // height is the screen width divided by 1.5, so 1080 px gives 540 wide by 720 high.
            // The cast requires the image to sit inside a RelativeLayout.
            float screenWidth = (float) ImageAdapter.this.context.getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.thumbnail.getLayoutParams();
            double widthPixels = (double) screenWidth;
            layoutParams.height = (int) (widthPixels / 1.5d);
            layoutParams.width = (int) (screenWidth / 2.0f);
        }
    }
}
