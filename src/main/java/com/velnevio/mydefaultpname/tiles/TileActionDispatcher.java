/*
 * Turns the integer behavior of a tapped home-screen tile into an action. Most codes call
 * ActivityNavigator; the rest start an activity, run a request object, or queue a sync. The
 * constructor reads the conference's config and account once and keeps them along with the
 * conference, and handleAction then switches on the code using those cached references. Codes
 * without a case fall to the default and do nothing. Cases 12, 13 and 87 cast the activity to
 * BaseActivity, so for those codes the caller must pass one.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.util.Base64;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.permissions.CameraRequest;
import com.velnevio.mydefaultpname.permissions.LeadScannerRequest;
import com.velnevio.mydefaultpname.permissions.ScanRequest;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;
import com.velnevio.stsevents.R;

import java.util.ArrayList;

/**
 * Class holds all possible outcomes for a tile click.
 * Different Behaviors (buttons presses) on the Menu screens can make various things happen.
 *
 */
public class TileActionDispatcher implements TileActionHandler {

	/**
	 * Set only in the constructor; cases 3, 34 and 50 read it.
	 */
	private ConfigInfo config = null;
	
	/**
	 * Cached account used by cases 27, 32 and 85; case 26 reads the conference's account again
	 * instead.
	 */
	private AccountDetails account = null;
	
	private Conference conference = null;
	
	public TileActionDispatcher(Conference mConf)
	{
		conference = mConf;
		// mConf must not be null; it is dereferenced here and kept for cases 26 and 85.
		config = mConf.getConfig();
		account = mConf.getAccount();
	}
	
	/**
	 * This method is called when a tile is tapped
	 * @param activity - current activity our tile is in
	 * @param behavior - behavior of the tile
	 */
	@Override
	public void handleAction(Activity activity, int behavior) {
		// Codes are matched exactly; gaps such as 44, 45 or 47 reach the default and the tap does
		// nothing.
		switch (behavior) {
		
			case 1:
				ActivityNavigator.openMenuWithExtras(activity, 2, null);
				break;
			case 2:
				ActivityNavigator.openDZPref(activity, 3, null);
				break;
			case 3:
				// The config flag chooses between two map screens for the same code.
				if(config.noExHub()){
					ActivityNavigator.openExhibitorMap(activity);
				} else {
					ActivityNavigator.openExhibitorMapScreen(activity);
				}
				break;
			case 4:
				ActivityNavigator.openDefaultLanding(activity);
				break;
			case 5:
				ActivityNavigator.openMenuWithExtras(activity, 14, null);
				break;
			case 6:
				ActivityNavigator.openDocument(activity);
				break;
			case 7:
				ActivityNavigator.openEventInfo(activity);
				break;
			case 8:
				ActivityNavigator.openNewsSearch(activity);
				break;
			case 9:
				// The stored event id is set to "-1" before the load screen opens, and this
				// activity is finished so Back does not return to it.
				DefaultValues.saveStringPref("loadedEventID", "-1");
				ActivityNavigator.openJanusLoad(activity);
				activity.finish();
				break;
			case 10:
				ActivityNavigator.openSearchOption(activity, 5);
				break;
			case 11:
				ActivityNavigator.openTwitterSearch(activity);
				break;
			case 12:
				// The cast throws ClassCastException if the activity is not a BaseActivity.
				new LeadScannerRequest((BaseActivity)activity).request();
				break;
			case 13:
				new CameraRequest((BaseActivity)activity).request();
				break;
			case 14:
				ActivityNavigator.openPresenters(activity);
				break;
			case 15:
				ActivityNavigator.openSettings(activity, 0);
				break;
			case 16:
				ActivityNavigator.openMenuWithExtras(activity, 4, null);
				break;
			case 17:
				ActivityNavigator.openNotes(activity);
				break;
			case 18:
				ActivityNavigator.openNoteSearch(activity);
				break;
			case 19:
				ActivityNavigator.openMessageSearch(activity);
				break;
			case 20:
				// Passes this app's own package name, so the store page shown is the running
				// app's.
				ActivityNavigator.openAppStorePage(activity, activity.getPackageName());
				break;
			case 21:
				activity.startActivity(new Intent(activity, PersonalSummaryActivity.class));
				break;
			case 22:
				ActivityNavigator.openCheckInSearch(activity);
				break;
			case 23:
				ActivityNavigator.openMyScheduleSearch(activity);
				break;
			case 24:
				ActivityNavigator.openVenueMap(activity);
				break;
			case 25:
				ActivityNavigator.openAttendeeSearch(activity);
				break;
			case 26: {
				// Builds a personal-summary sync record and stores it for this event and client.
				// Only after that does it show a short toast and ask ActivityNavigator to sync the
				// record with localized success and error messages.
				SyncDataDao syncDao = new SyncDataDao(activity, conference);
				SyncData data = new SyncData();
				data.setDataId("No ID for personal summary");
				data.setDataType(SyncData.PERSONAL_SUMMARY);
				
				AccountDetails accountDetails = conference.getAccount();
				ArrayList<String> arrayForPost = new ArrayList<>();
				arrayForPost.add(accountDetails.getAccountKey());
				arrayForPost.add(accountDetails.getAccountEventID());
				arrayForPost.add(accountDetails.getAccountClientID());
				// Post data is the account key, event id and client id joined by "@@@", so K1, E2
				// and C3 give "K1@@@E2@@@C3"; a null account here throws.
				String postString = TextUtils.join("@@@", arrayForPost);
				data.setPostData(postString);
				
				syncDao.createForEvent(data, conference.getEventId(), conference.getClientId());
				
				Toast.makeText(activity, "Contacting Server...", Toast.LENGTH_SHORT).show();
				String successMessage = activity.getString(R.string.email_summary_success);
				String errorMessage = activity.getString(R.string.email_summary_error);
				ActivityNavigator.syncEventData(activity, data, successMessage, errorMessage);
				break;
			}
			case 27:
				// The three cached account values are inserted as-is by String.format into the
				// summary launcher query.
				ActivityNavigator.openUrl(activity, String.format("https://www.meeting-portal.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s", account.getAccountKey(), account.getAccountEventID(), account.getAccountClientID()));
				break;
			case 28:
				ActivityNavigator.openSocialFrame(activity);
				break;
			case 29:
				ActivityNavigator.openUniversalSearch(activity);
				break;
			case 30:
				ActivityNavigator.openPhotoStream(activity);
				break;
			case 31:
				ActivityNavigator.openAttendeeProfile(activity, true);
				break;
			case 32:
				ActivityNavigator.openSurveyMagnetSignin(activity, account);
				break;
			case 33: {
				Intent intent = new Intent(activity, ExhibitorMapActivity.class);
				// Opens the exhibitor map activity directly, with showMapExtra set to true.
				intent.putExtra("showMapExtra", true);
				activity.startActivity(intent);
				break;
			}
			case 34: {
				// Presentation settings come from the event JSON; an empty Bundle is passed along
				// with the showSessions, tabbed-by-day and super-sessions flags.
				PresentationSettings settings = config.getEventJson().getPresentationSettings();
				ActivityNavigator.openBrowseByDate(activity, new Bundle(), config.showSessions(),
						settings.isTabbedBrowseByDayEnabled(), settings.isSuperSessionsEnabled());
				break;
			}
			case 35:
				ActivityNavigator.openMenuWithExtras(activity, 10, null);
				break;
			case 36:
				ActivityNavigator.openMenuWithExtras(activity, 9, null);
				break;
			case 37:
				ActivityNavigator.openSearchOption(activity, 6);
				break;
			case 38:
				ActivityNavigator.openSearchOption(activity, 2);
				break;
			case 39:
				ActivityNavigator.openPostPollActivity(activity);
				break;
			case 40:
				ActivityNavigator.openFilteredSearch(activity, 1);
				break;
			case 41:
				ActivityNavigator.openFilteredSearch(activity, 16);
				break;
			case 42:
				ActivityNavigator.openFilteredSearch(activity, 5);
				break;
			case 43:
				ActivityNavigator.openJanusLoad(activity);
				break;
			case 46:
				ActivityNavigator.openSearchOption(activity, 0);
				break;
			case 48: {
				Intent favIntent = new Intent(activity, AppUserSearchActivity.class);
				// Same user search activity, opened with favorites set to true.
				favIntent.putExtra("favorites", true);
				activity.startActivity(favIntent);
				break;
			}
			case 50:
				ActivityNavigator.openTodoSearch(activity, config.getAppEventID());
				break;
			case 51:
				ActivityNavigator.openLeadRetrievalList(activity, null);
				break;
			case 52:
				ActivityNavigator.openSearchOption(activity, 12);
				break;
			case 54: {
				Intent intent = new Intent(activity, DocumentSearchActivity.class);
				if (DefaultValues.hasValue(null)) {
					intent.putExtra("buildCodeExtra", (String) null);
				}
				activity.startActivity(intent);
				break;
			}
			case 55:
				activity.startActivity(new Intent(activity, BodyMassIndexActivity.class));
				break;
			case 57: {
				// The intent comes from TutorialActivity.createIntent with its flag set to true.
				Intent intro = TutorialActivity.createIntent(activity, true);
				activity.startActivity(intro);
				break;
			}
			case 59:
				ActivityNavigator.openFilteredSearch(activity, 2);
				break;
			case 60:
				ActivityNavigator.openFilteredSearch(activity, 12);
				break;
			case 61:
				ActivityNavigator.openFilteredSearch(activity, 13);
				break;
			case 82:
				ActivityNavigator.openFilteredSearch(activity, 4);
				break;
			case 83:
				ActivityNavigator.openDZPref(activity, 20, null);
				break;
			case 84:
				ActivityNavigator.openDZPref(activity, 11, null);
				break;
			case 85:
				// The aid is the Base64 account id, as for the side menu's support row.
				ActivityNavigator.openWebPage(activity, String.format("https://www.meeting-portal.example/app/support/index.asp?EventID=%s&aid=%s", conference.getEventId(), Base64.encodeToString(account.getAccountID().getBytes(), 0)), false);
				break;
			case 87:
				// Like cases 12 and 13, this needs a BaseActivity.
				new ScanRequest((BaseActivity)activity).request();
				break;
			
			// Unknown codes are ignored without logging or feedback.
			default:
				break;
		}
	}

}
