/*
 * Pairs an int, number, with an Object, data, whose type is fixed by the constructor used. Each
 * method casts data to the type it needs, so it must be called on an instance whose constructor
 * stored that type. The int[] form records which slots are set as bits in number, the p_2 forms
 * decode variable-length integers and add the bytes consumed to number, and the line hashing
 * method uses number as a queue capacity. The other methods write number and a map as JSON,
 * forward a timeline to a merging source at index number, or send number with a payload in
 * parcels.
 */
package app.media;

import app.adapter.aq1;
import app.adapter.c20;
import app.adapter.fd;
import app.adapter.hw1;
import app.adapter.id;
import app.adapter.im0;
import app.adapter.jd;
import app.adapter.lw1;
import app.adapter.m9_2;
import app.adapter.s91;
import app.adapter.sa_2;
import app.adapter.sf;
import app.adapter.tf;
import app.adapter.v50;
import app.adapter.vf;
import app.adapter.vk1;
import app.adapter.w50;
import app.adapter.x50;
import app.adapter.zx;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64OutputStream;
import android.util.JsonWriter;

import b5.c0_2;
import b5.t_2;
import b5.v_2;

import c5.p_2;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.gms.internal.ads.q_2;
import com.google.android.gms.internal.ads.r_2;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.t1_2;

import f6.w_2;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;

import o6.h_2;

public class ByteStreamParser implements fd,v50,o6.a_2{

    public int number;

    public final Object  data;


    public ByteStreamParser(final int mode) {

        this.data=new tf();

        this.number=mode;


    }

    public ByteStreamParser(int number, Map<String, String> data) {

        this.number = number;

        this.data=data;
    }


    /**
     * Writes a params object holding a firstline object with code set to number, then passes the
     * writer and the string map to w50.e before closing params.
     */
    @Override
    public void a(JsonWriter out) throws IOException {

        final int codeParam = this.number;
        final Map<String, String> paramMap =(Map) this.data;

        out.name("params").beginObject();
        out.name("firstline").beginObject();
        out.name("code").value(codeParam);

        out.endObject();

        w50.e(out, paramMap);

        out.endObject();

    }

    /**
     * Bit 7 (128) of number says slot 7 of the int array was set; otherwise 65535 is returned
     * without touching data. Example: after set(7, 1048576) the result is 1048576.
     */
    public int getInitialWindowSize() {
        return (this.number & 128) != 0 ? ((int[]) data)[7] : 65535;
    }

    public ByteStreamParser set(int id, int value) {
        // Ids outside 0 to length-1 are ignored and leave number unchanged; returning this lets
        // calls be chained.
        if (id >= 0) {
            int[] values = (int[]) data;
            if (id < values.length) {
                // Mark the slot as set before storing its value
                this.number = 1 << id | this.number;
                values[id] = value;
            }
        }
        return this;
    }


    /**
     * Only kind 10 stores the int[10] that set and getInitialWindowSize need; kind 8 stores
     * w_2.DEFAULT, and kinds 1, 7 and any other value store a new p_2 with 2, 1 or 0 as its second
     * argument. number stays 0.
     */
    public ByteStreamParser(int kind, t.b_2 marker) {

        if (kind == 1) {
            this.data = new p_2(8, 2);
        } else if (kind == 10) {
            this.data = new int[10];
        } else if (kind == 7) {
            this.data = new p_2(8, 1);
        } else if (kind == 8) {
            this.data = w_2.DEFAULT;
        } else {
            this.data = new p_2(8, 0);
        }
    }

    public ByteStreamParser(jd mergingSource, int number) {

        this.data=mergingSource;
        this.number = number;

    }

    /**
     * Handles one timeline from the source at index number; while mergingSource.t is non-null, the
     * calls here leave o, r and q alone.
     */
    @Override
    public void c(final m9_2 timeline, Object manifest) {

        jd mergingSource = (jd) this.data;

        final int sourceIndex = this.number;

        if (mergingSource.t == null) {
            for (int i = 0; i <= 0; i++) {
                timeline.g(i, mergingSource.p);
            }
            id mergeError = null;
            // An s of -1 becomes 1 and a value of 1 passes; any other value stores a new id in t.
            if (mergingSource.s == -1) {
                mergingSource.s = 1;
            } else if (mergingSource.s != 1) {
                mergeError = new id();
            }
            mergingSource.t = mergeError;
        }

        if (mergingSource.t == null) {

            // The entry n[sourceIndex] is removed from o, the timeline is kept in r only for index
            // 0, and q.c receives r once o is empty.
            mergingSource.o.remove(mergingSource.n[sourceIndex]);

            if (sourceIndex == 0) {
                mergingSource.r = timeline;
            }

            if (mergingSource.o.isEmpty()) {
                mergingSource.q.c(mergingSource.r, null);
            }
        }

    }

    /**
     * The first byte's leading zeros give how many more bytes follow; its marker bit is cleared
     * and the bytes are joined big-endian, and number grows by the total bytes used. Example: 0x40
     * 0x05 gives size 1, value 0 after clearing 64, then 5, and adds 2 to number.
     */
    public long readVint(v3.e_2 extractorInput) throws c0_2.a_2, b5.c_2.a_2, b5.f_2.a_2, t_2.a_2, v_2, RawResourceDataSource.a_2, EOFException, InterruptedException {

        extractorInput.e(((p_2) data).b, 0, 1,false);

        int index = 0;
        long value = ((p_2) data).b[0] & 0xFF;

        // A zero first byte has no marker bit, so Long.MIN_VALUE is returned without reading more
        // and number is unchanged.
        if (value == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int size = 0;

        // The position of the first set bit gives the number of extra bytes
        while ((value & mask) == 0) {
            mask >>= 1;
            size++;
        }
        value &= ~mask;

        extractorInput.e(((p_2) this.data).b, 1, size, false);

        while (index < size) {
            index++;
            value = (value << 8) + (((p_2) this.data).b[index] & 0xFF);
        }

        this.number = size + 1 + this.number;

        return value;
    }


    public ByteStreamParser(t1_2 t1_2,final int number) {

        this.data = t1_2;

        this.number = number;

    }


    public String getName() {
        return ((t1_2) this.data).q;
    }

    /**
     * Lowercases the lines, hashes each line's tokens in windows of six, and writes each queued
     * entry's bytes into encodedOutput's Base64OutputStream. number is the queue's capacity and
     * must be at least 1, because PriorityQueue rejects a smaller initial capacity.
     */
    public String encodeLineHashes(final ArrayList<String> lines) {

        final StringBuilder stringBuilder = new StringBuilder();

        for (int count = lines.size(), index = 0; index < count; ++index) {
            stringBuilder.append(lines.get(index).toLowerCase(Locale.US));
            stringBuilder.append('\n');
        }

        // split drops trailing empty strings, so two empty lines give length 0, while an empty
        // list gives one empty string and goes on.
        final String[] lineTexts = stringBuilder.toString().split("\n");

        if (lineTexts.length == 0) {
            return "";
        }

        long hash;

        final im0 encodedOutput = new im0(0x7);

        final PriorityQueue<vf> priorityQueue = new PriorityQueue<>(this.number, new sf());

        for (int lineIndex = 0; lineIndex < lineTexts.length; ++lineIndex) {

            final String[] tokens = r_2.b(lineTexts[lineIndex], false);

            // Lines with no tokens are skipped; a line of fewer than six tokens is hashed as one
            // window.
            if (tokens.length != 0) {
                if (tokens.length < 6) {
                    hash = s_2.d(tokens, 0, tokens.length);
                    s_2.a(number, hash, s_2.b(tokens, 0, tokens.length), tokens.length, priorityQueue);

                } else {
                    long windowHash = s_2.d(tokens, 0, 6);

                    s_2.a(number, windowHash, s_2.b(tokens, 0, 6), 6, priorityQueue);

                    final long power = s_2.c(16785407L, 5);

                    // Rolling hash over every window of six tokens
                    for (int start = 1; start < tokens.length - 5; ++start) {
                        // Slides the window by one: the outgoing token's term times power is
                        // subtracted modulo 1073807359, the rest is multiplied by 16785407, and
                        // the next statement adds tokens[start + 5]. With 8 tokens the windows
                        // start at 0, 1 and 2.
                        final long rolled = (windowHash + 1073807359L
                                - (r_2.a(tokens[start - 1]) + 2147483647L) % 1073807359L * power % 1073807359L) % 1073807359L
                                * 16785407L % 1073807359L;
                        windowHash = ((r_2.a(tokens[start + 5]) + 2147483647L) % 1073807359L + rolled) % 1073807359L;

                        s_2.a(number, windowHash, s_2.b(tokens, start, 6), tokens.length, priorityQueue);
                    }
                }
            }
        }

        // If writing an entry fails, the error is logged and the remaining entries are skipped;
        // whatever was written is still returned.
        for (final vf entry : priorityQueue) {

            try {

                byte[] bytes = ((q_2) this.data).a(entry.b);

                ((Base64OutputStream) encodedOutput.p).write(bytes);

            } catch (final IOException ex) {

                x50.zzg("Error while writing hash to byteStream", ex);
                break;
            }
        }

        return encodedOutput.toString();
    }

    /**
     * Same decoding as the overload above for an sa_2 input, read through input.c.
     */
    public long readVint(final sa_2 input) throws IOException, InterruptedException{

        input.c(((p_2) data).b, 0, 1);

        int index = 0;

        long value = (((p_2) this.data).b[0] & 0xFF);

        if (value == 0) {

            return Long.MIN_VALUE;
        }

        int mask = 128;
        int codeLength = 0;

        while ((value & mask) == 0) {
            mask >>= 1;
            codeLength++;
        }

        value &= ~mask;
        input.c(((p_2) this.data).b,1, codeLength);

        while (index < codeLength) {
            index++;
            value = (value << 8) + (((p_2) this.data).b[index] & 0xFF);
        }

        this.number = codeLength + 1 + this.number;

        return value;
    }

    /**
     * Same decoding again for an lw1 input, which is cast to hw1 and read through source.l.
     */
    public long readVint(lw1 input) {

        hw1 source = (hw1) input;

        int index = 0;

        source.l(((p_2) data). b,0,1,false);


        long value = (((p_2) data). b[0] & 0xFF);

        if (value == 0) {

            return Long.MIN_VALUE;
        }

        int mask = 128;
        int codeLength = 0;

        while ((value & mask) == 0) {
            mask >>= 1;
            codeLength++;
        }

        value &= ~mask;

        source.l(((p_2) data). b,1, codeLength,false);

        while (index < codeLength) {
            index++;
            value = (value << 8) + (((p_2) data). b[index] & 0xFF);
        }

        this.number = codeLength + 1 + this.number;

        return value;
    }

    /**
     * When output.m() is true and adManager.a is set, sends a payload, a zero, number, a null int
     * array and an empty parcel to adManager.b.p under codes 5, 6, 7, 4 and 3 in that order. A
     * RemoteException ends the sequence silently and true is still returned; otherwise false.
     */
    @Override
    public Object s(h_2 output) {

        vk1 request = (vk1) this.data;

        final zx requestParams = (zx) request;

        final int n = this.number;

        if (output.m()) {
            final s91 adManager = (s91)output.i();

            final byte[] payload = ((c20) requestParams.e()).q();

            try {
                if (adManager.a) {
                    final Parcel bytesParcel = adManager.b.k();
                    bytesParcel.writeByteArray(payload);
                    adManager.b.p(5, bytesParcel);

                    final Parcel zeroParcel = adManager.b.k();
                    zeroParcel.writeInt(0);
                    adManager.b.p(6, zeroParcel);

                    final Parcel numberParcel = adManager.b.k();
                    numberParcel.writeInt(n);
                    adManager.b.p(7, numberParcel);

                    final Parcel arrayParcel = adManager.b.k();
                    arrayParcel.writeIntArray((int[])null);
                    adManager.b.p(4, arrayParcel);
                    adManager.b.p(3, adManager.b.k());
                }
            }
            catch (RemoteException ex) {
            }

            return true;
        }

        return false;
    }

    public ByteStreamParser(int number, String data) {
        this.number = number;
        this.data = data;
    }

    public ByteStreamParser(zx zx,int number) {
        this.data = zx;
        this.number = number;
    }

}
