// Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher, no longer served): a Service that
// runs a job when started: onStartJob with a JobParameters tagged by the intent's "tag" extra (or
// the class name). A job that says it is still working is stopped with onStopJob when the service
// is destroyed; otherwise the service stops itself.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    private JobParameters runningJob;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String tag = intent == null ? null : intent.getStringExtra("tag");
        JobParameters job = new JobParameters(tag != null ? tag : getClass().getName());
        if (onStartJob(job)) {
            runningJob = job;
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (runningJob != null) {
            onStopJob(runningJob);
            runningJob = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
