// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class VideoAdComponent extends AdComponent {
    public VideoAdComponent(Object arg0, AdComponent arg1, Object arg2, Object arg3, VideoHost arg4, Object arg5) { }
}
