// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class DefaultMediaInput extends MediaInput {
    public void peekFully(byte[] arg0, int arg1, int arg2, boolean arg3) { }
}
