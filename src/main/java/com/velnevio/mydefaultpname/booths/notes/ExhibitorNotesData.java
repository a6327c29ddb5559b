/*
 * Holds one exhibitor note, mapped to a table by ORMLite with notesID as its primary key, plus the
 * logic that finds its audio memo and builds its sync payload. The audio file name comes from the
 * client, event, company and booth IDs. getFileAudioURI looks for that file under a given
 * directory, and getAudioFileURL appends the name to the stored remote location. hasAudio and
 * getAudioURI choose between the two.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventUtils;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.j256.ormlite.field.DatabaseField;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExhibitorNotesData implements Serializable {

	/**
	 * Filled with the client, event, company and booth IDs, so "c1", "e2", "co3" and "b4" give
	 * "c1-e2-co3-b4.m4a".
	 */
	public static final String SAVED_AUDIO_FILENAME = "%s-%s-%s-%s.m4a";

	private static final long serialVersionUID = -3896835344107963092L;

    @DatabaseField(canBeNull = true, id = true, columnName = "notesID")
    private String notesID = null;
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;
    @DatabaseField(canBeNull = true, columnName = "notesUNIXstamp")
    private String notesUNIXstamp = null; 
    @DatabaseField(canBeNull = true, columnName = "notesEventID")
    private String notesEventID = null;
    @DatabaseField(canBeNull = true, columnName = "notesClientID")
    private String notesClientID = null;
    @DatabaseField(canBeNull = true, columnName = "notesAccountID")
    private String notesAccountID = null;
    @DatabaseField(canBeNull = true, columnName = "notesBoothID")
    private String notesBoothID = null;
    @DatabaseField(canBeNull = true, columnName = "notesCompanyID")
    private String notesCompanyID = null; 
    @DatabaseField(canBeNull = true, columnName = "notesText")
    private String notesText = null;
    @DatabaseField(canBeNull = true, columnName = "notesAudioFileName")
    private String notesAudioFileName = null;
    @DatabaseField(canBeNull = true, columnName = "notesAudioSize")
    private String notesAudioSize = null;
    @DatabaseField(canBeNull = true, columnName = "notesAudioLocation")
    private String notesAudioLocation = null;
    
    public String getAudioFilename() {
        // String.format writes a null ID as the text "null" in the name.
        return String.format(SAVED_AUDIO_FILENAME, getAppClientID(), getAppEventID(),
                getNotesCompanyID(), getNotesBoothID());
    }

    public String getAudioFileURL() {
        String orDots = getNotesAudioLocation();

        // Adds a slash only when one is missing, so both "audio" and "audio/" give
        // "audio/c1-e2-co3-b4.m4a".
        if(orDots.endsWith("/")){
        	return orDots + this.getAudioFilename();
        } 
        return orDots + "/" + this.getAudioFilename();
    }
    
    /**
     * True when the local file exists or a remote audio location is set.
     */
    public boolean hasAudio(String destPath) {
    	return EventUtils.hasValue(getFileAudioURI(destPath)) || EventUtils.hasValue(
				getNotesAudioLocation());
    }

    public String getFileAudioURI(String destPath) {
        File afn = new File(destPath + '/' + getAudioFilename());
        if (afn.exists()) {
        	// The second argument false makes the file readable by everyone, not just the owner,
        	// before its absolute path is returned.
        	afn.setReadable(true, false);
            return afn.getAbsolutePath();
        }
        return null;
    }
    public String getAudioURI(String destPath) {
        // With a local file this always returns that path; otherwise the remote URL is used
        // when a remote location is set.
        if (hasAudio(destPath)) {
            String furi = getFileAudioURI(destPath);
            if (furi != null) {
                return furi;
            }
            return getAudioFileURL();
        } else {
            //recording, when done, will have already been persisted to this location
            return destPath + '/'+this.getAudioFilename();
        }
    }

	public String getSyncPostData(AccountDetails account) {
		// Ten values are joined with "@@@" in a fixed order: account ID, first name, last name,
		// key, email, the account's client and event IDs, then booth ID, company ID and note text.
		ArrayList<String> postArray = new ArrayList<String>();
		
		postArray.add(account.getAccountID());
		postArray.add(account.getAccountFirstName());
		postArray.add(account.getAccountLastName());
		postArray.add(account.getAccountKey());
		postArray.add(account.getAccountEmail());
		postArray.add(account.getAppClientID());
		postArray.add(account.getAppEventID());
		postArray.add(getNotesBoothID());
		postArray.add(getNotesCompanyID());
		postArray.add(getNotesText());
		
		String postData = TextUtils.join("@@@", postArray);

		return postData;
	}

}
