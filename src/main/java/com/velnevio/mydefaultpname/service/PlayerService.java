/*
 * Started Android service that owns a CallbackMediaPlayer, published through the static player
 * field, and collects slide audio URIs for one presentation. onCreate configures the player and
 * creates an empty URI list. onStartCommand looks up the presentation from the intent's event and
 * presentation IDs and appends one URI per slide. onDestroy stops and releases the player and
 * clears the static list and presentation. All of this state is static, so it is shared by every
 * reference to the class rather than by the instance.
 */
package com.velnevio.mydefaultpname.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;

import com.velnevio.mydefaultpname.audio.CallbackMediaPlayer;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;

import java.util.ArrayList;

public class PlayerService extends Service {
    private static Presentation presentation = null;
    public static CallbackMediaPlayer player;
    private static ArrayList<String> slideAudioUris = null;
    private static boolean updatedSlides = false;

    public PlayerService() {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        CallbackMediaPlayer callbackMediaPlayer = new CallbackMediaPlayer("CurrentPlayer");
        // The player is reset and given the music stream before it is assigned to player, so
        // readers of the static field see it configured.
        callbackMediaPlayer.reset();
        callbackMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player = callbackMediaPlayer;

        new Handler();

        // onStartCommand appends to this list; Android calls onCreate before the first
        // onStartCommand, so the list exists by then.
        slideAudioUris = new ArrayList<String>();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (player != null) {
            try {
                // stop is called only on a prepared player that is playing; reset and release
                // follow either way.
                if (player.isPrepared() && player.isPlaying()) {
                    player.stop();
                }
                player.reset();
            } catch (Exception e) {
                // reset failures are ignored; the player is released below
            }
            // release sits outside the try, so it still runs if stop or reset threw.
            player.release();
        }

        slideAudioUris = null;
        presentation = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart may deliver a null intent, in which case the URI list is left as
        // it is.
        if (intent != null) {
            Conference conf = Conference.getConference(intent.getStringExtra("eventID"));
            presentation = new PresentationDao(getApplicationContext(), conf).getById(
                    intent.getStringExtra("presentationID"));
            updatedSlides = intent.getBooleanExtra("updatedSlides", false);

            if (presentation != null) {

                // Slides are numbered from 1 up to and including the count; a count of 3 adds URIs
                // for slides 1, 2 and 3.
                for (int i = 1; i <= presentation.getSlidesCount(updatedSlides); i++) {
                    slideAudioUris.add(presentation.getSlideAudioURI(i, updatedSlides, 0));

                }

            }
        }
        super.onStartCommand(intent, flags, startId);

        return START_STICKY;
    }

}
