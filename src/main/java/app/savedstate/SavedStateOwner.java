package app.savedstate;

import androidx.savedstate.SavedStateRegistry;

import app.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
