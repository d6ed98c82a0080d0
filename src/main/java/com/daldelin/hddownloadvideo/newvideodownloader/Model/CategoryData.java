/*
 * Gson model of a category list response: a message, a total count, and a list of Datum entries,
 * each a category name with an index number. Several JSON keys contain spaces, such as "Total
 * Category" and "Index Number", so each @SerializedName must match the server's key exactly.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CategoryData {


    /**
     * Static nested so Gson can create it without an enclosing CategoryData instance.
     */
    public static class Datum {
        @SerializedName("Category")
        private String category;
        @SerializedName("Index Number")
        private Integer indexNumber;

        public String getCategory() {
            return category;
        }

        public Integer getIndexNumber() {
            return indexNumber;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setIndexNumber(Integer indexNumber) {
            this.indexNumber = indexNumber;
        }
    }

    @SerializedName("Total Category")
    public Integer totalCategory;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public List<Datum> data = null;



    public List<Datum> getData () {
        return data;
    }

    public String getMessage () {
        return message;
    }

    public Integer getTotalCategory () {
        return totalCategory;
    }

    public void setData (List<Datum> data) {
        this.data = data;
    }

    public void setMessage (String message) {
        this.message = message;
    }

    public void setTotalCategory (Integer totalCategory) {
        this.totalCategory = totalCategory;
    }
}
