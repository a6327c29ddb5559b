/*
 * Shows a dialog with no title after a check-in. The server response supplies the name, the
 * message and whether a photo may be shown. The user record stored locally under the response's
 * account ID supplies the pronouns and the photo URL. The text is drawn in the configured
 * navigation foreground color.
 */
package com.velnevio.mydefaultpname.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.velnevio.mydefaultpname.utils.ImageBinder
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.images.ImageLoaderFactory
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener
import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse
import com.velnevio.mydefaultpname.utils.ViewUtils
import com.velnevio.stsevents.R
import com.makeramen.roundedimageview.RoundedImageView

class CheckInDialog(private val context: Context, private val response: CheckInPostResponse, private val config: ConfigInfo) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_user_checkin)
        val dao = AppUserDao(context)
        val appUser = dao.findById(response.accountID.toString())
        val imageLoader = ImageLoaderFactory.forType(0)
        val options = ImageBinder.createImageOptions(true, true, true)

        // The name view's own current text size is passed along with the stored user's pronouns.
        findViewById<TextView>(R.id.check_in_name)!!.text = ViewUtils.formatPronouns(response.userName, appUser.pronouns, findViewById<TextView>(R.id.check_in_name)!!.textSize)
        // parseColor throws IllegalArgumentException if navFgColor is not a valid color string.
        findViewById<TextView>(R.id.check_in_name)!!.setTextColor(Color.parseColor(config.navFgColor))
        findViewById<TextView>(R.id.check_in_status)!!.text = response.msg
        ImageBinder.applyNavFgColor(config, findViewById<TextView>(R.id.check_in_status)!!)

        // The photo loads only when the server allows it and the stored user has a non-empty photo
        // URL. Otherwise the image view is set to GONE, so it takes no space in the layout instead
        // of leaving a blank area.
        if(response.isImageShown && appUser.photo != "") imageLoader.displayImage(findViewById<RoundedImageView>(R.id.user_checkin_image), appUser.photo, options, ProgressImageListener())
        else findViewById<RoundedImageView>(R.id.user_checkin_image)!!.visibility = View.GONE
    }
}
