/*
 * onCreate starts one CheckTask whose AsyncTask steps each forward to the host's
 * NetworkTestCallback. The host is taken in onAttach and dropped in onDetach, and each forward
 * checks for null, so a step arriving while no host is attached is skipped rather than crashing.
 * Being retained, the fragment and its running task outlive a configuration change, and later
 * steps reach the new host once it attaches.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Headless retained fragment that runs its host's network test once on a background thread and
 * reports each step back to the host.
 */
public class AsyncCheckFragment extends Fragment {

    /**
     * Implemented by the host activity; doInBackground runs off the UI thread.
     */
    public interface NetworkTestCallback {
        void onPreExecute();

        void doInBackground();

        void onProgressUpdate(int percent);

        void onCancelled();

        void onPostExecute();
    }

    private NetworkTestCallback callback;

    private CheckTask task;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement NetworkTestCallback.
        callback = (NetworkTestCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so a rotation does not start a second test.
        setRetainInstance(true);
        task = new CheckTask();
        task.execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the running task no longer calls into a host that is going away.
        callback = null;
    }

    private class CheckTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            if (callback != null) {
                callback.onPreExecute();
            }
        }

        @Override
        protected Void doInBackground(Void... ignore) {
            if (callback != null) {
                callback.doInBackground();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... percent) {
            if (callback != null) {
                // Only the first value of each batch is passed on.
                callback.onProgressUpdate(percent[0]);
            }
        }

        @Override
        protected void onCancelled() {
            // Runs in place of onPostExecute when the task is cancelled.
            if (callback != null) {
                callback.onCancelled();
            }
        }

        @Override
        protected void onPostExecute(Void ignore) {
            if (callback != null) {
                callback.onPostExecute();
            }
        }
    }
}
