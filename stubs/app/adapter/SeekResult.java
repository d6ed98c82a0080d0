// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class SeekResult {
    public static SeekResult NOT_FOUND;
    public static SeekResult found(long arg) { return null; }
    public static SeekResult overestimate(long arg0, long arg1) { return null; }
    public static SeekResult underestimate(long arg0, long arg1) { return null; }
}
