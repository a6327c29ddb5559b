/*
 * Describes one queued piece of outgoing sync work as an ORMLite row. A row records the event and
 * client it belongs to, the kind of data in dataType, an optional postData string and a synced
 * flag, and it has child parameter and file rows that are loaded eagerly. Lombok generates the
 * accessors, the no-arg constructor, equality and toString. The type constants name the values
 * stored in dataType, and SyncFilterRegistry uses them as keys to pick the handler for each row.
 */
package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data 
@NoArgsConstructor
@ToString(of={"KILLED_SYNCABLED", "id", "appEventID", 
		"appClientID", "dataId", 
		"dataType", "postData", "synced", "paramCollection", "fileCollection" })
@EqualsAndHashCode(exclude = {"paramCollection", "fileCollection"})
public class SyncData implements Serializable {
	// Values for dataType: a type gets a handler only if SyncFilterRegistry has an entry for it.
	// POST_DATA_WITH_RESPONSE is compared against postData rather than dataType.
	public static final String SEND_EXHIBITOR_INFO_TYPE = "SendExhibitorInfo";
	public static final String BOOTH_DATA_TYPE = "BoothData";
	public static final String POSTER_DATA_TYPE = "PosterData";
	public static final String POSTER_NOTES_DATA_TYPE = "PosterNotesData";
	public static final String EXHIBITOR_NOTES_DATA_TYPE = "ExhibitorNotesData";
	public static final String PRESENTATION_DATA_TYPE = "PresentationData";
	public static final String MESSAGE_DATA_TYPE = "MessageData";
	public static final String SLIDE_DATA_TYPE = "SlideNotesData";
	public static final String TASK_DATA_TYPE = "TaskData";
	public static final String PRESENTER_DATA = "PresenterData";
	public static final String POSTER_PRESENTER_DATA = "PosterPresenterData";
	public static final String POSTER_SPEAKER_DATA = "PosterSpeakerData";
	public static final String REPORTING_DATA = "ReportingData";
	public static final String EXHIBITOR_IMPRESSIONS_DATA = "ExhibitorImpressionsData";
	public static final String WHO_DATA = "WhoData";
	public static final String PHOTO_DATA_TYPE = "PhotoData";
	public static final String ACCOUNT_DATA_TYPE = "AccountDetails";
	public static final String QUESTION_DATA_TYPE = "QuestionData";
	public static final String ACCOUNT_SYNCABLE = "AccountSyncable";
	public static final String BOOTH_SYNCABLE = "BoothSyncable";
	public static final String PERSONAL_SUMMARY = "PersonalSummary";
	public static final String APP_USER = "AppUser";
	public static final String MEETING_DATA = "MeetingData";
	public static final String POST_DATA_WITH_RESPONSE = "POST_DATA_WITH_RESPONSE";
	public static final String TEAR_SHEET_DATA = "TearSheetData";
	public static final String TEAM_MEMBER = "TeamMember";
	public static final String FEED_LIKE = "FeedLike";
	public static final String FEED_COMMENT = "FeedComment";
	public static final String GDPR = "Gdpr";
	public static final String CHECK_IN = "CheckIn";
	
    /*** The data types whose sync is killed due to traffic ***/
	private final List<String> KILLED_SYNCABLED = Arrays.asList(
            SyncData.EXHIBITOR_NOTES_DATA_TYPE, SyncData.SLIDE_DATA_TYPE, SyncData.POSTER_NOTES_DATA_TYPE
    );
    
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;
	
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName = "dataId")
	private String dataId;
	// Holds one of the type constants above; it selects the filter for this row and decides
	// isSyncKilledDueToTraffic.
	@DatabaseField(columnName = "dataType")
	private String dataType;
	
	@DatabaseField(columnName = "postData")
	private String postData;
	
	// Stored as the text 0 or 1. SyncDataDao writes 0 on every create and findSynced looks for 1,
	// so these exact strings must be kept.
	@DatabaseField(columnName = "synced", defaultValue="0")
	private String synced = null;

	// An eager foreign collection: when the row is read, ORMLite fills it with the SyncParam rows
	// whose syncData column points at this row. It is excluded from equals and hashCode, so
	// comparisons never walk the children.
	@ForeignCollectionField(eager = true)
    private ForeignCollection<SyncParam> paramCollection;

	// Loaded the same way from SyncFile rows; UrlSyncFilter turns each file it can load into
	// compressed image bytes for upload.
	@ForeignCollectionField(eager = true)
    private ForeignCollection<SyncFile> fileCollection;
    
    // False when the collection is null, as on an object built with the no-arg constructor and not
    // read from the database, or when it is empty.
    public boolean hasParams() {
        return this.getParamCollection() != null 
                && this.getParamCollection().size() > 0;
    }
    
    /**
     * Returns whether the sync of this data's type is killed due to traffic
     * 
     * @return if this data's type is one of the killed syncable types
     */
    public boolean isSyncKilledDueToTraffic() {
        // An exact, case-sensitive match against the three note types; a null dataType is not
        // found and gives false.
        return KILLED_SYNCABLED.contains(this.getDataType());
    }
}
