/*
 * Immutable record of one history entry: id, title, URL and date, set once in the constructor and
 * exposed through getters only. The date is kept as a plain string with no parsing.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

public class HistoryItem
{
    private int id;
    private String title;
    private String url;
    private String date;

    public HistoryItem(int id, String title, String url, String date)
    {
        this.id = id;
        this.title = title;
        this.url = url;
        this.date = date;
    }

    public String getDate()
    {
        return date;
    }

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUrl()
    {
        return url;
    }
}
