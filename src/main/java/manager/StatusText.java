package manager;

// The name of a download state (see manager.DownloadControl), as the progress list compares it.
public class StatusText {
    private static final String[] NAMES = {"QUEUED", "RUNNING", "PAUSED", "COMPLETED", "CANCELLED", "FAILED", "UNKNOWN"};

    public static String toText(int state) {
        return state >= 1 && state <= NAMES.length ? NAMES[state - 1] : "UNKNOWN";
    }
}
