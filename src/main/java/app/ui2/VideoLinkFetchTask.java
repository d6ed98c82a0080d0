/*
 * Fetches download links for a video page. The page URL is turned into a JSON request, and the
 * stream URLs in the response are stored in links under quality labels along with the title.
 * onPostExecute then passes both to FetchListener. The listener should read links and title only
 * in that callback, after the background step ends. A failed request or an unparsable response
 * leaves links empty or partly filled and raises no error.
 */
package app.ui2;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Objects;

import app.download.ui.DownloadLinkCallback;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class VideoLinkFetchTask extends AsyncTask<Void, Void, Void> {
    public FetchListener listener;
    public String title;
    public String url;
    public HashMap<String, String> links;
    /**
     * When true, the listener is called only if at least one link was found; when false, it is
     * called every time the task completes.
     */
    public boolean notifyOnEmpty;

    public VideoLinkFetchTask(String url, boolean notifyOnEmpty, FetchListener fetchListener) {
        this.title = "";
        this.url = "";
        this.url = url;
        this.notifyOnEmpty = notifyOnEmpty;
        this.listener = fetchListener;
        this.links = new HashMap<>();
    }

    @Override
    public void onPreExecute() {
        // URLs without "video" are cancelled before any request; AsyncTask then calls onCancelled
        // instead of onPostExecute, so the listener is not called.
        if (!this.url.contains("video")) {
            cancel(true);
            return;
        }
        this.links.clear();
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... params) {
        // Playlist URLs lose their query string, so the json path and fields query below go onto a
        // URL without one.
        if (this.url.contains("playlist") && this.url.contains("?")) {
            this.url = this.url.substring(0, this.url.indexOf("?"));
        }
        StringBuilder urlBuilder = new StringBuilder(this.url);
        // The URL must have at least 27 characters, or insert throws an index exception.
        urlBuilder.insert(27, "/json/");
        urlBuilder.append("?").append("fields=title,stream_h264_sd_url,stream_h264_hq_url,stream_h264_url," +
                "stream_h264_hd_url");
        String requestUrl = new String(urlBuilder);
        String response = null;
        try {
            // Any network or I/O error is swallowed and leaves response null, so parsing is
            // skipped.
            response = EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(requestUrl)).getEntity(), "UTF-8");
        } catch (Exception e) {
        }
        if (!(response == null || response.isEmpty())) {
            try {
                JSONObject json = new JSONObject(response);
                // Each stream is kept only when the key exists and its value is not the text
                // "null" in any letter case. The sd stream goes under the label "Download" and the
                // others under resolution labels; since all labels differ, none overwrites
                // another.
                if (json.has("stream_h264_sd_url") && !json.getString(
                        "stream_h264_sd_url").equalsIgnoreCase("null")) {
                    this.links.put("Download", json.getString("stream_h264_sd_url"));
                }
                if (json.has("stream_h264_ld_url") && !json.getString(
                        "stream_h264_ld_url").equalsIgnoreCase("null")) {
                    this.links.put("240p", json.getString("stream_h264_ld_url"));
                }
                if (json.has("stream_h264_url") && !json.getString("stream_h264_url")
                        .equalsIgnoreCase("null")) {
                    this.links.put("380p", json.getString("stream_h264_url"));
                }
                if (json.has("stream_h264_hq_url") && !json.getString(
                        "stream_h264_hq_url").equalsIgnoreCase("null")) {
                    this.links.put("480p", json.getString("stream_h264_hq_url"));
                }
                if (json.has("stream_h264_hd_url") && !json.getString(
                        "stream_h264_hd_url").equalsIgnoreCase("null")) {
                    this.links.put("720p", json.getString("stream_h264_hd_url"));
                }
                if (json.has("stream_h264_hd1080_url") && !json.getString(
                        "stream_h264_hd1080_url").equalsIgnoreCase("null")) {
                    this.links.put("1080p", json.getString("stream_h264_hd1080_url"));
                }
                // The title is read last, so if it is missing the exception comes after the links
                // are stored; they are kept and title stays empty.
                this.title = json.getString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (!this.notifyOnEmpty) {
            this.listener.onLinksFetched(this.links, this.title);
        } else if (this.links != null && this.links.size() > 0) {
            this.listener.onLinksFetched(this.links, this.title);
        } else {
            // With notifyOnEmpty set and no links, the listener is not called; this line only
            // throws if listener is null.
            Objects.requireNonNull(this.listener);
        }
    }

    public interface FetchListener {
        void onLinksFetched(HashMap<String, String> links, String title);
    }
}
