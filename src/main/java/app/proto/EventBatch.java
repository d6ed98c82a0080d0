/*
 * Message type holding a list of Event entries, a session id, start and end times and a version,
 * with a bit field recording which scalar fields were set. Static mutators change a batch in
 * place, and the list mutators first swap a shared immutable list for a mutable copy. dispatch
 * answers the message runtime's operation codes with the default instance, a new instance, a
 * builder or schema info.
 */
package app.proto;

import java.util.List;
import java.util.Objects;

public final class EventBatch extends ProtoMessage<EventBatch, EventBatchBuilder> implements DynamicMessage {
    private static final EventBatch DEFAULT_INSTANCE;
    private long endTime;
    private ProtoList<Event> events;
    private String sessionId;
    private int version;
    /**
     * Presence bits: 1 sessionId, 2 startTime, 4 endTime, 8 version. The setters here only OR bits
     * in and nothing here clears them, so setStartTime(b, 0) still makes hasStartTime true
     * although 0 equals the default value.
     */
    private int bits;
    private long startTime;

    static {
        EventBatch message = new EventBatch();
        DEFAULT_INSTANCE = message;
        ProtoMessage.registerDefaultInstance(EventBatch.class, message);
    }

    public EventBatch() {
        // Starts on the shared empty list, so new batches share it until a list mutator copies it.
        this.events = (ProtoList<Event>) (ProtoList) EmptyProtoList.EMPTY;
        this.sessionId = "";
    }

    @Override
    public final Object dispatch(int op, Object arg0, Object arg1) {
        switch (op) {
            case 1:
                return (byte) 1;
            case 3: {
                Object[] objectsToFind = new Object[]{"", "", Event.class, "", "", "", ""};
                EventBatch defaultInstance = DEFAULT_INSTANCE;
                return new ProtoInfo(defaultInstance, "", objectsToFind);
            }
            case 4:
                return new EventBatch();
            case 5:
                return new EventBatchBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static EventBatchBuilder newBuilder() {
        // Builders start from the shared default instance.
        return (EventBatchBuilder)(DEFAULT_INSTANCE).createBuilder();
    }

    /**
     * Returns the live field; once a mutator has replaced an immutable list with a copy, a
     * reference taken earlier no longer sees later changes.
     */
    public final List<Event> getEventsList() {
        return this.events;
    }

    public final int getEventsCount() {
        return this.events.size();
    }

    public final Event getEvent(int index) {
        return this.events.get(index);
    }

    /**
     * Copy-on-write guard: an immutable list, such as the shared empty one, is replaced by a
     * mutable copy before any in-place change, so the change lands in this batch's own list.
     */
    public final void ensureEventsMutable() {
        ProtoList<Event> events = this.events;
        if(!events.isMutable()) {
            this.events = ProtoMessage.mutableCopy(events);
        }
    }

    public static void setEvent(EventBatch batch, int index, Event event) {
        // A null event is rejected with NullPointerException before the list is touched.
        Objects.requireNonNull(event);
        batch.ensureEventsMutable();
        batch.events.set(index, event);
    }

    public static void addEvent(EventBatch batch, Event event) {
        Objects.requireNonNull(event);
        batch.ensureEventsMutable();
        batch.events.add(event);
    }

    public static void addAllEvents(EventBatch batch, Iterable events) {
        // The copy is made even when the iterable turns out to be empty.
        batch.ensureEventsMutable();
        Lists.addAll(events, batch.events);
    }

    public static void clearEvents(EventBatch batch) {
        // Falls back to the shared empty list without copying; presence bits are left as they are.
        batch.events = (ProtoList<Event>) (ProtoList) EmptyProtoList.EMPTY;
    }

    public static void removeEvent(EventBatch batch, int index) {
        batch.ensureEventsMutable();
        batch.events.remove(index);
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public static void setSessionId(EventBatch batch, String sessionId) {
        Objects.requireNonNull(sessionId);
        // Bit 1 marks sessionId as set.
        batch.bits |= 1;
        batch.sessionId = sessionId;
    }

    public static void setStartTime(EventBatch batch, long startTime) {
        batch.bits |= 2;
        batch.startTime = startTime;
    }

    public static void setEndTime(EventBatch batch, long endTime) {
        batch.bits |= 4;
        batch.endTime = endTime;
    }

    public static EventBatch defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasStartTime() {
        return (this.bits & 2) != 0;
    }

    public final boolean hasEndTime() {
        return (this.bits & 4) != 0;
    }

    public final boolean hasVersion() {
        return (this.bits & 8) != 0;
    }

    public final int getVersion() {
        return this.version;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }
}
