/*
 * Decodes slide JSON and writes each presentation's de-duplicated speaker list and slide total
 * into its stored presentation record. parseSlides parses with Gson and takes presentationid from
 * the url through parseQueryString. For an id other than "0" it sets
 * PresentationDisplayActivity.handoutsEnabled according to whether the JSON holds presentations.
 * It then matches each presentation to a record by harvester id and updates that record as
 * speakers are added. It returns true on success and false when the JSON is malformed or has no
 * presentations.
 */
package com.velnevio.mydefaultpname.slideparser

import android.util.Log
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.PresentationDao
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity
import com.velnevio.mydefaultpname.presentations.slides.SlidePresentationData
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData
import com.velnevio.mydefaultpname.presentations.slides.SlidesData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class SlideParser(private val conference: Conference) {
    /**
     * Replaced by every parseSlides call.
     */
    private var slides: ArrayList<SlidePresentationData>? = null
    /**
     * This total is reset at the start of each presentation.
     */
    private var slideCount = 0
    fun parseSlides(jsonString: String, url: String): Boolean {
        try {
            // Gson returns null for empty input, hence the safe call; missing presentations also
            // leave this null.
            slides = Gson().fromJson(jsonString, SlidesData::class.java)?.presentations
            val presenDao = PresentationDao(
                EventScribeApplication.getInstance().applicationContext,
                conference
            )
            val map = LinkedHashMap<String, String>()
            val parsedMap: Map<String, String> = parseQueryString(url)
            val presID = parsedMap["presentationid"]
            // With no data, a non-zero id turns handouts off; a null id or "0" leaves the flag as
            // it was. The IOException is caught below, so the call returns false.
            if (slides == null) {
                if(presID != null) {
                    if (!presID.equals("0")) {
                        PresentationDisplayActivity.handoutsEnabled = false
                    }
                }
                throw IOException("No Slide Data Available")
            }
            if(presID != null) {
                if (!presID.equals("0")) {
                    PresentationDisplayActivity.handoutsEnabled = true
                }
            }
            for (y in slides!!) {
                slideCount = 0
                val sld = ArrayList<SlideSpeakerData>()
                val queryTest = QueryParams()
                // When no record matches, ppd is null and every speaker of this presentation is
                // skipped.
                queryTest.addEqualFilter("harvPresID", y.harvesterID.toString())
                val ppd = presenDao.findFirst(queryTest)
                // Speaker ids seen in this presentation: for speakers 7 (3 slides), 7 (3) and 9
                // (2) the list is [7, 9] and the total 5.
                val used = ArrayList<Int>()
                for (z in y.speakers) {
                    if (ppd != null) {
                        if (!used.contains(z.id)) {
                            sld.add(z)
                            ppd.slideSpeakerData = sld
                            slideCount = slideCount + z.slideCount
                            used.add(z.id)
                            ppd.slideCount = slideCount.toString()
                            // The record is saved after each new speaker, so the stored count goes
                            // "3" and then "5".
                            presenDao.update(ppd)
                        }
                    }
                }
                // Because the counter is reset, two presentations with 3 and 4 slides get "3"
                // and then "4".
                ppd?.slideCount = slideCount.toString()
            }
            return true
        } catch (e: IOException) {
            Log.e("SlideParser", e.localizedMessage)
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            Log.e("SlideParser", e.localizedMessage)
            e.printStackTrace()
        }
        // Reached only after one of the caught exceptions.
        return false
    }

    /**
     * Splits "a=1&b=x%20y" into {a=1, b=x y}. A pair with no "=" is skipped. A later duplicate
     * key overwrites an earlier one.
     */
    fun parseQueryString(query: String): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        try {
            val params = query.split("&".toRegex()).toTypedArray()
            for (param in params) {
                // "flag" is skipped, while "a=" gives key "a" with an empty value.
                if (!param.contains("=")) continue
                // The split is at the first "=", so "a=b=c" gives key "a" and value "b=c".
                val name = param.substring(0, param.indexOf("="))
                // URLDecoder also turns "+" into a space.
                val decodedName = java.net.URLDecoder.decode(name, "UTF-8")
                val value = param.substring(param.indexOf("=") + 1, param.length)
                val decodedValue = java.net.URLDecoder.decode(value, "UTF-8")
                map[decodedName] = decodedValue
            }
        } catch (e: UnsupportedEncodingException) {
            // If this is thrown, the pairs decoded before it are still returned.
            e.printStackTrace()
        }
        return map
    }

}
