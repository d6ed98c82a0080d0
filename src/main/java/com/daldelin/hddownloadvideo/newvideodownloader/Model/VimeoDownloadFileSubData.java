/*
 * One download option: URL and resolution are set in the constructor. fileSize starts null and is
 * set only through setFileSize.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

public class VimeoDownloadFileSubData
{
    private String fileSize,url,resolution;


    public VimeoDownloadFileSubData(String url, String resolution) {
        this.url = url;
        this.resolution = resolution;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getResolution() {
        return resolution;
    }

    public String getUrl() {
        return url;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
