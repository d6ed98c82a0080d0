/*
 * Forwards Future queries to the delegate field of SimpleDelegatingFuture by casting this to that
 * type, so each call reaches the wrapped future unchanged; cancel is left for subclasses.
 */
package app.adapter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Delegating Future.
 * A Future that forwards every call to the inner (delegate) Future.
 * @param <V> the result type
 */
public abstract class DelegatingFuture<V> implements Future<V> {
    @Override
    public final V get() throws InterruptedException, ExecutionException {
        // The cast requires the runtime instance to be a SimpleDelegatingFuture; any other
        // subclass gets a ClassCastException from every forwarding method.
        return (V) ((SimpleDelegatingFuture) this).delegate.get();
    }

    @Override
    public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Timeout and unit pass through unchanged, so any TimeoutException comes from the
        // delegate.
        return (V) ((SimpleDelegatingFuture) this).delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return ((SimpleDelegatingFuture) this).delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return ((SimpleDelegatingFuture) this).delegate.isDone();
    }

    @Override
    public final String toString() {
        return ((SimpleDelegatingFuture) this).delegate.toString();
    }
}
