package r2;

/** Another name of ads.ActivityUtils (same static counters and methods). */
public class ActivityUtils extends ads.ActivityUtils {
}
