/*
 * Gson model of the token response; the JSON field "token" fills the private field returned by
 * getToken.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Model;

import com.google.gson.annotations.SerializedName;

public class Token {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
