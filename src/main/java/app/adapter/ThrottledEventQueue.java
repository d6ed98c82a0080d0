/*
 * Queues log events for a QueueFlusher that the constructor schedules at a fixed rate, and stops
 * accepting events once the queue reaches a configured size. serialize passes straight to the
 * delegate.
 */
package app.adapter;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ThrottledEventQueue implements EventSink {
    public final EventSink delegate;
    public final Queue<LogEvent> eventQueue;
    public final int maxQueueSize;
    public final AtomicBoolean droppedOnce;

    public ThrottledEventQueue(EventSink delegate, ScheduledExecutorService scheduler) {
        this.delegate = delegate;
        this.eventQueue = new LinkedBlockingQueue<>();
        this.maxQueueSize = ConfigRegistry.instance.flags.get(ConfigFlags.EVENT_QUEUE_LIMIT).intValue();
        this.droppedOnce = new AtomicBoolean(false);
        // The interval flag is read as milliseconds and used both as the first delay and as the
        // period.
        long flushInterval = ConfigRegistry.instance.flags.get(ConfigFlags.EVENT_FLUSH_INTERVAL_MS).intValue();
        scheduler.scheduleAtFixedRate(new QueueFlusher(this), flushInterval, flushInterval, TimeUnit.MILLISECONDS);
    }

    @Override
    public final String serialize(LogEvent event) {
        return this.delegate.serialize(event);
    }

    @Override
    public final void enqueue(LogEvent event) {
        // At the limit the event is dropped. Only if droppedOnce was still false is a
        // dropped_event marker added instead, copying the action param when present. The queue can
        // therefore hold one more than the limit, for example 101 with a limit of 100.
        if (this.eventQueue.size() >= this.maxQueueSize) {
            if (!this.droppedOnce.getAndSet(true)) {
                Queue<LogEvent> queue = this.eventQueue;
                LogEvent droppedEvent = LogEvent.create("dropped_event");
                HashMap<String, String> params = (HashMap) event.getParams();
                if (params.containsKey("action")) {
                    droppedEvent.params.put("dropped_action", params.get("action"));
                }
                queue.offer(droppedEvent);
                return;
            }
            return;
        }
        this.eventQueue.offer(event);
    }


}
