/*
 * A single-method contract: given a level, which may be null, it answers whether the account may
 * access it. How null is handled is up to each implementation.
 */
package com.velnevio.mydefaultpname.presentations

/**
 * The audio levels that an account may hear; PresentationData.hasAudio asks it whether the
 * presentation's allowed audio level is among them.
 */
interface Config {
	fun canAccessAllowedAudioLevel(level: String?): Boolean
}
