// Stand-in for gms Tasks' Task: the result of an asynchronous call; its listeners are told on the
// main looper once it completes.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private TResult result;

    public boolean isSuccessful() {
        return successful;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        tell(listener);
        return this;
    }

    // Completes the task (by the stand-in that made it) and tells every listener on the main looper.
    public void complete(boolean successful, TResult result) {
        List<OnCompleteListener<TResult>> waiting;
        synchronized (this) {
            this.successful = successful;
            this.result = result;
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : waiting) {
            tell(listener);
        }
    }

    private void tell(final OnCompleteListener<TResult> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }
}
