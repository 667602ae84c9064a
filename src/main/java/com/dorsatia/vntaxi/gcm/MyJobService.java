package com.dorsatia.vntaxi.gcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Scheduled job that only logs and does no work.
 */
public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    /*
     * The JobService.onStartJob method is executed on the application's main thread.
     */
    @Override
    public boolean onStartJob(JobParameters job) {
        /*
         * Executing this scheduled job requires some long-running task. If any long-running tasks
         * are triggered by this job, note that its necessary to spawn a new thread.
         *
         * Note that jobFinished is not called in the onStartJob method.
         */
        Log.d(TAG, "Performing long running task in scheduled job");
        // False means no work is still running, so the job is treated as done without calling
        // jobFinished.
        return false;
    }

    /**
     * Called when the scheduling engine has decided to interrupt the execution of a running job.
     *
     * A job can be interrupted if the constraints specified at the time of job creation are no
     * longer met.
     *
     * @param job parameters of the interrupted job.
     * @return {@code true} if this job should be scheduled again, {@code false} otherwise.
     */
    @Override
    public boolean onStopJob(JobParameters job) {
        // False: an interrupted job is not rescheduled.
        return false;
    }
}
