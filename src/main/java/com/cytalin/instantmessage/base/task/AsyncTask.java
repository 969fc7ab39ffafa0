package com.cytalin.instantmessage.base.task;

/**
 * The app's background task: work in doInBackground, its result back on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
