// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package media;

public class ParsableBuffer {
    public byte[] data;
    public ParsableBuffer(int arg) { }
    public int bytesLeft() { return 0; }
    public int getPosition() { return 0; }
    public int limit() { return 0; }
    public int readInt() { return 0; }
    public int readUnsignedByte() { return 0; }
    public int readUnsignedShort() { return 0; }
    public void reset(int arg) { }
    public void resetData(byte[] arg0, int arg1) { }
    public void setPosition(int arg) { }
    public void skip(int arg) { }
}
