package app.downloads.ui;

import android.view.View;

import java.io.File;
import java.util.Objects;

import app.download.ui.StatusVideoFragment;
import app.ui2.AppUtils;

public class DownloadClickListener implements View.OnClickListener {
    public final VideoAdapter owner;
    public final int position;

    public DownloadClickListener(VideoAdapter videoAdapter, int i) {
        this.owner = videoAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        VideoAdapter.VideoDownloadHandler videoDownloadHandler = this.owner.downloadHandler;
        int i = this.position;
        StatusVideoFragment fragment = (StatusVideoFragment) videoDownloadHandler;
        Objects.requireNonNull(fragment);
        File file = new File(AppUtils.downloadDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        fragment.new SaveStatusTask(fragment.getActivity(),
                AppUtils.firstFileList.get(i).filePath, AppUtils.firstFileList.get(i).getFileName(),
                new File(file, AppUtils.firstFileList.get(i).getFileName()).getAbsolutePath()).execute(new String[0]);
    }
}
