// Stand-in for gms Tasks' OnCompleteListener: told once its Task has completed.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
