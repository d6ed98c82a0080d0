/*
 * A plain mutable holder for a file's path, name and size, all kept as strings, with a getter and
 * a setter for each and no checks.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

public class fileInfo {

    public String filePath;
    public String fileName;
    /**
     * The size is a String, so its format and units are up to whoever sets it.
     */
    public String fileSize;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
