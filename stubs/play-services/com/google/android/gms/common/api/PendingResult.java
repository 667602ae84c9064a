// Stand-in for Google Play services base (com.google.android.gms.common.api): a result still on its
// way; setResultCallback is called with it on the main thread.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
