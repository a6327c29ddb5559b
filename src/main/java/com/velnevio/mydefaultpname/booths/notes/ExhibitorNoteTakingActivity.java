/*
 * Runs a popup for writing a text note and recording or playing an audio memo about one booth,
 * passed in the intent as the "boothExtra" extra. onCreate loads the stored note for the booth and
 * company IDs, or builds a new one. save stores the text, queues and starts a sync, persists the
 * note and posts ExhibitorNotesSavedEvent before closing. record and play toggle on their buttons'
 * label text. The static helpers share the recorder and player fields with onPause, which releases
 * both.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.ActivityNavigator;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.stsevents.R;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ExhibitorNoteTakingActivity extends BaseActivity {
	
	BoothData booth = null;
	ExhibitorNotesDao dataManager  = null;
	ExhibitorNotesData notes = null;
	EditText noteEditText = null;
	TextView playLabel = null;
   	private MediaRecorder recorder = null;
   	private MediaPlayer player = null;
	
	/**
	 * Closes the popup without storing the typed text.
	 */
	public void cancel(View view) {
		finish();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// A stray touch outside does not dismiss the popup along with unsaved text.
    	setFinishOnTouchOutside(false);
    	
    	setContentView(R.layout.exhibitor_notetaking_popup);
    	
    	Window window = getWindow();
    	WindowManager.LayoutParams params = window.getAttributes();
    	// Pins the window to the top center, 300 pixels down, and masks only the FLAG_DIM_BEHIND
    	// bit off the existing flags.
    	params.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
    	params.y = 300;
    	params.flags = params.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

    	window.setAttributes(params);
    	
    	Intent intent = getIntent();
        // The booth is required here, because its booth and company IDs drive the note lookup
        // below.
        booth = (BoothData) intent.getSerializableExtra("boothExtra");
    	dataManager = new ExhibitorNotesDao(getApplicationContext());
    	noteEditText = (EditText)findViewById(R.id.exNoteET);
    	

    	QueryParams qp = new QueryParams();
    	qp.addEqualFilter("notesBoothID", booth.getBoothID());
    	qp.addEqualFilter("notesCompanyID", booth.getCompanyID());
    	
    	List<ExhibitorNotesData> noteList = dataManager.findList(qp);

    	// When several notes share the same booth and company, only the first one returned is
    	// edited.
    	if (noteList.size() > 0) {
    		notes = noteList.get(0);
    		noteEditText.setText("");
    		noteEditText.append(notes.getNotesText());
    	}
    	else {
    		notes = new ExhibitorNotesData();

    		notes.setNotesCompanyID(booth.getCompanyID());
    		notes.setNotesBoothID(booth.getBoothID());
    		notes.setNotesText("");
    		notes.setAppClientID(booth.getAppClientID());
    		notes.setAppEventID(booth.getAppEventID());
    		notes.setNotesEventID(booth.getAppEventID());
    		notes.setNotesClientID(booth.getAppClientID());
    		// A random UUID becomes notesID, which is the id column of ExhibitorNotesData.
    		notes.setNotesID(UUID.randomUUID().toString());
    		notes.setNotesAccountID(EventScribeApplication.getAccountDetails().getAccountID());
    	}

    	playLabel = (TextView)findViewById(R.id.playTV);
    	// The play label is hidden unless a local file or a remote audio location exists.
    	if (!notes.hasAudio(getFilesDir().getAbsolutePath())) {
    		playLabel.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Does nothing when no recording is active, for example after a failed prepare cleared the
     * field.
     */
    static void stopRecording(ExhibitorNoteTakingActivity instance) {
        if (instance.recorder == null)
            return;
        instance.recorder.stop();
        instance.recorder.release();
        instance.recorder  = null;
    }
    
    /**
     * Called by PlaybackCompletionListener when the audio ends, while player is still set.
     */
    static void stopPlayback(ExhibitorNoteTakingActivity instance) {
        instance.player.stop();
        instance.player.release();
        instance.player = null;
    }
    
    /**
     * The output path is the local file for this note, even when its audio is only remote.
     */
    static void startRecording(ExhibitorNoteTakingActivity instance) {
        // The setters follow the order MediaRecorder requires: the source, then the format, then
        // the output file and the encoder, all before prepare.
        instance.recorder = new MediaRecorder();
        instance.recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        instance.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // The file name depends only on the client, event, company and booth IDs, so each booth
        // note has one fixed audio path.
        instance.recorder.setOutputFile(instance.getFilesDir().getAbsolutePath() + '/'
				+ instance.notes.getAudioFilename());
        instance.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        
        // A failed prepare releases the recorder and start() is not called.
        try {
            instance.recorder.prepare();
        } catch (IOException e) {
            instance.recorder.release();
            instance.recorder = null;
            return;
        }
        
        instance.recorder.start();
    }
    
    public void save(View view) {
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

        // hideSoftInputFromWindow needs a window token; when no view has focus, a new unattached
        // View is used instead.
        View focus = getCurrentFocus();
        if (focus == null)
        	focus = new View(this);
        
        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(),0);

		notes.setNotesText(noteEditText.getText().toString());

		SyncData sData = new SyncData();
		// The sync record uses notesID as its data ID, and the sync starts before the note itself
		// is saved locally.
		sData.setDataId(notes.getNotesID());
		sData.setDataType(ExhibitorNotesData.class.getSimpleName());
		sData.setPostData(notes.getSyncPostData(EventScribeApplication.getAccountDetails()));
		new SyncDataDao(getApplicationContext(), getConference()).createForCurrentEvent(sData);
		ActivityNavigator.syncEventData(getApplicationContext(), sData, null, null);
		dataManager.saveAll(Collections.singletonList(notes));

		ActivityNavigator.refreshConference(getApplicationContext(), getConference());
		
		// Subscribers on the default EventBus learn that a note was saved before the popup closes.
		EventBus.getDefault().post(new ExhibitorNotesSavedEvent());

		finish();
    }
	
	@Override
    protected void initViews() {}
	

	public void play(View view) {
		TextView playLabel = (TextView) view;
		// The label text holds the state: "play" means idle, so this branch starts playback and
		// switches the label to "pause".
		if (playLabel.getText().equals(getString(R.string.play))) {
			playLabel.setText(getString(R.string.pause));
			player = new MediaPlayer();
			try {
				
				// When the audio ends, the listener resets the label and releases the player.
				player.setOnCompletionListener(new PlaybackCompletionListener(this));
			
				
				
				
				// getAudioURI prefers the local file and falls back to the remote URL.
				player.setDataSource(notes.getAudioURI(getFilesDir().getAbsolutePath()));
				player.prepare();
				player.start();
			} catch (IOException e) {
			}
		} else {
			playLabel.setText(getString(R.string.play));
			// player can be null here, for example after onPause released it while the label still
			// read "pause".
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}

        	this.playLabel.setVisibility(View.VISIBLE);
		}
	}
	
    @Override
    public void onPause() {
        super.onPause();
        
        // Both objects are released without stop, and the fields are cleared so that stopRecording
        // and play find nothing active.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * RECORD_AUDIO is requested on each tap, and only a grant toggles recording.
     */
    public void record(final View recordButton) {
    	PermissionCallback callback = new PermissionCallback() {
			@Override
			public int getMode() {
				return 4;
			}

			@Override
			public void onGranted() {
				TextView recordLabel = (TextView) recordButton;
				// When the label reads "record", recording starts and the label becomes "stop";
				// any other text stops it.
				if (recordLabel.getText().equals(getString(R.string.record))) {
					recordLabel.setText(getString(R.string.stop));
					startRecording(ExhibitorNoteTakingActivity.this);
				} else {
					recordLabel.setText(getString(R.string.record));
					stopRecording(ExhibitorNoteTakingActivity.this);
				}
			}

			@Override
			public void onDenied() {
				// On denial only a toast is shown, and the label is left unchanged.
				showCustomToast(getString(R.string.microphone_permission_required));
			}
		};

		requestPermissionsWithCallback(new String[]{Manifest.permission.RECORD_AUDIO}, callback);
    }
}
