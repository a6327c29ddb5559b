/*
 * A title-less dialog showing a lead's name, a status text and an optional logo on a rounded panel
 * tinted with the configured navigation colors. All binding happens in onCreate, which reads the
 * constructor values when the dialog is first created.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.images.ImageLoaderFactory
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener
import com.velnevio.stsevents.R
import com.makeramen.roundedimageview.RoundedImageView
import com.velnevio.mydefaultpname.utils.ImageBinder

class SuccessDialog(
    private val c: Context,
    private val logoUri: String,
    private val leadName: String,
    private val status: String,
    private val configInfo: ConfigInfo
) : Dialog(c) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_user_checkin)
        val imageLoader = ImageLoaderFactory.forType(0)
        val options = ImageBinder.createImageOptions(
            true,
            true,
            true
        )
        // Color.parseColor throws IllegalArgumentException for a navBgColor it cannot parse. For
        // example, "#1A2B3C" parses, but "blue-ish" throws. The parsed color is passed with 0.8f
        // to EventUtils.withAlpha.
        val colorFilterColor = EventUtils.withAlpha(Color.parseColor(configInfo.navBgColor), 0.8f)

        val alphaRoundDrawable = c.resources.getDrawable(R.drawable.rounded_layout)
        // SRC_IN paints the filter color only over the drawable's opaque pixels, so the panel
        // keeps its rounded outline but takes the navigation color.
        alphaRoundDrawable.colorFilter = PorterDuffColorFilter(colorFilterColor, PorterDuff.Mode.SRC_IN)
        findViewById<LinearLayout>(R.id.user_checkin_layout).background = alphaRoundDrawable
        findViewById<TextView>(R.id.check_in_name).text = leadName
        // navFgColor is parsed the same way, so it must also be a valid color string.
        findViewById<TextView>(R.id.check_in_name).setTextColor(Color.parseColor(configInfo.navFgColor))
        findViewById<TextView>(R.id.check_in_status).text = status
        ImageBinder.applyNavFgColor(configInfo,findViewById<TextView>(R.id.check_in_status))
        // logoUri is non-null by its declaration, so only an empty string counts as having no
        // logo.
        val hasLogo = if (logoUri.isNullOrEmpty()) {
            false
        } else {
            true
        }

        if (hasLogo) {
            imageLoader.displayImage(
                findViewById<RoundedImageView>(R.id.user_checkin_image),
                logoUri,
                options,
                ProgressImageListener()
            )
        } else {
            // With no logo, the image view is removed from the layout instead of being loaded.
            findViewById<RoundedImageView>(R.id.user_checkin_image).visibility = View.GONE
        }
    }
}
