/*
 * Gson model of one video entry: category, ID, index number, like and view counts, title,
 * thumbnail and video strings, each mapped from a capitalised JSON key. Every field has a setter,
 * so values can be changed after parsing, and every number is Integer, so an absent key stays
 * null.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

import com.google.gson.annotations.SerializedName;

public class VideosData {

    @SerializedName("Category")
    private String category;

    private String date;
    /**
     * Null when the JSON has no "fav" key; unbox only after a null check.
     */
    private Integer fav;

    @SerializedName("ID")
    private Integer id;

    @SerializedName("Index Number")
    private Integer indexNumber;

    @SerializedName("Like")
    private Integer like;

    private String size;

    @SerializedName("Thumb")
    private String thumb;

    @SerializedName("Title")
    private String title;

    @SerializedName("Video")
    private String video;

    @SerializedName("Views")
    private Integer views;

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public Integer getFav() {
        return fav;
    }

    public Integer getID() {
        return id;
    }

    public Integer getIndexNumber() {
        return indexNumber;
    }

    public Integer getLike() {
        return like;
    }

    public String getSize() {
        return size;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public Integer getViews() {
        return views;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFav(Integer fav) {
        this.fav = fav;
    }

    public void setID(Integer id) {
        this.id = id;
    }

    public void setIndexNumber(Integer indexNumber) {
        this.indexNumber = indexNumber;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

}
