/*
 * Binds completed downloads to list rows, showing each file's name, length, thumbnail and size in
 * megabytes. Each bind reads the static selection state in CompletedDownloadsFragment. In
 * selection mode a row shows a checkbox, ticked for items in selectedItems, and hides its menu
 * button. When searchText is set, every match in the accent-stripped, lower-cased name is
 * highlighted. Rows get a CompletedItemMenuListener, a CompletedItemClickListener and the fragment
 * as long-click listener. newUpdateAdapter swaps in another backing list.
 */
package app.downloads.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.CompletedDownlaodsData;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.download.ui.CompletedDownloadsFragment;

public class CompletedDownloadsAdapter extends RecyclerView.Adapter {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created; binding and the row listeners depend on it.
     */
    public Context context;
    /**
     * Replaced wholesale by newUpdateAdapter, so bound positions always index the list most
     * recently set.
     */
    public ArrayList<CompletedDownlaodsData> downloads;
    public CompletedDownloadsFragment listener;
    /**
     * An empty value turns highlighting off. The query is compared against the lower-cased,
     * accent-free name, so it only matches if it is already in that form.
     */
    public String searchText = "";

    public class CompletedViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public final CardView dateCard;
        public TextView durationView;
        public TextView fileNameView;
        public LinearLayout itemContainer;
        public ImageButton menuButton;
        public TextView sizeView;
        public ImageView thumbnailView;

        public CompletedViewHolder(View view) {
            super(view);
            this.fileNameView = view.findViewById(R.id.list_item_completed_tv_download_file_name);
            this.sizeView = view.findViewById(R.id.list_item_completed_tv_total_size);
            this.thumbnailView = view.findViewById(R.id.list_item_completed_iv_thumbnail);
            this.durationView = view.findViewById(R.id.list_item_completed_tv_video_length);
            this.menuButton = view.findViewById(R.id.list_item_completed_item_menu);
            this.itemContainer = view.findViewById(R.id.complete_downloads_list_item_ll_comtainer);
            this.dateCard = view.findViewById(R.id.cv_time);
            this.checkBox = view.findViewById(R.id.list_item_completed_check_box);
        }
    }

    public CompletedDownloadsAdapter(ArrayList<CompletedDownlaodsData> downloads,
                                     CompletedDownloadsFragment listener) {
        this.downloads = downloads;
        this.listener = listener;
        listener.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    // On Android 11+ the user has to confirm the deletion through the system dialog.
    public void deleteFiles(Activity activity, List<Uri> uris) {
        // On versions before API 30 the method does nothing.
        if (Build.VERSION.SDK_INT >= 30) {
            PendingIntent deleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
            try {
                // The user's answer comes back to the activity's onActivityResult with request
                // code 1231; a failed send is only logged.
                activity.startIntentSenderForResult(deleteRequest.getIntentSender(), 1231, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public CompletedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new CompletedViewHolder(LayoutInflater.from(this.context).inflate(R.layout.complete_downloads_list_item,
                viewGroup, false));
    }

    /**
     * A one-element list that CompletedItemClickListener rebuilds before serializing it into the
     * viewer intent.
     */
    public ArrayList<fileInfo> matchedFiles = new ArrayList<>();

    // Shows another list (the search results, or all downloads again).
    public void newUpdateAdapter(ArrayList<CompletedDownlaodsData> list) {
        this.downloads = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CharSequence fileNameText;
        CompletedViewHolder holder = (CompletedViewHolder) viewHolder;
        CompletedDownlaodsData download = this.downloads.get(position);
        // Selection state lives in static fragment fields, so a change only shows after rows are
        // rebound. The checked state is set in both branches because a recycled holder would
        // otherwise keep the previous row's tick.
        if (CompletedDownloadsFragment.selectionMode) {
            holder.checkBox.setVisibility(0);
            holder.menuButton.setVisibility(8);
            if (CompletedDownloadsFragment.selectedItems.contains(download)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(8);
            holder.checkBox.setChecked(false);
            holder.menuButton.setVisibility(0);
        }
        if (this.searchText.length() > 0) {
            TextView nameView = holder.fileNameView;
            String query = this.searchText;
            String fileName = download.getFileName();
            fileNameText = fileName;
            if (query != null && !query.equalsIgnoreCase("")) {
                // NFD decomposition followed by dropping combining marks removes accents, so
                // "Café" becomes "cafe". Indexes found here are then applied to the original name.
                String normalizedName = Normalizer.normalize(fileName, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
                int matchStart = normalizedName.indexOf(query);
                if (matchStart >= 0) {
                    // Highlight every occurrence of the search text in the file name.
                    SpannableString highlighted = new SpannableString(fileName);
                    while (matchStart >= 0) {
                        // Clamping keeps spans inside the original name. For example, name "Vidéo"
                        // with query "deo" normalizes to "video", finds index 2, and gives end
                        // min(5, 5) = 5, so "déo" is coloured.
                        int start = Math.min(matchStart, fileName.length());
                        int end = Math.min(query.length() + matchStart, fileName.length());
                        highlighted.setSpan(new ForegroundColorSpan(-16711936), start, end, 33);
                        // The search resumes at the end of the current match, so overlapping
                        // matches are skipped: query "aa" in "aaa" colours only indexes 0 to 2.
                        matchStart = normalizedName.indexOf(query, end);
                    }
                    fileNameText = highlighted;
                }
            }
            nameView.setText(fileNameText);
        } else {
            holder.fileNameView.setText(download.getFileName());
        }
        // Only paths containing ".mp4" show the length card; for other files it is made INVISIBLE,
        // so it still takes up its space.
        if (download.getFile().getAbsolutePath().contains(".mp4")) {
            holder.dateCard.setVisibility(0);
        } else {
            holder.dateCard.setVisibility(4);
        }
        Long fileDuration = download.getFileDuration();
        TextView durationText = holder.durationView;
        Object[] minutesAndSeconds = new Object[2];
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // The duration is in milliseconds. Minutes are the total minutes and seconds the
        // remainder, so 125000 ms gives 2 and 5, shown as "02:05". Minutes are not capped at 59:
        // 3,900,000 ms shows "65:00".
        minutesAndSeconds[0] = Long.valueOf(timeUnit.toMinutes(fileDuration));
        minutesAndSeconds[1] = Long.valueOf(timeUnit.toSeconds(fileDuration) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(fileDuration)));
        durationText.setText(String.format("%02d:%02d", minutesAndSeconds));
        ((RequestBuilder) Glide.with(this.context).load(download.getFile().getPath()).centerCrop()).into(holder.thumbnailView);
        long fileSize = download.getFileSize();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double sizeBytes = (double) fileSize;
        // Bytes are divided by 1,048,576 (1024 squared), so 5,242,880 bytes shows "5.00MB".
        String sizeText = decimalFormat.format(sizeBytes / 1048576.0d);
        holder.sizeView.setText(sizeText + "MB");
        // New listeners are attached on every bind so that they capture the item now at this
        // position rather than one from a recycled holder.
        holder.menuButton.setOnClickListener(new CompletedItemMenuListener(this, download));
        holder.itemContainer.setOnClickListener(new CompletedItemClickListener(this, download, holder));
        holder.itemContainer.setOnLongClickListener(this.listener);
    }

    @Override
    public int getItemCount() {
        return this.downloads.size();
    }
}
