/*
 * Saves the status video at the bound position. It first makes sure the download directory exists,
 * then runs the fragment's SaveStatusTask with the source path, the file name and the target path
 * inside that directory.
 */
package app.downloads.ui;

import android.view.View;

import java.io.File;
import java.util.Objects;

import app.download.ui.StatusVideoFragment;
import app.ui2.AppUtils;

public class DownloadClickListener implements View.OnClickListener {
    public final VideoAdapter owner;
    public final int position;

    public DownloadClickListener(VideoAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        VideoAdapter.VideoDownloadHandler downloadHandler = this.owner.downloadHandler;
        int position = this.position;
        // The adapter's download handler has to be a StatusVideoFragment; any other implementation
        // fails this cast.
        StatusVideoFragment fragment = (StatusVideoFragment) downloadHandler;
        Objects.requireNonNull(fragment);
        File file = new File(AppUtils.downloadDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The position indexes AppUtils.statusVideos, not the adapter's own list, so the two must
        // be in the same order.
        fragment.new SaveStatusTask(fragment.getActivity(),
                AppUtils.statusVideos.get(position).filePath, AppUtils.statusVideos.get(position).getFileName(),
                new File(file, AppUtils.statusVideos.get(position).getFileName()).getAbsolutePath()).execute(new String[0]);
    }
}
