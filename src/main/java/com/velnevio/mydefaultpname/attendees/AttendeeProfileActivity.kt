/*
 * Lets the signed-in attendee edit the profile they share with other attendees, then saves it.
 * onCreate fills the bound views from getAccountDetails(), loads the country list in the
 * background to fill the country and state spinners, and builds one answer view per configured
 * account question, tagged so later lookups can find it. sendInfo checks URLs, required questions,
 * name, email and pronouns, then copies the values into the account and the matching AppUser
 * record, saves both, and hands off to navigateOnward. The photoUri and photoDeleted fields and
 * the question answers travel through instance state across recreation, and sendInfo reads the
 * photo fields when deciding which photo to save.
 */
package com.velnevio.mydefaultpname.attendees

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.ViewCollections

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.ProfileLocations.CountryDao
import com.velnevio.mydefaultpname.ProfileLocations.CountryService
import com.velnevio.mydefaultpname.account.AccountDao
import com.velnevio.mydefaultpname.account.AccountJson
import com.velnevio.mydefaultpname.account.AccountQuestion
import com.velnevio.mydefaultpname.account.AttendeeCheckColorListener
import com.velnevio.mydefaultpname.account.AttendeeRadioColorListener
import com.velnevio.mydefaultpname.account.AttendeeTextColorWatcher
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorActivity
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorData
import com.velnevio.mydefaultpname.base.AsyncTaskCoroutine
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.EventJson
import com.velnevio.mydefaultpname.database.AbstractDao
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.images.AppImageListener
import com.velnevio.mydefaultpname.adapters.HiddenItemAdapter
import com.velnevio.mydefaultpname.adapters.StateSpinnerAdapter
import com.velnevio.mydefaultpname.utils.FileNameUtils
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.mydefaultpname.utils.ui.ViewStyler
import com.velnevio.stsevents.R
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.nostra13.universalimageloader.core.assist.FailReason

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Locale

/**
 * Most bound fields are set only after ButterKnife.bind in onCreate, so no member that touches
 * them may run before that call.
 */
class AttendeeProfileActivity : BaseActivity() {

    @BindView(R.id.attendeePhotoIV)
    lateinit var attendeePhotoIV: ImageView

    @BindView(R.id.first_name_et)
    lateinit var first_name_et: EditText

    @BindView(R.id.last_name_et)
    lateinit var last_name_et: EditText

    @BindView(R.id.pronouns_et)
    lateinit var pronouns_et: EditText

    @BindView(R.id.pronouns_spinner)
    lateinit var pronounsSpinner: Spinner

    @BindView(R.id.pronouns_Self_describe_et)
    lateinit var pronounsSelfDescribe: EditText

    @BindView(R.id.position_et)
    lateinit var position_et: EditText

    @BindView(R.id.organization_et)
    lateinit var organization_et: EditText

    @BindView(R.id.city_et)
    lateinit var city_et: EditText

    @BindView(R.id.state_et)
    lateinit var state_et: EditText

    @BindView(R.id.state_spinner)
    lateinit var stateSpinner: Spinner

    @BindView(R.id.country_et)
    lateinit var country_et: EditText

    @BindView(R.id.country_spinner)
    lateinit var countrySpinner: Spinner

    @BindView(R.id.cell_phone_et)
    lateinit var cell_phone_et: EditText

    @BindView(R.id.office_phone_et)
    lateinit var office_phone_et: EditText

    @BindView(R.id.email_et)
    lateinit var email_et: EditText

    /**
     * Assigned only in the background task started in onCreate, so reading it before that task
     * finishes throws; index 0 is always the "Country" placeholder.
     */
    lateinit var countries: ArrayList<String>
    /**
     * Starts as the merged state and province lists, and setupStateSpinner replaces it with each
     * new list, so position lookups always use the list that is currently shown.
     */
    lateinit var states: ArrayList<String>
    lateinit var provinces: ArrayList<String>
    /**
     * Slot 5 is overwritten with any custom pronoun text so the spinner can show a value that is
     * not in the resource array.
     */
    lateinit var pronounList: ArrayList<String>

    @BindView(R.id.bio_et)
    lateinit var bio: EditText

    @BindView(R.id.twitter_et)
    lateinit var twitter: EditText

    @BindView(R.id.facebook_et)
    lateinit var facebook: EditText

    @BindView(R.id.linkedin_et)
    lateinit var linkedIn: EditText

    @BindView(R.id.blog_et)
    lateinit var blog: EditText

    @BindView(R.id.organization_website_et)
    lateinit var organizationWebsite: EditText

    @BindView(R.id.subtitle)
    lateinit var subtitle: TextView

    @BindView(R.id.question_holder)
    lateinit var questionHolder: LinearLayout

    @BindView(R.id.state_hider_view)
    lateinit var stateHider: View

    @BindViews(
        R.id.contact_details_txt,
        R.id.personal_details_txt,
        R.id.organization_details_txt,
        R.id.location_details_txt,
        R.id.social_details_txt,
        R.id.bio_details_txt
    )
    /**
     * Section headings, tinted with the navigation background color in onCreate when that color is
     * set.
     */
    lateinit var details: MutableList<TextView>

    @BindViews(
        R.id.organization_details_iv,
        R.id.personal_details_iv,
        R.id.bio_details_iv,
        R.id.social_media_details_iv,
        R.id.location_details_iv,
        R.id.contact_details_iv
    )
    /**
     * Section icons, tinted together with the headings above.
     */
    lateinit var icons: MutableList<ImageView>

    @BindView(R.id.contact_details_holder)
    lateinit var contactDetailsHolder: View

    /**
     * Taken from config; the number of its pages sets the step subtitle and decides whether
     * navigateOnward opens ProfileEditorActivity.
     */
    private var profileEditorData: ProfileEditorData? = null
    /**
     * Stays null when the event has no account JSON or no questions, and every save, restore and
     * custom-field pass is skipped in that case.
     */
    private var accountQuestions: List<AccountQuestion>? = null
    private lateinit var pronounsAdapter: ArrayAdapter<String>
    /**
     * When true, leaving the screen just finishes it instead of launching the share screen; the
     * value is also passed on to ProfileEditorActivity.
     */
    var justFinish: Boolean = false
    private lateinit var countryService: CountryService

    /**
     * Each social field gets its own focus listener built with that site's address prefix.
     */
    private val facebookFocusListener: HintFocusListener = HintFocusListener("https://www.facebook.com/")
    private val twitterFocusListener: HintFocusListener = HintFocusListener("https://twitter.com/")
    private val linkedInFocusListener: HintFocusListener = HintFocusListener("https://www.linkedin.com/in/")

    /**
     * Set by the delete option and cleared whenever a new photo is loaded; when it is set, it
     * overrides photoUri on save.
     */
    private var photoDeleted: Boolean = false
    /**
     * Holds the newly chosen photo until sendInfo stores it; null means keep whichever photo is
     * already stored.
     */
    private var photoUri: String? = null
    /**
     * Filled while the question views are built and read only by allRequiredFilled.
     */
    private val requiredQuestions = ArrayList<AccountQuestion>(10)
    private var eventJson: EventJson? = null

    /**
     * Empty, because all view setup happens in onCreate after binding.
     */
    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read from the launching intent before super.onCreate runs.
        justFinish = intent.getBooleanExtra("justFinish", false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.attendee_profile)
        // Must follow setContentView, since binding looks the annotated views up in the layout
        // just inflated.
        ButterKnife.bind(this)

        // US states followed by provinces; this merged list is the fallback for the state spinner
        // when the saved country is not in the loaded country list.
        states = ArrayList(Arrays.asList(*resources.getStringArray(R.array.states_array)))
        provinces = ArrayList(Arrays.asList(*resources.getStringArray(R.array.provinces_array)))
        states.addAll(provinces)

        pronounList = ArrayList(Arrays.asList(*resources.getStringArray(R.array.pronouns_list)))

        first_name_et.setText(EventScribeApplication.getAccountDetails().accountShareFirstName)
        last_name_et.setText(EventScribeApplication.getAccountDetails().accountShareLastName)
        position_et.setText(EventScribeApplication.getAccountDetails().accountSharePosition)
        organization_et.setText(EventScribeApplication.getAccountDetails().accountShareOrganization)
        city_et.setText(EventScribeApplication.getAccountDetails().accountShareCity)

        bio.setText(EventScribeApplication.getAccountDetails().accountShareBiography)
        organizationWebsite.setText(EventScribeApplication.getAccountDetails().accountShareWebsite)
        facebook.setText(EventScribeApplication.getAccountDetails().accountShareFacebook)
        linkedIn.setText(EventScribeApplication.getAccountDetails().accountShareLinkedIn)
        twitter.setText(EventScribeApplication.getAccountDetails().accountShareTwitter)
        blog.setText(EventScribeApplication.getAccountDetails().accountShareBlog)

        countryService = CountryService(CountryDao(applicationContext))

        // The country list comes from the database off the main thread; onPostExecute then builds
        // the spinner adapter on the main thread.
        object : AsyncTaskCoroutine<Any, Any>() {
            override fun onPreExecute() {}

            override fun doInBackground(vararg arg0: Any): Any {
                val l = countryService.getAllCountries()

                val al: ArrayList<String> = l
                    .map { c ->
                        c!!.countryName
                    } as ArrayList<String>
                // Moves the United States and Canada to the front, then puts the placeholder
                // first. Example: [Brazil, Canada, United States] becomes [United States, Brazil,
                // Canada], then [United States, Canada, Brazil], then [Country, United States,
                // Canada, Brazil].
                al.remove("United States")
                al.add(0, "United States")
                al.remove("Canada")
                al.add(1, "Canada")
                al.add(0, "Country")
                countries = al
                return true
            }

            override fun onPostExecute(todo: Any?) {
                // A missing saved country becomes "", which never matches the list, so the else
                // branch runs.
                val savedCountry: String = EventScribeApplication.getAccountDetails().accountShareCountry.orEmpty()

                val dataAdapter = HiddenItemAdapter(
                    this@AttendeeProfileActivity,
                    R.layout.attendee_profile_spinner_textview, countries, 0
                )
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                countrySpinner.adapter = dataAdapter

                // A known saved country selects its entry and loads that country's states with
                // hiding on; otherwise the merged fallback list is shown with hiding off.
                if (countries.contains(savedCountry)) {
                    country_et.setText(savedCountry)
                    countrySpinner.setSelection(countries.indexOf(savedCountry))
                    setupStateSpinner(countryService.getStateNames(savedCountry), true)
                } else {
                    country_et.setText("Select a Country...")
                    countrySpinner.setSelection(countries.indexOf("Select a Country..."))
                    setupStateSpinner(states, false)
                }
            }
        }.execute<Unit>()

        // Shows the saved state at once; setupStateSpinner later clears this text if the saved
        // state is not in the list it loads.
        val savedState: String? = EventScribeApplication.getAccountDetails().accountShareState
        if (DefaultValues.hasText(savedState)) {
            state_et.setText(savedState)
        }

        countrySpinner.onItemSelectedListener = countrySelectedListener

        cell_phone_et.setText(EventScribeApplication.getAccountDetails().accountShareTelephoneCell)
        office_phone_et.setText(EventScribeApplication.getAccountDetails().accountShareTelephoneOffice)
        email_et.setText(EventScribeApplication.getAccountDetails().accountShareEmail)

        // Hiding the phones also moves the email field up to the contact heading and makes both
        // phone fields unfocusable, so focus moves past them.
        if (configInfo.hideAppUserPhone()) {
            cell_phone_et.visibility = View.GONE
            office_phone_et.visibility = View.GONE

            val params = email_et.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.contact_details_txt)

            cell_phone_et.isFocusable = false
            office_phone_et.isFocusable = false
        }

        if (configInfo.hideAppUserEmail()) {
            email_et.visibility = View.GONE
            email_et.isFocusable = false
        }

        // With both email and phones hidden, the whole contact block collapses to zero height.
        if (configInfo.hideAppUserEmail() && configInfo.hideAppUserPhone()) {
            ViewStyler.setHeight(contactDetailsHolder, 0)
        }

        // The photo state is read here as well as in onRestoreInstanceState, because the photo
        // choice just below runs during onCreate, before that callback.
        if (savedInstanceState != null) {
            photoDeleted = savedInstanceState.getBoolean("deletePhotoState")
            photoUri = savedInstanceState.getString("photoUriState")
        }

        // Because && binds tighter than ||, the default photo shows either when nothing at all is
        // stored or when the photo was deleted. Otherwise the source is picked in this order: new
        // uri, then the saved appUserImage preference, then the account photo.
        if (photoUri == null && !DefaultValues.hasPreference("appUserImage", conference.eventId)
            && !DefaultValues.hasText(EventScribeApplication.getAccountDetails().accountSharePhoto) ||
            photoDeleted
        ) {
            showDefaultPhoto()
        } else {
            val uri: String? = photoUri
            if (uri != null) {
                loadPhoto(uri)
            } else if (DefaultValues.hasPreference("appUserImage", conference.eventId)) {
                loadPhoto(DefaultValues.getPreference("appUserImage", conference.eventId))
            } else {
                loadPhoto(EventScribeApplication.getAccountDetails().accountSharePhoto.orEmpty())
            }
        }

        profileEditorData = configInfo.profileEditorData
        if (profileEditorData == null) {
            subtitle.visibility = View.GONE
        } else {
            // This screen counts as step 1 of pages plus one; with 3 editor pages the subtitle is
            // built from 1 and 4.
            val steps = 1
            val total = (profileEditorData?.pages?.size ?: 0) + 1
            subtitle.text = getString(R.string.steps_of, steps, total)
        }

        // Every TextView and ImageView directly inside the header gets the navigation foreground
        // color; other child types are left alone.
        val header: RelativeLayout = findViewById(R.id.header)
        for (i: Int in 0 until header.childCount) {
            val child: View = header.getChildAt(i)
            if (child is TextView) {
                child.setTextColor(Color.parseColor(configInfo.getNavFgColor()))
            } else if (child is ImageView) {
                DrawableCompat.setTint(child.drawable, Color.parseColor(configInfo.getNavFgColor()))
            }
        }
        if (DefaultValues.hasText(configInfo.getNavBgColor())) {
            header.setBackground(ColorDrawable(Color.parseColor(configInfo.getNavBgColor())))
        }

        findViewById<View>(R.id.send).setOnClickListener { view: View -> this.sendInfo(view) }
        findViewById<View>(R.id.cancelProfile).setOnClickListener { view: View -> this.cancel(view) }

        // Tints the section icons and headings with the navigation background color through
        // ButterKnife view actions.
        if (configInfo != null && DefaultValues.hasText(configInfo.getNavBgColor())) {
            val color = Color.parseColor(configInfo.getNavBgColor())
            ViewCollections.run(icons, ImageResourceAction(color))
            ViewCollections.run(details, TextColorAction(color))
        }

        facebook.onFocusChangeListener = facebookFocusListener
        twitter.onFocusChangeListener = twitterFocusListener
        linkedIn.onFocusChangeListener = linkedInFocusListener

        eventJson = configInfo.eventJson
        val accountJson: AccountJson? = eventJson?.accountJson
        val questions: List<AccountQuestion>? = accountJson?.questions
        if (accountJson != null && questions != null) {
            accountQuestions = questions

            val qCount = questions.size

            // Labels use the question's position in the full list, so if question 2 has no text
            // and is skipped, the labels read 1 and 3.
            for (i in 0 until qCount) {
                val question = questions[i]
                if (question != null && DefaultValues.hasText(question.questionText)) {
                    val questionText = question.questionText
                    val tv = layoutInflater.inflate(
                        R.layout.attendee_profile_question_text, questionHolder, false
                    ) as TextView
                    // Tagged with the question text so allRequiredFilled can find the label again
                    // and turn it red.
                    tv.tag = questionText
                    tv.text = String.format("%d. %s", i + 1, questionText)
                    questionHolder.addView(tv)

                    if (question.isFieldRequired) {
                        requiredQuestions.add(question)
                    }

                    // Picks the stored answer whose name matches questionField; any other field
                    // gives "", so nothing is prefilled.
                    val custom: String? = when (question.questionField) {
                        "custom1" -> EventScribeApplication.getAccountDetails().accountCustom1
                        "custom2" -> EventScribeApplication.getAccountDetails().accountCustom2
                        "custom3" -> EventScribeApplication.getAccountDetails().accountCustom3
                        "custom4" -> EventScribeApplication.getAccountDetails().accountCustom4
                        "custom5" -> EventScribeApplication.getAccountDetails().accountCustom5
                        "custom6" -> EventScribeApplication.getAccountDetails().accountCustom6
                        "custom7" -> EventScribeApplication.getAccountDetails().accountCustom7
                        "custom8" -> EventScribeApplication.getAccountDetails().accountCustom8
                        "custom9" -> EventScribeApplication.getAccountDetails().accountCustom9
                        "custom10" -> EventScribeApplication.getAccountDetails().accountCustom10
                        else -> ""
                    }

                    // question types: 0 short answer, 1 number only, 2 long answer, 3 multiple choice, 4 checkboxes
                    if (question.questionType == 4) {
                        // One checkbox per answer, each tagged with answerTag so checkboxes of the
                        // same question get distinct tags that getCheckboxAnswers and the state
                        // methods can rebuild.
                        for (j in 0 until question.questionAnswers!!.size) {
                            val checkbox = layoutInflater.inflate(
                                R.layout.attendee_profile_checkbox, questionHolder, false
                            ) as CheckBox

                            checkbox.text = question.questionAnswers!![j]
                            checkbox.tag = answerTag(
                                question.questionField,
                                question.questionText,
                                question.questionAnswers!![j]
                            )

                            checkbox.setOnCheckedChangeListener(AttendeeCheckColorListener(tv))

                            // Only the first option gets the edit-text background.
                            if (j == 0) {
                                checkbox.background = ResourcesCompat.getDrawable(
                                    resources, R.drawable.attendee_profile_edit_text_background, null
                                )
                            }

                            // Stored checkbox answers are joined with "@@@", so "Red@@@Blue"
                            // checks both "Red" and "Blue" because each answer is looked for as a
                            // substring.
                            if (DefaultValues.hasText(custom) && custom?.contains(question.questionAnswers!![j]) == true) {
                                checkbox.isChecked = true
                            }

                            questionHolder.addView(checkbox)
                        }
                    }

                    // The group itself is tagged with the question object, which is how
                    // getRadioAnswer, allRequiredFilled and the instance-state methods find it.
                    if (question.questionType == 3) {
                        val radioGroup = layoutInflater.inflate(
                            R.layout.attendee_profile_multiple_choice, questionHolder, false
                        ) as RadioGroup
                        var savedRadioButton: RadioButton? = null
                        radioGroup.tag = question

                        radioGroup.setOnCheckedChangeListener(AttendeeRadioColorListener(tv))

                        for (i in 0 until question.questionAnswers!!.size) {
                            val radio = layoutInflater.inflate(
                                R.layout.attendee_profile_radio_button, questionHolder, false
                            ) as RadioButton
                            radio.tag = question.questionAnswers?.get(i)
                            radio.text = question.questionAnswers!![i]

                            if (i == 0) {
                                radio.background = ResourcesCompat.getDrawable(
                                    resources, R.drawable.attendee_profile_edit_text_background, null
                                )
                            }

                            // If several answers match the stored text, the last one wins, and it
                            // is checked only after the group has been added to the holder.
                            if (DefaultValues.hasText(custom) && custom?.contains(question.questionAnswers!![i]) == true) {
                                savedRadioButton = radio
                            }

                            radioGroup.addView(radio, i)
                        }

                        questionHolder.addView(radioGroup)

                        if (savedRadioButton != null) {
                            savedRadioButton.isChecked = true
                        }
                    }

                    // Short-answer and number-only questions share one layout; both are tagged
                    // with the question object, which getTextAnswer looks up.
                    if (question.questionType == 0) {
                        val shortAnswer = layoutInflater.inflate(
                            R.layout.attendee_profile_short_answer, questionHolder, false
                        ) as EditText
                        shortAnswer.tag = question
                        shortAnswer.addTextChangedListener(AttendeeTextColorWatcher(tv))

                        if (DefaultValues.hasText(custom)) {
                            shortAnswer.setText(custom)
                        }

                        questionHolder.addView(shortAnswer)
                    }

                    if (question.questionType == 1) {
                        val numberOnly = layoutInflater.inflate(
                            R.layout.attendee_profile_short_answer, questionHolder, false
                        ) as EditText
                        numberOnly.tag = question
                        numberOnly.addTextChangedListener(AttendeeTextColorWatcher(tv))

                        if (DefaultValues.hasText(custom)) {
                            numberOnly.setText(custom)
                        }

                        questionHolder.addView(numberOnly)
                    }

                    if (question.questionType == 2) {
                        val longAnswer = layoutInflater.inflate(
                            R.layout.attendee_profile_long_answer, questionHolder, false
                        ) as EditText
                        longAnswer.tag = question
                        longAnswer.addTextChangedListener(AttendeeTextColorWatcher(tv))

                        if (DefaultValues.hasText(custom)) {
                            longAnswer.setText(custom)
                        }

                        questionHolder.addView(longAnswer)
                    }
                }
            }
        }

        // The pronoun spinner is built after the question views, with index 5 as the slot for
        // custom text.
        pronounsAdapter = HiddenItemAdapter(
            this,
            R.layout.attendee_profile_spinner_textview, pronounList, 5, true
        )

        pronounsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        pronounsSpinner.adapter = pronounsAdapter
        pronounsSpinner.onItemSelectedListener = pronounsSelectedListener

        pronounsSelfDescribe.onFocusChangeListener = pronounsFocusListener

        val savedPronouns: String? = EventScribeApplication.getAccountDetails().pronouns
        if (DefaultValues.hasText(savedPronouns)) {
            pronouns_et.setText(savedPronouns)

            // A saved value missing from the list is written into slot 5 and selected. For
            // example, "xe/xem" sets pronounList[5] and selects position 5.
            if (pronounList.contains(savedPronouns)) {
                pronounsSpinner.setSelection(pronounList.indexOf(savedPronouns))
            } else {
                pronounList[5] = savedPronouns!!

                pronounsAdapter.notifyDataSetChanged()
                pronounsSpinner.setSelection(pronounList.indexOf(savedPronouns))
            }
        }
    }

    /**
     * Loads states for whatever country text was typed; an empty field shows a message instead.
     */
    @OnClick(R.id.setCountryBtn)
    fun submit(view: View) {
        if (DefaultValues.hasText(country_et.text)) {
            setupStateSpinner(countryService.getStateNames(country_et.text.toString()), true)
        } else {
            DefaultValues.showMessage(this, getString(R.string.state_unavailable_for_selected_country))
        }
    }

    /**
     * Copies the chosen state into state_et for every position except 0 and 52, which leave the
     * text as it is.
     */
    private val stateSelectedListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, arg2: Int, arg3: Long) {
            if (arg2 != 0 && arg2 != 52) {
                state_et.setText(states[arg2])
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {}
    }

    /**
     * Position 0 is the "Country" placeholder and is ignored; any other choice sets the country
     * text and reloads the state spinner with hiding on.
     */
    private val countrySelectedListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, arg2: Int, arg3: Long) {
            if (arg2 > 0) {
                country_et.setText(countries[arg2])
                setupStateSpinner(countryService.getStateNames(countries[arg2]), true)
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {}
    }

    /**
     * Position 0 clears the pronoun text, and any other position copies that entry; only position
     * 4 shows the self-describe field.
     */
    private val pronounsSelectedListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, arg3: Long) {
            if (position != 0) {
                pronouns_et.text.clear()
                pronouns_et.setText(pronounList[position])
            } else {
                pronouns_et.setText("")
            }

            if (position == 4) {
                pronounsSelfDescribe.visibility = View.VISIBLE
            } else {
                pronounsSelfDescribe.visibility = View.GONE
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {}
    }

    /**
     * When the self-describe field loses focus with text in it, the text goes into slot 5 and slot
     * 5 is selected. That selection runs pronounsSelectedListener, which sets pronouns_et from
     * slot 5.
     */
    private val pronounsFocusListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
        if (hasFocus) {
            pronounsSelfDescribe.visibility = View.VISIBLE
        } else {
            val pronouns: String = pronounsSelfDescribe.text.toString()
            if (DefaultValues.hasText(pronouns)) {
                pronounList[5] = pronouns
                pronouns_et.setText(pronouns)
                pronounsSpinner.setSelection(5)
                pronounsSelfDescribe.visibility = View.GONE
                pronounsSpinner.onItemSelectedListener = pronounsSelectedListener
            }
        }
    }

    /**
     * Back leaves without the confirmation dialog that the cancel button shows.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun forceHttps(url: String): String {
        return if (!url.lowercase(Locale.getDefault()).startsWith("https") && url.lowercase(Locale.getDefault()).startsWith("http")) {
            url.replace("http", "https")
        } else {
            url
        }
    }

    /**
     * The dialog appears only when the profile has not yet been entered and sharing is on.
     * Answering Yes turns sharing off, and navigateOnward saves that change.
     */
    private fun confirmCancel() {
        if (!EventScribeApplication.getAccountDetails().isShareProfileEntered &&
            DefaultValues.isTrue(EventScribeApplication.getAccountDetails().accountShareFlag)
        ) {
            val alertDialog = AlertDialog.Builder(this).create()
            alertDialog.setTitle("Confirm Cancellation")
            alertDialog.setMessage("Do you wish to cancel entering your contact information?  This will turn off sharing your information with other attendees.")
            alertDialog.setCancelable(false)
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                "Yes"
            ) { di: DialogInterface, _: Int ->
                EventScribeApplication.getAccountDetails().accountShareFlag = "0"
                navigateOnward()
            }
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No") { di: DialogInterface, _: Int -> di.dismiss() }
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert)
            alertDialog.show()
        } else {
            // Without the dialog this screen stays open under the share screen unless justFinish
            // is set.
            if (justFinish) {
                finish()
            } else {
                startActivity(
                    ShareUtils.getLaunchIntent(this, EventScribeApplication.getAccountDetails(), settingsInfo)
                )
            }
        }
    }

    fun cancel(view: View) {
        confirmCancel()
    }

    /**
     * findViewWithTag matches tags with equals, so the question object must be the same one used
     * when the view was built; a missing view gives "".
     */
    private fun getTextAnswer(question: AccountQuestion): String {
        val editText = questionHolder.findViewWithTag<EditText>(question)
        return if (editText != null) {
            editText.text.toString()
        } else ""
    }

    /**
     * With nothing checked, checkedRadioButtonId is -1, findViewById finds no view, and the answer
     * is "".
     */
    private fun getRadioAnswer(question: AccountQuestion): String {
        val radioGroup = questionHolder.findViewWithTag<RadioGroup>(question) ?: return ""
        val radioButton = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)

        return radioButton?.text?.toString()
            .orEmpty()
    }

    private fun getCheckboxAnswers(question: AccountQuestion): String {
        val list = ArrayList<String?>(question.questionAnswers!!.size)
        val qaSize = question.questionAnswers!!.size
        for (i in 0 until qaSize) {
            val answer = question.questionAnswers!![i]
            val id = answerTag(question.questionField, question.questionText, answer)
            val checkbox = questionHolder.findViewWithTag<CheckBox>(id)
            if (checkbox != null && checkbox.isChecked) {
                list.add(answer)
            }
        }

        return TextUtils.join("@@@", list)
    }

    /**
     * Plain concatenation in which null parts become the text "null". For example, "custom2",
     * "Colors?" and "Red" give "custom2Colors?Red".
     */
    private fun answerTag(
        questionField: String?,
        questionText: String?,
        questionAnswer: String?
    ): String {
        return "$questionField$questionText$questionAnswer"
    }

    /**
     * Checks every required question instead of stopping at the first miss, so each unanswered
     * label turns red at once. Any text, even spaces, counts as filled.
     */
    private fun allRequiredFilled(): Boolean {
        var ret = true
        val errorColor = getColor(R.color.red)

        for (question in requiredQuestions) {
            var filled = false
            if (question.questionType == 4) {
                val qaSize = question.questionAnswers?.size ?: 0
                for (i in 0 until qaSize) {
                    val answer = question.questionAnswers?.get(i)
                    val id = answerTag(question.questionField, question.questionText, answer)
                    val checkbox = questionHolder.findViewWithTag<CheckBox>(id)
                    if (checkbox != null && checkbox.isChecked) {
                        filled = true
                        break
                    }
                }
                if (filled) {
                    continue
                }
            } else {
                val answerView = questionHolder.findViewWithTag<View>(question)
                if (answerView is EditText) {
                    filled = answerView.text.toString().isNotEmpty()
                    if (filled) {
                        continue
                    }
                } else if (answerView is RadioGroup) {
                    filled = answerView.checkedRadioButtonId != -1
                    if (filled) {
                        continue
                    }
                }
            }

            // Reached only when the question is unanswered or its view was not found; the label is
            // found by its question-text tag.
            val questionLabel = questionHolder.findViewWithTag<TextView>(question.questionText)
            questionLabel.setTextColor(errorColor)
            ret = false
        }
        return ret
    }

    /**
     * Questions skipped in onCreate have no view, so they write "" into their field; fields
     * outside custom1 to custom10 are ignored.
     */
    private fun saveCustomFieldsToAppUser(appUser: AppUser) {
        if (accountQuestions != null) {
            val nQuestions = accountQuestions!!.size

            for (i in 0 until nQuestions) {
                val q = accountQuestions!![i]
                val answer: String = when (q.questionType) {
                    3 -> getRadioAnswer(q)
                    4 -> getCheckboxAnswers(q)
                    else -> getTextAnswer(q)
                }

                when (q.questionField) {
                    "custom1" -> appUser.custom1 = answer
                    "custom2" -> appUser.custom2 = answer
                    "custom3" -> appUser.custom3 = answer
                    "custom4" -> appUser.custom4 = answer
                    "custom5" -> appUser.custom5 = answer
                    "custom6" -> appUser.custom6 = answer
                    "custom7" -> appUser.custom7 = answer
                    "custom8" -> appUser.custom8 = answer
                    "custom9" -> appUser.custom9 = answer
                    "custom10" -> appUser.custom10 = answer
                }
            }
        }
    }

    /**
     * Writes the same answers as saveCustomFieldsToAppUser, but into the in-memory account, which
     * the caller saves afterwards.
     */
    private fun saveCustomFieldsToAccount() {
        if (accountQuestions != null) {
            val nQuestions = accountQuestions!!.size

            for (i in 0 until nQuestions) {
                val q = accountQuestions!![i]
                val answer: String = when (q.questionType) {
                    3 -> getRadioAnswer(q)
                    4 -> getCheckboxAnswers(q)
                    else -> getTextAnswer(q)
                }

                when (q.questionField) {
                    "custom1" -> EventScribeApplication.getAccountDetails().accountCustom1 = answer
                    "custom2" -> EventScribeApplication.getAccountDetails().accountCustom2 = answer
                    "custom3" -> EventScribeApplication.getAccountDetails().accountCustom3 = answer
                    "custom4" -> EventScribeApplication.getAccountDetails().accountCustom4 = answer
                    "custom5" -> EventScribeApplication.getAccountDetails().accountCustom5 = answer
                    "custom6" -> EventScribeApplication.getAccountDetails().accountCustom6 = answer
                    "custom7" -> EventScribeApplication.getAccountDetails().accountCustom7 = answer
                    "custom8" -> EventScribeApplication.getAccountDetails().accountCustom8 = answer
                    "custom9" -> EventScribeApplication.getAccountDetails().accountCustom9 = answer
                    "custom10" -> EventScribeApplication.getAccountDetails().accountCustom10 = answer
                }
            }
        }
    }

    /**
     * Replacing states here also changes what stateSelectedListener and sendInfo index into, so
     * the adapter and the list always stay in step.
     */
    private fun setupStateSpinner(
        stateList: ArrayList<String>,
        hide: Boolean
    ) {
        stateHider.visibility = View.GONE
        states = stateList

        val dataAdapter = StateSpinnerAdapter(
            this@AttendeeProfileActivity,
            R.layout.attendee_profile_spinner_textview, states, 0, hide
        )
        dataAdapter.setDropDownViewResource(R.layout.state_spinner_dropdown_item)
        stateSpinner.adapter = dataAdapter
        stateSpinner.onItemSelectedListener = stateSelectedListener

        val savedState: String? = EventScribeApplication.getAccountDetails().accountShareState
        // The saved state is selected only if it is in the new list; otherwise the state text is
        // cleared.
        if (DefaultValues.hasText(savedState) && states.indexOf(savedState) != -1) {
            state_et.setText(savedState)
            stateSpinner.setSelection(states.indexOf(savedState))
        } else {
            state_et.setText("")
        }
    }

    /**
     * A failed load falls back to the default photo, which also replaces the click listener set
     * below.
     */
    private fun loadPhoto(uri: String) {
        imageCache.displayImageWithListener(attendeePhotoIV, uri, object : AppImageListener {
            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                showDefaultPhoto()
            }

            override fun onLoadingStarted(imageUri: String?, view: View?) {}
            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {}
            override fun onLoadingCancelled(imageUri: String?, view: View?) {}
        })

        attendeePhotoIV.setOnClickListener(ProfileActionListener(this))
    }

    /**
     * Runs the same way for every result code; a photo is loaded only on RESULT_OK from request
     * 203 or request 5.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        if (resultCode == RESULT_OK) {
            if (requestCode == 203) {  // result of the image cropper
                val uri = CropImageContract().parseResult(resultCode, result).uriContent
                handleCropResult(uri)
            } else {
                // Request 5 carries the chosen image's uri in the result data, which is used as it
                // is.
                if (requestCode == 5) {
                    loadPhoto(result!!.data!!.toString())
                    photoUri = result.data.toString()
                    photoDeleted = false
                }
            }
        }
        // Runs for every result, replacing the listener that loadPhoto just set.
        attendeePhotoIV.setOnClickListener(ProfileClickListener(this))
    }

    /**
     * Opening a stream checks that the uri can be read. A FileNotFoundException is logged and
     * leaves the photo unchanged. A null uri fails at the !! check and falls back to a file path
     * from FileNameUtils.
     */
    private fun handleCropResult(uri: Uri?) {
        var `is`: InputStream? = null
        try {
            `is` = contentResolver.openInputStream(uri!!)
            loadPhoto(uri.toString())
            photoUri = uri.toString()
            photoDeleted = false
        } catch (e: FileNotFoundException) {
            timber.log.Timber.e(e)
        } catch (e: NullPointerException) {
            val photoFilePath: String = FileNameUtils.getPath(applicationContext, uri)
            loadPhoto("file://$photoFilePath")
            photoUri = "file://$photoFilePath"
            photoDeleted = false
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                timber.log.Timber.e(e)
            }
        }
    }

    /**
     * Runs after onCreate has built and prefilled the question views, so saved answers overwrite
     * the stored account values.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)

        if (savedInstanceState != null) {
            photoDeleted = savedInstanceState.getBoolean("deletePhotoState")
            photoUri = savedInstanceState.getString("photoUriState")

            if (accountQuestions != null) {
                for (j in accountQuestions!!.indices) {
                    val q = accountQuestions!![j]
                    if (q.questionType == 4) {
                        for (i in 0 until q.questionAnswers!!.size) {
                            val id = answerTag(q.questionField, q.questionText, q.questionAnswers!![i])
                            val checkbox = questionHolder.findViewWithTag<CheckBox>(id)
                            if (checkbox != null) {
                                // Only checked boxes were saved, so the default of false unchecks
                                // every other box.
                                checkbox.isChecked = savedInstanceState.getBoolean(id, false)
                            }
                        }
                    } else {
                        val answerView = questionHolder.findViewWithTag<View>(q)

                        if (answerView != null) {
                            if (answerView is EditText) {
                                // The saved text replaces whatever onCreate already put into
                                // the field.
                                answerView.setText(savedInstanceState.getString("${q.hashCode()}"))
                            } else if (answerView is RadioGroup) {
                                val radioGroup = answerView
                                // Radio answers are saved as the button text and restored by
                                // matching each child's text.
                                val checkText = savedInstanceState.getString("${q.hashCode()}")

                                if (checkText != null) {
                                    for (k in 0 until radioGroup.childCount) {
                                        val rb = radioGroup.getChildAt(k) as RadioButton
                                        val itemText = rb.text.toString()
                                        if (checkText == itemText) {
                                            rb.isChecked = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Text and radio answers are keyed by the question's hashCode, so restoring needs the same
     * hash for the recreated question objects.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("deletePhotoState", photoDeleted)
        if (null != photoUri) {
            outState.putString("photoUriState", photoUri)
        }

        if (accountQuestions != null) {
            for (j in accountQuestions!!.indices) {
                val q = accountQuestions!![j]
                if (q.questionType == 4) {
                    for (i in 0 until q.questionAnswers!!.size) {
                        val id = answerTag(q.questionField, q.questionText, q.questionAnswers!![i])
                        val checkbox = questionHolder.findViewWithTag<CheckBox>(id)
                        // Unchecked boxes get no entry, which restore reads as false.
                        if (checkbox != null && checkbox.isChecked) {
                            outState.putBoolean(id, true)
                        }
                    }
                } else {
                    val answerView = questionHolder.findViewWithTag<View>(q)
                    if (answerView != null) {
                        if (answerView is EditText) {
                            outState.putString("${q.hashCode()}", answerView.text.toString())
                        } else if (answerView is RadioGroup) {
                            val radioGroup = answerView
                            val rb = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)

                            if (null != rb) {
                                outState.putString("${q.hashCode()}", rb.text.toString())
                            }
                        }
                    }
                }
            }
        }

        super.onSaveInstanceState(outState)
    }

    fun sendInfo(view: View) {
        try {
            // URL checks run first, then required questions, and each failure shows its own popup.
            if (validateUrls()) {
                if (allRequiredFilled()) {
                    val account = EventScribeApplication.getAccountDetails()

                    if (photoDeleted) {
                        // Deletion stores "-1" under appUserImage and empties the account photo; a
                        // new uri is stored in both places; otherwise neither is touched.
                        DefaultValues.savePreference("appUserImage", "-1", conference.eventId)
                        account.accountSharePhoto = ""
                    } else {
                        if (photoUri != null) {
                            account.accountSharePhoto = photoUri
                            DefaultValues.savePreference("appUserImage", photoUri, conference.eventId)
                        }
                    }
                    val firstName = first_name_et.text.toString()
                    val lastName = last_name_et.text.toString()
                    val position = position_et.text.toString()
                    val organization = organization_et.text.toString()

                    val city = city_et.text.toString()
                    var state = ""
                    var country = ""
                    var pronouns = ""
                    // If a lookup here throws, the error is logged and the values not yet set stay
                    // "". For example, a failing country lookup leaves state and pronouns empty
                    // too.
                    try {
                        // The placeholder text gives an empty country; otherwise the value comes
                        // from the spinner position, not from the edit text.
                        country = if (country_et.text.toString() == "Select a Country...") {
                            ""
                        } else {
                            countries[countrySpinner.selectedItemPosition]
                        }

                        state =
                            if (stateSpinner.selectedItemPosition > 0) states[stateSpinner.selectedItemPosition] else ""
                        // Position 0 means none, position 4 uses the self-describe text, and any
                        // other position uses the list entry, including custom text in slot 5.
                        pronouns = if (pronounsSpinner.selectedItemPosition == 0) {
                            ""
                        } else if (pronounsSpinner.selectedItemPosition == 4) {
                            if (DefaultValues.hasText(pronounsSelfDescribe.text)) pronounsSelfDescribe.text.toString() else ""
                        } else {
                            pronounList[pronounsSpinner.selectedItemPosition]
                        }
                    } catch (e: Exception) {
                        timber.log.Timber.e(e)
                    }

                    val phoneCell = cell_phone_et.text.toString()
                    val phoneOffice = office_phone_et.text.toString()
                    val email = email_et.text.toString()

                    // Each failed check shows a dialog and returns before the account is changed.
                    if (!DefaultValues.hasText(firstName)) {
                        DefaultValues.showDialog(
                            this, "First Name Required", getString(R.string.valid_first_name)
                        )
                        return
                    }

                    if (!DefaultValues.hasText(lastName)) {
                        DefaultValues.showDialog(
                            this, "Last Name Required", getString(R.string.valid_last_name)
                        )
                        return
                    }

                    if (!configInfo.hideAppUserEmail()) {
                        // Checked only when the email field is shown and not empty, and it must
                        // contain both "@" and ".".
                        if (DefaultValues.hasText(email) && (!email.contains("@") || !email.contains("."))) {
                            DefaultValues.showDialog(
                                this, "Valid Email Required", getString(R.string.valid_email)
                            )
                            return
                        }
                    }

                    if (pronounsSpinner.selectedItemPosition == 4 && !DefaultValues.hasText(pronounsSelfDescribe.text)) {
                        DefaultValues.showDialog(
                            this, "Pronouns Required",
                            getString(R.string.valid_self_describe_pronouns)
                        )
                        return
                    }

                    account.accountShareFirstName = firstName
                    account.accountShareLastName = lastName
                    account.accountSharePosition = position
                    account.accountShareCity = city
                    account.accountShareState = state
                    account.accountShareCountry = country
                    account.accountShareTelephoneCell = phoneCell
                    account.accountShareTelephoneOffice = phoneOffice
                    account.accountShareEmail = email

                    account.accountShareOrganization = organization
                    account.pronouns = pronouns

                    val bio = bio.text.toString()
                    account.accountShareBiography = bio

                    val website = organizationWebsite.text.toString()
                    account.accountShareWebsite = website

                    // Social links are switched to https before they are saved to the account and
                    // the AppUser.
                    val facebook = forceHttps(facebook.text.toString())
                    account.accountShareFacebook = facebook

                    val linkedIn = forceHttps(linkedIn.text.toString())
                    account.accountShareLinkedIn = linkedIn

                    val twitter = forceHttps(twitter.text.toString())
                    account.accountShareTwitter = twitter

                    val blog = blog.text.toString()
                    account.accountShareBlog = blog

                    saveCustomFieldsToAccount()

                    // The first save of the account; navigateOnward saves it again after the flag
                    // below may have changed.
                    AccountDao(applicationContext).save(account)

                    // Update AppUser too
                    val appUserDao: AbstractDao<AppUser, String> = AppUserDao(this)
                    // The AppUser is matched by event id and account id; with no match, only the
                    // account is updated.
                    val qp = QueryParams()
                    qp.addEqualFilter("appEventID", conference.eventId)
                    qp.addEqualFilter("accountID", account.accountID)
                    val appUser: AppUser? = appUserDao.findFirst(qp)
                    if (appUser != null) {
                        saveCustomFieldsToAppUser(appUser)

                        appUser.firstName = firstName
                        appUser.lastName = lastName
                        appUser.position = position
                        appUser.city = city
                        appUser.state = state
                        appUser.country = country
                        appUser.cellPhone = phoneCell
                        appUser.officePhone = phoneOffice
                        appUser.email = email
                        appUser.organization = organization

                        appUser.bio = bio
                        appUser.blog = blog
                        appUser.facebook = facebook
                        appUser.linkedIn = linkedIn
                        appUser.twitter = twitter
                        appUser.website = website

                        appUser.facebook = facebook
                        appUser.twitter = twitter
                        appUser.linkedIn = linkedIn

                        // Deleted gives "", otherwise the new uri, otherwise the photo already
                        // stored.
                        appUser.photo = if (photoDeleted) "" else photoUri ?: appUser.photo
                        appUser.pronouns = pronouns

                        appUserDao.save(appUser)
                    }

                    // With no editor pages this screen is the last step, so the profile counts as
                    // entered here.
                    if (profileEditorData == null || profileEditorData?.pages?.size == 0) {
                        account.isShareProfileEntered = true
                    }

                    navigateOnward()
                } else {
                    openPopup(getString(R.string.please_enter_data_for_attendee_profile))
                }
            } else {
                openPopup(getString(R.string.please_enter_valid_urls))
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }

    /**
     * Saves the account first, so the sharing flag and profile-entered flag set by callers are
     * stored. The activity finishes on every path.
     */
    private fun navigateOnward() {
        AccountDao(applicationContext).save(EventScribeApplication.getAccountDetails())

        if ((profileEditorData?.pages?.size ?: 0) > 0) {
            val i = Intent(this@AttendeeProfileActivity, ProfileEditorActivity::class.java)
            i.putExtra("justFinish", justFinish)
            startActivity(i)
        } else {
            // With justFinish set and no editor pages, the screen just closes.
            if (!justFinish) {
                startActivity(
                    ShareUtils.getLaunchIntent(
                        this, EventScribeApplication.getAccountDetails(), settingsInfo
                    )
                )
            }
        }

        finish()
    }

    /**
     * All four checks run before the result is combined, so every bad social field turns red at
     * once. A blog counts as valid only if it contains a dot.
     */
    private fun validateUrls(): Boolean {
        val facebookOk = checkSocialField(facebook, "facebook")
        val twitterOk = checkSocialField(twitter, "twitter")
        val linkedinOk = checkSocialField(linkedIn, "linkedin")
        val blogOk = if (DefaultValues.hasText(blog.text)) blog.text.toString().contains(".") else true

        return facebookOk && twitterOk && linkedinOk && blogOk
    }

    private fun checkSocialField(et: EditText, site: String?): Boolean {
        var ret = true

        val value = et.text.toString()
        // A non-empty value must contain the site name in any letter case; for example,
        // "twitter.com/abc" passes for "twitter", but "abc" fails and turns red.
        if (DefaultValues.hasText(value) && !value.lowercase().contains(site!!)) {
            ret = false
            et.setTextColor(Color.RED)
        }

        return ret
    }

    fun onPhotoOptionSelected(dialog: DialogInterface, optionNumber: Int) {
        // Option 0 only marks the photo deleted and shows the default; nothing is saved until
        // sendInfo.
        if (optionNumber == 0) {  // Delete
            photoDeleted = true

            showDefaultPhoto()
        } else {  // Add
            // Opens the cropper with a fixed square crop and guidelines; its result comes back to
            // onActivityResult as request 203.
            val options = CropImageOptions()
            options.guidelines = CropImageView.Guidelines.ON
            options.aspectRatioX = 1
            options.aspectRatioY = 1
            options.fixAspectRatio = true
            startActivityForResult(CropImageContract().createIntent(this, CropImageContractOptions(null, options)), 203)
        }
    }

    fun showDefaultPhoto() {
        // Shows a bundled drawable, and a tap on it starts a new photo through StartCropListener.
        imageCache.displayDefault(attendeePhotoIV, "drawable://2131230825")

        attendeePhotoIV.setOnClickListener(StartCropListener(this))
    }

    fun showPhotoOptions() {
        // Item 0, the delete option, is shown in red through HTML, and item 1 is the new photo
        // option; the tapped position goes straight to onPhotoOptionSelected.
        val colors = arrayOf(
            Html.fromHtml(
                "<font color='#ff0000'>${getString(R.string.delete_current_photo)}</font>"
            ),
            getString(R.string.new_photo)
        )

        val alert = AlertDialog.Builder(this)
        alert.setTitle(getString(R.string.add_photo_dialog_title))
        alert.setItems(colors) { dialog, position ->
            this.onPhotoOptionSelected(dialog, position)
        }
        alert.show()
    }
}
