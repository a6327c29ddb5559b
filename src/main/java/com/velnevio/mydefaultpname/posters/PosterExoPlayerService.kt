package com.velnevio.mydefaultpname.posters

import android.content.Intent
import android.net.Uri
import com.velnevio.mydefaultpname.events.StatusMessageEvent
import com.velnevio.mydefaultpname.posters.markers.PosterMarkerA
import com.velnevio.mydefaultpname.posters.markers.PosterMarkerB
import com.velnevio.mydefaultpname.posters.markers.PosterMarkerC
import com.velnevio.mydefaultpname.posters.markers.PosterMarkerE
import com.velnevio.mydefaultpname.posters.markers.PosterMarkerG
import com.velnevio.mydefaultpname.posters.markers.SqlQueryBuilder
import com.velnevio.mydefaultpname.service.BaseService
import com.google.android.exoplayer2.h1
import com.google.android.exoplayer2.l0
import com.google.android.exoplayer2.m0
import com.google.android.exoplayer2.o0
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.f0
import com.google.android.exoplayer2.source.n0
import com.google.android.exoplayer2.source.z
import com.google.android.exoplayer2.upstream.j
import com.google.android.exoplayer2.upstream.r
import com.google.android.exoplayer2.w0
import com.google.android.exoplayer2.y0
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Audio for one poster, played through ExoPlayer with an optional WebVTT caption track merged in;
 * driven entirely by EventBus marker events.
 */
class PosterExoPlayerService : BaseService() {

    companion object {
        const val STATE_IDLE: Int = 0
    }

    private lateinit var player: h1

    private var localUri: String? = null
    private var networkVttUri: String? = null

    /**
     * Set once the player reports it has stopped loading; until then play requests register a
     * listener instead of starting playback.
     */
    private var ready: Boolean = false
    /**
     * Set when building or preparing the source throws; every later play request then only posts
     * an error message.
     */
    private var failed: Boolean = false

    private var dataSourceFactory: j.a? = null

    override fun onCreate() {
        super.onCreate()
        player = h1.b(applicationContext).o()
        dataSourceFactory = r(l0.a, null)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val exoPlayer = player
        try {
            // Playback is paused first only when the player reports both checks true, then the
            // player is stopped and reset before release.
            if (exoPlayer.N() && exoPlayer.m()) {
                exoPlayer.Y(false)
            }
            exoPlayer.Y(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Release runs even if stopping threw, so the player is always freed.
        exoPlayer.Q()

        EventBus.getDefault().unregister(this)
        dataSourceFactory = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {
            localUri = intent.getStringExtra("localMp3UriExtra")
            // The network audio extra is read but not used; playback always comes from the local
            // URI.
            intent.getStringExtra("networkMp3UriExtra")
            networkVttUri = intent.getStringExtra("networkVTTUriExtra")

            val exoPlayer = player
            try {
                exoPlayer.Y(true)

                // A missing local URI extra makes Uri.parse throw, which lands in the catch and
                // marks the service as failed.
                val uri = Uri.parse(localUri)
                val audioSource = buildMediaSource(uri)

                exoPlayer.U(audioSource)
                exoPlayer.P()

                exoPlayer.W(w0.a)

                // Caption cues from the subtitle track are forwarded to the bus as they arrive.
                exoPlayer.L(CueForwarder)

                // The first time loading finishes, listeners are told the audio is ready without
                // starting playback.
                exoPlayer.K(object : y0.a {
                    override fun o(isLoading: Boolean) {
                        if (!isLoading) {
                            ready = true
                            EventBus.getDefault().post(PosterMarkerG())
                        }
                    }
                })
            } catch (e: Exception) {
                failed = true
            }
        }

        // START_STICKY lets the system recreate the service; it may then call this with a null
        // intent, which leaves the existing state untouched.
        return START_STICKY
    }

    private fun startPlayback() {
        val exoPlayer = player
        exoPlayer.V(true)
        EventBus.getDefault().post(PosterMarkerE())
    }

    @Subscribe
    fun onEvent(posterMarkerC: PosterMarkerC) {
        if (failed) {
            EventBus.getDefault().post(StatusMessageEvent("Error: Could not load audio."))
        } else if (ready) {
            val exoPlayer = player
            exoPlayer.V(true)
            EventBus.getDefault().post(PosterMarkerE())
        } else {
            val exoPlayer = player
            // If loading has not finished, playback starts from the listener once it does; each
            // such request adds another listener.
            exoPlayer.K(
                object : y0.a {
                    override fun o(isLoading: Boolean) {
                        if (isLoading) {
                            return
                        }

                        ready = true
                        startPlayback()
                        EventBus.getDefault().post(PosterMarkerG())
                    }
                }
            )
        }
    }

    @Subscribe
    fun onEvent(sql: SqlQueryBuilder) {
        if (failed) {
            EventBus.getDefault().post(StatusMessageEvent("Error: Could not load audio."))
        } else if (ready) {
            seekToStartAndPlay()
        } else {
            val exoPlayer = player
            // Same deferral as the resume request, but playback restarts from position zero of the
            // current window.
            exoPlayer.K(
                object : y0.a {
                    override fun o(isLoading: Boolean) {
                        if (isLoading) {
                            return
                        }

                        ready = true
                        seekToStartAndPlay()
                        EventBus.getDefault().post(PosterMarkerG())
                    }
                }
            )
        }
    }

    private fun seekToStartAndPlay() {
        val exoPlayer = player
        exoPlayer.S(exoPlayer.f(), 0L)
        exoPlayer.V(true)
        EventBus.getDefault().post(PosterMarkerE())
    }

    @Subscribe
    fun onEvent(posterMarkerB: PosterMarkerB) {
        // Pausing is skipped unless the player reports the second check true and the first false.
        if (player.N() || !player.m()) {
            return
        }

        player.V(false)
    }

    @Subscribe
    fun onEvent(posterMarkerA: PosterMarkerA) {
        stopSelf()
    }

    private fun buildMediaSource(uri: Uri): z {
        val dataSourceFactory = dataSourceFactory

        val mediaItem: o0 = o0.b().e(uri).a()

        val mediaSourceFactory = f0.b(
            dataSourceFactory!!, com.google.android.exoplayer2.o1.g()
        )

        val audioSource = mediaSourceFactory.a(mediaItem)

        // Without a subtitle track only the audio is played
        if (networkVttUri!!.isEmpty()) {
            return audioSource
        }

        val vttUri = Uri.parse(networkVttUri)
        val vttFormat = m0.b()
            .S(null)
            .e0("text/vtt")
            .K("text/vtt")
            .g0(-1)
            .V("en")
            .E()
        // The last argument is Long.MIN_VALUE + 1, passed as the duration of the text track.
        val textSource =
            n0(vttUri, dataSourceFactory, vttFormat, -9223372036854775807L)

        return MergingMediaSource(audioSource, textSource)
    }
}
