package app.adapter;

/**
 * Signal dispatcher.
 * On each signal, creates a signal through the factory and sends it to the sink.
 */
public final class SignalDispatcher implements SignalListener {
    /** The signal environment. */
    public final SignalEnvironment environment;
    /** The sink that receives the signals. */
    public final SignalSink sink;
    /** The factory that creates the signals. */
    public final SignalFactory factory;
    /** The signal configuration, taken from the environment's metadata. */
    public final SignalConfig config;

    /**
     * Constructor.
     * @param environment the signal environment
     * @param sink the signal sink
     * @param factory the signal factory
     */
    public SignalDispatcher(SignalEnvironment environment, SignalSink sink, SignalFactory factory) {
        this.config = (SignalConfig) environment.metadata.config;
        this.environment = environment;
        this.sink = sink;
        this.factory = factory;
    }

    @Override
    public final void onSignal(SignalEvent signalEvent) {
        this.sink.send(this.factory.create(this.environment, null, this.config.value));
    }
}
