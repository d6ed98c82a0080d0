package manager;

// Timeouts in milliseconds for new downloads; 0 means unset (DownloadTask then uses 20 s).
public class DownloadSettings {
    public static DownloadSettings instance = new DownloadSettings();

    public int connectTimeout;
    public int readTimeout;
}
