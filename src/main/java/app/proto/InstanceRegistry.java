/*
 * Keeps named registry instances in a static map guarded by the class lock; getInstance looks up a
 * cached instance by name, and clearAll empties the map under the same lock.
 */
package app.proto;

import android.content.Context;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class InstanceRegistry implements Registry {
    /**
     * Read and written here only while holding the InstanceRegistry class lock, since ArrayMap is
     * not thread-safe.
     */
    public static final Map<String, InstanceRegistry> instances;

    static {
        instances = new ArrayMap<>();
    }

    public static InstanceRegistry getInstance(Context context, String name) {
        if(Environment.isAvailable()) {
            throw null;
        }

        synchronized(InstanceRegistry.class) {
            InstanceRegistry registry = InstanceRegistry.instances.get(name);
            if(registry != null) {
                return registry;
            }

            // Disk reads are allowed for this thread for the duration of the block; the finally
            // block restores the previous policy however the block exits.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                throw null;
            }
            finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
    }

    @Override
    public final Object lookup(String name) {
        throw null;
    }

    public static void clearAll() {
        synchronized(InstanceRegistry.class) {
            Iterator<InstanceRegistry> iterator = InstanceRegistry.instances.values().iterator();
            if(iterator.hasNext()) {
                Objects.requireNonNull(iterator.next());
                throw null;
            }

            InstanceRegistry.instances.clear();
        }
    }
}
