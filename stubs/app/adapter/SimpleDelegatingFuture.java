// Stand-in for an internal type of the futures library, as the library-internal files call it.
package app.adapter;

public abstract class SimpleDelegatingFuture extends DelegatingFuture {
    public java.util.concurrent.Future delegate;
}
