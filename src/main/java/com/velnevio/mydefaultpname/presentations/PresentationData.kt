/*
 * Holds one conference presentation as an ORMLite row plus a few values that are not persisted,
 * and derives display and access values from those raw string columns. Nearly every column is
 * stored as a String, so the getters parse numbers and flags when they are read. Per-speaker slide
 * details live in the serialized slideSpeakerData list. The slide-count, thumbnail and speaker
 * helpers look up entries in that list first and fall back to the presentation-level columns when
 * no entry is found. Conference and ConfigInfo are passed in or looked up by appEventID to choose
 * slide formats and permissions.
 */
package com.velnevio.mydefaultpname.presentations

import com.velnevio.mydefaultpname.interfaces.ThumbnailUrlProvider
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone

/**
 * The Serializable interface and the serialVersionUID below let whole instances, including the
 * speaker list, be written as Java serialized data.
 */
@Suppress("unused")
class PresentationData : PresentationConstants, Serializable, ThumbnailUrlProvider {

	/**
	 * Primary key of the table, so a later save with the same id writes over the existing row.
	 */
	@DatabaseField(columnName = "presentationID", id = true) var id: String? = null
	@DatabaseField(canBeNull = false, columnName = "appEventID") var appEventID: String? = null
	@DatabaseField(canBeNull = false, columnName = "appClientID") var appClientID: String? = null
	@DatabaseField(columnName = "presentationChangeToken") var changeToken: String? = null
	@DatabaseField(columnName = "presentationNumber") var number: String? = null
	@DatabaseField(columnName = "presentationRoom") var room: String? = null
	@DatabaseField(columnName = "presentationTitle") var title: String? = null
	@DatabaseField(columnName = "presentationDate") var date: String? = null
	@DatabaseField(columnName = "presentationTimeStart") var start: String? = null
	@DatabaseField(columnName = "presentationTimeEnd") var end: String? = null
	@DatabaseField(columnName = "presentationAbstractText") var `abstract`: String? = null
	@DatabaseField(columnName = "presentationAbstractTextShort") var presentationAbstractTextShort: String? = null
	@DatabaseField(columnName = "presentationKeywords") var presentationKeywords: String? = null
	@DatabaseField(columnName = "presentationLearningObjectives") var presentationLearningObjectives: String? = null
	@DatabaseField(columnName = "presentationTargetAudience") var presentationTargetAudience: String? = null
	@DatabaseField(columnName = "presentationAuthors") var presentationAuthors: String? = null
	/**
	 * The database default and the Kotlin initializer both start at "0". The slide-count code
	 * treats a blank value as 0 and passes any other value to toInt().
	 */
	@DatabaseField(columnName = "presentationSlidesCount", defaultValue = "0") var slideCount: String? = "0"
	@DatabaseField(columnName = "updatedSlidesCount", defaultValue = "0") var updatedSlideCount: String? = "0"
	@DatabaseField(columnName = "courseName") var courseName: String? = null
	@DatabaseField(columnName = "trackName") var trackName: String? = null
	@DatabaseField(columnName = "sessionNumber") var sessionNumber: String? = null
	@DatabaseField(columnName = "sessionName") var sessionName: String? = null
	@DatabaseField(columnName = "presentationTimeStartUNIX") var startUNIX: String? = null
	@DatabaseField(columnName = "presentationTimeEndUNIX") var endUNIX: String? = null
	@DatabaseField(columnName = "presentationSlidesChangeToken") var slidesChangeToken: String? = null
	@DatabaseField(columnName = "scheduleCode") var scheduleCode: String? = null
	@DatabaseField(columnName = "scheduleCode2") var scheduleCode2: String? = null
	@DatabaseField(columnName = "scheduleCode3") var scheduleCode3: String? = null
	@DatabaseField(columnName = "PresentationSynchStamp") var presentationSynchStamp: String? = null
	/**
	 * The database default is "0" but a new Kotlin object starts with null. isBookmarked judges
	 * either value through EventUtils.isTruthyString.
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0") var bookmarked: String? = null
	@DatabaseField(columnName = "favoriteSource") var favSource: String? = null
	@DatabaseField(columnName = "custom1") var custom1: String? = null
	@DatabaseField(columnName = "custom2") var custom2: String? = null
	@DatabaseField(columnName = "custom3") var custom3: String? = null
	@DatabaseField(columnName = "custom4") var custom4: String? = null
	@DatabaseField(columnName = "custom5") var custom5: String? = null
	@DatabaseField(columnName = "presentation2xSize") var size: String? = null
	@DatabaseField(columnName = "updatedPresentation2xSize") var updatedSize: String? = null
	@DatabaseField(columnName = "presentationPDF") var pdf: String? = null
	@DatabaseField(columnName = "category") var category: String? = null
	@DatabaseField(columnName = "authorsDisplay") var authorsDisplay: String? = null
	@DatabaseField(columnName = "mp3Segments") var mp3Segs: String? = null
	@DatabaseField(columnName = "updatedMp3Segments") var updatedMp3Segs: String? = null
	@DatabaseField(columnName = "sessionID") var sessionID: String? = null
	@DatabaseField(columnName = "isPortraitImage") var isPortraitImage: String? = null
	@DatabaseField(columnName = "harvPresID") var harvPID: String? = null
	@DatabaseField(columnName = "eventCalendarID") var eventCalendarID: String? = null
	@DatabaseField(columnName = "presentationSlidesChangeUNIXstamp") var slidesUnixStamp: String? = null
	@DatabaseField(columnName = "buttons") var buttons: String? = null
	@DatabaseField(columnName = "presenters") var presenters: String? = null
	@DatabaseField(columnName = "urlVideo") var urlVideo: String? = null
	@DatabaseField(columnName = "urlEval") var urlEval: String? = null
	@DatabaseField(columnName = "urlOther") var urlOther: String? = null
	@DatabaseField(columnName = "urlLiveStream") var urlLiveStream: String? = null
	@DatabaseField(columnName = "aal") var aal: String? = null
	@DatabaseField(columnName = "timeDisplay") var timeDisplay: String? = null
	@DatabaseField(columnName = "sID") var sid: String? = null
	@DatabaseField(columnName = "customPresValues") var customPresValues: String? = null
	/**
	 * Kept private and read only through hasArs. It is written only through setArs.
	 */
	@DatabaseField(columnName = "hasARS") private var ars: String? = null
	@DatabaseField(columnName = "numberSorting") var numberSorting: String? = null
	@DatabaseField(columnName = "trackBG") var trackBG: String? = null
	@DatabaseField(columnName = "trackFG") var trackFG: String? = null
	@DatabaseField(columnName = "badges") var badges: String? = null
	/**
	 * Stored in one column as a Java-serialized blob (DataType.SERIALIZABLE), so SlideSpeakerData
	 * must stay Serializable for the blob to load again.
	 */
	@DatabaseField(columnName = "presentationSpeakerData", dataType = DataType.SERIALIZABLE) var slideSpeakerData: ArrayList<SlideSpeakerData>? = null
	/**
	 * The setter strips every character except ASCII letters, digits and spaces, so "Q&A: Part 2"
	 * is stored as "QA Part 2". It also expects a non-null value because of the !! inside it.
	 */
	@DatabaseField(columnName = "PresentationTitleSorting") var titleSorting: String? = null
		set(value) {
			// Keep only letters, digits and spaces for sorting
			field = value!!.replace("[^A-Za-z0-9 ]".toRegex(), "")
		}
	@DatabaseField(columnName = "sessionEnd") var sessionEnd: String? = null
	@DatabaseField(columnName = "sessionEndUnix") var sessionEndUnix: String? = null
	@DatabaseField(columnName = "sessionStartUnix") var sessionStartUnix: String? = null
	@DatabaseField(columnName = "sessionStart") var sessionStart: String? = null
	@DatabaseField(columnName = "scheduleCodeApp") var scheduleCodeApp: String? = null
	@DatabaseField(columnName = "bitly") var bitly: String? = null
	@DatabaseField(columnName = "sessionType") var sessionType: String? = null
	@DatabaseField(columnName = "multiTracks") var multiTracks: String? = null
	@DatabaseField(columnName = "blueText") var blueText: String? = null
	@DatabaseField(columnName = "yellowText") var yellowText: String? = null
	@DatabaseField(columnName = "redText") var redText: String? = null
	@DatabaseField(columnName = "audioUnlockCodes") var audioUnlockCodes: String? = null
	@DatabaseField(columnName = "pdfUnlockCodes") var pdfUnlockCodes: String? = null
	@DatabaseField(columnName = "checkinFlag") private var checkinFlag: String? = null
	@DatabaseField(columnName = "checkinRule") var checkinRule: String? = null
	@DatabaseField(columnName = "creditHours") var ceHours: String? = null
	@DatabaseField(columnName = "notes") var notes: String? = null
	@DatabaseField(columnName = "blockFav", defaultValue = "0") var blockFav: String? = null

	var tempSpaceUsed: String? = null
	var filesize: Long = 0
	var superSessionOrder: String? = "0"
	var superSessionLabel: String? = null
	var sessionHeaderStart: String? = null

	/**
	 * The comparison ignores case, so "external" and "EXTERNAL" both count. A null favSource gives
	 * false.
	 */
	val isExternalFav: Boolean
		get() = "External".equals(favSource, ignoreCase = true)
	val hasArs: Boolean
		get() = EventUtils.isTruthyString(ars)
	val isBookmarked: Boolean
		get() = EventUtils.isTruthyString(bookmarked)

	val hasNotes: Boolean
		get() = !EventUtils.isBlank(notes)

	/**
	 * Private like ars, so it is read only here and written only through setCheckinFlag.
	 */
	fun canCheckIn(): Boolean {
		return EventUtils.isTruthyString(checkinFlag)
	}

	fun setArs(ars: String) {
		this.ars = ars
	}

	fun setCheckinFlag(checkinFlag: String) {
		this.checkinFlag = checkinFlag
	}

	/** All Custom/Calculated Methods */

	val timeLength: String
		get() {
			// Stays empty when either timestamp is not a valid number, because that
			// NumberFormatException is caught.
			var length = ""
			try {
				val endLong = endUNIX!!.toLong()
				val startLong = startUNIX!!.toLong()
				// The timestamps are in seconds. Integer division by 60 drops any partial minute.
				// For example, start 1700000000 and end 1700003630 give 3630 / 60 = 60, so the
				// result is "60 minutes".
				val minutes = (endLong - startLong) / 60
				length = "$minutes minutes"
			} catch (ignored: NumberFormatException) {
			}

			return length
		}

	val isOnDemand: Boolean
		get() {
			val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
			// Appending "000" turns the seconds value into milliseconds. The check then passes
			// only if the UTC date is January 1 and the start and end strings are exactly "1:00
			// AM" and "2:00 AM".
			calendar.timeInMillis = "${startUNIX}000".toLong()
			return calendar.get(Calendar.DAY_OF_YEAR) == 1 && start == "1:00 AM" && end == "2:00 AM"
		}

	/**
	 * Removes a trailing ", 20xx" only when the third digit is between 1 and 9. "March 3, 2024"
	 * becomes "March 3", while "March 3, 2005" stays unchanged.
	 */
	val dateNoYear: String
		get() = date!!.replaceFirst(", 20[1-9][0-9]$".toRegex(), "")

	/** The thumbnail grid's address of the presentation: its first slide, whatever the key. */
	override fun getThumbnailURL(alphaNum: String?): String = thumbnailUrl

	/**
	 * Finds the conference by appEventID. If no conference or config is found, the result is an
	 * empty string and not a URL.
	 */
	val thumbnailUrl: String
		get() {
			// Return empty string unless valid conference data found
			val conference = Conference.getConference(appEventID) ?: return ""
			if (conference.config == null) return ""

			// Build default thumbnail url
			val baseUrl: String = ShareUtils.getSlideBaseUrl(conference)

			return try {
				// Find latest slide version
				val latestVersionSlides: SlideSpeakerData? = slideSpeakerData!!.findLast { it.slideVersion > 0 && it.slideCount > 0 }

				// Return accurate version url if found, default url otherwise
				if (conference.config.hasVersionedSlides() && latestVersionSlides != null) {
					// This looks up the same speaker again with findLast on id. If the list holds
					// duplicate ids, the version comes from the last entry with that id.
					val latestVersionSlideSpeakerData: SlideSpeakerData? = getSlideSpeakerDataForSpeaker(latestVersionSlides.id)
					// The format arguments are harvPID, the speaker id, that speaker's slide
					// version, and slide number 1.
					baseUrl + Presentation.PRESENTATION_FILENAME_VERSIONED.format(
							harvPID,
							latestVersionSlides.id,
							latestVersionSlideSpeakerData!!.slideVersion,
							1
					)
				} else {
					// Any exception in the try block falls back to this same default filename,
					// including a null slideSpeakerData hitting the !!.
					baseUrl + getThumbnailFilename(conference)
				}
			} catch (e: Exception) {
				// Fall back to the default thumbnail filename
				baseUrl + getThumbnailFilename(conference)
			}
		}

	override fun toString(): String {
		val pModel = this
		return ("PresentationData(id=" + pModel.id + ", appEventID=" + pModel.appEventID
				+ ", appClientID=" + pModel.appClientID + ", changeToken=" + pModel.changeToken
				+ ", number=" + pModel.number + ", room=" + pModel.room + ", title=" + pModel.title
				+ ", date=" + pModel.date + ", start=" + pModel.start + ", end=" + pModel.end
				+ ", Abstract=" + pModel.`abstract` + ", presentationAbstractTextShort=" + pModel.presentationAbstractTextShort
				+ ", presentationKeywords=" + pModel.presentationKeywords + ", presentationLearningObjectives="
				+ pModel.presentationLearningObjectives + ", presentationTargetAudience="
				+ pModel.presentationTargetAudience + ", presentationAuthors=" + pModel.presentationAuthors
				+ ", slideCount=" + pModel.slideCount + ", updatedSlideCount="
				+ pModel.updatedSlideCount + ", courseName=" + pModel.courseName + ", trackName="
				+ pModel.trackName + ", sessionNumber=" + pModel.sessionNumber + ", sessionName="
				+ pModel.sessionName + ", startUNIX=" + pModel.startUNIX + ", slidesChangeToken="
				+ pModel.slidesChangeToken + ", scheduleCode=" + pModel.scheduleCode + ", scheduleCode2="
				+ pModel.scheduleCode2 + ", PresentationSynchStamp=" + pModel.presentationSynchStamp
				+ ", bookmarked=" + pModel.bookmarked + ", favSource=" + pModel.favSource + ", size="
				+ pModel.size + ", updatedSize=" + pModel.updatedSize + ", pdf=" + pModel.pdf
				+ ", authorsDisplay=" + pModel.authorsDisplay + ", mp3Segs=" + pModel.mp3Segs
				+ ", updatedMp3Segs=" + pModel.updatedMp3Segs + ", sessionID=" + pModel.sessionID
				+ ", endUNIX=" + pModel.endUNIX + ", isPortraitImage=" + pModel.isPortraitImage
				+ ", harvPID=" + pModel.harvPID + ", eventCalendarID=" + pModel.eventCalendarID
				+ ", tempSpaceUsed=" + pModel.tempSpaceUsed + ", slidesUnixStamp=" + pModel.slidesUnixStamp
				+ ", buttons=" + pModel.buttons + ", presenters=" + pModel.presenters
				+ ", titleSorting=" + pModel.titleSorting + ", urlVideo=" + pModel.urlVideo
				+ ", urlEval=" + pModel.urlEval + ", urlOther=" + pModel.urlOther + ", aal=" + pModel.aal
				+ ", timeDisplay=" + pModel.timeDisplay + ", sID=" + pModel.sid + ", customPresValues="
				+ pModel.customPresValues + ", filesize=" + pModel.filesize + ", sessionStartUnix="
				+ pModel.sessionStartUnix + ", sessionEndUnix=" + pModel.sessionEndUnix + ", sessionStart="
				+ pModel.sessionStart + ", sessionEnd=" + pModel.sessionEnd + ", numberSorting="
				+ pModel.numberSorting + ", trackBG=" + pModel.trackBG + ", trackFG=" + pModel.trackFG
				+ ", badges=" + pModel.badges + ", custom1=" + pModel.custom1 + ", custom2=" + pModel.custom2
				+ ", custom3=" + pModel.custom3 + ", custom4=" + pModel.custom4 + ", custom5="
				+ pModel.custom5 + ", category=" + pModel.category + ", sessionType=" + pModel.sessionType
				+ ", multiTracks=" + pModel.multiTracks + ", pdfUnlockCodes=" + pModel.pdfUnlockCodes
				+ ", scheduleCodeApp=" + pModel.scheduleCodeApp + ", bitly=" + pModel.bitly
				+ ", superSessionLabel=" + pModel.superSessionLabel + ", superSessionOrder=" + pModel.superSessionOrder
				+ ", favSouce=" + pModel.favSource + ", slideSpeakerData=" + pModel.slideSpeakerData + ")")
	}

	/**
	 * Returns the config's own rule text when it equals "Global". Otherwise it returns this
	 * presentation's checkinRule, which may be null.
	 */
	fun getCheckInRule(configInfo: ConfigInfo): String? {
		return if (configInfo.globalCheckInRule.equals("Global")) configInfo.globalCheckInRule else checkinRule
	}

	/**
	 * Call this on the newly loaded record, passing the stored one, so these three fields survive
	 * when the record is replaced.
	 */
	fun copyLocalData(oldData: PresentationData) {
		bookmarked = oldData.bookmarked
		authorsDisplay = oldData.authorsDisplay
		eventCalendarID = oldData.eventCalendarID
	}

	/**
	 * Checks the account's PDF unlock codes against this presentation's pdfUnlockCodes through
	 * ShareUtils.hasMatchingToken.
	 */
	fun userHasCorrectUnlockCode(): Boolean {
		return ShareUtils.hasMatchingToken(EventScribeApplication.getAccountDetails().getAccountUCodesPDF(), pdfUnlockCodes)
	}

	/**
	 * Same check as the PDF one, but it uses the account's MP3 codes and audioUnlockCodes.
	 */
	fun userHasCorrectAudioUnlockCode(): Boolean {
		return ShareUtils.hasMatchingToken(EventScribeApplication.getAccountDetails().getAccountUCodesMp3(), audioUnlockCodes)
	}

	// Slide Speaker data methods

	fun getHandoutPdfFileName(speakerID: Int): String {
		// Scans the list in order and returns the first matching speaker's handout name. Returns
		// "" when no speaker matches, and requires slideSpeakerData to be non-null.
		for (slideSpeakerData in slideSpeakerData!!) {
			if (slideSpeakerData.id == speakerID) {
				return slideSpeakerData.handoutPdfFileName
			}
		}

		return ""
	}

	fun getHasSlidesForSpeaker(speakerID: Int): Boolean {
		// Requires a list entry for speakerID. If the list is null or has no such entry, the !!
		// throws.
		return slideSpeakerData!!.find { it.id == speakerID }!!.slideCount > 0
	}

	fun hasAudio(speakerID: Int): Boolean {
		return slideSpeakerData!!.find { it.id == speakerID }!!.slidesAudio > 0
	}

	fun getSlidePdfFileName(speakerID: Int): String {
		return slideSpeakerData!!.find { it.id == speakerID }!!.slidePdfFileName
	}

	fun getSlidesCount(updatedSlides: Boolean, conference: Conference): Int {
		// When speaker entries exist, the result is the sum of their counts, so speakers with 10
		// and 5 slides give 15. With no entries it uses the presentation-level columns, passing
		// -1, which no entry is expected to match.
		return if (speakerIDs.size > 0) {
			// Sum the slide counts of every speaker
			var count = 0
			for (speakerID in speakerIDs) {
				count += getSlidesCount(false, speakerID, conference)
			}
			count
		} else {
			getSlidesCount(updatedSlides, -1, conference)
		}
	}

	fun getSlidesCount(updatedSlides: Boolean, speakerID: Int, conference: Conference): Int {
		// When ShareUtils says the slides cannot be viewed, this returns 1 whatever the stored
		// counts are.
		if (!ShareUtils.canViewSlides(conference.account, conference.config, Presentation(this, conference))) {
			return 1
		}
		// A matching speaker entry takes priority over the column values. The column is used only
		// when no entry matches.
		return if (getSlideSpeakerDataForSpeaker(speakerID) != null) {
			getSlideSpeakerDataForSpeaker(speakerID)!!.slideCount
		} else {
			if (updatedSlides) {
				if (EventUtils.isNotBlank(updatedSlideCount)) {
					// A blank value gives 0. A non-blank value that is not numeric makes toInt()
					// throw NumberFormatException.
					updatedSlideCount!!.toInt()
				} else {
					0
				}
			} else {
				if (EventUtils.isNotBlank(slideCount)) {
					slideCount!!.toInt()
				} else {
					0
				}
			}
		}
	}

	val getFirstSpeakerID: Int?
		get() {
			return if (slideSpeakerData != null) {
				slideSpeakerData!![slideSpeakerData!!.size - 1].id
			} else {
				null
			}
		}

	/**
	 * Returns a new list each time, in list order, keeping duplicate ids. It is empty when
	 * slideSpeakerData is null.
	 */
	val speakerIDs: ArrayList<Int>
		get() {
			val returnIDs = ArrayList<Int>()

			if (slideSpeakerData == null) {
				return returnIDs
			}

			slideSpeakerData?.let { slideSpeakerData ->
				for ((id) in slideSpeakerData) {
					returnIDs.add(id)
				}
			}

			return returnIDs
		}

	/**
	 * Uses findLast, so when ids repeat the last entry wins. The thumbnail code relies on the same
	 * rule.
	 */
	fun getSlideSpeakerDataForSpeaker(speakerID: Int): SlideSpeakerData? {
		if (slideSpeakerData == null) {
			return null
		}

		return slideSpeakerData!!.findLast { it.id == speakerID }
	}

	/**
	 * False for both a null list and an empty list.
	 */
	fun hasSlideSpeakerData(): Boolean {
		return slideSpeakerData != null && slideSpeakerData!!.isNotEmpty()
	}

	fun getThumbnailFilename(conference: Conference): String {
		// The 2013 slide format builds the name from client id, event id and presentation id.
		// Every other format builds it from the event id and harvPID.
		return if (conference.config.slideFmt == ConfigInfo.SLIDE_FORMAT_2013) {
			Presentation.PRESENTATION_THUMBNAIL_FILENAME.format(
					appClientID,
					appEventID,
					id,
					1
			)
		} else if ((updatedSlideCount?.trim()?.toIntOrNull() ?: 0) > 0) {
			Presentation.UPDATED_PRESENTATION_THUMBNAIL_FILENAME.format(
					appEventID,
					harvPID,
					1)
		} else {
			Presentation.PRESENTATION_FILENAME_2014.format(
					appEventID,
					harvPID,
					1
			)
		}
	}

	/**
	 * All three must hold: an audio level is set, the permissions object allows that level, and
	 * either the original or the updated MP3 segments flag is truthy.
	 */
	fun hasAudio(audioPermissions: Config): Boolean {
		return EventUtils.isNotBlank(aal)
				&& audioPermissions.canAccessAllowedAudioLevel(aal)
				&& (EventUtils.isTruthyString(mp3Segs) || EventUtils.isTruthyString(updatedMp3Segs))
	}

	fun hasSlides(conference: Conference): Boolean {
		// True if either the original count or the updated count is positive. Each call can return
		// 1 when slides cannot be viewed, which also counts as positive.
		return getSlidesCount(false, conference) > 0 || getSlidesCount(true, conference) > 0
	}

	companion object {
		/**
		 * Fixed so that serialized instances keep matching this class when fields are added.
		 */
		private const val serialVersionUID = 5500152385164201034L
	}
}
