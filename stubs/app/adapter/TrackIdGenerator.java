// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class TrackIdGenerator {
    public void advance() { }
    public Object formatId() { return null; }
    public Object trackId() { return null; }
}
