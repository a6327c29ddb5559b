/*
 * Parses a presenter feed with SAX into presenter and schedule records and writes them to the
 * database when the presenterInformation element closes. startDocument must run first to create
 * the lists and the text buffer. startElement opens a fresh record for each presenterData or
 * scheduleData element, and endElement fills its fields from the collected text and appends the
 * record when its element closes. On the final close, presenters are saved in a batch, rows of
 * this event missing from the feed are deleted and the schedules are saved.
 */
package com.velnevio.mydefaultpname.presenters

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler
import com.velnevio.mydefaultpname.utils.ShareUtils
import org.xml.sax.Attributes
import org.xml.sax.SAXException

class PosterPresenterXmlHandler(context: Context, conference: Conference) : BaseXmlHandler(context, conference) {
    private var presenters: ArrayList<PosterPresenterData>? = null
    private var schedules: ArrayList<PosterPresenterScheduleData>? = null
    private var presenter = PosterPresenterData()
    private var schedule = PosterPresenterScheduleData()
    private var inPresenterData = false
    private var inScheduleData = false
    @Throws(SAXException::class)
    override fun endElement(uri: String?, localName: String, name: String?) {
        // The buffer is read and emptied at every closing tag, so each field sees only the text
        // gathered since the previous closing tag.
        val tempVal = text.toString()
        text.setLength(0)
        if (localName == "presenterInformation") {
            val manager = PosterPresenterManager(context, conference)
            manager.saveInBatch(presenters)
            // delete the presenters we didn't update from the xml
            manager.deleteStale(presenters!!)
            PosterPresenterScheduleManager(
                context,
                conference
            ).saveInBatch(schedules)
        } else if (localName == "presenterData") {
            inPresenterData = false
            // presenters is null only before startDocument has run, and in that case the record is
            // dropped.
            presenters?.add(presenter)
        } else if (localName == "scheduleData") {
            inScheduleData = false
            schedules?.add(schedule)
        } else if (inPresenterData) {
            // Known tags receive the value returned by ShareUtils.decodeBase64Safe; any other tag
            // is handed to setField with the raw, undecoded text.
            val value = ShareUtils.decodeBase64Safe(tempVal)
            when (localName) {
                "photoURL" -> presenter.photoUrl = value
                "fulln2" -> presenter.fulln2 = value
                "pronouns" -> presenter.pronouns = value
                "youtube" -> presenter.youtube = value
                "twitter" -> presenter.twitter = value
                "userName" -> presenter.username = value
                "fb" -> presenter.fb = value
                "fn" -> presenter.fn = value
                "ln" -> presenter.ln = value
                "mi" -> presenter.mi = value
                "bio" -> presenter.bio = value
                "hid" -> presenter.harvesterId = value
                "lin" -> presenter.lin = value
                "org" -> presenter.org = value
                "pos" -> presenter.pos = value
                "pre" -> presenter.pre = value
                "web" -> presenter.web = value
                "cell" -> presenter.cellPhone = value
                "city" -> presenter.city = value
                "cred" -> presenter.cred = value
                "inst" -> presenter.inst = value
                "pint" -> presenter.pint = value
                "suff" -> presenter.suff = value
                "web2" -> presenter.web2 = value
                "email" -> presenter.email = value
                "fulln" -> presenter.fulln = value
                "photo" -> presenter.photo = value
                "state" -> presenter.state = value
                "country" -> presenter.country = value
                "cellShare" -> presenter.cellSharePhone = value
                "twithand" -> presenter.twithand = value
                else -> setField(presenter, localName, tempVal)
            }
        } else if (inScheduleData) {
            val value = ShareUtils.decodeBase64Safe(tempVal)
            // Tags other than these five are ignored.
            when (localName) {
                "r" -> schedule.role = value
                "hSID" -> schedule.harvestSID = value
                "hPID" -> schedule.harvestPID = value
                "o" -> schedule.sortOrder = value
                "id" -> // keep only the part after the last dash
                    if (value.contains("-")) {
                        // For example, an id of P-7-42 keeps 42, with spaces around that tail
                        // trimmed.
                        val parts = value.substring(value.lastIndexOf("-") + 1)
                        schedule.id = parts.trim()
                    } else {
                        schedule.id = value
                    }
            }
        }
    }

    @Throws(SAXException::class)
    override fun startDocument() {
        super.startDocument()
        // Fresh lists for each document keep records from an earlier parse out of this parse's
        // save.
        text = StringBuffer()
        presenters = ArrayList()
        schedules = ArrayList()
    }

    @Throws(SAXException::class)
    override fun startElement(uri: String?, localName: String, name: String?, attributes: Attributes?) {
        // A new object is created here because the list stores references, so reusing one would
        // make every appended record the same object.
        if (localName == "presenterData") {
            inPresenterData = true
            presenter = PosterPresenterData()
        } else if (localName == "scheduleData") {
            inScheduleData = true
            schedule = PosterPresenterScheduleData()
        }
    }
}
