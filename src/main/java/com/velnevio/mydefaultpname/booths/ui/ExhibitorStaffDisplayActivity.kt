/*
 * onCreate finds the staff member and booth, then fills in the logo, company, booth number, an
 * HTML contact block and the bio. It also wires the website, email and forward rows. The search
 * result is read once into local vals, so the click listeners capture fixed non-null values. If no
 * match is found, the screen shows a toast and closes before any view is filled.
 */
package com.velnevio.mydefaultpname.booths.ui

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.BoothDao
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.speakers.BoothStaffShareable
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.mydefaultpname.utils.ViewUtils
import com.velnevio.stsevents.R

/**
 * Shows one exhibitor staff member, chosen by the "boothstaffid" extra, with the booth it belongs
 * to. The booth comes from the "booth" extra; without it (from the universal search) the event's
 * booths are searched for the staff member.
 */
class ExhibitorStaffDisplayActivity : BaseActivity() {

    /**
     * Starts as the booth from the extra, then is replaced by the booth whose staff list holds the
     * requested id.
     */
    private var booth: BoothData? = null
    private var staffItem: BoothStaffItem? = null

    override fun initViews() {
        navigationMenu = MenuFactory.create(16, conference)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exhibitor_speaker_display)

        // Defaults to -1 when the extra is missing; the loop then matches only a staff member
        // whose id is -1.
        val staffId = intent.getIntExtra("boothstaffid", -1)
        booth = intent.getSerializableExtra("booth") as BoothData?
        val booths: List<BoothData> = booth?.let { listOf(it) } ?: QueryParams().let {
            // Reached only when there is no booth extra: loads every booth whose appEventID is the
            // current event.
            it.addEqualFilter("appEventID", conference.eventId)
            BoothDao(applicationContext).findList(it)
        }
        // The first booth with a staff member of that id wins; booths with a null staff list are
        // skipped by the safe call.
        for (candidate in booths) {
            val match = candidate.staff?.firstOrNull { it.staffId == staffId }
            if (match != null) {
                booth = candidate
                staffItem = match
                break
            }
        }

        // Copied into vals so smart casts hold and the lambdas below capture these values.
        val staff = staffItem
        val selectedBooth = booth
        // Also covers a booth extra whose staff list does not contain the id.
        if (staff == null || selectedBooth == null) {
            Toast.makeText(this, "No Contact Available", Toast.LENGTH_LONG).show()
            // finish does not end onCreate, so the return stops the view setup below.
            finish()
            return
        }

        val logo = findViewById<ImageView>(R.id.logo)
        // Photo order: the staff photo, then the booth logo, otherwise the image view is removed
        // from the layout.
        if (EventUtils.hasText(staff.photoLocation)) {
            imageCache.displayImageWithListener(logo, staff.photoLocation, ProgressImageListener())
        } else if (selectedBooth.hasLogo()) {
            imageCache.displayImageWithListener(logo, selectedBooth.bitmapURL, ProgressImageListener())
        } else {
            logo.visibility = View.GONE
        }
        findViewById<TextView>(R.id.company_name).text = selectedBooth.getCompanyDisplayName(false)
        val boothNumber = findViewById<TextView>(R.id.booth_number)
        if (configInfo.showExBooths()) {
            boothNumber.text = "Booth " + selectedBooth.companyBoothNumber
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            boothNumber.visibility = View.INVISIBLE
        }

        // Each non-blank part ends with a line break, like the booth speaker screen.
        val builder = StringBuilder()
        // The name is shown last name first: first "Ana" and last "Ruiz" give "Ruiz, Ana" before
        // formatPronouns adds the pronoun.
        val name = ViewUtils.formatPronouns(staff.lastName + ", " + staff.firstName, staff.pronoun, 0.0F)
        builder.append("<b>").append(name).append("</b><br/>")
        appendLine(staff.position, builder)
        appendLine(staff.organization, builder)
        // The city/state line is added only if the formatted result has text.
        appendLine(EventUtils.getCityStateFormatted(staff.city, staff.state), builder)
        if (EventUtils.hasText(staff.telephoneOffice)) {
            appendLine("Work Phone: ${staff.telephoneOffice}", builder)
        }
        if (EventUtils.hasText(staff.telephoneCell)) {
            appendLine("Cell Phone: ${staff.telephoneCell}", builder)
        }
        findViewById<TextView>(R.id.contact_scrollable_data).text = Html.fromHtml(builder.toString())

        if (EventUtils.hasText(staff.biographyText)) {
            findViewById<TextView>(R.id.bio_tv).text = Html.fromHtml(staff.biographyText)
        } else {
            // Without a bio, only the divider is hidden; bio_tv is left unchanged.
            findViewById<View>(R.id.line).visibility = View.GONE
        }

        // The website row stays clickable but does nothing when the booth has no website.
        findViewById<LinearLayout>(R.id.expocontact_website).setOnClickListener { v ->
            if (EventUtils.hasText(selectedBooth.companyWebsite)) {
                ActivityNavigator.openUrl(v.context, selectedBooth.companyWebsite)
            }
        }
        // Asking a question and requesting information need a contact person, which staff
        // members do not have.
        findViewById<View>(R.id.expocontact_question).visibility = View.GONE
        findViewById<View>(R.id.expocontact_getInfo).visibility = View.GONE
        val email = findViewById<LinearLayout>(R.id.expocontact_email)
        // The email row shows only when the staff member has an address; a tap calls sendEmail
        // with the event name, an empty string and that address.
        if (EventUtils.hasText(staff.email)) {
            email.setOnClickListener { v ->
                ShareUtils.sendEmail(v.context, configInfo.eventName, "", arrayOf(staff.email))
            }
        } else {
            email.visibility = View.GONE
        }
        // The forward row builds a BoothStaffShareable at tap time and sends its recipients,
        // subject, HTML body and file as an HTML email.
        findViewById<LinearLayout>(R.id.expocontact_forward).setOnClickListener { v ->
            val shareable = BoothStaffShareable(staff, selectedBooth, configInfo.eventName)
            ShareUtils.sendHtmlEmail(v.context, shareable.emailsTo, shareable.emailSubject,
                    shareable.emailBody, shareable.shareFile)
        }
    }

    /**
     * Adds the text and a break only when hasText accepts it, so empty fields leave no blank
     * lines: null adds nothing, and "CEO" adds "CEO<br/>".
     */
    private fun appendLine(add: String?, builder: StringBuilder) {
        if (EventUtils.hasText(add)) {
            builder.append("$add<br/>")
        }
    }
}
