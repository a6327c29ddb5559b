package com.velnevio.mydefaultpname.presenters

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler
import com.velnevio.mydefaultpname.utils.ShareUtils
import org.xml.sax.Attributes
import org.xml.sax.SAXException

/**
 * SAX handler that gathers presenters and their schedules, then saves them when the closing
 * presenterInformation tag is reached.
 */
class PosterPresenterXmlHandler(context: Context, conference: Conference) : BaseXmlHandler(context, conference) {
    private var presenters: ArrayList<PosterPresenterData>? = null
    private var schedules: ArrayList<PosterPresenterScheduleData>? = null
    private var presenter = PosterPresenterData()
    private var schedule = PosterPresenterScheduleData()
    private var inPresenterData = false
    private var inScheduleData = false
    @Throws(SAXException::class)
    override fun endElement(uri: String?, localName: String, name: String?) {
        // Text is read and cleared at each end tag, so every element carries only its own
        // character data.
        val tempVal = text.toString()
        text.setLength(0)
        if (localName == "presenterInformation") {
            val manager = PosterPresenterManager(context, conference)
            // Save first, then delete stale rows, so the stale check compares against the ids just
            // written.
            manager.saveInBatch(presenters)
            // delete the presenters we didn't update from the xml
            manager.deleteStale(presenters!!)
            PosterPresenterScheduleManager(
                context,
                conference
            ).saveInBatch(schedules)
        } else if (localName == "presenterData") {
            inPresenterData = false
            presenters?.add(presenter)
        } else if (localName == "scheduleData") {
            inScheduleData = false
            schedules?.add(schedule)
        } else if (inPresenterData) {
            // Known presenter fields are Base64 decoded; unknown tags go to setField with the raw
            // text.
            val tempVal2 = ShareUtils.decodeBase64Safe(tempVal)
            when (localName) {
                "photoURL" -> presenter.photoUrl = tempVal2
                "fulln2" -> presenter.fulln2 = tempVal2
                "pronouns" -> presenter.pronouns = tempVal2
                "youtube" -> presenter.youtube = tempVal2
                "twitter" -> presenter.twitter = tempVal2
                "userName" -> presenter.username = tempVal2
                "fb" -> presenter.fb = tempVal2
                "fn" -> presenter.fn = tempVal2
                "ln" -> presenter.ln = tempVal2
                "mi" -> presenter.mi = tempVal2
                "bio" -> presenter.bio = tempVal2
                "hid" -> presenter.harvesterId = tempVal2
                "lin" -> presenter.lin = tempVal2
                "org" -> presenter.org = tempVal2
                "pos" -> presenter.pos = tempVal2
                "pre" -> presenter.pre = tempVal2
                "web" -> presenter.web = tempVal2
                "cell" -> presenter.cellPhone = tempVal2
                "city" -> presenter.city = tempVal2
                "cred" -> presenter.cred = tempVal2
                "inst" -> presenter.inst = tempVal2
                "pint" -> presenter.pint = tempVal2
                "suff" -> presenter.suff = tempVal2
                "web2" -> presenter.web2 = tempVal2
                "email" -> presenter.email = tempVal2
                "fulln" -> presenter.fulln = tempVal2
                "photo" -> presenter.photo = tempVal2
                "state" -> presenter.state = tempVal2
                "country" -> presenter.country = tempVal2
                "cellShare" -> presenter.cellSharePhone = tempVal2
                "twithand" -> presenter.twithand = tempVal2
                else -> setField(presenter, localName, tempVal)
            }
        } else if (inScheduleData) {
            val tempVal2 = ShareUtils.decodeBase64Safe(tempVal)
            when (localName) {
                "r" -> schedule.role = tempVal2
                "hSID" -> schedule.harvestSID = tempVal2
                "hPID" -> schedule.harvestPID = tempVal2
                "o" -> schedule.sortOrder = tempVal2
                "id" -> // keep only the part after the last dash
                    if (tempVal2.contains("-")) {
                        val parts = tempVal2.substring(tempVal2.lastIndexOf("-") + 1)
                        schedule.id = parts.trim()
                    } else {
                        schedule.id = tempVal2
                    }
            }
        }
    }

    @Throws(SAXException::class)
    override fun startDocument() {
        super.startDocument()
        // Fresh buffers and lists per document so a reused handler does not keep earlier results.
        text = StringBuffer()
        presenters = ArrayList()
        schedules = ArrayList()
    }

    @Throws(SAXException::class)
    override fun startElement(uri: String?, localName: String, name: String?, attributes: Attributes?) {
        if (localName == "presenterData") {
            inPresenterData = true
            // A new object per presenterData element, because the previous one is already in the
            // list and must not be overwritten.
            presenter = PosterPresenterData()
        } else if (localName == "scheduleData") {
            inScheduleData = true
            schedule = PosterPresenterScheduleData()
        }
    }
}
