/*
 * Created from a download URL, file name, percent and current offset.
 */
package app.download2;

public class ProgressInfo {
    public ProgressInfo(String url, String fileName, int percent, int currentOffset) {
    }
}
