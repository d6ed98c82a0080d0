/*
 * Shows the options popup for a saved item, anchored on the tapped view. Its item clicks go to a
 * VideoMenuClickListener bound to the host fragment and this item's position.
 */
package app.downloads.ui;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

import app.download.ui.SavedStatusFragment;
import app.download.ui.VideoMenuClickListener;

public class SavedVideoMenuClickListener implements View.OnClickListener {

    public final SavedVideosAdapter adapter;
    public final int position;

    public SavedVideoMenuClickListener(SavedVideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's menuListener must be the SavedStatusFragment, which both parents the popup
        // and handles the chosen option.
        SavedStatusFragment fragment = (SavedStatusFragment) adapter.menuListener;
        PopupMenu menu = new PopupMenu(fragment.getActivity(), v);
        menu.inflate(R.menu.mnu_video_option);
        // Renaming is hidden from Android 11 on
        if (Build.VERSION.SDK_INT >= 30) {
            menu.getMenu().findItem(R.id.mnu_rename).setVisible(false);
        }
        menu.setOnMenuItemClickListener(new VideoMenuClickListener(fragment, position));
        menu.show();
    }
}
