package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The engine's threads: downloads run on downloadExecutor, file clean-up on backgroundExecutor, and
// every callback to the app on callbackExecutor, the main thread.
public class ExecutorPools {
    public final ExecutorService downloadExecutor = Executors.newCachedThreadPool();
    public final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public final Executor callbackExecutor = new Handler(Looper.getMainLooper())::post;
}
