// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class FormatBuilder {
    public Object accessibilityChannel;
    public Object id;
    public Object initializationData;
    public Object language;
    public String sampleMimeType;
    public Object selectionFlags;
}
