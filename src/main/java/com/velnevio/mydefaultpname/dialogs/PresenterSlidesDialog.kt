/*
 * Lists a presentation's speakers in a dialog so the user can open one speaker's slides or
 * handout, depending on the Material value the dialog was built with. Before the list is shown,
 * each speaker that has slide data in the presentation gets its slides, audio, audio level and
 * unlock-code flags and its handout version set. The adapter then receives the updated list, and a
 * click reads these values back. A handout opens from a file in the public Downloads folder when
 * one with the URL's file name exists, and from the URL otherwise.
 */
package com.velnevio.mydefaultpname.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.Window
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import com.velnevio.mydefaultpname.utils.ImageBinder
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.adapters.PresenterAdapter
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.stsevents.R
import java.io.File

/**
 * updatedSlides is only passed on when slides are opened. material chooses the branch taken on
 * click and is also given to the adapter.
 */
class PresenterSlidesDialog(
    private val context: Context,
    private val speakers: List<PresenterData>,
    private val conference: Conference,
    private val presentation: Presentation,
    private val configInfo: ConfigInfo,
    private val updatedSlides: Boolean,
    private val material: Material) : Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_presenter_slides)
        findViewById<TextView>(R.id.chooseSpeakerSlidesHeader)!!.setBackgroundColor(Color.parseColor(configInfo.navBgColor))
        ImageBinder.applyNavFgColor(configInfo, findViewById<TextView>(R.id.chooseSpeakerSlidesHeader)!!)

        val pData = presentation.presentationData
        // Speakers with no slide data for their hid keep the values they already hold. The speaker
        // objects are changed in place rather than copied.
        speakers.forEach { speaker ->
            if(pData.getSlideSpeakerDataForSpeaker(speaker.hid.toInt()) != null) {
                speaker.setHasSlides(pData.getHasSlidesForSpeaker(speaker.hid.toInt()))
                speaker.handoutVersion = pData.getSlideSpeakerDataForSpeaker(speaker.hid.toInt())!!.handoutVersion
                speaker.setHasAudio(pData.hasAudio(speaker.hid.toInt()))
                speaker.setaAlLevel(presentation.presentationData.aal)
                speaker.setHasAudioUnlockCode(presentation.userHasCorrectAudioUnlockCode())
            }
        }
        val adapter = PresenterAdapter(context, speakers, configInfo, material)
        findViewById<ListView>(R.id.speakersList)!!.adapter = adapter
        findViewById<ListView>(R.id.speakersList)!!.onItemClickListener = AdapterView.OnItemClickListener{ parent, view, position, id ->
            val speaker = speakers[position.toInt()]
            when (material) {
                Material.SLIDES -> {
                    if (speakers[position.toInt()].hasSlides()) {
                        ActivityNavigator.openPresentationWithSpeaker(context, presentation, conference, updatedSlides, speaker.hid.toInt())
                    } else {
                        EventUtils.showToast(context, "This Speaker has no slides")
                    }
                }
                Material.HANDOUT -> {
                    // A handout version of zero or below means no handout exists. A positive
                    // version becomes part of the PDF URL.
                    if (speakers[position.toInt()].handoutVersion <= 0) {
                        EventUtils.showToast(context, "This Speaker has no handout")
                    } else {
                        // The local file name comes from the versioned handout URL, so only a
                        // download of that same version is found in Downloads.
                        val pFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), EventUtils.getFileNameFromUrl(presentation.getPDFUrl(speaker.hid, speaker.handoutVersion)))
                        if (pFile.exists()) {
                            ActivityNavigator.openPdfFile(context, pFile)
                        } else {
                            ActivityNavigator.openUrl(context, presentation.getPDFUrl(speaker.hid, speaker.handoutVersion))
                        }
                    }
                }
            }
        }
    }
}
