// Stand-in for Google Play services tasks (com.google.android.gms.tasks): the result of a call to
// Play services. The stand-in answers at once, so every Task is complete.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isComplete() {
        return true;
    }

    public TResult getResult() {
        return result;
    }
}
