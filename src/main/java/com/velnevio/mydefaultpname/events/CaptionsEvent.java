/*
 * Mutable holder whose cue list starts empty rather than null. setCues stores the passed list with
 * an unchecked cast, so callers must pass a list of Cue objects.
 */
package com.velnevio.mydefaultpname.events;

import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.List;

/**
 * The captions (cues) that the audio player shows at the moment; an empty list clears them.
 */
public class CaptionsEvent {

	private List<Cue> cues = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public void setCues(List<?> cues) {
		this.cues = (List<Cue>) cues;
	}

	public List<Cue> getCues() {
		return cues;
	}
}
