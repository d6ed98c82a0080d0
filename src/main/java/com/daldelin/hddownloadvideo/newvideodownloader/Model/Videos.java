/*
 * Gson model of a video response with a message, a total record count and a list of VideosData.
 * Unlike StatusData, it has no paging fields.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Videos {

    @SerializedName("Message")
    private String message;
    @SerializedName("Total Records")
    private Integer totalRecords;
    @SerializedName("Data")
    private List<VideosData> data = null;

    public List<VideosData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setData(List<VideosData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

}
