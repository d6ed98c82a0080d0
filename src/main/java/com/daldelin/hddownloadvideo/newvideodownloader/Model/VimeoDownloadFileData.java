/*
 * Pairs a file name with a list of VimeoDownloadFileSubData options, both fixed at construction.
 * The list is stored and returned as the same object, so any change a caller makes to it is
 * visible here.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

import java.util.ArrayList;

public class VimeoDownloadFileData
{
    private String fileanme;

    private ArrayList<VimeoDownloadFileSubData> vimeoDownloadFileSubDataList;

    public VimeoDownloadFileData(String fileanme, ArrayList<VimeoDownloadFileSubData> vimeoDownloadFileSubDataList) {
        this.fileanme = fileanme;
        this.vimeoDownloadFileSubDataList = vimeoDownloadFileSubDataList;
    }

    public String getFileanme() {
        return fileanme;
    }

    public ArrayList<VimeoDownloadFileSubData> getVimeoDownloadFileSubDataList() {
        return vimeoDownloadFileSubDataList;
    }
}
