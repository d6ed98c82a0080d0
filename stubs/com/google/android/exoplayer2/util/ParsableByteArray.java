// Stand-in for ExoPlayer 2.x's ParsableByteArray, as the media-player library's internal files
// call it: only the members they call; methods do nothing and return 0.
package com.google.android.exoplayer2.util;

public class ParsableByteArray {
    public byte[] data;
    public ParsableByteArray(int limit) { }
    public int bytesLeft() { return 0; }
    public int getPosition() { return 0; }
    public int limit() { return 0; }
    public int readInt() { return 0; }
    public int readUnsignedByte() { return 0; }
    public int readUnsignedShort() { return 0; }
    public void reset(int limit) { }
    public void reset(byte[] data, int limit) { }
    public void setPosition(int position) { }
    public void skipBytes(int bytes) { }
}
