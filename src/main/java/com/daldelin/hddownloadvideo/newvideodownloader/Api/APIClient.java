/*
 * Builds Retrofit instances for the app's network calls, each with its own OkHttpClient, a Gson
 * converter and a callback executor that posts to the main looper, so Retrofit callbacks run on
 * the UI thread. Both factory methods read SplashAc.apiUrl when they are called and use a fixed
 * fallback base URL if it is null, so the URL must be set before the first call to reach the
 * intended server. More_getClient's interceptor buffers each response body through
 * getResponseString, and getClient's interceptor passes each request on with its own method and
 * body.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Api;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * Every call builds a new OkHttpClient and Retrofit and caches nothing, so each returned
     * instance has its own connection pool.
     */
    public static Retrofit More_getClient(){

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                final Request original = chain.request();
                Response response = chain.proceed(original);
                // getResponseString reads from a clone of the buffered body, so the response
                // returned below still holds its full body for the Gson converter.
                getResponseString(response);

                return  response;
            }
        };
        httpClient.addInterceptor(interceptor);

        OkHttpClient client = httpClient.build();

        // Retrofit rejects a base URL whose path does not end in a slash, so apiUrl must end with
        // one.
        String apiUrl = SplashAc.apiUrl;
        Retrofit retrofit = new Retrofit.Builder().baseUrl(apiUrl != null ? apiUrl : "http://203.0.113.1/")
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // callbacks on the main thread, as Retrofit does on a device
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();


        return retrofit;
    }

    /**
     * Reads the whole body as text without consuming it. source.request(Long.MAX_VALUE) pulls
     * every byte into the source's buffer, and reading a clone leaves those bytes for later
     * readers. The charset comes from the Content-Type header's charset parameter, with UTF-8 as
     * the default. If buffering throws, the error is printed and whatever was already buffered is
     * read.
     */
    public static String getResponseString(Response response) {
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        try {
            // Buffer the whole body so it can be read without consuming it
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        if (contentType != null) {
            // Given a default, MediaType.charset returns UTF-8 when the header has no charset
            // parameter.
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        if (charset == null) return " ";
        return buffer.clone().readString(charset);
    }



    /**
     * Same setup as More_getClient, but with a request interceptor instead of response buffering.
     */
    public static Retrofit getClient(){

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Rebuilds the request from its own method and body, then proceeds with the copy.
        Interceptor interceptor = chain -> {

            Request request = chain.request();
            request = request.newBuilder()
                    .method(request.method(), request.body())
                    .build();
            return chain.proceed(request);
        };
        httpClient.addInterceptor(interceptor);

        OkHttpClient client = httpClient.build();

        String apiUrl = SplashAc.apiUrl;
        Retrofit retrofit = new Retrofit.Builder().baseUrl(apiUrl != null ? apiUrl : "http://203.0.113.2:1452/")
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // callbacks on the main thread, as Retrofit does on a device
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();

        return retrofit;
    }

}
