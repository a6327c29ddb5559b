/*
 * Plays recorded audio for the slides of one presentation, driven by EventBus events while the
 * service is started. onStartCommand loads the presentation, AudioSelectionEvent turns it into a
 * list of slide audio URLs, and LoadPresentationAudioEvent swaps in a new player and prepares that
 * slide's URL asynchronously. Play, pause and stop events then act on that single shared player,
 * guided by the isPrepared and hasLoadError flags. Each event handler and the prepare callbacks
 * post further events (ready, playing, status) to report progress. A presentation must be loaded
 * and audio selected before a load event can find a URL; until then the lookup fails and the load
 * ends with hasLoadError set.
 */
package com.velnevio.mydefaultpname.presentations;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import com.velnevio.mydefaultpname.audio.CallbackMediaPlayer;
import com.velnevio.mydefaultpname.interfaces.VoidCallback;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.events.StatusMessageEvent;
import com.velnevio.mydefaultpname.presentations.events.AudioSelectionEvent;
import com.velnevio.mydefaultpname.presentations.events.PresentationAudioPlayingEvent;
import com.velnevio.mydefaultpname.presentations.events.LoadPresentationAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.PausePresentationAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.PlayPresentationAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.PresentationAudioReadyEvent;
import com.velnevio.mydefaultpname.presentations.events.StopPresentationAudioEvent;
import com.velnevio.mydefaultpname.service.BaseService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class PresentationPlayerService extends BaseService {

    public static final int DEFAULT_ID = 0;
    /** Read by the player's media listeners; nothing sets it, so it stays 0. */
    static int state;
    /** Media player to use when playing audio. */
    private CallbackMediaPlayer mediaPlayer;
    /** Holder for the current presentation being played. */
    private Presentation currentPresentation = null;
    /** Index of current audio (slide) being played. */
    private int currentIndex = -1;
    /** Array of all audio URIs to be played. */
    private ArrayList<String> audioUrls = null;
    /**
     * Whether the alternate audio set is selected; it is passed to both the slide count and the
     * URI lookup so the two stay consistent.
     */
    private boolean isAltAudio = false;
    /** Boolean indicating if new tracks are prepared and ready to play. */
    private boolean isPrepared = false;
    /** Boolean indicating if the audio failed to load. */
    private boolean hasLoadError = false;
    /** Audio variant used to look up slide audio URIs. */
    private int audioVariant = -1;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; clients start it and then talk to it
        // only through EventBus events.
        return null;
    }

    /**
     * Static so the deferred prepare callback in the PlayPresentationAudioEvent handler can start
     * playback. It then announces PresentationAudioPlayingEvent with the slide index current at
     * that moment.
     */
    static void startPlayback(PresentationPlayerService pps) {
        pps.mediaPlayer.start();
        EventBus.getDefault().post(new PresentationAudioPlayingEvent(pps.currentIndex));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Create media player.
        mediaPlayer = new CallbackMediaPlayer("PresentationMediaPlayer:1");
        mediaPlayer.reset();
        audioUrls = new ArrayList<>();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after release stops any further events from reaching a player that has
        // already been released.
        releasePlayer(mediaPlayer);
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEvent(AudioSelectionEvent e) {
        // The flag is kept even when no presentation is loaded yet, but the URL list is rebuilt
        // only once a presentation exists.
        isAltAudio = e.isAltAudio();
        if (currentPresentation != null) {
            audioVariant = e.getAudioVariant();
            audioUrls.clear();
            // Slides are numbered from 1 while list positions start at 0: for 3 slides, slides 1,
            // 2 and 3 land at positions 0, 1 and 2, so a load event with index 0 plays slide 1.
            for (int i = 1; i <= currentPresentation.getSlidesCount(isAltAudio); i++) {
                audioUrls.add(currentPresentation.getSlideAudioURI(i, isAltAudio, audioVariant));
            }

            // Resetting to -1 makes the next load event pass the index check even for the slide
            // already loaded, so it picks up the new URLs.
            currentIndex = -1;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        if (intent != null) {
            // The DAO is scoped to the conference named by "eventIdExtra", and the presentation is
            // looked up by "presentationIdExtra"; a null intent leaves the current presentation
            // unchanged.
            PresentationDao presentationDao = new PresentationDao(getApplicationContext(), Conference.getConference(intent.getStringExtra("eventIdExtra")));
            this.currentPresentation = presentationDao.getById(intent.getStringExtra("presentationIdExtra"));
        }

        // START_STICKY lets the system recreate the service after it is killed; the restart may
        // deliver a null intent, which the check above handles.
        return Service.START_STICKY;
    }

    @Subscribe
    public void onEvent(final LoadPresentationAudioEvent e) {
        final int index = e.getIndex();
        // A load for the slide that is already current does nothing, so repeated requests do not
        // restart preparation.
        if (this.currentIndex != index) {
            // Clearing both flags first means a play request that arrives during preparation takes
            // the deferred path instead of starting an unprepared player.
            this.isPrepared = false;
            this.hasLoadError = false;
            if ((this.mediaPlayer != null) && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                this.mediaPlayer.seekTo(0);
            }
            // The old player is released and replaced instead of being reused, so callbacks and
            // listeners set for the previous slide cannot fire for this one.
            this.releasePlayer(this.mediaPlayer);
            this.mediaPlayer = new CallbackMediaPlayer("PresentationMediaPlayer: " + index);
            this.mediaPlayer.reset();
            android.media.AudioAttributes aa;
            try {
                this.mediaPlayer.reset();
                // On API 26 and later the player gets audio attributes; on older versions it uses
                // the legacy music stream type.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    timber.log.Timber.d("setAudioAttributes()");
                    android.media.AudioAttributes.Builder builder = new android.media.AudioAttributes.Builder();
                    builder.setUsage(android.media.AudioAttributes.USAGE_MEDIA);
                    builder.setContentType(android.media.AudioAttributes.CONTENT_TYPE_UNKNOWN);
                    aa = builder.build();
                    this.mediaPlayer.setAudioAttributes(aa);
                } else {
                    timber.log.Timber.d("setAudioStreamType()");
                    this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                this.mediaPlayer.setDataSource(this.audioUrls.get(index));
                this.mediaPlayer.setOnErrorListener(SilentMediaErrorListener.INSTANCE);
                this.mediaPlayer.prepareAsync();
                // The prepare callback posts PresentationAudioReadyEvent with the index captured for
                // this player, so receivers can tell which slide became ready.
                this.mediaPlayer.setCallback(() -> {
                    PresentationPlayerService.this.isPrepared = true;
                    EventBus.getDefault().post(new PresentationAudioReadyEvent(index));
                });
                this.mediaPlayer.setOnCompletionListener(new PlaybackCompleteListener(index));
                this.mediaPlayer.setOnInfoListener(SilentMediaInfoListener.INSTANCE);
            } catch (Exception e2) {
                timber.log.Timber.e(e2);
                try {
                    this.mediaPlayer.reset();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        timber.log.Timber.d("setAudioAttributes()");
                        android.media.AudioAttributes.Builder builder = new android.media.AudioAttributes.Builder();
                        builder.setUsage(android.media.AudioAttributes.USAGE_MEDIA);
                        builder.setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC);
                        aa = builder.build();
                        this.mediaPlayer.setAudioAttributes(aa);
                    } else {
                        timber.log.Timber.d("setAudioStreamType()");
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    }
                    this.mediaPlayer.setDataSource(this.audioUrls.get(index));
                    this.mediaPlayer.setOnErrorListener(SilentMediaErrorListener.INSTANCE);
                    this.mediaPlayer.prepareAsync();
                    this.mediaPlayer.setCallback(() -> {
                        PresentationPlayerService.this.isPrepared = true;
                        EventBus.getDefault().post(new PresentationAudioReadyEvent(index));
                    });
                    this.mediaPlayer.setOnCompletionListener(new PlaybackCompleteListener(index));
                    this.mediaPlayer.setOnInfoListener(SilentMediaInfoListener.INSTANCE);
                } catch (Exception f) {
                    timber.log.Timber.e(f);
                    // Until another slide is loaded, play requests post an error message instead
                    // of starting playback.
                    this.hasLoadError = true;
                }
            }
            // The index is recorded even when both attempts failed, so a repeated load of the same
            // slide is skipped; only loading a different index clears hasLoadError.
            this.currentIndex = index;
        }
    }

    @Subscribe
    public void onEvent(final PlayPresentationAudioEvent e) {
        // A load error wins over readiness; otherwise the player starts now if prepared, or
        // playback is deferred until preparation finishes.
        if (this.hasLoadError) {
            EventBus.getDefault().post(new StatusMessageEvent("Error: Could not load audio."));
        } else if (this.isPrepared) {
            this.mediaPlayer.start();
            EventBus.getDefault().post(new PresentationAudioPlayingEvent(this.currentIndex));
        } else {
            // This callback replaces the one installed at load time, so it must itself set
            // isPrepared and post the ready event as well as start playback; the ready event
            // carries the play event's index.
            this.mediaPlayer.setCallback(new VoidCallback() {

                @Override
                public void run() {
                    PresentationPlayerService.this.isPrepared = true;
                    PresentationPlayerService.startPlayback(PresentationPlayerService.this);
                    EventBus.getDefault().post(new PresentationAudioReadyEvent(e.getIndex()));
                }
            });
        }
    }

    /**
     * Pauses only a prepared, playing player. Otherwise it swaps in a no-op callback so a pending
     * deferred start from PlayPresentationAudioEvent will not fire.
     */
    @Subscribe
    public void onEvent(PausePresentationAudioEvent e) {
        // isPrepared stays true after a pause, so the next play event resumes through the
        // immediate start branch.
        if (this.mediaPlayer.isPrepared() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        } else {
            this.mediaPlayer.setCallback(new VoidCallback() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Subscribe
    public void onEvent(StopPresentationAudioEvent e) {
        // Stopping the service leads to onDestroy, which releases the player and unregisters from
        // the bus.
        this.stopSelf();
    }

    private void releasePlayer(CallbackMediaPlayer mp) {
        if (mp != null) {
            try {
                // The player is stopped only when it is prepared and playing, and exceptions from
                // stop or reset are swallowed so that release still runs.
                if (mp.isPrepared() && mp.isPlaying()) mp.stop();
                mp.reset();
            } catch (Exception ignored) {
            }
            mp.release();
        }
    }
}
