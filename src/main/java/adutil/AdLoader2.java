package adutil;

/** Another name of ads.AdLoader2. */
public class AdLoader2 extends ads.AdLoader2 {
}
