/*
 * Follows redirects by hand so that each task's own redirect limit applies. A copy of the client
 * gets the task's timeouts and has automatic redirects turned off. The loop then resolves each
 * Location header against the current URL until a non-redirect answer arrives.
 */
package app.downloader;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Opens the GET requests of a DownloadSession on the given OkHttp client. */
public class HttpConnectionFactory {

    public final OkHttpClient client;

    public HttpConnectionFactory(OkHttpClient client) {
        this.client = client;
    }

    /** GETs the URL, following at most maxRedirects redirects; the caller closes the response. */
    public Response open(String url, long timeoutMillis, int maxRedirects) throws IOException {
        // newBuilder shares the original client's connection pool and dispatcher, so per-call
        // timeouts need no new client resources.
        OkHttpClient timed = client.newBuilder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, which is not an
        // IOException.
        HttpUrl target = HttpUrl.get(url);
        for (int redirects = 0; ; redirects++) {
            Response response = timed.newCall(new Request.Builder().url(target).get().build()).execute();
            String location = response.header("Location");
            // A redirect status without a Location header is returned as it is, and the caller
            // sees an unsuccessful response.
            if (!response.isRedirect() || location == null) {
                return response;
            }
            response.close();
            // With maxRedirects 5, five redirects are followed and the sixth throws "Too many
            // redirects: 6"; 0 follows none.
            if (redirects >= maxRedirects) {
                throw new ProtocolException("Too many redirects: " + (redirects + 1));
            }
            // resolve handles relative Locations and returns null for ones it cannot parse.
            target = target.resolve(location);
            if (target == null) {
                throw new ProtocolException("Bad redirect: " + location);
            }
        }
    }
}
