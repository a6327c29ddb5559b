/*
 * Plays poster audio through ExoPlayer, with an optional WebVTT caption track merged in, and is
 * controlled through EventBus events. onCreate builds the player and HTTP data source factory, so
 * it must run before onStartCommand. Each start command reads URIs from intent extras, rebuilds
 * and prepares the source, and sets ready once loading stops. Play and restart events act at once
 * when ready, post an error when failed, and otherwise wait on a one-shot listener. A stop event
 * ends the service, and onDestroy releases the player and unregisters from the bus.
 */
package com.velnevio.mydefaultpname.posters

import android.content.Intent
import android.net.Uri
import com.velnevio.mydefaultpname.events.StatusMessageEvent
import com.velnevio.mydefaultpname.posters.markers.StopPosterAudioEvent
import com.velnevio.mydefaultpname.posters.markers.PausePosterAudioEvent
import com.velnevio.mydefaultpname.posters.markers.PlayPosterAudioEvent
import com.velnevio.mydefaultpname.posters.markers.PosterAudioPlayingEvent
import com.velnevio.mydefaultpname.posters.markers.PosterAudioReadyEvent
import com.velnevio.mydefaultpname.posters.markers.RestartPosterAudioEvent
import com.velnevio.mydefaultpname.service.BaseService
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PosterExoPlayerService : BaseService() {

    companion object {
        const val STATE_IDLE: Int = 0
    }

    private lateinit var player: SimpleExoPlayer

    private var localUri: String? = null
    private var networkVttUri: String? = null

    var ready: Boolean = false
    /**
     * Set when building or preparing the source throws; until the next start command every play
     * request then only posts an error message.
     */
    private var failed: Boolean = false

    /**
     * Serves both the audio and the caption source; it is nulled in onDestroy, and
     * buildMediaSource asserts that it is set.
     */
    private var dataSourceFactory: DataSource.Factory? = null

    override fun onCreate() {
        super.onCreate()
        player = SimpleExoPlayer.Builder(applicationContext).build()
        dataSourceFactory = DefaultHttpDataSourceFactory(ExoPlayerLibraryInfo.DEFAULT_USER_AGENT, null)
        // Registration lets the @Subscribe handlers receive events; it is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val exoPlayer = player
        try {
            if (exoPlayer.isLoading && exoPlayer.isPlaying) {
                exoPlayer.stop(false)
            }
            // A failure in either stop call is only printed, and release below still runs because
            // it sits outside the try.
            exoPlayer.stop(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        exoPlayer.release()

        EventBus.getDefault().unregister(this)
        dataSourceFactory = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {
            localUri = intent.getStringExtra("localMp3UriExtra")
            intent.getStringExtra("networkMp3UriExtra")
            networkVttUri = intent.getStringExtra("networkVTTUriExtra")

            val exoPlayer = player
            try {
                // Clearing failed before each rebuild lets a new start command recover from an
                // earlier load error.
                failed = false
                // stop(true) drops the previous media and position before the new source is set.
                exoPlayer.stop(true)

                val uri = Uri.parse(localUri)
                // A missing caption extra makes the !! in buildMediaSource throw, which lands in
                // the catch below and sets failed.
                val audioSource = buildMediaSource(uri)

                exoPlayer.setMediaSource(audioSource)
                exoPlayer.prepare()

                exoPlayer.setPlaybackParameters(PlaybackParameters.DEFAULT)

                // Routes the merged caption track's cues to CueForwarder, which reposts them on
                // the bus.
                exoPlayer.addTextOutput(CueForwarder)

                // This listener stays attached; each time loading stops it sets ready and posts
                // PosterAudioReadyEvent.
                exoPlayer.addListener(object : Player.EventListener {
                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        if (!isLoading) {
                            ready = true
                            EventBus.getDefault().post(PosterAudioReadyEvent())
                        }
                    }
                })
            } catch (e: Exception) {
                failed = true
            }
        }

        // With START_STICKY, a service restarted by the system may receive a null intent, which
        // skips the block above and leaves the previous state.
        return START_STICKY
    }

    private fun startPlayback() {
        val exoPlayer = player
        exoPlayer.setPlayWhenReady(true)
        EventBus.getDefault().post(PosterAudioPlayingEvent())
    }

    @Subscribe
    fun onEvent(event: PlayPosterAudioEvent) {
        // failed is checked before ready, so after a load error no playback is attempted.
        if (failed) {
            EventBus.getDefault().post(StatusMessageEvent("Error: Could not load audio."))
        } else if (ready) {
            val exoPlayer = player
            exoPlayer.setPlayWhenReady(true)
            EventBus.getDefault().post(PosterAudioPlayingEvent())
        } else {
            // Until loading finishes, the request is deferred: the listener waits for the first
            // loading-stopped callback and then starts playback.
            val exoPlayer = player
            exoPlayer.addListener(
                object : Player.EventListener {
                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        if (isLoading) {
                            return
                        }

                        // The listener removes itself inside the callback, so the deferred play
                        // runs once.
                        exoPlayer.removeListener(this)
                        ready = true
                        startPlayback()
                        EventBus.getDefault().post(PosterAudioReadyEvent())
                    }
                }
            )
        }
    }

    @Subscribe
    fun onEvent(event: RestartPosterAudioEvent) {
        if (failed) {
            EventBus.getDefault().post(StatusMessageEvent("Error: Could not load audio."))
        } else if (ready) {
            seekToStartAndPlay()
        } else {
            // This defers the restart the same way the play handler above defers playback, but
            // rewinds before playing.
            val exoPlayer = player
            exoPlayer.addListener(
                object : Player.EventListener {
                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        if (isLoading) {
                            return
                        }

                        exoPlayer.removeListener(this)
                        ready = true
                        seekToStartAndPlay()
                        EventBus.getDefault().post(PosterAudioReadyEvent())
                    }
                }
            )
        }
    }

    private fun seekToStartAndPlay() {
        val exoPlayer = player
        // Seeks to position 0 of the current window, so audio and captions both start over.
        exoPlayer.seekTo(exoPlayer.getCurrentWindowIndex(), 0L)
        exoPlayer.setPlayWhenReady(true)
        EventBus.getDefault().post(PosterAudioPlayingEvent())
    }

    @Subscribe
    fun onEvent(event: PausePosterAudioEvent) {
        // Pausing is skipped unless the player reports it is playing.
        if (!player.isPlaying) {
            return
        }

        // setPlayWhenReady(false) pauses while keeping the position and buffered data, so a later
        // play resumes.
        player.setPlayWhenReady(false)
    }

    @Subscribe
    fun onEvent(event: StopPosterAudioEvent) {
        // stopSelf leads to onDestroy, which releases the player.
        stopSelf()
    }

    /**
     * Wraps the URI in a progressive source over the HTTP factory; when a caption URI is given, a
     * single-sample WebVTT source is merged with it.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory = dataSourceFactory

        val mediaItem: MediaItem = MediaItem.Builder().setUri(uri).build()

        // DefaultExtractorsFactory picks the container parser from the stream contents.
        val mediaSourceFactory = ProgressiveMediaSource.Factory(
            dataSourceFactory!!, com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()
        )

        val audioSource = mediaSourceFactory.createMediaSource(mediaItem)

        // Without a subtitle track only the audio is played
        if (networkVttUri!!.isEmpty()) {
            return audioSource
        }

        val vttUri = Uri.parse(networkVttUri)
        val vttFormat = Format.Builder()
            .setId(null)
            .setSampleMimeType(MimeTypes.TEXT_VTT)
            .setContainerMimeType(MimeTypes.TEXT_VTT)
            .setSelectionFlags(-1)
            .setLanguage("en")
            .build()
        // The duration of the text track is left unset.
        val textSource =
            SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(vttUri, vttFormat, C.TIME_UNSET)

        // The merged source plays both tracks on one timeline, so caption cues follow the audio
        // position.
        return MergingMediaSource(audioSource, textSource)
    }
}
