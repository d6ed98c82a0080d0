package tasks;

import android.os.AsyncTask;
import android.os.Message;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WhatsAppActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;

import java.io.File;
import java.util.ArrayList;

import app.ui2.AppUtils;

/**
 * Reads the WhatsApp statuses folder: the videos (.mp4) go into AppUtils.firstFileList, the
 * images (.jpg) into AppUtils.secondFileList; then WhatsAppActivity.uiHandler gets what=1 so the
 * status tabs refresh.
 */
public class LoadStatusesTask extends AsyncTask<String, Void, Void> {
    public final File directory;
    public final ArrayList<fileInfo> videos = new ArrayList<>();
    public final ArrayList<fileInfo> images = new ArrayList<>();

    public LoadStatusesTask(File directory) {
        this.directory = directory;
    }

    @Override
    public Void doInBackground(String... strings) {
        File[] files = directory.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.getName().endsWith(".mp4")) {
                videos.add(toFileInfo(file));
            } else if (file.getName().endsWith(".jpg")) {
                images.add(toFileInfo(file));
            }
        }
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
        // the lists are shown by the adapters: change them on the main thread only
        AppUtils.firstFileList.clear();
        AppUtils.firstFileList.addAll(videos);
        AppUtils.secondFileList.clear();
        AppUtils.secondFileList.addAll(images);
        Message message = new Message();
        message.what = 1;
        WhatsAppActivity.uiHandler.sendMessage(message);
    }
}
