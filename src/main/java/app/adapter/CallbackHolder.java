/*
 * Packs many unrelated callbacks into one class. Each constructor sets kind to a fixed tag and
 * fills the two untyped slots, primary and secondary. Every method casts those slots to the types
 * that one particular constructor stores, so each method works only with that constructor's slot
 * types. The roles include program-stream seek scanning and caption track setup, ad adapter load
 * results, JSON events sent to an n2_2, key parsing and primitive creation through a KeyManager,
 * and combining started futures. dispatch, execute, handleError and sendError switch on kind to
 * choose which pairing they serve.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CallbackHolder<T> implements DataSourceFactory, LoadListener, MediationAdLoadCallback, AppEventSender, ResultCallback, ComponentProvider, ValueSource, Action, ListenerEvent, TouchHandler, IterationCallback, SeekPositionFinder {
    public final int kind;
    /**
     * What these hold depends on kind. The kind 9 and kind 14 constructors store their first
     * parameter in secondary and their second in primary, the reverse of the parameter order.
     */
    public final Object primary, secondary;

    // writes the low 32 bits of value in big-endian order
    public static void writeUnsignedInt(DataOutputStream stream, long value) throws IOException {
        // Bits above the low 32 are dropped: 4294967298 (2^32 + 2) writes 00 00 00 02, and -1
        // writes ff ff ff ff.
        stream.writeByte((int) (value >>> 24) & 0xff);
        stream.writeByte((int) (value >>> 16) & 0xff);
        stream.writeByte((int) (value >>> 8) & 0xff);
        stream.writeByte((int) value & 0xff);
    }

    @Override
    public ByteSource createDataSource() {
        // Kind 2 only: builds a new source from the stored HttpSourceFactory on each call and
        // pairs it, in a CompositeDataSource, with the application context kept by the
        // constructor.
        return new CompositeDataSource(((Context) primary), ((HttpSourceFactory) ((DataSourceFactory) secondary)).createDataSource());
    }

    // scans pack headers (442) for the clock reference nearest to the target time,
    // skipping system headers (443) and other packets until the program end code (441)
    @Override
    public SeekResult findSeekPosition(MediaInput input, long targetTime) {
        // Kind 24 only. Peeks at most 20000 bytes from the current input position into the reused
        // secondary buffer. Each offset returned below is a buffer position added to
        // startPosition.
        long startPosition = input.getPosition();
        int bytesToPeek = (int) Math.min(20000L, input.getLength() - startPosition);
        ((ParsableByteArray) secondary).reset(bytesToPeek);
        byte[] data = ((ParsableByteArray) secondary).data;
        ((DefaultMediaInput) input).peekFully(data, 0, bytesToPeek, false);
        ParsableByteArray buffer = (ParsableByteArray) secondary;
        // Long.MIN_VALUE + 1 marks "no timestamp yet", and a parse result equal to it is skipped.
        long lastTimestamp = -9223372036854775807L;
        int lastPosition = -1;
        int lastTimestampPosition = -1;
        // Slides forward one byte at a time until a pack start code, then handles one whole pack
        // per pass. Every short-data case jumps the position to the limit, which ends the loop.
        while (buffer.bytesLeft() >= 4) {
            byte[] bytes = buffer.data;
            int position = buffer.getPosition();
            if (StreamBytes.peekInt(bytes, position) != 442) {
                buffer.skipBytes(1);
            } else {
                buffer.skipBytes(4);
                long timestamp = TimestampParser.parse(buffer);
                if (timestamp != -9223372036854775807L) {
                    long adjusted = ((TimeAdjuster) primary).adjust(timestamp);
                    // This is the first timestamp past the target. With no earlier one, the whole
                    // window lies after the target, so an overestimate is returned. Otherwise the
                    // result is the offset recorded right after the previous timestamp, which was
                    // at or before the target.
                    if (adjusted > targetTime) {
                        if (lastTimestamp == -9223372036854775807L) {
                            return SeekResult.overestimate(adjusted, startPosition);
                        }
                        return SeekResult.found(startPosition + lastTimestampPosition);
                    }
                    // Close enough ends the search. For example, target 500000 with adjusted
                    // 450000 gives 550000 > 500000, so the position right after this timestamp is
                    // returned; adjusted 300000 is instead remembered and scanning continues.
                    if (100000 + adjusted > targetTime) {
                        int currentPosition = buffer.getPosition();
                        return SeekResult.found(startPosition + currentPosition);
                    }
                    lastTimestampPosition = buffer.getPosition();
                    lastTimestamp = adjusted;
                }
                int limit = buffer.limit();
                // The rest of the pack header is 9 fixed bytes, then a byte whose low 3 bits give
                // a stuffing length of 0 to 7 bytes to skip.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() < 4) {
                            buffer.setPosition(limit);
                        } else {
                            byte[] headerBytes = buffer.data;
                            // An optional system header may follow, carrying a 2-byte length of
                            // the bytes after it.
                            if (StreamBytes.peekInt(headerBytes, buffer.getPosition()) == 443) {
                                buffer.skipBytes(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                } else {
                                    buffer.skipBytes(headerLength);
                                }
                            }
                            while (true) {
                                if (buffer.bytesLeft() < 4) {
                                    break;
                                }
                                byte[] packetBytes = buffer.data;
                                int packetPosition = buffer.getPosition();
                                int startCode = StreamBytes.peekInt(packetBytes, packetPosition);
                                // Skips each following packet whose 4-byte word starts with the 00
                                // 00 01 prefix (startCode >>> 8 == 1), using its 2-byte length
                                // clamped to the limit. The next pack header, the end code or any
                                // word without the prefix stops the skipping.
                                if (startCode != 442 && startCode != 441 && startCode >>> 8 == 1) {
                                    buffer.skipBytes(4);
                                    if (buffer.bytesLeft() < 2) {
                                        buffer.setPosition(limit);
                                        break;
                                    }
                                    int packetLength = buffer.readUnsignedShort();
                                    buffer.setPosition(Math.min(buffer.limit(), buffer.getPosition() + packetLength));
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
                // End of this pack; it becomes the underestimate offset if no later timestamp
                // decides the result.
                lastPosition = buffer.getPosition();
            }
        }
        // The window is exhausted with every timestamp below target - 100000. The last one is
        // reported as an underestimate at the end of its pack, or NOT_FOUND when no timestamp was
        // parsed.
        return lastTimestamp != -9223372036854775807L ? SeekResult.underestimate(lastTimestamp, startPosition + lastPosition) : SeekResult.NOT_FOUND;
    }

    @Override
    public void dispatch(Object result) {
        // Kind 7 hands the result to the success listener. Kind 9 calls LatencyTracker.finish
        // before forwarding, so the tracker is finished even if the callback throws. Every other
        // kind treats the result itself as an n2_2 and passes it primary and secondary, which for
        // kind 12 are the fixed name and the map.
        switch (kind){
            case 7:
                ((SuccessListener) primary).onResult(result);
                return;
            case 9:
                AdResponse response = (AdResponse) result;
                LatencyTracker.finish(((LatencyTracker) secondary));
                ((ResultCallback) primary).dispatch(response);
                return;
            default:
                ((com.google.android.gms.internal.ads.n2_2) result).y((String) primary,(Map) secondary);
                return;
        }

    }

    @Override
    public void remapSparseArray(Object target, FlagSet flagSet) {
        // Kind 20 only. Builds a new SparseArray holding, for each key in flagSet in index order,
        // the event time that collector.q stores under that key, then passes it with the stored
        // state to the listener. A key with no stored event time throws NullPointerException
        // before the listener is called.
        com.google.android.gms.internal.ads.fa_2 collector = (com.google.android.gms.internal.ads.fa_2) primary;
        PlaybackState state = (PlaybackState) secondary;
        PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) target;
        SparseArray<PlaybackEventTime> eventTimes = collector.q;
        SparseArray remapped = new SparseArray<>(flagSet.size());
        for (int i = 0; i < flagSet.size(); i++) {
            com.google.android.gms.internal.ads.e_2.g(i, flagSet.flags.size());
            int key = flagSet.flags.keyAt(i);
            PlaybackEventTime eventTime = eventTimes.get(key);
            Objects.requireNonNull(eventTime);
            remapped.append(key, eventTime);
        }
        listener.onEvents(state, remapped);
    }

    public ListenableResult<T> combineFutures(T obj) {
        // Kind 14 only. Starts every source in the set's iteration order and keeps the results in
        // that order. When FeatureFlags.timing is on, each result also gets a TimingLogger
        // carrying its source and the start reading, run on the default executor. The list and obj
        // then go into a ResultCombiner, which is applied on the stored executor through the x8_2
        // call over the same list.
        ArrayList list = new ArrayList(((Set) primary).size());
        for (FutureSource source : (Set<FutureSource>) primary) {
            ListenableResult future = source.start();
            if (((Boolean) FeatureFlags.timing.get()).booleanValue()) {
                long startTime = zzs.zzj().a();
                future.addListener(new TimingLogger(source, startTime), AdExecutors.defaultExecutor);
            }
            list.add(future);
        }
        ResultCombiner combiner = new ResultCombiner(list, obj);
        return com.google.android.gms.internal.ads.x8_2.q(list).c(combiner, (Executor) secondary);
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        ((NativeViewHandler) primary).onTouch(null, motionEvent);
    }

    @Override
    public Object onSuccess(Object result) {
        // Kind 4 only. A null ad is reported to the adapter callback as a failure and yields null;
        // otherwise the ad is wrapped and reported as loaded. A RemoteException from either
        // callback is logged and swallowed, so a ListenerAdapter over the stored listener is
        // returned even when reporting the load fails.
        MediationInterscrollerAd ad = (MediationInterscrollerAd) result;
        if (ad == null) {
            AdLog.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((AdapterCallback) primary).onFailedWithMessage("Adapter returned null.");
            } catch (RemoteException e) {
                AdLog.error("", e);
            }
            return null;
        }
        try {
            ((AdapterCallback) primary).onLoaded(new InterscrollerAdWrapper(ad));
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        return new ListenerAdapter((AdapterListener) secondary, 1);
    }

    @Override
    public void sendAppEvent(AppEventTarget target) {
        // Kind 6: sends the stored event name and bundle, with "am" as the first argument.
        target.sendEvent("am",((String) primary),((Bundle) secondary));
    }

    @Override
    public void onFailure(AdError adError) {
        // Kind 4: a RemoteException is logged, not rethrown, so a failed report never reaches the
        // caller.
        try {
            ((AdapterCallback) primary).onFailed(adError.zza());
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    @Override
    public void onFailure(String message) {
        // Wraps a plain message as an AdError with code 0 and domain "undefined".
        onFailure(new AdError(0, message, "undefined"));
    }

    @Override
    public Object readValue() {
        // Kind 3: the stored flag reads its value from the source's r field.
        com.google.android.gms.internal.ads.o0_2 source = (com.google.android.gms.internal.ads.o0_2) primary;
        return ((ConfigFlag) secondary).readFrom(source.r);
    }

    public void postLoadedEvent(final PlaybackCounters counters) {
        // synchronizes on the counters before handing them to the handler thread
        synchronized(counters){}
        Handler handler = (Handler) primary;
        // The kind 21 constructor stores a null handler whenever its listener is null, so with no
        // listener nothing is posted.
        if (handler != null) {
            handler.post(new events.EventRunnable(this, counters));
        }
    }

    public void prepareCaptionTracks(OutputProvider outputProvider, TrackIdGenerator idGenerator) {
        // Kind 25 only. Fills slot i of the sink array, which is sized from the format list, with
        // a new track of type 3. Its format copies the i-th input format's mime type, selection
        // flags, language, accessibility channel and initialization data under a freshly generated
        // id. The generator is advanced once per slot before its ids are read.
        for (int i = 0; i < ((TrackSink[]) secondary).length; i++) {
            idGenerator.advance();
            TrackSink output = outputProvider.track(idGenerator.trackId(), 3);
            FormatInfo format = (FormatInfo) ((List) primary).get(i);
            String mimeType = format.sampleMimeType;
            // Only the CEA-608 and CEA-708 mime types pass the check given to e_2.f.
            // String.valueOf turns a null mime type into "null", so the message then ends in
            // "null".
            boolean isCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            String mimeTypeText = String.valueOf(mimeType);
            com.google.android.gms.internal.ads.e_2.f(isCaption, mimeTypeText.length() != 0 ? "Invalid closed caption mime type provided: ".concat(mimeTypeText) : new String("Invalid closed caption mime type provided: "));
            FormatBuilder builder = new FormatBuilder();
            builder.id = idGenerator.formatId();
            builder.sampleMimeType = mimeType;
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            output.setFormat(new FormatInfo(builder));
            ((TrackSink[]) secondary)[i] = output;
        }
    }

    @Override
    public AdComponent provide() {
        // Kind 8: calls the provider for a new component on every call and combines it with the
        // host's spec and options, passing the host itself and a null last argument.
        VideoHost host = (VideoHost) primary;
        ComponentProvider provider = (ComponentProvider) secondary;
        return new VideoAdComponent(host.spec, provider.provide(), host.primaryOption, host.secondaryOption, host, null);
    }

    @Override
    public void onSeekFinished() {
        ParsableByteArray buffer = (ParsableByteArray) secondary;
        byte[] emptyBytes = MediaUtil.emptyBytes;
        // Kind 24: points the buffer at the shared empty array with limit 0, so the peek array of
        // up to 20000 bytes from findSeekPosition is no longer held here.
        buffer.reset(emptyBytes, 0);
    }

    @Override
    public JSONObject getViewSnapshot() {
        return ((NativeViewHandler) primary).getViewSnapshot();
    }

    @Override
    public JSONObject getViewState() {
        return ((NativeViewHandler) primary).getViewState();
    }

    @Override
    public void execute() {
        // Kind 10 clicks the stored view group once, but only if the handler's view map holds an
        // entry for a name in n3_2.A; names are checked in list order up to its count q, and a
        // null map does nothing. Every other kind is handled as kind 13, delivering the stored
        // content to the loader's listener.
        switch (kind){
            case 10:
                NativeViewHandler handler = (NativeViewHandler) primary;
                com.google.android.gms.internal.ads.h7_2<String> names = com.google.android.gms.internal.ads.n3_2.A;
                Map<String, WeakReference<View>> map = handler.getViewMap();
                if (map != null) {
                    com.google.android.gms.internal.ads.q7_2 nameList = (com.google.android.gms.internal.ads.q7_2) names;
                    int count = nameList.q;
                    for (int i = 0; i < count; i++) {
                        if (map.get((String) nameList.get(i)) != null) {
                            ((NativeViewHandler) primary).onClick((ViewGroup) secondary);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                ContentLoader loader = (ContentLoader) primary;
                com.google.android.gms.internal.ads.u0_2 content = (com.google.android.gms.internal.ads.u0_2) secondary;
                ((ContentListener) loader.listener).onContentReady(content);
                return;
        }
    }

    @Override
    public void handleError(Throwable error) {
        // Kind 7 notifies the failure listener without passing the error. Kind 9 calls
        // LatencyTracker.finish first, as dispatch does, then forwards the error. Every other kind
        // ignores the error.
        switch (kind){
            case 7:
                ((FailureListener) secondary).onFailure();
                return;
            case 9:
                LatencyTracker.finish(((LatencyTracker) secondary));
                ((ResultCallback) primary).handleError(error);
                return;
            default:
                return;
        }

    }

    /**
     * Kind 1 gets a byte buffer with 512 bytes of initial capacity and a DataOutputStream writing
     * into it. Kind 16 gets a PendingResult plus a CompletionHandler around it. Any other value
     * gets a new g2_2 and a counter at 0, and passes a CompletionHandler for this holder, with the
     * default executor, to the g2_2's a method.
     */
    public CallbackHolder(int holderKind) {
        kind = holderKind;
        if (holderKind != 1) {
            if (holderKind != 16) {
                com.google.android.gms.internal.ads.g2_2 future = new com.google.android.gms.internal.ads.g2_2<>();
                this.primary = future;
                this.secondary = new AtomicInteger(0);
                CompletionHandler handler = new CompletionHandler(this);
                ListeningExecutor executor = AdExecutors.defaultExecutor;
                future.a(handler, executor);
                return;
            }
            PendingResult pending = new PendingResult();
            this.primary = pending;
            this.secondary = new CompletionHandler(pending);
            return;
        }
        this.primary = new ByteArrayOutputStream(512);
        this.secondary = new DataOutputStream(((ByteArrayOutputStream) primary));
    }

    public CallbackHolder(AdapterCallback callback, AdapterListener listener) {
        kind = 4;
        primary = callback;
        secondary = listener;
    }

    public CallbackHolder(Context context, String tag) {
        this.kind = 2;
        HttpSourceFactory factory = new HttpSourceFactory();
        factory.listener = null;
        // Stores the application context rather than the given context, next to a factory whose
        // listener is cleared.
        this.primary = context.getApplicationContext();
        this.secondary = factory;
    }

    public CallbackHolder(SuccessListener listener, FailureListener failureListener) {
        this.kind = 7;
        this.primary = listener;
        this.secondary = failureListener;
    }

    public CallbackHolder(VideoHost host, ComponentProvider provider) {
        this.kind = 8;
        this.primary = host;
        this.secondary = provider;
    }

    public CallbackHolder(LatencyTracker tracker, ResultCallback callback) {
        this.kind = 9;
        this.secondary = tracker;
        this.primary = callback;
    }

    public CallbackHolder(JsBridgeHost host, Map params) {
        this.kind = 11;
        this.primary = host;
        this.secondary = params;
    }

    public CallbackHolder(com.google.android.gms.internal.ads.n2_2 adView,String action) {
        this.kind = 5;
        this.primary = adView;
        this.secondary = action;
    }

    public CallbackHolder(String event,Bundle bundle) {
        this.kind = 6;
        this.primary = event;
        this.secondary = bundle;
    }

    public CallbackHolder(NativeViewHandler handler,ViewGroup viewGroup) {
        this.kind = 10;
        this.primary = handler;
        this.secondary = viewGroup;
    }

    public CallbackHolder(Map map) {
        this.kind = 12;
        this.primary = "sendMessageToNativeJs";
        this.secondary = map;
    }

    public CallbackHolder(ContentLoader loader,com.google.android.gms.internal.ads.u0_2 content) {
        this.kind = 13;
        this.primary = loader;
        this.secondary = content;
    }

    public CallbackHolder(Executor executor,Set sources) {
        this.kind = 14;
        this.secondary = executor;
        this.primary = sources;
    }

    public CallbackHolder(com.google.android.gms.internal.ads.o0_2 source, ConfigFlag flag) {
        this.kind = 3;
        this.primary = source;
        this.secondary = flag;
    }

    public CallbackHolder(com.google.android.gms.internal.ads.fa_2 collector, PlaybackState state) {
        this.kind = 20;
        this.primary = collector;
        this.secondary = state;
    }

    public CallbackHolder(Context context, Handler handler, ReceiverListener listener) {
        this.kind = 19;
        // Stores the application context rather than the given one, and a HandlerReceiver built
        // around this holder with the handler and listener.
        Context applicationContext = context.getApplicationContext();
        this.primary =applicationContext;
        this.secondary = new HandlerReceiver(this, handler, listener);
    }

    public CallbackHolder(RequestInfo info, Throwable error) {
        this.kind = 15;
        this.primary = info;
        this.secondary = error;
    }


    public CallbackHolder(KeyManager keyManager,Class primitiveClass) {
        kind = 17;
        boolean containsKey = keyManager.getPrimitiveClasses().contains(primitiveClass);
        // Rejects a class the key manager cannot produce, except Void, which is accepted here but
        // refused later by createPrimitive.
        if (!containsKey && !Void.class.equals(primitiveClass)) {
            throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s", keyManager.toString(), primitiveClass.getName()));
        }
        this.primary = keyManager;
        this.secondary = primitiveClass;
    }

    public CallbackHolder(byte[] first,byte[] second) {
        kind = 18;
        // Each array is wrapped in a ByteSlice covering its full length; a null array throws
        // NullPointerException when its length is read.
        this.primary = new ByteSlice(first,first.length);
        this.secondary = new ByteSlice(second,second.length);
    }

    @Override
    public void notifyListenerError(Object target) {
        // Kind 15: reports the stored request, its id and the stored throwable to the target
        // listener.
        RequestInfo info = (RequestInfo) this.primary;
        Throwable error = (Throwable) this.secondary;
        RequestListener listener = (RequestListener) target;
        Object request = info.request;
        String requestId = info.requestId;
        listener.onRequestFailed(((com.google.android.gms.internal.ads.q5_2) request), requestId, error);
    }

    public CallbackHolder(Handler handler,PlaybackListener listener) {
        this.kind=21;
        Handler storedHandler;
        // The handler is required only when there is a listener. Without a listener, null is
        // stored whatever handler was passed, so sendError and postLoadedEvent then do nothing.
        if (listener != null) {
            Objects.requireNonNull(handler);
            storedHandler = handler;
        } else {
            storedHandler = null;
        }
        this.primary = storedHandler;
        this.secondary = listener;
    }

    public CallbackHolder(long[] primary,long[] secondary) {
        this.kind = 22;
        this.primary = primary;
        this.secondary = secondary;
    }
    public CallbackHolder(UUID uuid,byte[] data) {
        this.kind = 23;
        this.primary = uuid;
        this.secondary = data;
    }
    public CallbackHolder(TimeAdjuster adjuster) {
        this.kind = 24;
        this.primary = adjuster;
        // Starts at capacity 1. findSeekPosition resets it to each peek size, and onSeekFinished
        // points it back at the empty array.
        this.secondary = new ParsableByteArray(1);
    }
    public CallbackHolder(List list) {
        kind = 25;
        primary = list;
        // One empty slot per format, filled by prepareCaptionTracks and passed on by
        // readCaptionData.
        this.secondary = new TrackSink[list.size()];
    }

    @Deprecated
    public void addCallback(SuccessListener<T> listener, FailureListener failureListener) {
        com.google.android.gms.internal.ads.g2_2 future = (com.google.android.gms.internal.ads.g2_2) primary;
        // Wraps the two listeners in a kind 7 holder, whose dispatch and handleError call them.
        // That holder goes inside a CompletionHandler, which is handed with the default executor
        // to the stored g2_2's n field.
        CallbackHolder callbackHolder = new CallbackHolder<>(listener, failureListener);
        ListeningExecutor executor = AdExecutors.defaultExecutor;
        Runnable runnable = new CompletionHandler(callbackHolder);
        future.n.a(runnable,executor);
    }

    public KeyHelper newHelper() {
        // Kind 17: builds a fresh helper from the key manager's factory on every call.
        return new KeyHelper(((KeyManager) primary).getKeyFactory());
    }

    public KeyMessage parseProtoOrThrow(ByteData data) throws GeneralSecurityException {
        try {
            return newHelper().parseKey(data);
        } catch (ProtoParseException e) {
            // Rethrows the parse failure as a GeneralSecurityException that names the factory's
            // key class and keeps the cause.
            String name = ((Class) ((KeyManager) primary).getKeyFactory().keyClass).getName();
            throw new GeneralSecurityException(name.length() != 0 ? "Failures parsing proto of type ".concat(name) : new String("Failures parsing proto of type "), e);
        }
    }

    public Object createPrimitive(KeyMessage key) throws GeneralSecurityException {
        // Void passes the constructor check but has no primitive, so it is refused here. The key
        // is validated before getPrimitive is asked for the stored class.
        if (Void.class.equals(((Class) secondary))) {
            throw new GeneralSecurityException("Cannot create a primitive for Void");
        }
        ((KeyManager) primary).validateKey(key);
        Object primitive = ((KeyManager) primary).getPrimitive(key, (Class) secondary);
        return primitive;
    }

    public KeyData buildKeyData(ByteData data) throws GeneralSecurityException {
        try {
            KeyMessage key = newHelper().parseKey(data);
            KeyDataBuilder builder = KeyData.newBuilder();
            String typeUrl = ((KeyManager) primary).getTypeUrl();
            // Each setter writes straight into builder.instance, so needsCopy is checked before
            // every one. copyOnWrite runs at most once, on the first set, and later checks find
            // the flag already cleared.
            if (builder.needsCopy) {
                builder.copyOnWrite();
                builder.needsCopy = false;
            }
            KeyData.setTypeUrl((KeyData) builder.instance, typeUrl);
            // The stored value comes from the parsed key through toByteData, not from the input
            // bytes directly.
            ByteData value = key.toByteData();
            if (builder.needsCopy) {
                builder.copyOnWrite();
                builder.needsCopy = false;
            }
            KeyData.setValue((KeyData) builder.instance, value);
            com.google.android.gms.internal.ads.i9_2 materialType = ((KeyManager) primary).getMaterialType();
            if (builder.needsCopy) {
                builder.copyOnWrite();
                builder.needsCopy = false;
            }
            KeyData.setMaterialType((KeyData) builder.instance, materialType);
            return (KeyData) builder.build();
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    public void sendStateChanged(String state) {
        try {
            // Kind 5: sent to the n2_2 as onStateChanged with a single state field. A
            // JSONException is logged, and nothing is sent.
            JSONObject event = new JSONObject().put("state", state);
            ((com.google.android.gms.internal.ads.n2_2) primary).R("onStateChanged",event);
        } catch (JSONException e) {
            AdLog.error("Error occurred while dispatching state change.", e);
        }
    }

    public void sendSizeChanged(int x,int y,int width,int height) {
        try {
            JSONObject event = new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
            ((com.google.android.gms.internal.ads.n2_2) primary).R("onSizeChanged", event);
        } catch (JSONException e) {
            AdLog.error("Error occurred while dispatching size change.", e);
        }
    }

    public void sendScreenInfoChanged(int width, int height, int maxWidth, int maxHeight, float density, int rotation) {
        try {
            // The max sizes go out under maxSizeWidth and maxSizeHeight. JSONObject rejects a NaN
            // or infinite density with a JSONException, which is logged, and nothing is sent.
            JSONObject event = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth).put("maxSizeHeight", maxHeight).put("density", density).put("rotation", rotation);
            ((com.google.android.gms.internal.ads.n2_2) primary).R("onScreenInfoChanged", event);
        } catch (JSONException e) {
            AdLog.error("Error occurred while obtaining screen information.", e);
        }
    }

    public void sendError(String message) {
        // Kind 5 sends onError with the message and the stored action, skipping a null target. Any
        // other kind is handled as kind 21: the listener's onError is posted to run on the
        // handler's thread, or dropped when the handler is null.
        switch (kind){
            case 5:
                try {
                    JSONObject event = new JSONObject().put("message", message).put("action", (String) secondary);
                    JsEventSender sender = (com.google.android.gms.internal.ads.n2_2) primary;
                    if (sender != null) {
                        sender.R("onError", event);
                    }
                } catch (JSONException e) {
                    AdLog.error("Error occurred while dispatching error event.", e);
                }
                return;
            default:
                Handler handler = (Handler) primary;
                if (handler != null) {
                    handler.post(() -> ((PlaybackListener) secondary).onError(message));
                }
                return;
        }

    }

    @Override
    public void sendHtmlLoaded(boolean loaded) {
        JsBridgeHost host = (JsBridgeHost) primary;
        Map params = (Map) secondary;
        // Kind 11: replies through the host's messenger with messageType htmlLoaded and the id
        // from the stored params; a missing id is put as null.
        Objects.requireNonNull(host);
        HashMap message = new HashMap();
        message.put("messageType", "htmlLoaded");
        message.put("id", (String) params.get("id"));
        host.messenger.sendMessage("sendMessageToNativeJs", message);
    }

    @Deprecated
    public void reportFailure() {
        com.google.android.gms.internal.ads.g2_2 future = (com.google.android.gms.internal.ads.g2_2) primary;
        future.d(new Exception());
    }

    @Deprecated
    public int getCount() {
        // Only the default branch of the int constructor stores this counter, starting at 0.
        AtomicInteger counter = (AtomicInteger) secondary;
        return counter.get();
    }

    public void readCaptionData(long time, ParsableByteArray buffer) {
        // Needs 9 bytes: two 4-byte ints and one type byte. With fewer, the buffer is left
        // untouched. Otherwise those 9 bytes are consumed whether or not they match, and only the
        // combination 434, 1195456820 and 3 hands the rest, with the sink array, to CaptionReader.
        if (buffer.bytesLeft() < 9) {
            return;
        }
        int providerCode = buffer.readInt();
        int userIdentifier = buffer.readInt();
        int dataType = buffer.readUnsignedByte();
        if (providerCode == 434 && userIdentifier == 1195456820 && dataType == 3) {
            CaptionReader.consume(time, buffer, ((TrackSink[]) secondary));
        }
    }

}
