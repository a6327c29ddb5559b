package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;
import java.io.IOException;

public class IntroAudioService extends BaseService {

	// media player state
	public final static int STATE_IDLE = 0;
	/**
	 * Set by a uriExtra start command and started by a playMe command once it is prepared;
	 * released in onDestroy.
	 */
	private MediaPlayer mediaPlayer;
	private boolean prepared, playRequested;
	
	public IntroAudioService() {

	}
	// RETURN  A MEDIA PLAYER THAT PREPARES IN THE BACKGROUND
	private MediaPlayer prepareMediaPlayer(String uri) throws IllegalArgumentException,
					SecurityException, IllegalStateException,
					IOException {
		MediaPlayer mp = new MediaPlayer();
		// After reset the player is idle, which setDataSource requires.
		mp.reset();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mp.setDataSource(this, Uri.parse(uri));
		// Prepared in the background, so a slow source does not hold the thread that delivers
		// onStartCommand; a playMe command that came first starts playback once it is ready.
		prepared = false;
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer p) {
				if (p != mediaPlayer) return;
				prepared = true;
				if (playRequested) {
					playRequested = false;
					p.start();
					p.setOnCompletionListener(new IntroAudioCompletionListener(IntroAudioService.this));
				}
			}
		});
		mp.prepareAsync();
		
		return mp;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		if (intent!=null) {
			final String uri = intent.getStringExtra("uriExtra");
			if(uri!=null){
				//start downloading the audio file
				final String fileName = uri.substring(uri.lastIndexOf('/') + 1, uri.length());
				
				
				// The download runs on its own thread and is not waited on; playback streams from
				// the URI, not from the downloaded file.
				new Thread( new Runnable() { 
	
				    public void run() { 
				      FileDownloader.download(uri, new File(getFilesDir(), fileName).getAbsolutePath());       
				    } 
				}).start(); 
				
				//and prepare the player
				try {
					// A second uriExtra command replaces the player without releasing the old one.
					mediaPlayer = prepareMediaPlayer(intent.getStringExtra("uriExtra"));
	
				} catch (IllegalArgumentException e) {
					
					e.printStackTrace();
				} catch (SecurityException e) {
					
					e.printStackTrace();
				} catch (IllegalStateException e) {
					
					e.printStackTrace();
				} catch (IOException e) {
					
					e.printStackTrace();
				}
			}else if(intent.getStringExtra("playMe")!=null){
				//play the intro audio
				if(mediaPlayer!=null){
					playRequested = !prepared;
					if (prepared) {
						mediaPlayer.start();
						mediaPlayer.setOnCompletionListener(new IntroAudioCompletionListener(this));
					}
				}
			}
		}
		
		// START_STICKY makes the system restart the service with a null intent, which the null
		// check above ignores.
		return START_STICKY;
	}	
}
