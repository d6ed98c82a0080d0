/*
 * Holds one finished download for display: the File plus its name, size, URI string and duration,
 * all set at construction. There is no setter for the file, size or URI, so only the name,
 * duration and thumbnail can change after creation.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

import android.graphics.Bitmap;

import java.io.File;

public class CompletedDownlaodsData {

    private File file;
    private String fileName;
    private long fileSize;
    private String fileUri;
    /**
     * Null until setFileThumbnailBitmap is called, since the constructor never sets it.
     */
    private Bitmap fileThumbnailBitmap;
    private long fileDuration;


    public CompletedDownlaodsData(File file, String fileName, long fileSize, String fileUri, long fileDuration) {
        this.file = file;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileUri = fileUri;
        this.fileDuration = fileDuration;
    }

    public File getFile() {
        return file;
    }

    public long getFileDuration() {
        return fileDuration;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Bitmap getFileThumbnailBitmap() {
        return fileThumbnailBitmap;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileDuration(long fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileThumbnailBitmap(Bitmap fileThumbnailBitmap) {
        this.fileThumbnailBitmap = fileThumbnailBitmap;
    }
}
