/*
 * fetchVideoData makes one blocking GET, reads the whole body into memory and parses it as JSON.
 * It maps video.title and each request.files.progressive entry's url and quality into the model. A
 * non-200 status and a missing JSON key both surface as IOException, and the connection is
 * disconnected on every path.
 */
package vimeo;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.VimeoDownloadFileData;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.VimeoDownloadFileSubData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** Reads a Vimeo player config: the video's title and one file per progressive quality. */
public class VimeoApiClient {

    public static VimeoDownloadFileData fetchVideoData(String configUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(configUrl).openConnection();
        try {
            // getResponseCode sends the request and waits for the status.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + configUrl);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 only after it has been read in full, so a multibyte
            // character is never split between reads.
            JSONObject config = new JSONObject(body.toString("UTF-8"));
            String title = config.getJSONObject("video").getString("title");
            JSONArray files = config.getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
            ArrayList<VimeoDownloadFileSubData> qualities = new ArrayList<>();
            // An empty progressive array yields a data object with no qualities rather than an
            // error.
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                qualities.add(new VimeoDownloadFileSubData(file.getString("url"), file.getString("quality")));
            }
            return new VimeoDownloadFileData(title, qualities);
        } catch (JSONException e) {
            throw new IOException("bad Vimeo config from " + configUrl, e);
        } finally {
            connection.disconnect();
        }
    }
}
