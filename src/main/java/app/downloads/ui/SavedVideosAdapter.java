/*
 * Lists saved statuses straight from the shared AppUtils.mediaFiles list, which it reads on every
 * count, type and bind call instead of keeping its own copy. Each row uses a video or image layout
 * chosen by file name, and shows a thumbnail and the name without its extension. A tap on the card
 * goes to SavedVideoOpenClickListener, and a tap on the delete button goes to
 * SavedVideoMenuClickListener.
 */
package app.downloads.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.bumptech.glide.Glide;

import java.io.File;

import app.ui.LayoutUtils;
import app.ui2.AppUtils;

public class SavedVideosAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final SavedVideoOpenListener openListener;
    public final SavedVideoMenuListener menuListener;

    public SavedVideosAdapter(Context context, SavedVideoOpenListener openListener, SavedVideoMenuListener menuListener) {
        this.context = context;
        this.openListener = openListener;
        this.menuListener = menuListener;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 (video layout) applies when the file name contains ".mp4". Any other name, ".jpg"
        // or not, gets type 0 (image layout).
        if (AppUtils.mediaFiles.get(position).getFileName().contains(".mp4")) {
            return 1;
        } else if (AppUtils.mediaFiles.get(position).getFilePath().contains(".jpg")) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if (viewType == 1) {
            return new SavedVideoViewHolder(LayoutUtils.inflateLayout(parent, R.layout.item_saved_status_video, parent, false));
        } else {
            return new SavedVideoViewHolder(LayoutUtils.inflateLayout(parent, R.layout.item_saved_status_image, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SavedVideoViewHolder viewHolder = (SavedVideoViewHolder) holder;
        Glide.with(context).asBitmap().load(AppUtils.mediaFiles.get(position).getFilePath()).into(viewHolder.thumbnail);

        try {
            // The title is the file name up to its last dot, so "Status_42.mp4" becomes
            // "Status_42". A name with no dot makes substring throw; the exception is caught and
            // the title text stays as it was.
            String fileName = new File(AppUtils.mediaFiles.get(position).getFilePath()).getName();
            viewHolder.titleView.setText(fileName.substring(0, fileName.lastIndexOf(".")));
            // Selecting the view lets a marquee-ellipsized title scroll.
            viewHolder.titleView.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both listeners capture the bound position and look the item up in mediaFiles only when
        // tapped.
        viewHolder.cardView.setOnClickListener(new SavedVideoOpenClickListener(this, position));
        viewHolder.deleteButton.setOnClickListener(new SavedVideoMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return AppUtils.mediaFiles.size();
    }

    /**
     * SavedVideoOpenListener and SavedVideoMenuListener declare no methods; the click listeners
     * cast them to SavedStatusFragment.
     */
    public interface SavedVideoOpenListener {
    }

    public interface SavedVideoMenuListener {
    }

    public class SavedVideoViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final ImageView thumbnail;
        public final TextView titleView;
        public final RelativeLayout deleteButton;

        public SavedVideoViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.card_view_main);
            thumbnail = view.findViewById(R.id.image_view_main);
            titleView = view.findViewById(R.id.tv_title);
            deleteButton = view.findViewById(R.id.image_view_delete);
            // The thumbnail size follows screen width: a 1080-pixel-wide screen gives 540 wide by
            // 720 tall. The cast requires the thumbnail's parent to be a RelativeLayout, and the
            // params object is changed in place.
            float width = context.getResources().getDisplayMetrics().widthPixels;

            RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
            newParams.height = (int) (width / 1.5);
            newParams.width = (int) (width / 2);
        }
    }

}
