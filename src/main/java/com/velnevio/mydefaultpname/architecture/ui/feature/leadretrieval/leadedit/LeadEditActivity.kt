/*
 * Shows an editable form for one lead, chosen by the account id in the launching intent: it
 * requests the lead's edit data, fills the text fields and the pronoun, country and state
 * spinners, and lets the user replace or delete the photo. Each request is an ApiRequest whose
 * results are posted into LeadEditViewModel. The activity observes that view model's three
 * LiveData streams in onLeadLoaded, onStatesLoaded and onLeadSaved, and each of these switches on
 * SUCCESS, ERROR and LOADING. The loaded lead is the baseline: the save button is shown only when
 * updateSaveButtonVisibility finds a field, the photo or the delete flag differing from it. Saving
 * copies trimmed field text back into the lead. On success the activity returns the account id to
 * the caller and finishes.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.ViewCollections

import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.adapters.HiddenItemAdapter
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadEditData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.attendees.HintFocusListener
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadAccountIdRequiredValidation
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadNameValidation
import com.velnevio.mydefaultpname.leadretrieval.usecase.ValidateLeadCommand
import com.velnevio.mydefaultpname.state.usecase.CountryParams
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory
import com.velnevio.mydefaultpname.data.usecase.runner.ApiRequest
import com.velnevio.mydefaultpname.images.AppImageListener
import com.velnevio.mydefaultpname.utils.FileNameUtils
import com.velnevio.stsevents.R
import com.canhub.cropper.CropImageContract
import com.nostra13.universalimageloader.core.assist.FailReason

import dagger.android.AndroidInjection

import java.io.FileNotFoundException

import javax.inject.Inject

/**
 * The lead field is assigned only in onLeadLoaded. Every path that reads it (save, the change
 * check, showDefaultPhoto, onActivityResult) must therefore run after the first successful load,
 * or the lateinit access throws.
 */
class LeadEditActivity : BaseActivity() {

    companion object {
        /**
         * Index of the placeholder entry in each spinner. The state and country listeners ignore
         * it, so placeholder text is never copied into their text fields; the pronoun listener
         * clears its field instead.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Covers the state spinner until a state list arrives; onStatesLoaded hides it on every
     * success.
     */
    @BindView(R.id.state_hider_view)
    lateinit var stateHider: View

    /**
     * Section titles recolored with the configured nav background color in onLeadLoaded, together
     * with the icons below.
     */
    @BindViews(
        R.id.contact_details_txt, R.id.personal_details_txt, R.id.organization_details_txt,
        R.id.location_details_txt, R.id.social_details_txt, R.id.bio_details_txt
    )
    lateinit var details: List<@JvmSuppressWildcards TextView>

    @BindViews(
        R.id.personal_details_iv, R.id.organization_details_iv, R.id.bio_details_iv,
        R.id.social_media_details_iv, R.id.location_details_iv, R.id.contact_details_iv
    )
    lateinit var icons: List<@JvmSuppressWildcards ImageView>

    @BindView(R.id.loading)
    lateinit var loading: LinearLayout

    @BindView(R.id.first_name_et)
    lateinit var first_name_et: EditText

    @BindView(R.id.last_name_et)
    lateinit var last_name_et: EditText

    @BindView(R.id.pronouns_spinner)
    lateinit var pronounsSpinner: Spinner

    @BindView(R.id.pronouns_et)
    lateinit var pronouns_et: EditText

    @BindView(R.id.pronouns_Self_describe_et)
    lateinit var pronounsSelfDescribe: EditText

    /**
     * Created in onLeadLoaded over pronounsList and kept so notifyDataSetChanged can run after
     * slot 5 of that list is overwritten.
     */
    private var pronounsAdapter: ArrayAdapter<String>? = null

    /**
     * Mutable copy of the loaded pronoun options. Index 5 is overwritten with a stored or
     * self-described value, so the list needs at least six entries when those paths run.
     */
    lateinit var pronounsList: MutableList<String>

    @BindView(R.id.position_et)
    lateinit var position_et: EditText

    @BindView(R.id.organization_et)
    lateinit var organization_et: EditText

    @BindView(R.id.organization_website_et)
    lateinit var organizationWebsite: EditText

    @BindView(R.id.city_et)
    lateinit var city_et: EditText

    @BindView(R.id.country_spinner)
    lateinit var countrySpinner: Spinner

    @BindView(R.id.country_et)
    lateinit var country_et: EditText

    @BindView(R.id.state_spinner)
    lateinit var stateSpinner: Spinner

    @BindView(R.id.state_et)
    lateinit var state_et: EditText

    @BindView(R.id.cell_phone_et)
    lateinit var cell_phone_et: EditText

    @BindView(R.id.office_phone_et)
    lateinit var office_phone_et: EditText

    @BindView(R.id.email_et)
    lateinit var email_et: EditText

    @BindView(R.id.twitter_et)
    lateinit var twitter: EditText

    @BindView(R.id.linkedin_et)
    lateinit var linkedIn: EditText

    @BindView(R.id.bio_et)
    lateinit var bio: EditText

    /**
     * Baseline from the server. updateSaveButtonVisibility compares against it, and onSaveBtnClick
     * overwrites it in place before sending.
     */
    lateinit var lead: Lead

    /**
     * Same list the country spinner adapter shows, so a selected position indexes straight into
     * it; states works the same way for the state spinner.
     */
    var countries: List<String> = mutableListOf()

    var states: List<String> = mutableListOf()

    /**
     * Set to "1" after the user deletes the photo and to "0" after a new photo is picked. It is
     * copied into the lead on save and compared with the lead's flag in the change check.
     */
    private var photoDeleteFlag: String = "0"

    /**
     * Image shown when the lead has no photo, when loading fails, and after the photo is deleted.
     */
    private var defaultPhotoUri: String = "drawable://2131230825"

    /**
     * Photo location being edited; it is null after a delete. It differs from lead.photoURL once
     * the user changes the photo, and that difference alone shows the save button.
     */
    private var photoUrl: String? = null

    private val twitterFocusListener = HintFocusListener("https://twitter.com/")

    private val linkedInFocusListener =
        HintFocusListener("https://www.linkedin.com/in/")

    private val stateSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            arg0: AdapterView<*>?, arg1: View?, position: Int, arg3: Long
        ) {
            if (position != DEFAULT_POSITION) {
                val state = states[position]
                state_et.setText(state)
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {}
    }

    private val countrySelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            arg0: AdapterView<*>?, arg1: View?, position: Int, arg3: Long
        ) {
            // Picking a real country writes it to country_et and also requests that country's
            // states. That result arrives later through statesLiveData, and onStatesLoaded
            // rebuilds the state spinner.
            if (position != DEFAULT_POSITION) {
                val country = countries[position]
                country_et.setText(country)
                loadStatesForCountry(country)
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {}
    }

    private val pronounsSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            arg0: AdapterView<*>?, v: View?, position: Int, id: Long
        ) {
            // The field is cleared before setting so the text is replaced, not appended; position
            // 0 empties it.
            if (position != DEFAULT_POSITION) {
                pronouns_et.getText().clear()
                pronouns_et.setText(pronounsList.get(position))
            } else {
                pronouns_et.setText("")
            }

            // Only position 4 reveals the self-describe field; choosing any other entry hides it
            // again.
            if (position == 4) {
                pronounsSelfDescribe.visibility = View.VISIBLE
            } else {
                pronounsSelfDescribe.visibility = View.GONE
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {}
    }

    /**
     * When the self-describe field loses focus with text in it, that text is stored at index 5 of
     * pronounsList, written to pronouns_et and selected in the spinner. For example, typing "x"
     * and leaving puts "x" at index 5. If the field is empty on focus loss, nothing changes and it
     * stays visible.
     */
    private val pronounsFocusListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
        if (hasFocus) {
            pronounsSelfDescribe.visibility = View.VISIBLE
        } else {
            val selfDescribe = pronounsSelfDescribe.text.toString()
            if (DefaultValues.hasValue(selfDescribe)) {
                pronounsList[5] = selfDescribe
                pronouns_et.setText(selfDescribe)
                pronounsSpinner.setSelection(5)
                pronounsSelfDescribe.visibility = View.GONE
                pronounsSpinner.onItemSelectedListener = pronounsSelectedListener
            }
        }

    }

    /**
     * ViewModel
     */

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created in onCreate from the injected factory. Request results are posted into it and come
     * back through its LiveData to the on… handlers.
     */
    private lateinit var viewModel: LeadEditViewModel

    /**
     * Handles the initial load. On SUCCESS it stores the lead, applies the config colors, shows
     * the photo, builds the three spinners and fills every field. The text watchers are attached
     * last, so the setText calls made while filling do not reach them.
     */
    private fun onLeadLoaded(result: Result<*>) {
        when (result.status) {
            Result.Status.SUCCESS -> {
                hideLoadingIndicator()
                val leadEditData = result.data as LeadEditData
                lead = leadEditData.lead

                val configInfo = leadEditData.configInfo
                // Only direct children are visited: each TextView gets navFgColor as its text
                // color and each ImageView has its drawable tinted with it; other child types are
                // left as they are.
                val header = findViewById<RelativeLayout>(R.id.header)

                val len = header.childCount
                for (i in 0 until len) {
                    val v = header.getChildAt(i)
                    if (v is TextView) {
                        // Color.parseColor throws IllegalArgumentException on a malformed or empty
                        // color string, so navFgColor must be valid here.
                        v.setTextColor(Color.parseColor(configInfo.navFgColor))
                    } else if (v is ImageView) {
                        DrawableCompat.setTint(
                            v.drawable, Color.parseColor(configInfo.navFgColor)
                        )
                    }
                }
                if (DefaultValues.hasValue(configInfo.navBgColor)) {
                    header.background = ColorDrawable(Color.parseColor(configInfo.navBgColor))
                }

                val scanCardInfo = leadEditData.configInfo
                // Icons and section titles are tinted only when a background color is present, as
                // is the header above.
                if (DefaultValues.hasValue(scanCardInfo.navBgColor)) {
                    val tintColor = Color.parseColor(scanCardInfo.navBgColor)
                    ViewCollections.run(icons, ViewTintAction(tintColor))
                    ViewCollections.run(details, TextColorAction(tintColor))
                }

                // Seeded from the lead so the photo and the delete flag start equal to the
                // baseline and do not show the save button on their own.
                photoUrl = lead.photoURL
                photoDeleteFlag = lead.photoDeleteFlag

                // To Load Attendee photo
                if (!photoUrl.isNullOrEmpty()) {
                    loadPhoto(photoUrl!!)
                } else {
                    showDefaultPhoto()
                }

                val list = leadEditData.pronouns
                // Copied into a mutable list because slot 5 may be replaced by a stored or
                // self-described value.
                pronounsList = list.toMutableList()
                pronounsAdapter = HiddenItemAdapter(
                    this,
                    R.layout.attendee_profile_spinner_textview,
                    pronounsList,
                    5,
                    true
                ).apply {
                    setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item
                    )
                }
                pronounsSpinner.adapter = pronounsAdapter
                pronounsSpinner.onItemSelectedListener = pronounsSelectedListener
                pronounsSelfDescribe.onFocusChangeListener = pronounsFocusListener

                val pronouns = lead.pronouns
                if (DefaultValues.hasValue(pronouns)) {
                    pronouns_et.setText(pronouns)
                    // A stored pronoun that is already in the list is selected directly. Otherwise
                    // it replaces slot 5 and the adapter is notified, so indexOf then finds it at
                    // index 5 and selects it.
                    if (pronounsList.contains(pronouns)) {
                        pronounsSpinner.setSelection(pronounsList.indexOf(pronouns))
                    } else {
                        if (pronouns != null) {
                            pronounsList[5] = pronouns
                        }
                        pronounsAdapter?.notifyDataSetChanged()
                        pronounsSpinner.setSelection(pronounsList.indexOf(pronouns))
                    }
                }

                countries = leadEditData.countryList
                val country = lead.country
                val countryAdapter = HiddenItemAdapter(
                    this, R.layout.attendee_profile_spinner_textview, countries, 0
                )
                countryAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
                countrySpinner.adapter = countryAdapter
                countrySpinner.onItemSelectedListener = countrySelectedListener
                // The lead's country is selected only when the list contains it. Otherwise its raw
                // text still goes into country_et, the spinner falls back to the "Select a
                // Country..." entry, and states are requested for that placeholder string.
                if (DefaultValues.hasValue(country) && countries.indexOf(country) != -1) {
                    country_et.setText(country)
                    countrySpinner.setSelection(countries.indexOf(country))
                    loadStatesForCountry(country)
                } else {
                    country_et.setText(emptyIfNull(country))
                    countrySpinner.setSelection(countries.indexOf("Select a Country..."))
                    loadStatesForCountry("Select a Country...")
                }

                // Null values become empty strings, matching the emptyIfNull baseline in
                // updateSaveButtonVisibility. pronouns_et is set here again from the lead,
                // overwriting the text written during the spinner setup above.
                first_name_et.setText(emptyIfNull(lead.fn))
                last_name_et.setText(emptyIfNull(lead.ln))
                pronouns_et.setText(emptyIfNull(lead.pronouns))
                position_et.setText(emptyIfNull(lead.pos))
                organization_et.setText(emptyIfNull(lead.org))
                organizationWebsite.setText(emptyIfNull(lead.web))
                city_et.setText(emptyIfNull(lead.city))
                cell_phone_et.setText(emptyIfNull(lead.cell))
                office_phone_et.setText(emptyIfNull(lead.office))
                email_et.setText(emptyIfNull(lead.email))
                twitter.setText(emptyIfNull(lead.twitter))
                linkedIn.setText(emptyIfNull(lead.lin))
                bio.setText(emptyIfNull(lead.bio))

                //Append text watcher to edit texts to handle save btn show hide
                first_name_et.addTextChangedListener(FirstNameTextWatcher(this))
                last_name_et.addTextChangedListener(LastNameTextWatcher(this))
                pronouns_et.addTextChangedListener(PronounsTextWatcher(this))
                position_et.addTextChangedListener(PositionTextWatcher(this))
                organization_et.addTextChangedListener(OrganizationTextWatcher(this))
                organizationWebsite.addTextChangedListener(WebsiteTextWatcher(this))
                city_et.addTextChangedListener(CityTextWatcher(this))
                state_et.addTextChangedListener(StateTextWatcher(this))
                country_et.addTextChangedListener(CountryTextWatcher(this))
                cell_phone_et.addTextChangedListener(CellPhoneTextWatcher(this))
                office_phone_et.addTextChangedListener(OfficePhoneTextWatcher(this))
                email_et.addTextChangedListener(EmailTextWatcher(this))
                twitter.addTextChangedListener(TwitterTextWatcher(this))
                linkedIn.addTextChangedListener(LinkedInTextWatcher(this))
                bio.addTextChangedListener(BioTextWatcher(this))
            }

            Result.Status.ERROR -> {
                hideLoadingIndicator()
                showAlert("Alert", result.error?.errorMessage)
            }

            Result.Status.LOADING -> showLoadingIndicator()
        }
    }

    /**
     * On SUCCESS with a true result, the updated lead is also sent through ValidateLeadCommand and
     * its result is posted to postSendLeadProfileResult. Whatever the boolean, the activity then
     * returns RESULT_OK and finishes.
     */
    private fun onLeadSaved(result: Result<*>) {
        when (result.status) {
            Result.Status.SUCCESS -> {
                hideLoadingIndicator()
                val saved = result.data as Boolean
                if (saved) {
                    val model = viewModel
                    val params = ValidateLeadCommand(lead)
                    // The subscription is not tied to this activity's lifecycle, so the send result
                    // is still delivered after finish().
                    ApiRequest(params, LeadEditViewModelSendLeadProfileDataToServerClosure(model, params))
                        .results
                        .subscribe { sendResult -> model.postSendLeadProfileResult(sendResult) }
                }
                val intent = Intent()
                // The caller receives the account id under the same "LeadAccountID" key used to
                // start this activity.
                intent.putExtra("LeadAccountID", lead.accountID)
                setResult(RESULT_OK, intent)
                finish()
            }

            Result.Status.ERROR -> {
                hideLoadingIndicator()
                DefaultValues.showMessage(this, result.error?.errorMessage)
            }

            Result.Status.LOADING -> showLoadingIndicator()
        }
    }

    /**
     * Rebuilds the state spinner on each SUCCESS. The lead's stored state is selected only if the
     * new list contains it; otherwise state_et is cleared, so switching country drops a state that
     * the new country's list lacks.
     */
    private fun onStatesLoaded(result: Result<*>) {
        when (result.status) {
            Result.Status.SUCCESS -> {
                hideLoadingIndicator()
                val stateList = result.data as List<String>
                timber.log.Timber.d("state list = $stateList")

                //update next state hider view to state spinner
                stateHider.visibility = View.GONE

                states = stateList
                val state = lead.state
                val stateAdapter = HiddenItemAdapter(
                    this, R.layout.attendee_profile_spinner_textview, states, 0
                )
                stateAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
                stateSpinner.adapter = stateAdapter
                stateSpinner.onItemSelectedListener = stateSelectedListener
                if (DefaultValues.hasValue(state) && states.indexOf(state) != -1) {
                    state_et.setText(state)
                    stateSpinner.setSelection(states.indexOf(state))
                } else {
                    state_et.setText("")
                }
            }

            Result.Status.ERROR -> {
                hideLoadingIndicator()
                DefaultValues.showMessage(this, result.error?.errorMessage)
            }

            Result.Status.LOADING -> showLoadingIndicator()
        }
    }

    /**
     * Compares each trimmed field with the lead's value normalized by emptyIfNull, plus the photo
     * location and the delete flag. Any difference shows btnSave; none hides it. For example,
     * lead.fn null and first_name_et holding "  " both become "", so no change is counted.
     */
    internal fun updateSaveButtonVisibility() {
        var show = false
        // The photo location is compared without emptyIfNull, so null against an empty string
        // counts as a change here.
        if (lead.photoURL != photoUrl) {
            show = true
        }
        if (emptyIfNull(lead.fn) != getTrimmedText(first_name_et)) {
            show = true
        }
        if (emptyIfNull(lead.ln) != getTrimmedText(last_name_et)) {
            show = true
        }
        if (emptyIfNull(lead.pronouns) != getTrimmedText(pronouns_et)) {
            show = true
        }
        if (emptyIfNull(lead.pos) != getTrimmedText(position_et)) {
            show = true
        }
        if (emptyIfNull(lead.org) != getTrimmedText(organization_et)) {
            show = true
        }
        if (emptyIfNull(lead.web) != getTrimmedText(organizationWebsite)) {
            show = true
        }
        if (emptyIfNull(lead.city) != getTrimmedText(city_et)) {
            show = true
        }
        if (emptyIfNull(lead.state) != getTrimmedText(state_et)) {
            show = true
        }
        if (emptyIfNull(lead.country) != getTrimmedText(country_et)) {
            show = true
        }
        if (emptyIfNull(lead.cell) != getTrimmedText(cell_phone_et)) {
            show = true
        }
        if (emptyIfNull(lead.office) != getTrimmedText(office_phone_et)) {
            show = true
        }
        if (emptyIfNull(lead.email) != getTrimmedText(email_et)) {
            show = true
        }
        if (emptyIfNull(lead.twitter) != getTrimmedText(twitter)) {
            show = true
        }
        if (emptyIfNull(lead.lin) != getTrimmedText(linkedIn)) {
            show = true
        }
        if (emptyIfNull(lead.bio) != getTrimmedText(bio)) {
            show = true
        }
        // The delete flag is checked only when nothing else differs, since any earlier difference
        // has already decided the result.
        if (!show) {
            if (lead.photoDeleteFlag == photoDeleteFlag) {
                // Do nothing
            } else {
                show = true
            }
        }
        if (show) {
            (findViewById<TextView>(R.id.btnSave)).visibility = View.VISIBLE
        } else {
            (findViewById<TextView>(R.id.btnSave)).visibility = View.GONE
        }
    }

    /**
     * Maps both null and "" to "", so either compares equal to an empty trimmed field.
     */
    private fun emptyIfNull(text: String?): String {
        if (text.isNullOrEmpty()) {
            return ""
        } else {
            return text
        }
    }

    /**
     * Leading and trailing whitespace is ignored both in the change check and in the values saved
     * into the lead.
     */
    private fun getTrimmedText(editText: EditText): String {
        return editText.text.toString().trim()
    }

    /**
     * Requests the state list for the given name, which may be null or the placeholder text and is
     * passed into CountryParams as it stands. The result is posted to statesLiveData and handled
     * in onStatesLoaded.
     */
    internal fun loadStatesForCountry(country: String?) {
        val model = viewModel
        val params = CountryParams(country)
        ApiRequest(params, LeadEditViewModelGetStatesClosure(model, params))
            .results
            .subscribe { result -> model.postStates(result) }
    }

    /**
     * With the default image there is no delete choice, so a tap goes straight to
     * CropClickListener. The change check reads lead, so this may only run after the lead has
     * loaded.
     */
    internal fun showDefaultPhoto() {
        imageCache.displayImage(
            attendeePhotoIV, defaultPhotoUri
        )
        attendeePhotoIV.setOnClickListener(CropClickListener(this))
        updateSaveButtonVisibility()
    }

    /**
     * The tap listener for the delete/new dialog is set at once, before loading finishes. If
     * loading later fails, showDefaultPhoto shows the default image and replaces that listener
     * with the cropper listener.
     */
    private fun loadPhoto(url: String) {
        imageCache.loadImage(attendeePhotoIV,
            url,
            object : AppImageListener {
                override fun onLoadingFailed(item: String, view: View, reason: FailReason) {
                    showDefaultPhoto()
                }

                override fun onLoadingStarted(item: String, view: View) {

                }

                override fun onLoadingComplete(item: String, view: View, loadedImage: Bitmap) {

                }

                override fun onLoadingCancelled(item: String, view: View) {

                }


            }
        )
        attendeePhotoIV.setOnClickListener {
            showPhotoDialog()
        }
    }

    /**
     * Item 0, shown in red through an HTML font tag, deletes the photo: it sets the flag to "1",
     * nulls photoUrl and shows the default image, which the change check then counts as an edit.
     * Item 1 opens the cropper in the same way as tapping the default image.
     */
    private fun showPhotoDialog() {
        val items = arrayOf<CharSequence>(
            Html.fromHtml(
                "<font color='#ff0000'>" + getString(
                    R.string.delete_current_photo
                ) + "</font>"
            ), getString(R.string.new_photo)
        )

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.add_photo_dialog_title))
        alertDialogBuilder.setItems(items) { dialog, item ->
            if (item == 0) {
                photoDeleteFlag = "1"
                photoUrl = null
                showDefaultPhoto()
            } else {
                CropClickListener(this).onClick(attendeePhotoIV)
            }
        }

        alertDialogBuilder.show()
    }

    /**
     * Skipped once the activity is finishing or destroyed, because request results can still
     * arrive after finish().
     */
    override fun hideLoadingIndicator() {
        if (! isDestroyed && ! isFinishing)
            loading.visibility = View.INVISIBLE
    }

    override fun showLoadingIndicator() {
        if (! isDestroyed && ! isFinishing)
            loading.visibility = View.VISIBLE
    }

    override fun initViews() {

    }

    /**
     * Only RESULT_OK is handled. Both listed request codes set the new photo location and reset
     * the delete flag to "0". Any other code only resets the tap listener and reruns the change
     * check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        var resultUri: Uri? = null
        if (resultCode == RESULT_OK) {

            when (requestCode) {
                5 -> {
                    resultUri = intent?.getData()
                    loadPhoto(resultUri.toString())
                    photoUrl = resultUri.toString()
                    photoDeleteFlag = "0"
                }

                203 -> {
                    // The cropped image's content URI is read with CropImageContract.parseResult.
                    resultUri = CropImageContract().parseResult(resultCode, intent).uriContent

                    try {
                        loadPhoto(resultUri.toString())
                        photoUrl = resultUri.toString()
                        photoDeleteFlag = "0"
                    } catch (e: FileNotFoundException) {
                        timber.log.Timber.e(e)
                    } catch (e: NullPointerException) {
                        val imageFile = FileNameUtils.getPath(
                            getApplicationContext(),
                            resultUri
                        )
                        loadPhoto("file://" + imageFile)
                        photoUrl = "file://" + imageFile
                        photoDeleteFlag = "0"
                    }

                }
            }

            // Once a photo has been picked, a tap opens the delete/new dialog rather than the
            // cropper.
            attendeePhotoIV.setOnClickListener {
                showPhotoDialog()
            }
            updateSaveButtonVisibility()
        }
    }

    @BindView(R.id.attendeePhotoIV)
    lateinit var attendeePhotoIV: ImageView

    /**
     * AndroidInjection.inject runs before super.onCreate so that viewModelFactory is set.
     * ButterKnife.bind follows setContentView because it looks up views in that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lead_edit)
        ButterKnife.bind(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(
            LeadEditViewModel::class.java
        )
        viewModel.leadEditScreenDataLiveData.observe(this) { result -> onLeadLoaded(result!!) }
        viewModel.statesLiveData.observe(this) { result -> onStatesLoaded(result!!) }
        viewModel.updateLeadLiveData.observe(this) { result -> onLeadSaved(result!!) }

        // The lead to edit is chosen only by this extra, which is passed unchecked into
        // LeadAccountIdRequiredValidation.
        val leadAccountId = intent.getStringExtra("LeadAccountID")

        val model = viewModel
        val params = LeadAccountIdRequiredValidation(leadAccountId)
        ApiRequest(params, LeadEditViewModelGetLeadEditScreenDataClosure(model, params))
            .results
            .subscribe { result -> model.postLeadData(result) }

        twitter.onFocusChangeListener = twitterFocusListener
        linkedIn.onFocusChangeListener = linkedInFocusListener
    }

    @OnClick(R.id.btnCancel)
    fun onCancelBtnClick() {
        finish()
    }

    /**
     * Writes the trimmed fields into the lead in place, then sends it with LeadNameValidation; the
     * answer reaches onLeadSaved through updateLeadLiveData. For example, first name "A" and last
     * name "B" give fulln "A B" and fulln2 "B, A".
     */
    @OnClick(R.id.btnSave)
    fun onSaveBtnClick() {
        lead.photoURL = photoUrl
        lead.fn = getTrimmedText(first_name_et)
        lead.ln = getTrimmedText(last_name_et)
        lead.fulln = lead.fn + " " + lead.ln
        lead.fulln2 = lead.ln + ", " + lead.fn
        lead.pronouns = getTrimmedText(pronouns_et)
        lead.pos = getTrimmedText(position_et)
        lead.org = getTrimmedText(organization_et)
        lead.web = getTrimmedText(organizationWebsite)
        lead.city = getTrimmedText(city_et)
        lead.state = getTrimmedText(state_et)
        lead.country = getTrimmedText(country_et)
        lead.cell = getTrimmedText(cell_phone_et)
        lead.office = getTrimmedText(office_phone_et)
        lead.email = getTrimmedText(email_et)
        lead.twitter = getTrimmedText(twitter)
        lead.lin = getTrimmedText(linkedIn)
        lead.bio = getTrimmedText(bio)
        lead.photoDeleteFlag = photoDeleteFlag

        // The pronoun taken from pronouns_et above is then replaced by the spinner choice.
        // Position 0 gives "", position 4 gives the self-describe text (or "" if that is empty),
        // and any other position gives the list entry at that index.
        lead.pronouns = if (pronounsSpinner.getSelectedItemPosition() != 0) {
            if (pronounsSpinner.getSelectedItemPosition() != 4) {
                pronounsList.get(pronounsSpinner.getSelectedItemPosition())
            } else {
                if (DefaultValues.hasValue(pronounsSelfDescribe.text)) {
                    pronounsSelfDescribe.text.toString()
                } else {
                    ""
                }
            }
        } else {
            ""
        }
        val model = viewModel
        val params = LeadNameValidation(lead)
        ApiRequest(params, LeadEditViewModelUpdateLeadClosure(model, params))
            .results
            .subscribe { result -> model.postUpdateLeadResult(result) }
    }

    @OnClick(R.id.submit)
    fun submit(v: View) {
        loadStatesForCountry(country_et.getText().toString())
    }
}
