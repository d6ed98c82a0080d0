package app.downloads.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;

import java.util.Objects;

public class CloseTabListener implements View.OnClickListener {
    public final TabsChooserAdapter owner;
    public final int position;

    public CloseTabListener(TabsChooserAdapter tabsChooserAdapter, int i) {
        this.owner = tabsChooserAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        TabsChooserAdapter tabsChooserAdapter = this.owner;
        int i = this.position;
        Objects.requireNonNull(tabsChooserAdapter);
        MainActivity.currentTab = this.position;
        Toast.makeText(tabsChooserAdapter.context, "Close Tab", 0).show();
        tabsChooserAdapter.tabs.remove(i);
        if (tabsChooserAdapter.tabs.size() == 0) {
            Intent intent = new Intent("tabChoosed");
            intent.putExtra("Key", 2);
            tabsChooserAdapter.context.sendBroadcast(intent);
        } else {
            MainActivity.currentTab = tabsChooserAdapter.tabs.size() - 1;
        }
        tabsChooserAdapter.notifyItemRangeRemoved(i, 1);
        int size = tabsChooserAdapter.tabs.size();
        tabsChooserAdapter.notifyItemRangeChanged(i, size);
    }
}
