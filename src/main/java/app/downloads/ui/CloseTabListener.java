/*
 * Handles a tap on a tab's close button. It removes the tab at its bound position from the
 * adapter's shared list. If no tabs remain, it broadcasts "tabChoosed" with Key 2; otherwise it
 * points MainActivity.currentTab at the last remaining tab.
 */
package app.downloads.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;

import java.util.Objects;

public class CloseTabListener implements View.OnClickListener {
    public final TabsChooserAdapter owner;
    public final int position;

    public CloseTabListener(TabsChooserAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TabsChooserAdapter adapter = this.owner;
        int position = this.position;
        Objects.requireNonNull(adapter);
        MainActivity.currentTab = this.position;
        Toast.makeText(adapter.context, "Close Tab", 0).show();
        adapter.tabs.remove(position);
        if (adapter.tabs.size() == 0) {
            Intent intent = new Intent("tabChoosed");
            intent.putExtra("Key", 2);
            adapter.context.sendBroadcast(intent);
        } else {
            MainActivity.currentTab = adapter.tabs.size() - 1;
        }
        // The removal is reported as one item at position, and every item from there on is rebound
        // so that their listeners pick up their new positions.
        adapter.notifyItemRangeRemoved(position, 1);
        int size = adapter.tabs.size();
        adapter.notifyItemRangeChanged(position, size);
    }
}
