/*
 * Downloads a JSON poster audio feed during construction and copies each poster's audio assets
 * onto the stored poster with the same harvester ID. Posters that have no stored match are
 * skipped. Any IOException, including a feed without posters, is logged and construction still
 * completes.
 */
package com.velnevio.mydefaultpname.posters.audio

import android.content.Context
import com.velnevio.mydefaultpname.database.AbstractDao
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.PosterRepository
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import org.xml.sax.helpers.DefaultHandler

class PosterAudioLoader (context: Context, url: URL) : DefaultHandler() {
    private var posterList: ArrayList<Posters>? = null

    init {
        try {
            val input = InputStreamReader(url.openStream())
            val audioData: PosterAudioData = Gson().fromJson(input, PosterAudioData::class.java)
            posterList = audioData.getPosters()
            val repo: AbstractDao<PosterData, String> = PosterRepository(context)
            // A null poster list throws IOException, which the catch below handles.
            for (posterId in posterList ?: throw IOException("No Poster Data Available")) {
                val tempPosterList: ArrayList<Assets> = arrayListOf()
                val assets = arrayListOf<Assets>()
                val params = QueryParams()
                params.addEqualFilter("posterHarvesterPID", posterId.presHarvId.toString())
                val posterData = repo.findFirst(params)

                // The record is rewritten once per asset, each time with the list so far, so it
                // ends up holding all of this poster's assets, and a poster with no assets is
                // never updated.
                for (audio in posterId.assets) {
                    if (posterData != null) {
                        tempPosterList.add(audio)
                        posterData.posterAudio = tempPosterList
                        repo.update(posterData)
                    }
                }
            }
        } catch (e: IOException) {
            timber.log.Timber.e(e)
            e.printStackTrace()
        }
    }
}
