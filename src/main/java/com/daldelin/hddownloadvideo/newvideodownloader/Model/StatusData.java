/*
 * Gson model of one page of the video list returned by getVideoList: current page, records per
 * page, total pages, total records, a message, and that page's VideosData entries. All counts are
 * Integer, so a missing key leaves null rather than 0, and unboxing it into an int throws
 * NullPointerException.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StatusData {

    @SerializedName("Current Page")
    private Integer currentPage;
    @SerializedName("Message")
    private String message;
    /**
     * The slash is part of the key and is matched literally.
     */
    @SerializedName("Records/Page")
    private Integer recordsPage;
    @SerializedName("Total Pages")
    private Integer totalPages;
    @SerializedName("Total Records")
    private Integer totalRecords;
    @SerializedName("Data")
    private List<VideosData> data = null;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<VideosData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getRecordsPage() {
        return recordsPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<VideosData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecordsPage(Integer recordsPage) {
        this.recordsPage = recordsPage;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }
}
