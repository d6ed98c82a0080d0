/*
 * Supplies an Analytics object through a memoized provider: the constructor builds one
 * AnalyticsService, wraps it in an InstanceFactory and memoizes that, and get delegates to the
 * result. INSTANCE is created when the class loads.
 */
package app.proto;

import memo.Memoizer;

public final class AnalyticsProvider implements Provider {
    public final Provider<Analytics> provider;
    public static final AnalyticsProvider INSTANCE;

    static {
        INSTANCE = new AnalyticsProvider();
    }

    public AnalyticsProvider() {
        super();
        AnalyticsService service = new AnalyticsService();
        InstanceFactory factory = new InstanceFactory<>(service);
        this.provider = Memoizer.memoize(factory);
    }

    @Override
    public final Object get() {
        return this.provider.get();
    }
}
