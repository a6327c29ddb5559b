/*
 * Displays the first speaker record linked to a booth, with the booth's logo, company name and
 * booth number; the booth arrives as the intent extra "booth". onCreate queries BoothSpeakerDao by
 * event ID and booth ID. With no match it shows a toast and finishes; otherwise it builds an HTML
 * contact block through appendLine and renders the biography. onResume builds a Person through
 * PersonFactory and BoostAccess from the account role and boost settings. It then wires five
 * action rows to companion handlers, which read booth, boothSpeaker and conference back from the
 * activity.
 */
package com.velnevio.mydefaultpname.booths.speakers

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.account.BoostAccess
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener
import com.velnevio.mydefaultpname.menu.items.AskQuestionMenuItem
import com.velnevio.mydefaultpname.menu.items.RequestInfoMenuItem
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.people.Person
import com.velnevio.mydefaultpname.people.PersonFactory
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.stsevents.R

/**
 * Shows a Exhibitor speaker.
 */
class BoothSpeakerDisplayActivity : BaseActivity() {

    private var booth: BoothData? = null
    private var dataStore: BoothSpeakerDao? = null
    private var boothSpeaker: BoothSpeakerData? = null
    private var logo: ImageView? = null
    private var companyName: TextView? = null
    private var boothNumber: TextView? = null
    private var contactData: TextView? = null
    private var bioView: TextView? = null
    private var line: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exhibitor_speaker_display)

        // The plain cast throws when the "booth" extra is absent, because null cannot be cast to
        // the non-null BoothData.
        booth = intent.getSerializableExtra("booth") as BoothData

        dataStore = BoothSpeakerDao(applicationContext)

        val qp = QueryParams()
        qp.addEqualFilter("appEventID", conference.eventId)
        qp.addEqualFilter("boothID", booth!!.boothID)
        // Only the first match is displayed, and any further speakers for the same booth are
        // ignored.
        val speakers = dataStore!!.findList(qp)
        if (speakers.size > 0) {
            boothSpeaker = speakers[0]

            // Assign values
            logo = findViewById(R.id.logo)
            companyName = findViewById(R.id.company_name)
            boothNumber = findViewById(R.id.booth_number)
            contactData = findViewById(R.id.contact_scrollable_data)
            line = findViewById(R.id.line)
            bioView = findViewById(R.id.bio_tv)

            // Without a logo the image view is removed from layout entirely instead of showing an
            // empty frame.
            if (booth!!.hasLogo()) {
                // Image
                imageCache.displayImageWithListener(logo, booth!!.bitmapURL,
                        ProgressImageListener())
            } else {
                logo!!.visibility = View.GONE
            }
            companyName!!.text = booth!!.getCompanyDisplayName(false)
            // INVISIBLE, unlike GONE, keeps the booth number's space so the surrounding layout
            // does not shift.
            if (configInfo.showExBooths()) {
                boothNumber!!.text = "Booth " + booth!!.companyBoothNumber
            } else {
                boothNumber!!.visibility = View.INVISIBLE
            }

            // Collects HTML that Html.fromHtml renders later; for example, name "Ann Lee" and
            // position "CTO" with all other fields blank give "<b>Ann Lee</b><br/>CTO<br/>".
            val builder = StringBuilder()

            // Name
            val boothSpeakerName: String = boothSpeaker!!.fullName ?: ""
            if (EventUtils.hasText(boothSpeakerName)) {
                builder.append("<b>$boothSpeakerName</b><br/>")
            }

            // Address Info
            appendLine(boothSpeaker!!.position, builder)
            appendLine(boothSpeaker!!.organization, builder)
            // The combined city and state goes through appendLine, so it adds a line only when the
            // formatted text has content.
            val exboothContactLine2: String = EventUtils.getCityStateFormatted(
                    boothSpeaker!!.city, boothSpeaker!!.state)
            appendLine(exboothContactLine2, builder)
            // Phone labels are checked against the raw number, because the prefixed string would
            // always have text.
            if (EventUtils.hasText(boothSpeaker!!.workPhone)) {
                appendLine("Work Phone: ${boothSpeaker!!.workPhone}", builder)
            }
            if (EventUtils.hasText(boothSpeaker!!.cellPhone)) {
                appendLine("Cell Phone: ${boothSpeaker!!.cellPhone}", builder)
            }
            contactData!!.text = Html.fromHtml(builder.toString())

            // Bio
            if (EventUtils.hasText(boothSpeaker!!.biography)) {
                // The biography is treated as HTML, not plain text.
                bioView!!.text = Html.fromHtml(boothSpeaker!!.biography)
            } else {
                // With no biography, the divider line is hidden so no separator sits above an
                // empty section.
                line!!.visibility = View.GONE
            }

        } else {
            // No speaker for this booth ends the screen, so the user never sees an empty layout.
            Toast.makeText(this, "No Contact Available", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Appends the text plus a line break only when it has content, so blank fields leave no empty
     * rows.
     */
    private fun appendLine(add: String, builder: StringBuilder) {
        if (EventUtils.hasText(add)) {
            builder.append("$add<br/>")
        }
    }

    override fun initViews() {
        navigationMenu = MenuFactory.create(16, conference)
    }

    /**
     * Runs on every resume, so the Person and all click listeners are rebuilt from the current
     * account role and boost settings.
     */
    override fun onResume() {
        super.onResume()

        val accessLevel = EventScribeApplication.getAccountDetails().role
        val boost = getConfigInfo().eventJson.boostSettings
        val personFactory = PersonFactory(BoostAccess(accessLevel, boost))

        val person: Person? = personFactory.fromBoothSpeaker(boothSpeaker)

        // Set Up Actions
        val website = findViewById<LinearLayout>(R.id.expocontact_website)
        // The handlers live in the companion object, so each receives the activity explicitly to
        // reach its fields.
        website.setOnClickListener { v -> onWebsiteClick(this, v) }
        val question = findViewById<LinearLayout>(R.id.expocontact_question)
        question.setOnClickListener { v -> onAskQuestionClick(person, this, v) }
        val getInfo = findViewById<LinearLayout>(R.id.expocontact_getInfo)
        getInfo.setOnClickListener { v -> onGetInfoClick(person, this, v) }
        val email = findViewById<LinearLayout>(R.id.expocontact_email)
        email.setOnClickListener(BoothSpeakerClickListener(person))
        val forward = findViewById<LinearLayout>(R.id.expocontact_forward)
        forward.setOnClickListener { v -> onForwardClick(person, this, v) }
    }

    companion object {
        fun onAskQuestionClick(person: Person?, activity: BoothSpeakerDisplayActivity, view: View?) {
            val selectedAction = AskQuestionMenuItem()
            selectedAction.sendQuestionEmail(person, view!!.context, activity.conference)
        }

        /**
         * Opens the company website only when a booth is loaded and its website has text;
         * otherwise the tap does nothing.
         */
        fun onWebsiteClick(activity: BoothSpeakerDisplayActivity, view: View?) {
            val selectedBooth = activity.booth
            if (null != selectedBooth) {
                if (EventUtils.hasText(selectedBooth.companyWebsite)) {
                    ActivityNavigator.openUrl(view!!.context, selectedBooth.companyWebsite)
                }
            }
        }

        fun onGetInfoClick(person: Person?, activity: BoothSpeakerDisplayActivity, view: View?) {
            val selectedAction = RequestInfoMenuItem()
            selectedAction.sendInformationRequest(person, view!!.context, activity.conference)
        }

        /**
         * Sends only when a Person was built, with an HTML email from the speaker, booth and event
         * name.
         */
        fun onForwardClick(person: Person?, activity: BoothSpeakerDisplayActivity, view: View) {
            if (person != null) {
                val shareable = BoothSpeakerShareable(activity.boothSpeaker,
                        activity.booth, activity.configInfo.eventName)
                ShareUtils.sendHtmlEmail(view.context, shareable.emailsTo, shareable.emailSubject,
                        shareable.emailBody, shareable.shareFile)
            }
        }

        const val DEFAULT_VALUE = 0
    }
}
