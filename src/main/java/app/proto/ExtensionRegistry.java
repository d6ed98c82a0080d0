/*
 * Holds extension entries keyed by ExtensionKey. getInstance lazily publishes a shared registry,
 * which here becomes the immutable EMPTY registry on first use, using double-checked locking over
 * the volatile instance field.
 */
package app.proto;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
    public final Map<ExtensionKey, ExtensionInfo<?, ?>> extensionsByKey;
    public static volatile ExtensionRegistry instance;
    public static volatile ExtensionRegistry fullInstance;
    public static final ExtensionRegistry EMPTY;

    static {
        ExtensionRegistry extensionRegistry = new ExtensionRegistry(true);
        EMPTY = extensionRegistry;
    }

    public ExtensionRegistry() {
        this.extensionsByKey = new HashMap<>();
    }

    public ExtensionRegistry(boolean empty) {
        // The flag value is ignored; the map is immutable, so adding to this registry throws
        // UnsupportedOperationException.
        this.extensionsByKey = Collections.emptyMap();
    }

    public static ExtensionRegistry getInstance() {
        ExtensionRegistry extensionRegistry = ExtensionRegistry.instance;
        // The second read inside the lock keeps two racing threads from both publishing, and
        // volatile makes the published reference visible to other threads.
        if(extensionRegistry == null) {
            synchronized(ExtensionRegistry.class) {
                extensionRegistry = ExtensionRegistry.instance;
                if(extensionRegistry == null) {
                    extensionRegistry = ExtensionRegistry.EMPTY;
                    ExtensionRegistry.instance = extensionRegistry;
                }
            }
        }

        return extensionRegistry;
    }
}
