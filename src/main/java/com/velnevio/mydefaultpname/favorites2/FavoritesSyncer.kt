/*
 * Pulls an event's favorites from the server and replaces the locally stored favorites for each
 * type the reply names. syncFavorites first loads the Conference, which downloadFavorites then
 * needs to build the request URL. The reply is split into per-type sections, and each type's
 * loader comes from LoaderRegistry. Every loader found is cleared before its new values are
 * stored. Any exception is logged and stops the sync where it is.
 */
package com.velnevio.mydefaultpname.favorites2

import android.content.Context
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.PresentationBookmarkSync
import com.velnevio.mydefaultpname.utils.ViewUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Request

/**
 * This class parses server info from FavPull2018-01.asp to determine if a favorite has been added
 * or removed on the server.
 */
class FavoritesSyncer(private val context: Context) {
    /**
     * Set at the start of each syncFavorites call; downloadFavorites dereferences it, so it must
     * be set first.
     */
    private var conference: Conference? = null

    /**
     * Pulls favorites data from the server.
     *
     * @return String containing favorite ids from server.
     */
    private fun downloadFavorites() : String? {
        return try {
            val client = EventScribeApplication.getHttpClient()
            val url = String.format("%s/app/planner/FavPull2018-01.asp?accountKey=%s&eventID=%s&accountID=%s",
                    conference!!.app.serverUrl, conference!!.account.accountKey,
                    conference!!.account.accountEventID, conference!!.account.accountID)
            val request = Request.Builder().url(url).build()
            val call: Call = client.newCall(request)
            val response = FirebasePerfOkHttpClient.execute(call)
            // Yields null when the response has no body. Any exception yields "" instead.
            response.body?.string()
        }
        catch(e: Exception) {
            timber.log.Timber.e(e)
            ""
        }
    }

    fun syncFavorites(eventId: String) {
        try {
            conference = Conference.getConference(eventId)
            if (ViewUtils.isOnline(context)) {
                // A null body makes this assertion throw, and the outer catch then ends the sync.
                var newFavs = downloadFavorites()!!

                var downloadCount = 0
                // Makes at most three requests in total: the initial one plus up to two more while
                // the reply is not reported non-empty.
                while (downloadCount < 2 && !DefaultValues.isNotEmpty(newFavs)) {
                    newFavs = downloadFavorites()!!
                    downloadCount++
                }

                if (DefaultValues.isNotEmpty(newFavs) || newFavs.endsWith("@@@Quillfeather")) {
                    // The "@@@Quillfeather" marker is removed before splitting. For example,
                    // "P-[...]&S-1,2&T" yields the sections "P-[...]", "S-1,2" and "T".
                    val allTypes = newFavs.replace("@@@Quillfeather", "").split("&")
                    for (types in allTypes) {

                        //Splits this value by delimiter to value/list structure
                        val typeAndList = types.split("-")

                        // A type with no registered loader is skipped.
                        val loader = LoaderRegistry.getLoader(typeAndList[0])

                        if (loader == null) {
                            val invalidFav: String = typeAndList[0]
                        } else {
                            // Stored favorites are cleared even when the section carries no list.
                            // A bare section like "T" therefore leaves that type empty.
                            loader.delete(conference!!.eventId)

                            //If there are any values at all, it will be in index 1
                            if (typeAndList.size == 2 && (EventScribeApplication.getConfigInfo() != null)) {
                                if (loader is PresentationBookmarkSync) {
                                    // Presentation bookmarks arrive as a JSON array of
                                    // FavoriteData. Every other type is a comma-separated id list,
                                    // so "1,2" becomes ["1","2"].
                                    val favList = Gson().fromJson(typeAndList[1], Array<FavoriteData>::class.java)
                                    loader.putObjectArray(conference!!.eventId, favList)
                                }
                                else {
                                    val favArray = typeAndList[1].split(",").toTypedArray()
                                    loader.putStringArray(conference!!.eventId, favArray)
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (e: Exception) {
            // Types processed before a failure keep their new values, and later types are left
            // untouched.
            timber.log.Timber.e(e, "Error")
        }
    }
}
