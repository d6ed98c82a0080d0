/*
 * Selects the tapped tab by recording its position in MainActivity.currentTab and broadcasting
 * "tabChoosed" with Key 1 and the position.
 */
package app.downloads.ui;

import android.content.Intent;
import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;

import java.util.Objects;

public class TabSelectListener implements View.OnClickListener {
    public final TabsChooserAdapter owner;
    public final int position;

    public TabSelectListener(TabsChooserAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TabsChooserAdapter adapter = this.owner;
        int position = this.position;
        Objects.requireNonNull(adapter);
        Intent intent = new Intent("tabChoosed");
        intent.putExtra("Key", 1);
        // Key 1 marks a selection, while CloseTabListener sends Key 2 when the last tab is closed;
        // receivers tell the two apart by this extra.
        intent.putExtra("position", position);
        MainActivity.currentTab = position;
        adapter.context.sendBroadcast(intent);
    }
}
