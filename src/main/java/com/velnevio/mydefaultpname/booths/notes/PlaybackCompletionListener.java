/*
 * Resets the note popup's play label to the play text and releases its player when playback
 * finishes; the popup registers a new instance on each player it starts.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.media.MediaPlayer;

import com.velnevio.stsevents.R;

class PlaybackCompletionListener
	implements MediaPlayer.OnCompletionListener {

	final ExhibitorNoteTakingActivity activity;
	PlaybackCompletionListener(ExhibitorNoteTakingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		activity.playLabel.setText(activity.getString(R.string.play));
		ExhibitorNoteTakingActivity.stopPlayback(activity);
	}
}
