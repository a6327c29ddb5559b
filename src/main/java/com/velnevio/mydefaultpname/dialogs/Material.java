package com.velnevio.mydefaultpname.dialogs;

/**
 * What the speaker chooser opens for the chosen speaker: the slides of the presentation or the
 * speaker's handout. The callers also name them PRESENTATION and Handouts.
 */
public enum Material {
	SLIDES,
	HANDOUT;

	/** The slides of the presentation. */
	public static final Material PRESENTATION = SLIDES;

	public static final Material Handouts = HANDOUT;
}
