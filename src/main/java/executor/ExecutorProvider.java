/*
 * Lazily creates the one ExecutorPools holder; getInstance is synchronized, so two first callers
 * still get a single instance.
 */
package executor;

public class ExecutorProvider {
    private static ExecutorProvider instance;

    public final ExecutorPools executorPools = new ExecutorPools();

    public static synchronized ExecutorProvider getInstance() {
        if (instance == null) {
            instance = new ExecutorProvider();
        }
        return instance;
    }
}
