/*
 * Supplies one Core object: the constructor wraps a single CoreImpl in a memoized InstanceFactory,
 * get delegates to it, and initialize runs the shared instance.
 */
package app.proto;

import memo.Memoizer;

public final class CoreProvider implements Provider<Core> {
    public final Provider<Core> provider;
    public static final CoreProvider INSTANCE;

    static {
        INSTANCE = new CoreProvider();
    }

    public CoreProvider() {
        super();
        CoreImpl core = new CoreImpl();
        InstanceFactory factory = new InstanceFactory<>(core);
        this.provider = Memoizer.memoize(factory);
    }

    /**
     * Runs the core held by the shared INSTANCE; the true result does not depend on what run does,
     * and only an exception keeps it from being returned.
     */
    public static boolean initialize() {
        CoreProvider.INSTANCE.get().run();
        return true;
    }

    @Override
    public final Core get() {
        return this.provider.get();
    }
}
