package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry$1;

import app.collection.IterableMap;

import java.util.Map;
import java.util.Objects;

public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
        this.savedStateRegistry = new SavedStateRegistry();
    }

    public void performRestore(Bundle bundle) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (((LifecycleRegistry) lifecycle).b != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.a(new Recreator(owner));
        final SavedStateRegistry registry = this.savedStateRegistry;
        if (registry.c_4) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        } else {
            if (bundle != null) {
                registry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            }

            lifecycle.a(new SavedStateRegistry$1(registry));
            registry.c_4 = true;
        }
    }

    public void performSave(Bundle bundle) {
        SavedStateRegistry registry = this.savedStateRegistry;
        Objects.requireNonNull(registry);
        Bundle savedState = new Bundle();
        Bundle restoredState = registry.b;
        if (restoredState != null) {
            savedState.putAll(restoredState);
        }

        IterableMap.EntryIterator iterator = registry.a.entryIterator();

        while (iterator.hasNext()) {
            Map.Entry components = (Map.Entry) iterator.next();
            savedState.putBundle((String) components.getKey(),
                    ((SavedStateRegistry.SavedStateProvider) components.getValue()).saveState());
        }

        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState);
    }
}
