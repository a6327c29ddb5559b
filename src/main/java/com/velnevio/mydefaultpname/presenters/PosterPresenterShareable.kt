/*
 * Supplies share content for one poster presenter to ShareableImpl: an email subject and HTML
 * body, tweet and Facebook text from app config, and a cached photo file. bitlyData starts null
 * and is filled in by setBitlyData; the tweet includes its link only after that.
 */
package com.velnevio.mydefaultpname.presenters

import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.bitly.BitlyData
import com.velnevio.mydefaultpname.bitly.ShareableImpl
import com.velnevio.mydefaultpname.images.ImageCacheUtils
import java.io.File

class PosterPresenterShareable(private val posterPresenterData: PosterPresenterData, private val eventName: String): ShareableImpl() {
    private var bitlyData: BitlyData? = null

    override fun getDataId(): String? {
        return posterPresenterData.harvesterId
    }

    override fun getDataType(): String {
        // Fixed type label sent alongside getDataId to identify this kind of shared item.
        return "PosterSpeakerData"
    }

    override fun setBitlyData(bitlyData: BitlyData) {
        this.bitlyData = bitlyData
    }

    override fun getAppEventId(): String? {
        return posterPresenterData.appEventID
    }

    override fun getEmailSubject(): String {
        return eventName + ": " + posterPresenterData.fulln
    }

    /**
     * Builds HTML with the bold full name, then the position, organization and city/state lines
     * only when they have text, each followed by a break, and the biography after one extra blank
     * line. For example, a name plus an organization gives two leading breaks, the bold name, a
     * break, the organization and a break.
     */
    override fun getEmailBody(): String {

        val builder = StringBuilder()
        builder.append("<br/>")
        builder.append("<br/>")
        builder.append("<b>")
        builder.append(posterPresenterData.fulln)
        builder.append("</b>")
        builder.append("<br/>")

        if (DefaultValues.hasText(posterPresenterData.pos)) {
            builder.append(posterPresenterData.pos)
            builder.append("<br/>")
        }

        if (DefaultValues.hasText(posterPresenterData.org)) {
            builder.append(posterPresenterData.org)
            builder.append("<br/>")
        }

        val cityState = posterPresenterData.getCityState()
        if (DefaultValues.hasText(cityState)) {
            builder.append(cityState)
            builder.append("<br/>")
        }

        if (DefaultValues.hasText(posterPresenterData.bio)) {
            builder.append("<br/>")
            builder.append(posterPresenterData.bio)
        }

        return "<body><p>$builder</p></body>"
    }

    override fun getTweetExtra(): String {
        val twitterHashtag = EventScribeApplication.getConfigInfo().twitterHashtag
        val twitterText = EventScribeApplication.getConfigInfo().twitterTextPresenter

        // With a link the text is "text url hashtag "; without one it is "text hashtag ". Both end
        // with a trailing space.
        return if (bitlyData != null && DefaultValues.hasText(bitlyData?.bitlyUrl)) {
            "$twitterText ${bitlyData?.bitlyUrl ?: null} $twitterHashtag "
        } else {
            "$twitterText $twitterHashtag "
        }
    }

    override fun getFacebookExtra(): String? {
        return EventScribeApplication.getConfigInfo().twitterTextPresenter
    }

    override fun hasPhotoRoll(): Boolean {
        return false
    }

    override fun hasFacebookImage(): Boolean {
        return false
    }

    /**
     * The cache is looked up under photoUrl plus the photo file name; an empty photo name gives no
     * file.
     */
    override fun getShareFile(): File? {
        return if (DefaultValues.hasText(posterPresenterData.photo))
            ImageCacheUtils.getValidCachedFile(posterPresenterData.photoUrl + posterPresenterData.photo)
        else
            null

    }
}
