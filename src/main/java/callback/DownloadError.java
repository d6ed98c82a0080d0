/*
 * A message-only error value whose toString prefixes the message with "DownloadError: ".
 */
package callback;

// Why a download failed.
public class DownloadError {
    public final String message;

    public DownloadError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DownloadError: " + message;
    }
}
