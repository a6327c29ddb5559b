package com.velnevio.mydefaultpname.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.network.FileDownloader
import com.velnevio.stsevents.R

object ViewUtils {

    @SuppressLint("NewApi")
    @JvmStatic
    fun clearView(view: ImageView?) {
        if (view != null) {
            // Children are detached before the image is cleared, so this also handles a view tree.
            recycleViewTree(view)
            view.setImageBitmap(null)
            view.setImageDrawable(null)
            view.setBackground(null)
        }
    }

    /**
     * Builds the name in bold and, if pronouns are shown, appends the pronouns in a smaller font
     *
     * @param name              First name and last name of the person
     * @param pronouns          Pronouns of person
     * @param originalTextSize  Default text size of original text view
     * @return formatted name with pronouns
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun formatPronouns(name: String, pronouns: String?, originalTextSize: Float): Spanned {
        // The whole name is made bold, including the space between first and last name.
        val firstName = SpannableStringBuilder(name)
        firstName.setSpan(StyleSpan(Typeface.BOLD), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if(EventScribeApplication.getConfigInfo()?.isPronounShown == true && EventUtils.hasContent(pronouns)) {
            val forwardSlash =
                EventScribeApplication.getInstance().getString(R.string.no_break_line_forward_slash)
            val space = EventScribeApplication.getInstance().getString(R.string.no_break_line_space)
            // The slashes and spaces are swapped for non-breaking versions, so the pronouns do not
            // wrap mid-phrase.
            val formattedPronoun = pronouns!!.replace("/", forwardSlash).replace(" ", space)
            firstName.append(" ")
            val pronoun = "($formattedPronoun)"
            firstName.append(pronoun)
            // This finds the first match, so a name that already contains the same "(pronouns)"
            // text would put the span on the name.
            val pronounStart = firstName.toString().indexOf(pronoun)
            val pronounEnd = pronounStart + pronoun.length
            val context = EventScribeApplication.getInstance()
            // This is the density scale, for example 480 dpi / 160 = 3.0.
            var defaultPixelDensity =
                context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
            // This turns pixels into dp, for example 42px / 3.0 = 14dp. The pronouns are then
            // drawn at 12dp.
            var originalTextSizeInPixel = originalTextSize / defaultPixelDensity
            firstName.setSpan(
                AbsoluteSizeSpan(
                    originalTextSizeInPixel.toInt() - 2,
                    true
                ), pronounStart, pronounEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return firstName
    }

    /**
     * Checks to see if the Application is connected to a network.
     * @param context                   App context
     * @return Returns true if we have a network connection and [FileDownloader.isReachable] succeeds, false otherwise
     */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        // A connected network is not enough on its own; the reachability check must also pass.
        return (netInfo != null && netInfo.isConnected && FileDownloader.isReachable())
    }

    /**
     * The app-wide switch (resource mask_password) that masks the login password field whatever
     * the event's own setting says.
     */
    @JvmStatic
    fun shouldMaskPassword(): Boolean =
        EventScribeApplication.getInstance().resources.getBoolean(R.bool.mask_password)

    @JvmStatic
    val isAmazonDevice: Boolean
        /**
         * Checks whether the device manufacturer is Amazon
         * @return                          boolean Whether or not this is a Amazon device
         */
        get() = Build.MANUFACTURER == "Amazon"

    @JvmStatic
    fun setHtmlWithColors(
        context: Context,
        viewLabel: TextView,
        text: String,
        labelFontColor: String,
        labelBackgroundColor: String
    ) {
        var fontColor: Int
        try {
            // An unparsable font colour falls back to white.
            fontColor = Color.parseColor(labelFontColor)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            fontColor = Color.parseColor("#FFFFFF")
        }

        viewLabel.setTextColor(fontColor)
        viewLabel.setLinkTextColor(fontColor)

        // The label's background must already be a GradientDrawable, or this cast throws. The
        // background colour has no fallback, so a bad value throws from parseColor.
        var gradientDrawable = viewLabel.background as GradientDrawable
        gradientDrawable.setColor(Color.parseColor(labelBackgroundColor))
        // This is a 1dp border in the font colour.
        gradientDrawable.setStroke(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                context.resources.displayMetrics
            ).toInt(), fontColor
        )

        var strBuilder = Html.fromHtml(text)
        val span: SpannableStringBuilder = SpannableStringBuilder(strBuilder)
        // Each URLSpan is swapped for a UrlClickSpan over the same range with the same flags, so
        // links open through that span.
        val urls = span.getSpans(0, strBuilder.length, URLSpan::class.java)
        for (url in urls) {
            val start = span.getSpanStart(url)
            val end = span.getSpanEnd(url)
            val flags = span.getSpanFlags(url)
            val clickable: UrlClickSpan = UrlClickSpan(context, url)
            span.setSpan(clickable, start, end, flags)
            span.removeSpan(url)
        }
        viewLabel.text = span
        // Without this movement method the spans do not receive taps.
        viewLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    private fun recycleViewTree(view: View) {
        // detach the background drawable's callback (if any)
        view.background?.setCallback(null)
        // The children of an AdapterView are managed by its adapter, so they are left alone.
        if (view is ViewGroup && view !is AdapterView<*>) {
            for (i in 0 until view.childCount) {
                recycleViewTree(view.getChildAt(i))
            }
            view.removeAllViews()
        }
    }
}
