package tasks;

import android.os.AsyncTask;
import android.os.Message;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WhatsAppActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;

import java.io.File;

import app.ui2.AppUtils;

/**
 * Reads the WhatsApp statuses folder: the videos (.mp4) go into AppUtils.statusVideos, the
 * images (.jpg) into AppUtils.statusImages. It lists the folder in onPreExecute, on the main
 * thread before the status tabs build their adapters, so both tabs start filled; then
 * WhatsAppActivity.uiHandler gets what=1 so the tab that installed it refreshes.
 */
public class LoadStatusesTask extends AsyncTask<String, Void, Void> {
    public final File directory;

    public LoadStatusesTask(File directory) {
        this.directory = directory;
    }

    @Override
    public void onPreExecute() {
        AppUtils.statusVideos.clear();
        AppUtils.statusImages.clear();
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().endsWith(".mp4")) {
                AppUtils.statusVideos.add(toFileInfo(file));
            } else if (file.getName().endsWith(".jpg")) {
                AppUtils.statusImages.add(toFileInfo(file));
            }
        }
    }

    @Override
    public Void doInBackground(String... strings) {
        return null;
    }

    public fileInfo toFileInfo(File file) {
        fileInfo info = new fileInfo();
        info.setFilePath(file.getPath());
        info.setFileName(file.getName());
        info.setFileSize(AppUtils.formatFileSize(file.length()));
        return info;
    }

    @Override
    public void onPostExecute(Void result) {
        Message message = new Message();
        message.what = 1;
        WhatsAppActivity.uiHandler.sendMessage(message);
    }
}
