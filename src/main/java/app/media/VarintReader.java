/*
 * Reads one variable-length integer whose first byte's highest set bit gives the total byte count,
 * returning its big-endian value with or without that marker bit.
 */
package app.media;

import b5.c0_2;
import b5.t_2;
import b5.v_2;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.EOFException;

public final class VarintReader {

    public static final long[] LENGTH_MASKS = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
    public final byte[] buffer = new byte[8];
    public int state;

    public int length;

    /**
     * Returns the 1-based position of the highest set bit, which is the total length: 0x1A (0001
     * 1010) first matches 16 at index 3, so 4 bytes; a zero byte gives -1.
     */
    public static int findLengthMask(int firstByte) {
        for (int index = 0; index < LENGTH_MASKS.length; index++) {
            if ((LENGTH_MASKS[index] & firstByte) != 0L) {
                return index + 1;
            }

        }
        return -1;
    }

    public static long decodeValue(byte[] bytes, int length, boolean removeLengthMask) {
        long value = ((long) bytes[0]) & 255L;
        if (removeLengthMask) {
            // XOR with -1 inverts the mask, so only the marker bit is cleared.
            value &= LENGTH_MASKS[length - 1] ^ -1;
        }
        for (int index = 1; index < length; index++) {
            value = (value << 8) | (((long) bytes[index]) & 255L);
        }
        return value;
    }

    public VarintReader() {
    }

    public long readVarint(
            v3.e_2 input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws c0_2.a_2, b5.c_2.a_2, b5.f_2.a_2, t_2.a_2, v_2, RawResourceDataSource.a_2, EOFException, InterruptedException {
        // If reading the remaining bytes throws, state stays 1, so the next call reuses length and
        // does not read the first byte again.
        if (this.state == 0) {
            if (!(input.h(this.buffer, 0, 1, allowEndOfInput))) {
                return -1;
            }
            this.length = findLengthMask(this.buffer[0] & 255);
            if (this.length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        // A value longer than allowed resets state and returns -2 without reading its remaining
        // bytes.
        if (this.length > maximumAllowedLength) {
            this.state = 0;
            return -2;
        }
        if (this.length != 1) {
            input.h(this.buffer, 1, this.length - 1, false);
        }
        this.state = 0;
        return decodeValue(this.buffer, this.length, removeLengthMask);
    }
}
