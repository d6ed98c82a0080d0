/*
 * Gson model of the doGetAppList response: a message under "MESSAGE" and a list of DATum entries
 * under "DATA". Each entry describes an app with an ID, name, package name, description and two
 * icon strings. The getters and setters keep upper-case names (getMESSAGE, getDATA, getID), which
 * callers must use as written.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MoreAppList {

    @SerializedName("MESSAGE")
    private String message;

    @SerializedName("DATA")
    private List<DATum> data = new ArrayList<>();

    public MoreAppList() {
    }

    public String getMESSAGE() {
        return message;
    }

    public void setMESSAGE(String message) {
        this.message = message;
    }

    public List<DATum> getDATA() {
        return data;
    }

    public void setDATA(List<DATum> data) {
        this.data = data;
    }

    /**
     * Holds one listed app. Its fields map to capitalised JSON keys and are filled by Gson through
     * reflection.
     */
    public class DATum {

        @SerializedName("Description")
        private String description;

        @SerializedName("ID")
        private Integer id;

        @SerializedName("Icon")
        private String icon;

        /**
         * The key string must stay exactly as written to match the server's JSON; only the Java
         * field name can change freely.
         */
        @SerializedName("IconNativ")
        private String iconNative;

        @SerializedName("Name")
        private String name;

        @SerializedName("PackageName")
        private String packageName;

        public DATum() {
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getID() {
            return id;
        }

        public void setID(Integer id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconNative() {
            return iconNative;
        }

        public void setIconNative(String iconNative) {
            this.iconNative = iconNative;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

    }
}
