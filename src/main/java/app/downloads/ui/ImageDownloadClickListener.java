/*
 * Handles a save tap on one status image. It makes sure the saved-status folder exists, then
 * starts the host fragment's SaveStatusTask to copy the file at this position in
 * AppUtils.statusFiles into that folder under the same name.
 */
package app.downloads.ui;

import android.view.View;

import java.io.File;

import app.download.ui.StatusImageFragment;
import app.ui2.AppUtils;

public class ImageDownloadClickListener implements View.OnClickListener {

    public final ImageAdapter adapter;
    public final int position;

    public ImageDownloadClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's downloadHandler must be a StatusImageFragment, because SaveStatusTask is
        // an inner class created through that fragment.
        StatusImageFragment fragment = (StatusImageFragment) adapter.downloadHandler;
        // Make sure the target folder exists before copying the file
        File folder = new File(AppUtils.savedStatusPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        fragment.new SaveStatusTask(fragment.getActivity(), AppUtils.statusFiles.get(position).filePath,
                AppUtils.statusFiles.get(position).getFileName(),
                new File(folder, AppUtils.statusFiles.get(position).getFileName()).getAbsolutePath()).execute(new String[0]);
    }
}
