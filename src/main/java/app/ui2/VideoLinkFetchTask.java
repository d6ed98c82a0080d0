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
    public boolean notifyOnEmpty;

    public VideoLinkFetchTask(String str, boolean z, FetchListener fetchListener) {
        this.title = "";
        this.url = "";
        this.url = str;
        this.notifyOnEmpty = z;
        this.listener = fetchListener;
        this.links = new HashMap<>();
    }

    @Override
    public void onPreExecute() {
        if (!this.url.contains("video")) {
            cancel(true);
            return;
        }
        this.links.clear();
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... voidArr) {
        if (this.url.contains("playlist") && this.url.contains("?")) {
            this.url = this.url.substring(0, this.url.indexOf("?"));
        }
        StringBuilder sb = new StringBuilder(this.url);
        sb.insert(27, "/json/");
        sb.append("?").append("fields=title,stream_h264_sd_url,stream_h264_hq_url,stream_h264_url," +
                "stream_h264_hd_url");
        String sb2 = new String(sb);
        String str2 = null;
        try {
            str2 = EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(sb2)).getEntity(), "UTF-8");
        } catch (Exception e) {
        }
        if (!(str2 == null || str2.isEmpty())) {
            try {
                JSONObject jSONObject = new JSONObject(str2);
                if (jSONObject.has("stream_h264_sd_url") && !jSONObject.getString(
                        "stream_h264_sd_url").equalsIgnoreCase("null")) {
                    this.links.put("Download", jSONObject.getString("stream_h264_sd_url"));
                }
                if (jSONObject.has("stream_h264_ld_url") && !jSONObject.getString(
                        "stream_h264_ld_url").equalsIgnoreCase("null")) {
                    this.links.put("240p", jSONObject.getString("stream_h264_ld_url"));
                }
                if (jSONObject.has("stream_h264_url") && !jSONObject.getString("stream_h264_url")
                        .equalsIgnoreCase("null")) {
                    this.links.put("380p", jSONObject.getString("stream_h264_url"));
                }
                if (jSONObject.has("stream_h264_hq_url") && !jSONObject.getString(
                        "stream_h264_hq_url").equalsIgnoreCase("null")) {
                    this.links.put("480p", jSONObject.getString("stream_h264_hq_url"));
                }
                if (jSONObject.has("stream_h264_hd_url") && !jSONObject.getString(
                        "stream_h264_hd_url").equalsIgnoreCase("null")) {
                    this.links.put("720p", jSONObject.getString("stream_h264_hd_url"));
                }
                if (jSONObject.has("stream_h264_hd1080_url") && !jSONObject.getString(
                        "stream_h264_hd1080_url").equalsIgnoreCase("null")) {
                    this.links.put("1080p", jSONObject.getString("stream_h264_hd1080_url"));
                }
                this.title = jSONObject.getString("title");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (!this.notifyOnEmpty) {
            this.listener.onLinksFetched(this.links, this.title);
        } else if (this.links != null && this.links.size() > 0) {
            this.listener.onLinksFetched(this.links, this.title);
        } else {
            Objects.requireNonNull(this.listener);
        }
    }

    public interface FetchListener {
        void onLinksFetched(HashMap<String, String> links, String title);
    }
}
