/*
 * Holds feed display and behaviour settings read from JSON through the Gson keys, with each
 * constructor default used when its key is absent. Colors arrive as raw strings in two formats:
 * hex strings go through EventUtils.parseColorOr, and comma-separated "r,g,b,a" strings go through
 * UiHelper.parseColorOrDefault. The safe getters parse the string each time they are read, passing
 * a fixed fallback color. The class is Serializable so it can be stored as a whole, and
 * stickyBanners is also marked as a serialized ORMLite column.
 */
package com.velnevio.mydefaultpname.feed

import android.graphics.Color
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.tiles.stickybanner.ActivityFeedStickyBanner
import com.velnevio.mydefaultpname.utils.ui.UiHelper
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy include the private color and url properties.
 * stickyBanners has no SerializedName, so Gson reads it under its field name.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class FeedSettings (
    @SerializedName("isOn") var isOn: Boolean = false,
    @SerializedName("hasUniversalSearch") var isHasUniversalSearch: Boolean = false,
    @SerializedName("startDate") var startDate: String = "01/31/2018",
    @SerializedName("endDate") var endDate: String = "01/01/2019",

    @SerializedName("cellMainTextColor") private val cellMainTextColor: String = "#000000",
    @SerializedName("cellSubTextColor") private val cellSubTextColor: String = "#BEBEBE",
    @SerializedName("cellBgColor") private val cellBackgroundColor: String = "255,255,255,1",
    @SerializedName("cellToolbarBgColor") private val cellToolbarBackgroundColor: String = "0,255,0,1",
    @SerializedName("thumbBorderColor") private val thumbnailBorderColor: String = "0,0,0,1",
    @SerializedName("bgMode") var backgroundMode: Int = 0,
    @SerializedName("bgColorHex") private val backgroundColor: String = "#FFFFFF",
    @SerializedName("bgImage") var backgroundImage: String = "",
    @SerializedName("shareBarFgHexColor") var shareBarFgHexColor: String = "",
    @SerializedName("dayBarHexColor") var dayBarHexColor: String = "#000000",

    @SerializedName("androidUseUrl") var androidUseUrl: Boolean = false,
    @SerializedName("iosUseUrl") var iosUseUrl: Boolean = false,
    @SerializedName("externalLink") var isExternalLink: Boolean = false,
    @DatabaseField(columnName = "banners", dataType = DataType.SERIALIZABLE)
    var stickyBanners: ArrayList<ActivityFeedStickyBanner> = ArrayList(),
    @SerializedName("url") private val url: String = "",
    @SerializedName("updateCheckPeriod") var updateCheckPeriod: Float = 120f
) : Serializable {

    val safeCellMainTextColor: Int
        get() = EventUtils.parseColorOr(cellMainTextColor, Color.BLACK)
    // The fallback is the same gray as the field's default string.
    val safeCellSubTextColor: Int
        get() = EventUtils.parseColorOr(cellSubTextColor, Color.parseColor("#BEBEBE"))
    // Comma-separated format, so the UiHelper parser is used rather than the hex one.
    val safeCellBackgroundColor: Int
        get() = UiHelper.parseColorOrDefault(cellBackgroundColor, Color.WHITE)
    // The fallback is parsed from the same "r,g,b,a" string as the field's default.
    val safeCellToolbarBackgroundColor: Int
        get() = UiHelper.parseColorOrDefault(cellToolbarBackgroundColor, UiHelper.parseColor("0,255,0,1"))
    val safeThumbnailBorderColor: Int
        get() = UiHelper.parseColorOrDefault(thumbnailBorderColor, Color.BLACK)
    val safeBackgroundColor: Int
        get() = EventUtils.parseColorOr(backgroundColor, Color.WHITE)

    // The caller picks the fallback, since shareBarFgHexColor defaults to an empty string.
    fun getShareBarFgColor(safeColor: Int): Int = EventUtils.parseColorOr(shareBarFgHexColor, safeColor)

    // Appends the fingerprints as query parameters, continuing an existing query string if present
    fun getUrl(eventFingerPrint: String, accountFingerPrint : String): String {
        // For example, "/feed?a=1" becomes "/feed?a=1&efp=E&afp=A", while "/feed" becomes
        // "/feed?efp=E&afp=A". The fingerprints are inserted exactly as passed.
        return if (url.contains("?"))
            "$url&efp=$eventFingerPrint&afp=$accountFingerPrint"
        else
            "$url?efp=$eventFingerPrint&afp=$accountFingerPrint"
    }

    companion object

}
