/*
 * Static helpers, exposed to Java through @JvmStatic, that pick a who's-who list page, turn
 * comma-separated RGBA text into colour ints, produce a Uri for a file, choose font sizes from
 * screen-size resource flags, load HTML into WebViews and show or hide TextViews. Colour text
 * flows from parseColorOrDefault into parseColor and then parseRgbaComponents, so every colour
 * goes through the same split, padding and numeric conversion before Color.argb. The TextView
 * helpers take a separate setting string that only decides visibility, while the text argument
 * supplies what is displayed. The object keeps no state, and the font-size getters read the
 * application's resources on every access.
 */
package com.velnevio.mydefaultpname.utils.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.core.content.FileProvider

import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.activities.ListDelegate
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.whoswho.ui.list.FieldWhoList
import com.velnevio.mydefaultpname.whoswho.ui.list.WhoSearchPage
import com.velnevio.stsevents.R

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Paths

object UiHelper {
    /**
     * Only the exact category "0" yields the search page; every other value becomes a field list
     * for that category, with conference and getInfo passed through unchanged.
     */
    @JvmStatic
    fun createWhoPage(whoCat: String, conference: Conference?, getInfo: String?): ListDelegate {


        when (whoCat) {
            "0" -> return WhoSearchPage(conference, getInfo)
            else -> return FieldWhoList(conference, whoCat, getInfo)
        }
    }
    /**
     * Always returns four doubles in red, green, blue, alpha order. Trailing empty pieces are
     * dropped before counting, so "10,20,30," counts as three parts. Three parts get an alpha of
     * "1.0" appended, so "10,20,30" becomes [10.0, 20.0, 30.0, 1.0]. Any count other than three or
     * four throws IllegalArgumentException.
     */
    @JvmStatic
    fun parseRgbaComponents(rgba: String): DoubleArray {
        var colors: Array<out String?> = rgba.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (colors.size == 4) {

        } else if (colors.size == 3) {
            val tempColors = arrayOfNulls<String>(4)
            tempColors[0] = colors[0]
            tempColors[1] = colors[1]
            tempColors[2] = colors[2]
            tempColors[3] = "1.0"
            Log.e("RBGA Issue", tempColors.toString() + " Attempting to resolve...")
            colors = tempColors
        } else {
            throw IllegalArgumentException("RGBA format needs to be Red, Green, Blue, Alpha... $rgba")
        }

        val setColors = DoubleArray(4)
        for (i in colors.indices) {
            if (TextUtils.isEmpty(colors[i]) || colors[i] == "null") {
                setColors[i] = 0.0
            } else {
                setColors[i] = colors[i]!!.toDouble()
            }
        }

        return setColors
    }
    /**
     * Red, green and blue are truncated to Int as given. Alpha is scaled from a 0–1 fraction to
     * 0–255, so "10,20,30,0.5" gives alpha 127 (127.5 truncated). Any exception from parsing,
     * including a wrong component count or a bad number, is caught and yields opaque red instead
     * of propagating.
     */
    @JvmStatic
    fun parseColor(rgba: String): Int {
        try {
            val rgbaComponents = parseRgbaComponents(rgba)
            val red = rgbaComponents[0]
            val green = rgbaComponents[1]
            val blue = rgbaComponents[2]

            val alpha = rgbaComponents[3] * 255

            return Color.argb(alpha!!.toInt(), red!!.toInt(), green!!.toInt(), blue!!.toInt())
        } catch (e: Exception) {
            return Color.argb(255, 255, 0, 0)
        }

    }

    /**
     * A null string gives defaultValue. Otherwise the result is what parseColor returns, and
     * parseColor catches its own parse errors and returns opaque red.
     */
    @JvmStatic
    fun parseColorOrDefault(rgba: String?, defaultValue: Int): Int {
        val color: Int
        if (rgba == null) {
            color = defaultValue
        } else {
            try {
                color = parseColor(rgba)
            } catch (e: IllegalArgumentException) {
                return defaultValue
            }

        }
        return color
    }

    /**
     * Tries successively weaker ways to get a Uri. First it asks FileProvider under the authority
     * packageName + ".cropper.fileprovider". If that throws, it copies the file into
     * cacheDir/CROP_LIB_CACHE and asks FileProvider for the copy. If the copy step throws, it
     * parses a hand-built content string. If any of those later steps throw, it returns a file
     * Uri: on API levels below 29 for a copy in externalCacheDir, otherwise for the original file.
     */
    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri {
        val authority = context.packageName + ".cropper.fileprovider"
        var uri: Uri

        try {
            Log.i("AIC", "Try get URI for scope storage - content://")
            uri = FileProvider.getUriForFile(
                context,
                authority,
                file
            )
        } catch (e: Exception) {
            Log.e("AIC", e.message.toString())
            try {
                // Copy the image to allow User to retrieve the URI
                Log.w(
                    "AIC",
                    "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices"
                )
                // A cached file with the same name is overwritten, because FileOutputStream
                // truncates the target.
                val rootFolder = File(context.cacheDir, "CROP_LIB_CACHE")
                rootFolder.mkdirs()
                val externalCacheDirFile = File(rootFolder, file.name)
                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null

                try {
                    inputStream = FileInputStream(file)
                    outputStream = FileOutputStream(externalCacheDirFile)

                    // copyTo does not close either stream, so the finally block below does that.
                    inputStream.copyTo(outputStream)
                    Log.i(
                        "AIC",
                        "Completed Android N+ file copy. Attempting to return the cached file"
                    )

                    uri = FileProvider.getUriForFile(
                        context,
                        authority,
                        externalCacheDirFile
                    )
                } catch (e1: Exception) {
                    Log.e("AIC", e1.message.toString())
                    Log.i("AIC", "Trying to provide URI manually")
                    // Try manually creating the URI as a last ditch ...
                    val uriSt = "content://$authority/files/my_images/"
                    val dir = File(uriSt)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // If creating these directories throws, control drops to the outer catch
                        // and the external-cache or file Uri path.
                        Files.createDirectories(Paths.get(uriSt))
                    } else {
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                    }
                    uri = Uri.parse(uriSt + file.name)
                } finally {
                    // Both streams are closed whether the copy succeeded or not. An exception from
                    // close also reaches the outer catch.
                    inputStream?.close()
                    outputStream?.close()
                }
            } catch (e1: Exception) {
                Log.e("AIC", e1.message.toString())
                // Last Ditch Effort
                val requiresLegacyExternalStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

                // Can provide URI for external storage, but removed in API 29
                if (requiresLegacyExternalStorage) {
                    val cache = context.externalCacheDir
                    if (cache != null) {
                        try {
                            Log.i(
                                "AIC",
                                "Use External storage, do not work for OS 29 and above"
                            )
                            val testfile = file.copyTo(File(cache.path, file.name), true)
                            return Uri.fromFile(testfile)
                        } catch (e2: Exception) {
                            Log.e("AIC", e2.message.toString())
                        }

                    }
                }
                // Last case - will work but this ignores scope storage
                Log.i("AIC", "Try get URI using file://")
                // Reached on API 29 and above, or when the external-cache copy was not possible.
                uri = Uri.fromFile(file)
            }

        }

        return uri
    }

    /**
     * islarge is checked before isxl, so a configuration where both flags are true gets 24, not
     * 28. When neither flag is set the size is 14.
     */
    @JvmStatic
    val headingFontSize: Int
        get() = if (EventScribeApplication.getInstance().resources.getBoolean(R.bool.islarge)) {
            24
        } else if (EventScribeApplication.getInstance().resources.getBoolean(R.bool.isxl)) {
            28
        } else {
            14
        }

    /**
     * Same precedence as headingFontSize: islarge gives 18, otherwise isxl gives 24, otherwise 12.
     */
    @JvmStatic
    val bodyFontSize: Int
        get() = if (EventScribeApplication.getInstance().resources.getBoolean(R.bool.islarge)) {
            18
        } else if (EventScribeApplication.getInstance().resources.getBoolean(R.bool.isxl)) {
            24
        } else {
            12
        }

    @JvmStatic
    fun loadWhiteHtml(webView: WebView, html: String?, textSize: Int) {
        // Font sizes and the transparent background are applied even when html is null; only
        // non-null html is loaded.
        webView.settings.defaultFixedFontSize = textSize
        webView.settings.defaultFontSize = textSize

        if (html != null) {
            val style =
                "<style type=\"text/css\">a{color:#FFFFFF;}</style><body style=\"color:#FFFFFF;background-color:transparent;margin:0;padding:0;line-height:150%\"><div style=\"color:white;\">"
            // The fragment is wrapped in a body with white text, white links and a transparent
            // background. Every literal "<h1>" tag gets line-height 1 so headings do not take the
            // 150% body line height. Heading tags that carry attributes do not match the
            // replacement.
            val htmlPlain =
                "$style$html</div></body>".replace("<h1>", "<h1 style=\"line-height: 1;\">")

            webView.loadDataWithBaseURL(null, htmlPlain, null, "utf-8", null)

            // setLayerType is looked up and invoked by reflection, and any failure there is
            // swallowed so the page still shows.
            try {
                val m =
                    View::class.java.getMethod(
                        "setLayerType",
                        Integer.TYPE,
                        Paint::class.java
                    )
                m.invoke(webView, 1, Paint())
            } catch (ignored: Exception) {
            }
        }
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Both colour arguments lose their first two characters before use as hex, so "FF336699"
     * becomes "#336699". A string shorter than two characters throws, and Color.parseColor throws
     * IllegalArgumentException for text it cannot read. Unlike loadWhiteHtml, a null html changes
     * nothing but the font sizes.
     */
    @JvmStatic
    fun loadColoredHtml(
        webView: WebView, html: String?, textSize: Int, backgroundColor: String,
        textColor: String
    ) {
        webView.settings.defaultFixedFontSize = textSize
        webView.settings.defaultFontSize = textSize

        if (html != null) {
            val style =
                "<html><head><style type=\"text/css\">" +
                        "body{color: #" + textColor.substring(2) +
                        "; background-color: #" + backgroundColor.substring(2) +
                        ";}</style></head><body>"

            val page = "$style$html</body></html>"

            // The view background matches the page body colour, so no other colour shows around
            // the content.
            webView.setBackgroundColor(Color.parseColor("#" + backgroundColor.substring(2)))
            webView.loadDataWithBaseURL(null, page, null, "utf-8", null)
        }
    }

    /**
     * When the setting is blank the height is set to 0 instead of changing visibility, and a set
     * one gives the height back as wrap_content; the layout params are not reapplied here.
     */
    @JvmStatic
    fun setTextOrHide(view: TextView, setting: String?, text: String?) {
        // setting decides the branch and text is only what gets shown, so a present setting with
        // null text still leaves the view visible and empty.
        if (DefaultValues.hasText(setting)) {
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.text = text
            // Forcing VISIBLE brings back a view that one of the visibility helpers hid earlier.
            view.visibility = View.VISIBLE
        } else {
            view.layoutParams.height = 0
        }
    }

    /**
     * When setting is blank the existing text is left unchanged and the caller's visibility value,
     * such as View.GONE or View.INVISIBLE, is applied. A present setting always forces VISIBLE,
     * whatever that value is.
     */
    @JvmStatic
    fun setSpannedTextOrVisibility(view: TextView, setting: String?, text: Spanned?, visibility: Int) {
        if (DefaultValues.hasText(setting)) {
            view.text = text
            view.visibility = View.VISIBLE
        } else {
            view.visibility = visibility
        }
    }

    /**
     * Same rules as setSpannedTextOrVisibility for plain strings. Passing one value as both
     * setting and text makes a blank value hide its own view.
     */
    @JvmStatic
    fun setTextOrVisibility(view: TextView, setting: String?, text: String?, visibility: Int) {
        if (DefaultValues.hasText(setting)) {
            view.text = text
            view.visibility = View.VISIBLE
        } else {
            view.visibility = visibility
        }
    }

    /** Loads the HTML in the web view's own (default) colours at the text size. */
    @JvmStatic
    fun loadHtml(webView: WebView, html: String?, textSize: Int) {
        webView.settings.defaultFixedFontSize = textSize
        webView.settings.defaultFontSize = textSize
        // A null html leaves the page already in the view but still updates its font sizes.
        if (html != null) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

    /** Same as setTextOrHide. */
    @JvmStatic
    fun setTextIfPresent(view: TextView, setting: String?, text: String?) = setTextOrHide(view, setting, text)

    /** Same as setTextOrVisibility. */
    @JvmStatic
    fun showTextOrHide(view: TextView, setting: String?, text: String?, visibility: Int) =
        setTextOrVisibility(view, setting, text, visibility)

    /** Same as setSpannedTextOrVisibility. */
    @JvmStatic
    fun showSpannedOrHide(view: TextView, setting: String?, text: Spanned?, visibility: Int) =
        setSpannedTextOrVisibility(view, setting, text, visibility)
}
