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
    public Context context;
    public ArrayList<CompletedDownlaodsData> downloads;
    public CompletedDownloadsFragment listener;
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

    public CompletedDownloadsAdapter(ArrayList<CompletedDownlaodsData> arrayList,
                                     CompletedDownloadsFragment completedDownloadsFragment) {
        this.downloads = arrayList;
        this.listener = completedDownloadsFragment;
        completedDownloadsFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    // On Android 11+ the user has to confirm the deletion through the system dialog.
    public void deleteFiles(Activity activity, List<Uri> list) {
        if (Build.VERSION.SDK_INT >= 30) {
            PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), list);
            try {
                activity.startIntentSenderForResult(createDeleteRequest.getIntentSender(), 1231, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public CompletedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        return new CompletedViewHolder(LayoutInflater.from(this.context).inflate(R.layout.complete_downloads_list_item,
                viewGroup, false));
    }

    public ArrayList<fileInfo> matchedFiles = new ArrayList<>();

    // Shows another list (the search results, or all downloads again).
    public void newUpdateAdapter(ArrayList<CompletedDownlaodsData> list) {
        this.downloads = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder completedViewHolder, int i) {
        CharSequence charSequence;
        CompletedViewHolder completedViewHolder2 = (CompletedViewHolder) completedViewHolder;
        CompletedDownlaodsData completedDownlaodsData = this.downloads.get(i);
        if (CompletedDownloadsFragment.selectionMode) {
            completedViewHolder2.checkBox.setVisibility(0);
            completedViewHolder2.menuButton.setVisibility(8);
            if (CompletedDownloadsFragment.selectedItems.contains(completedDownlaodsData)) {
                completedViewHolder2.checkBox.setChecked(true);
            } else {
                completedViewHolder2.checkBox.setChecked(false);
            }
        } else {
            completedViewHolder2.checkBox.setVisibility(8);
            completedViewHolder2.checkBox.setChecked(false);
            completedViewHolder2.menuButton.setVisibility(0);
        }
        if (this.searchText.length() > 0) {
            TextView textView = completedViewHolder2.fileNameView;
            String str = this.searchText;
            String fileName = completedDownlaodsData.getFileName();
            charSequence = fileName;
            if (str != null && !str.equalsIgnoreCase("")) {
                String lowerCase = Normalizer.normalize(fileName, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
                int indexOf = lowerCase.indexOf(str);
                if (indexOf >= 0) {
                    // Highlight every occurrence of the search text in the file name.
                    SpannableString spannableString = new SpannableString(fileName);
                    while (indexOf >= 0) {
                        int min = Math.min(indexOf, fileName.length());
                        int min2 = Math.min(str.length() + indexOf, fileName.length());
                        spannableString.setSpan(new ForegroundColorSpan(-16711936), min, min2, 33);
                        indexOf = lowerCase.indexOf(str, min2);
                    }
                    charSequence = spannableString;
                }
            }
            textView.setText(charSequence);
        } else {
            completedViewHolder2.fileNameView.setText(completedDownlaodsData.getFileName());
        }
        if (completedDownlaodsData.getFile().getAbsolutePath().contains(".mp4")) {
            completedViewHolder2.dateCard.setVisibility(0);
        } else {
            completedViewHolder2.dateCard.setVisibility(4);
        }
        Long fileDuration = completedDownlaodsData.getFileDuration();
        TextView textView2 = completedViewHolder2.durationView;
        Object[] objArr = new Object[2];
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        objArr[0] = Long.valueOf(timeUnit.toMinutes(fileDuration));
        objArr[1] = Long.valueOf(timeUnit.toSeconds(fileDuration) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(fileDuration)));
        textView2.setText(String.format("%02d:%02d", objArr));
        ((RequestBuilder) Glide.with(this.context).load(completedDownlaodsData.getFile().getPath()).centerCrop()).into(completedViewHolder2.thumbnailView);
        long fileSize = completedDownlaodsData.getFileSize();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double d = (double) fileSize;
        Double.isNaN(d);
        Double.isNaN(d);
        Double.isNaN(d);
        String format = decimalFormat.format(d / 1048576.0d);
        completedViewHolder2.sizeView.setText(format + "MB");
        completedViewHolder2.menuButton.setOnClickListener(new CompletedItemMenuListener(this, completedDownlaodsData));
        completedViewHolder2.itemContainer.setOnClickListener(new CompletedItemClickListener(this, completedDownlaodsData, completedViewHolder2));
        completedViewHolder2.itemContainer.setOnLongClickListener(this.listener);
    }

    @Override
    public int getItemCount() {
        return this.downloads.size();
    }
}
