package app.downloads.ui;

import android.content.Intent;
import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;

import java.util.Objects;

public class TabSelectListener implements View.OnClickListener {
    public final TabsChooserAdapter owner;
    public final int position;

    public TabSelectListener(TabsChooserAdapter tabsChooserAdapter, int i) {
        this.owner = tabsChooserAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        TabsChooserAdapter tabsChooserAdapter = this.owner;
        int i = this.position;
        Objects.requireNonNull(tabsChooserAdapter);
        Intent intent = new Intent("tabChoosed");
        intent.putExtra("Key", 1);
        intent.putExtra("position", i);
        MainActivity.currentTab = i;
        tabsChooserAdapter.context.sendBroadcast(intent);
    }
}
