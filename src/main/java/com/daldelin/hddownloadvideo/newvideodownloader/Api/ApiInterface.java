/*
 * Declares the Retrofit endpoints, resolved against the base URL set in APIClient. doGetAppList
 * posts a form-encoded account_name and decodes the reply into MoreAppList. getToken, getCatList
 * and getVideoList send POSTs with no body; their parameters travel as headers: Authorization,
 * plus currentpage and indexnumber for paging the video list into StatusData.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Api;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.CategoryData;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.MoreAppList;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.StatusData;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.Token;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiInterface {


    @FormUrlEncoded
    @POST("console/api/api.php")
    Call<MoreAppList> doGetAppList(@Field("account_name") String account_name);

    @POST("token")
    Call<Token> getToken();

    @POST("catlist")
    Call<CategoryData> getCatList(@Header("Authorization") String Authorization);

    @POST("videostatus")
    Call<StatusData> getVideoList(@Header("Authorization") String Authorization,
                                  @Header("currentpage") String currentPage,
                                  @Header("indexnumber") String indexNumber);

}
