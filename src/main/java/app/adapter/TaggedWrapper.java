package app.adapter;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.MotionEvent;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.internal.util.zzbb;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class TaggedWrapper implements SequenceLoader, PositionedLoader, ResultCallback, InitializationStatus, ValueConsumer, InitializationCompleteCallback, RewardItem, ByteSourceFactory, ResetListener, MotionEventHandler, EnvelopeEditor, ConnectionRequester, FutureFactory, AdapterInitializer, JsonSignalSource, TimingReporter, ConfigProvider, PayloadBinder {
	public final int kind;
	public final Object delegate;

	public TaggedWrapper(SequenceLoader[] children) {
		kind = 1;
		this.delegate = children;
	}

	@Override
	public long getBufferedPositionUs() {
		SequenceLoader[] children = (SequenceLoader[]) delegate;
		long min = Long.MAX_VALUE;
		for (SequenceLoader child : children) {
			long childBufferedPositionUs = child.getBufferedPositionUs();
			if (childBufferedPositionUs != Long.MIN_VALUE) {
				min = Math.min(min, childBufferedPositionUs);
			}
		}
		return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
	}

	public TaggedWrapper(Context context) {
		kind = 11;
		this.delegate = context;
	}

	@Override
	public void applyTo(Object dst) {
		switch (kind) {
			case 11: {
				Context src = (Context) delegate;
				ContextConsumer dstArgs = (ContextConsumer) dst;
				dstArgs.setContext(src);
				return;
			}
			case 12: {
				ConfigHolder src = (ConfigHolder) delegate;
				com.google.android.gms.internal.ads.a3_2 dstArgs = (com.google.android.gms.internal.ads.a3_2) dst;
				dstArgs.c(src.config.value);
				return;
			}
			default: {
				Delivery src = (Delivery) delegate;
				DeliveryTarget dstArgs = (DeliveryTarget) dst;
				dstArgs.deliver((com.google.android.gms.internal.ads.q5_2) src.payload, src.tag);
				return;
			}
		}
	}

	public TaggedWrapper(ConfigHolder delegate) {
		kind = 12;
		this.delegate = delegate;
	}

	public TaggedWrapper(com.google.android.gms.internal.ads.c3_2 delegate) {
		kind = 13;
		this.delegate = delegate;
	}

	public TaggedWrapper(PositionedLoader[] children) {
		kind = 3;
		this.delegate = children;
	}

	@Override
	public long getPendingPositionUs() {
		PositionedLoader[] children = (PositionedLoader[]) delegate;
		long min = Long.MAX_VALUE;
		for (PositionedLoader child : children) {
			long childBufferedPositionUs = child.getPendingPositionUs();
			if (childBufferedPositionUs != Long.MIN_VALUE) {
				min = Math.min(min, childBufferedPositionUs);
			}
		}
		return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
	}

	public TaggedWrapper(Delivery delegate) {
		kind = 26;
		this.delegate = delegate;
	}

	public TaggedWrapper(AdapterBridge delegate) {
		kind = 25;
		this.delegate = delegate;
	}

	public TaggedWrapper(LoaderHost delegate) {
		kind = 14;
		this.delegate = delegate;
	}

	@Override
	public boolean advanceChildren(long positionUs) {
		boolean advancedAny = false;
		boolean advancedChild;
		do {
			long nextToAdvance = getPendingPositionUs();
			if (nextToAdvance == Long.MIN_VALUE) {
				return advancedAny;
			}
			advancedChild = false;
			PositionedLoader[] array = (PositionedLoader[]) delegate;
			for (PositionedLoader child : array) {
				if (child.getPendingPositionUs() == nextToAdvance) {
					advancedChild |= child.advanceChildren(positionUs);
				}
			}
			advancedAny |= advancedChild;
		} while (advancedChild);
		return advancedAny;
	}

	public TaggedWrapper(EventTimer delegate) {
		kind = 22;
		this.delegate = delegate;
	}

	@Override
	public void bindTo(Object dst) {
		switch (kind) {
			case 18: {
				ParcelFileDescriptor src = (ParcelFileDescriptor) dst;
				ServiceClient dstArgs = (ServiceClient) delegate;
				try {
					dstArgs.onFileReceived(src);
				} catch (RemoteException remoteException) {
					zze.zzb("Service can't call client", remoteException);
				}
				break;
			}
			case 21: {
				com.google.android.gms.internal.ads.g3_2 src = (com.google.android.gms.internal.ads.g3_2) dst;
				com.google.android.gms.internal.ads.n4_2 dstArgs = (com.google.android.gms.internal.ads.n4_2) delegate;
				synchronized (dstArgs) {
					dstArgs.t = src;
					dstArgs.t.a();
				}
				break;
			}
			default: {
				SessionHandle src = (SessionHandle) dst;
				com.google.android.gms.internal.ads.u4_2 dstArgs = (com.google.android.gms.internal.ads.u4_2) delegate;
				synchronized (dstArgs) {
					SessionHandle oldRef = dstArgs.v;
					if (oldRef != null) {
						oldRef.stop();
					}

					dstArgs.v = src;
					com.google.android.gms.internal.ads.n2_2 host = src.listenerHost;
					if (host != null) {
						host.d0(dstArgs);
					}

					dstArgs.s.a(new SessionTask(src, dstArgs, dstArgs.s));
					src.start();
					return;
				}
			}
		}
	}

	public TaggedWrapper(Map delegate) {
		kind = 5;
		this.delegate = delegate;
	}

	public TaggedWrapper(com.google.android.gms.internal.ads.n4_2 delegate) {
		kind = 21;
		this.delegate = delegate;
	}

	@Override
	public void reset() {
		switch (kind) {
			case 6: {
				((ContentController) delegate).listener.onReset();
				return;
			}
			case 15: {
				VideoAdHolder dst = (VideoAdHolder) delegate;
				AdEngine mediaView = dst.engine;
				if (mediaView != null) {
					synchronized (mediaView) {
						mediaView.assets.remove("_videoMediaView");
					}
				}
				return;
			}
			case 21: {
				synchronized ((com.google.android.gms.internal.ads.n4_2) delegate) {
					com.google.android.gms.internal.ads.n4_2 dst = (com.google.android.gms.internal.ads.n4_2) delegate;
					dst.t = null;
				}
				return;
			}
			default: {
				synchronized ((com.google.android.gms.internal.ads.u4_2) delegate) {
					com.google.android.gms.internal.ads.u4_2 dst = (com.google.android.gms.internal.ads.u4_2) delegate;
					dst.v = null;
				}
				return;
			}
		}
	}

	public TaggedWrapper(InitializationCallback delegate) {
		kind = 7;
		this.delegate = delegate;
	}

	public TaggedWrapper(byte[] delegate) {
		kind = 10;
		this.delegate = delegate;
	}

	public TaggedWrapper(com.google.android.gms.internal.ads.o0_2 delegate) {
		kind = 4;
		this.delegate = delegate;
	}

	@Override
	public boolean advanceAllChildren(long positionUs) {
		boolean advancedAny = false;
		boolean advancedChild;
		do {
			long nextToAdvance = getNextLoadPositionUs();
			if (nextToAdvance == Long.MIN_VALUE) {
				return advancedAny;
			}
			advancedChild = false;
			SequenceLoader[] array = (SequenceLoader[]) delegate;
			for (SequenceLoader child : array) {
				long bufferedPositionUs = child.getNextLoadPositionUs();
				if (bufferedPositionUs == nextToAdvance || (bufferedPositionUs != Long.MIN_VALUE && bufferedPositionUs <= positionUs)) {
					advancedChild |= child.advanceAllChildren(positionUs);
				}
			}
			advancedAny |= advancedChild;
		} while (advancedChild);
		return advancedAny;
	}

	public TaggedWrapper(KeyedSet delegate) {
		kind = 28;
		this.delegate = delegate;
	}

	@Override
	public boolean isLoading() {
		SequenceLoader[] children = (SequenceLoader[]) delegate;
		for (SequenceLoader child : children) {
			if (child.isLoading()) {
				return true;
			}
		}
		return false;
	}

	public TaggedWrapper(ServiceClient client) {
		kind = 18;
		this.delegate = client;
	}

	public TaggedWrapper(Payload payload) {
		kind = 19;
		this.delegate = payload;
	}

	@Override
	public long getNextLoadPositionUs() {
		SequenceLoader[] children = (SequenceLoader[]) delegate;
		long min = Long.MAX_VALUE;
		for (SequenceLoader child : children) {
			long bufferedPositionUs = child.getNextLoadPositionUs();
			if (bufferedPositionUs != Long.MIN_VALUE) {
				min = Math.min(min, bufferedPositionUs);
			}
		}
		return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
	}

	public TaggedWrapper(AdapterHolder delegate) {
		kind = 20;
		this.delegate = delegate;
	}

	public TaggedWrapper(ContentController delegate) {
		kind = 6;
		this.delegate = delegate;
	}

	@Override
	public void handleMotionEvent(MotionEvent motionEvent) {
	}

	public void removeListener(Listener listener) {
		for (ListenerEntry listenerWrapper : (CopyOnWriteArrayList<ListenerEntry>) delegate) {
			if (listenerWrapper.listener == listener) {
				listenerWrapper.released = true;
				((CopyOnWriteArrayList) delegate).remove(listenerWrapper);
			}
		}
	}

	public TaggedWrapper(ConnectionHolder delegate) {
		kind = 17;
		this.delegate = delegate;
	}

	@Override
	public void reevaluate(long timeUs) {
		SequenceLoader[] children = (SequenceLoader[]) delegate;
		for (SequenceLoader child : children) {
			child.reevaluate(timeUs);
		}
	}

	@Override
	public FutureResult createFuture(FutureRequest request) {
		return ((com.google.android.gms.internal.ads.f5_2) delegate).b(request);
	}

	public TaggedWrapper(RequestContext delegate) {
		kind = 16;
		this.delegate = delegate;
	}

	@Override
	public int getAmount() {
		RemoteRewardItem rewardItem = (RemoteRewardItem) delegate;
		int amount = 0;
		if (rewardItem != null) {
			try {
				amount = rewardItem.getRewardAmount();
			} catch (RemoteException remoteException) {
				AdLog.warn("Could not forward getAmount to RewardItem", remoteException);
			}
		}
		return amount;
	}

	@Override
	public String getType() {
		RemoteRewardItem rewardItem = (RemoteRewardItem) delegate;
		String type = null;
		if (rewardItem != null) {
			try {
				type = rewardItem.getRewardType();
			} catch (RemoteException remoteException) {
				AdLog.warn("Could not forward getType to RewardItem", remoteException);
			}
		}
		return type;
	}

	@Override
	public void applyEdits(EnvelopeBuilder builder) {
		switch (kind) {
			case 16: {
				RequestContext src = (RequestContext) delegate;
				HeaderBuilder headerBuilder = builder.getHeader().toBuilder();
				MessageBuilder metadata = (MetadataBuilder) builder.getHeader().getMetadata().toBuilder();
				String identifier = ((SessionSettings) src.source.settings).identifier;
				if (metadata.frozen) {
					metadata.ensureMutable();
					metadata.frozen = false;
				}

				Metadata.setIdentifier((Metadata) metadata.instance, identifier);
				if (headerBuilder.frozen) {
					headerBuilder.ensureMutable();
					headerBuilder.frozen = false;
				}

				Header.setMetadata(headerBuilder.instance, (Metadata) metadata.build());
				builder.setHeader(headerBuilder);
				break;
			}
			default: {
				Payload src = (Payload) delegate;
				ContentBuilder contentBuilder = builder.envelope.getContent().toBuilder();
				if (contentBuilder.frozen) {
					contentBuilder.ensureMutable();
					contentBuilder.frozen = false;
				}
				Content.setPayload(contentBuilder.instance, src);
				builder.setContent(contentBuilder);
				break;
			}
		}
	}

	public TaggedWrapper(DataRelay delegate) {
		kind = 27;
		this.delegate = delegate;
	}

	public void setPlaybackState(boolean z, long j) {
		PlaybackListener listener = ((PlayerHost) delegate).playbackListener;
		if (listener != null) {
			listener.onPlaybackStateChanged(z, j);
		}
	}

	@Override
	public Map<String, AdapterStatus> getAdapterStatusMap() {
		return (Map<String, AdapterStatus>) delegate;
	}

	@Override
	public void onInitializationFailed(String errorMessage) {
		try {
			((InitializationCallback) delegate).onFailure(errorMessage);
		} catch (RemoteException remoteException) {
			AdLog.error("", remoteException);
		}
	}

	public TaggedWrapper(RopeBuilder builder) {
		kind = 29;
		this.delegate = new ArrayDeque<>();
	}

	@Override
	public void onInitializationSucceeded() {
		try {
			((InitializationCallback) delegate).onSuccess();
		} catch (RemoteException remoteException) {
			AdLog.error("", remoteException);
		}
	}

	@Override
	public ByteSource createByteString() {
		byte[] bytes = (byte[]) delegate;
		return new ArrayByteSource(bytes);
	}

	@Override
	public void reportError(Throwable p0) {
		try {
			((ServiceClient) delegate).onError(zzbb.zza(p0));
		} catch (RemoteException remoteException) {
			zze.zzb("Service can't call client", remoteException);
		}
	}

	public TaggedWrapper(PlayerHost delegate) {
		kind = 9;
		this.delegate = delegate;
	}

	public TaggedWrapper(RemoteRewardItem delegate) {
		kind = 8;
		this.delegate = delegate;
	}

	public TaggedWrapper(com.google.android.gms.internal.ads.u4_2 delegate) {
		kind = 23;
		this.delegate = delegate;
	}

	@Override
	public JSONObject getSecondaryJson() {
		return null;
	}

	@Override
	public void recordEvent(int p0, long p1, String p2) {
		((EventTimer) delegate).recordEvent(p0, System.currentTimeMillis() - p1, null, null, null, p2);
	}

	@Override
	public JSONObject getPrimaryJson() {
		return null;
	}

	public TaggedWrapper withTarget(ContentSource source) {
		((com.google.android.gms.internal.ads.c3_2) delegate).o = source;
		return this;
	}

	public TaggedWrapper(com.google.android.gms.internal.ads.f5_2 delegate) {
		kind = 24;
		this.delegate = delegate;
	}

	public TaggedWrapper() {
		kind = 2;
		this.delegate = new CopyOnWriteArrayList<>();
	}

	@Override
	public PendingFuture requestConnection(com.google.android.gms.internal.ads.t1_2 playerReporter) {
		ConnectionHolder streamProxyHolder = (ConnectionHolder) delegate;
		synchronized (streamProxyHolder.lock) {
			int state = streamProxyHolder.state;
			PendingFuture result;
			if (state != 1 && state != 2) {
				ConnectionError error = new ConnectionError(2);
				result = new com.google.android.gms.internal.ads.y8_2<>(error);
			} else if (streamProxyHolder.started) {
				result = streamProxyHolder.future;
			} else {
				streamProxyHolder.state = 2;
				streamProxyHolder.started = true;
				streamProxyHolder.request = playerReporter;
				streamProxyHolder.client.checkAvailabilityAndConnect();
				com.google.android.gms.internal.ads.g2_2 pending = streamProxyHolder.future;
				ConnectionTask task = new ConnectionTask(streamProxyHolder, 0);
				TaskExecutor executor = AdExecutors.background;
				pending.n.a(task, executor);
				result = streamProxyHolder.future;
			}
			return result;
		}
	}

	public TaggedWrapper(VideoAdHolder delegate) {
		kind = 15;
		this.delegate = delegate;
	}

	@Override
	public Object getFlagConfiguration() {
		return ((com.google.android.gms.internal.ads.o0_2) delegate).r.getString("flag_configuration", "{}");
	}

	public TaggedWrapper(com.google.android.gms.internal.ads.b3_2 delegate) {
		kind = 0;
		this.delegate = delegate;
	}

	@Override
	public void initialize(boolean z, Context context, InitializationListener listener) throws InitializationException {
		AdapterHolder holder = (AdapterHolder) delegate;
		try {
			((MediationAdapter) holder.adapter).setEnabled(z);
			MediationAdapter adapter = (MediationAdapter) holder.adapter;
			try {
				adapter.remote.initialize(new wrapping.ValueWrapper<>(context));
				return;
			} catch (Throwable e) {
				throw new AdapterException(e);
			}
		} catch (AdapterException e) {
			throw new InitializationException(e.getCause());
		}
	}

	@Override
	public void recordTiming(int p0, long p1) {
		((EventTimer) delegate).recordTiming(p0, System.currentTimeMillis() - p1);
	}

	/**
	 * Pushes a chunk onto the stack. Unbalanced ropes are split into their halves; smaller
	 * entries on top of the stack are merged so that entries stay ordered by size.
	 */
	public void pushChunk(ByteChunk chunk) {
		if (chunk.isBalanced()) {
			int size = chunk.size();
			// Depth whose minimum size bracket contains this chunk
			int depth = Arrays.binarySearch(RopeChunk.minSizes, size);
			if (depth < 0) {
				depth++;
				depth = -depth - 1;
			}
			int nextMinSize = RopeChunk.minSizeForDepth(depth + 1);
			if (!((ArrayDeque) delegate).isEmpty() && ((ByteChunk) ((ArrayDeque) delegate).peek()).size() < nextMinSize) {
				int minSize = RopeChunk.minSizeForDepth(depth);
				ByteChunk merged = (ByteChunk) ((ArrayDeque) delegate).pop();
				while (!((ArrayDeque) delegate).isEmpty() && ((ByteChunk) ((ArrayDeque) delegate).peek()).size() < minSize) {
					ByteChunk left = (ByteChunk) ((ArrayDeque) delegate).pop();
					merged = new RopeChunk(left, merged);
				}
				RopeChunk rope = new RopeChunk(merged, chunk);
				while (!((ArrayDeque) delegate).isEmpty()) {
					int totalSize = rope.totalSize;
					int ropeDepth = Arrays.binarySearch(RopeChunk.minSizes, totalSize);
					if (ropeDepth < 0) {
						ropeDepth++;
						ropeDepth = -ropeDepth - 1;
					}
					ropeDepth++;
					int requiredSize = RopeChunk.minSizeForDepth(ropeDepth);
					if (((ByteChunk) ((ArrayDeque) delegate).peek()).size() >= requiredSize) {
						break;
					}
					ByteChunk left = (ByteChunk) ((ArrayDeque) delegate).pop();
					rope = new RopeChunk(left, rope);
				}
				((ArrayDeque) delegate).push(rope);
				return;
			}
			((ArrayDeque) delegate).push(chunk);
			return;
		}
		if (!(chunk instanceof RopeChunk)) {
			String s = String.valueOf(chunk.getClass());
			int capacity = s.length() + 49;
			String message = text.Concat.append(new StringBuilder(capacity), "Has a new type of ByteString been created? Found ", s);
			throw new IllegalArgumentException(message);
		}
		RopeChunk rope = (RopeChunk) chunk;
		pushChunk(rope.left);
		pushChunk(rope.right);
	}
}
