/*
 * Opens the completed item's popup menu, anchored to the tapped button, and hands the chosen entry
 * to a FileMenuClickListener bound to the same adapter and download.
 */
package app.downloads.ui;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.CompletedDownlaodsData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import java.util.Objects;

public class CompletedItemMenuListener implements View.OnClickListener {
    public final CompletedDownloadsAdapter owner;
    public final CompletedDownlaodsData data;

    public CompletedItemMenuListener(CompletedDownloadsAdapter completedDownloadsAdapter,
                                     CompletedDownlaodsData completedDownlaodsData) {
        this.owner = completedDownloadsAdapter;
        this.data = completedDownlaodsData;
    }

    @Override
    public void onClick(View view) {
        CompletedDownloadsAdapter completedDownloadsAdapter = this.owner;
        CompletedDownlaodsData completedDownlaodsData = this.data;
        Objects.requireNonNull(completedDownloadsAdapter);
        // Uses the adapter's context, which onCreateViewHolder sets.
        PopupMenu popupMenu = new PopupMenu(completedDownloadsAdapter.context, view);
        popupMenu.getMenuInflater().inflate(R.menu.completed_list_item_menu, popupMenu.getMenu());
        // On API 30 and later the rename entry is hidden, leaving only the other menu actions.
        if (Build.VERSION.SDK_INT >= 30) {
            popupMenu.getMenu().findItem(R.id.rename_file).setVisible(false);
        }
        popupMenu.show();
        // The listener is attached after show(), which still puts it in place before any entry can
        // be tapped on the UI thread.
        popupMenu.setOnMenuItemClickListener(new FileMenuClickListener(completedDownloadsAdapter, completedDownlaodsData));
    }
}
