/*
 * Runs a background download of the audio assets for the poster shown in a PosterDisplayActivity.
 * The loader is keyed by the activity's conference and the poster's harvester PID. When the work
 * finishes, it calls PosterDisplayActivity.startAudioService with the activity, whatever the
 * download returned.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.base.AsyncTaskCoroutine;
import com.velnevio.mydefaultpname.posters.audio.PosterAssetsLoader;

class LoadAudioTask extends AsyncTaskCoroutine {
    final PosterDisplayActivity activity;

    LoadAudioTask(PosterDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The poster's harvester PID is read when the task runs, not when it is constructed.
        PosterAssetsLoader loader = new PosterAssetsLoader(activity.getConference(), activity.poster.getPosterHarvesterPID());
        return loader.download();
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onPostExecute(Object result) {
        PosterDisplayActivity.startAudioService(activity);
    }
}
