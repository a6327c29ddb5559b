/*
 * Plays poster audio through a CallbackMediaPlayer, controlled through the same EventBus events as
 * the ExoPlayer variant, without captions. Each start command clears the flags, resets the player,
 * sets audio attributes and the data source, then prepares asynchronously and hands the player a
 * callback. Once playbackStarted is true, play and restart act on the player directly; before
 * that, each request hands the player a new callback that starts or rewinds playback. hasError
 * makes both requests post an error instead. A stop event ends the service, and onDestroy stops,
 * resets and releases the player.
 */
package com.velnevio.mydefaultpname.posters

import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.TimedText
import android.net.Uri
import android.os.Build
import android.os.IBinder
import com.velnevio.mydefaultpname.audio.CallbackMediaPlayer
import com.velnevio.mydefaultpname.events.StatusMessageEvent
import com.velnevio.mydefaultpname.posters.markers.StopPosterAudioEvent
import com.velnevio.mydefaultpname.posters.markers.PausePosterAudioEvent
import com.velnevio.mydefaultpname.posters.markers.PlayPosterAudioEvent
import com.velnevio.mydefaultpname.posters.markers.PosterAudioPlayingEvent
import com.velnevio.mydefaultpname.posters.markers.PosterAudioReadyEvent
import com.velnevio.mydefaultpname.posters.markers.RestartPosterAudioEvent
import com.velnevio.mydefaultpname.service.BaseService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PosterPlayerService : BaseService(), MediaPlayer.OnTimedTextListener {

    companion object

    /**
     * Created in onCreate; the !! uses elsewhere rely on onCreate having run.
     */
    private var player: CallbackMediaPlayer? = null

    private var localUri: String? = null

    /**
     * Set true by onPrepared, startPlayback and replayFromStart; once true, play and restart
     * events drive the player directly.
     */
    private var playbackStarted: Boolean = false
    private var hasError: Boolean = false

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        player = CallbackMediaPlayer("PosterPlayer")
        player!!.reset()

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        val player = player
        if (player != null) {
            try {
                // stop runs only on a prepared, playing player; exceptions from stop or reset are
                // printed, and release still runs.
                if (player.isPrepared && player.isPlaying) {
                    player.stop()
                }
                player.reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            player.release()
        }

        EventBus.getDefault().unregister(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {
            localUri = intent.getStringExtra("localMp3UriExtra")
            intent.getStringExtra("networkMp3UriExtra")

            val player = player
            // Both flags are cleared on every start command so a new source can recover from an
            // earlier error.
            playbackStarted = false
            hasError = false
            try {
                player!!.reset()
                // From Android O on, media usage is given through AudioAttributes; older versions
                // get the music stream type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).build()
                    player.setAudioAttributes(audioAttributes)
                } else {
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }
                player.setDataSource(applicationContext, Uri.parse(localUri))
                player.prepareAsync()
                // The callback passes this service to onPrepared, which marks it ready without
                // starting playback.
                player.setCallback { onPrepared(this) }
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                // Any exception during setup is logged and sets hasError, which turns later play
                // and restart requests into error messages.
                hasError = true
            }
        }

        return START_STICKY
    }

    /**
     * Logs each timed-text string; a null TimedText is skipped.
     */
    override fun onTimedText(mediaPlayer: MediaPlayer?, timedText: TimedText?) {
        if (timedText != null) {
            timber.log.Timber.i(timedText.text)
        }
    }

    /**
     * Posts PosterAudioPlayingEvent before PosterAudioReadyEvent.
     */
    private fun startPlayback(player: PosterPlayerService) {
        player.playbackStarted = true

        player.player!!.start()
        EventBus.getDefault().post(PosterAudioPlayingEvent())
        EventBus.getDefault().post(PosterAudioReadyEvent())
    }

    private fun replayFromStart(player: PosterPlayerService) {
        player.playbackStarted = true

        // restartFromBeginning posts PosterAudioPlayingEvent itself, so the event order matches
        // startPlayback.
        player.restartFromBeginning()
        EventBus.getDefault().post(PosterAudioReadyEvent())
    }

    @Subscribe
    fun onEvent(event: PlayPosterAudioEvent) {
        if (hasError) {
            EventBus.getDefault().post(StatusMessageEvent("Error: Could not load audio."))
        } else if (playbackStarted) {
            player!!.start()
            EventBus.getDefault().post(PosterAudioPlayingEvent())
        } else {
            // Before playbackStarted is set, the play request is deferred by handing the player a
            // new callback.
            player!!.setCallback { startPlayback(this) }
        }
    }

    @Subscribe
    fun onEvent(event: RestartPosterAudioEvent) {
        if (hasError) {
            EventBus.getDefault().post(StatusMessageEvent("Error: Could not load audio."))
        } else if (playbackStarted) {
            restartFromBeginning()
        } else {
            // Deferred restart; replayFromStart seeks to zero and starts once preparation is
            // done.
            player!!.setCallback { replayFromStart(this) }
        }
    }

    private fun restartFromBeginning() {
        // seekTo takes milliseconds, so 0 rewinds to the start.
        player!!.seekTo(0)
        player!!.start()
        EventBus.getDefault().post(PosterAudioPlayingEvent())
    }

    /**
     * Sets the flag and posts Ready, but does not start playback; a later play event does that.
     */
    private fun onPrepared(it: PosterPlayerService) {
        it.playbackStarted = true
        EventBus.getDefault().post(PosterAudioReadyEvent())
    }

    @Subscribe
    fun onEvent(event: PausePosterAudioEvent) {
        // Pause requests are ignored until the player reports it is prepared.
        if (!player!!.isPrepared) {
            return
        }

        if (player!!.isPlaying) {
            player!!.pause()
        }
    }

    @Subscribe
    fun onEvent(event: StopPosterAudioEvent) {
        // stopSelf leads to onDestroy, which releases the player and unregisters from the bus.
        stopSelf()
    }
}
