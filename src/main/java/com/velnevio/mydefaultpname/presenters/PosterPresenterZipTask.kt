/*
 * Downloads the poster presenter zip for a conference through ConferenceDownloader. It is enabled
 * only when the conference config has a poster presenter zip URL, and it uses that URL. Its
 * content is parsed by a PosterPresenterXmlHandler bound to the application and conference.
 */
package com.velnevio.mydefaultpname.presenters

import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.conference.ConferenceDownloader
import org.xml.sax.helpers.DefaultHandler

class PosterPresenterZipTask(conference: Conference) : ConferenceDownloader(conference) {

    override fun isEnabled(): Boolean {
        return DefaultValues.hasText(conference.config.posterPresenterZip)
    }

    override fun getUrl(): String {
        return conference.config.posterPresenterZip
    }

    override fun getXmlHandler(): DefaultHandler {
        val application = EventScribeApplication.getInstance()
        return PosterPresenterXmlHandler(application, conference)
    }

}
