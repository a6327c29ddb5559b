/*
 * Shows one lead's profile for the account id passed in the "LeadAccountID" extra. onCreate asks
 * LeadProfileViewModel to load the lead, and onLeadLoaded fills the header, links, contact
 * details, bio, notes, ribbons, action tags and answered questions from each SUCCESS result.
 * Rating and notes edits are sent back through the view model, and its ratingResult and
 * notesResult streams then keep the shown value or undo it. EventBus events open the questions,
 * actions and edit screens through two result launchers, and a RESULT_OK answer from those screens
 * reloads the profile. Other events open an engagement web page or a notes dialog, and Back hands
 * the same account id to the caller.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.WebviewActivityWithSearch
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadAnswer
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadProfileData
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsAdapter
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory
import com.velnevio.mydefaultpname.events.OpenLeadActionsEvent
import com.velnevio.mydefaultpname.events.OpenLeadEditEvent
import com.velnevio.mydefaultpname.events.OpenLeadQuestionsEvent
import com.velnevio.mydefaultpname.events.ShowEngagementEvent
import com.velnevio.mydefaultpname.events.ShowNotesEditEvent
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.menu.SecondaryMenu
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.utils.ViewUtils
import com.velnevio.mydefaultpname.utils.ui.ViewStyler
import com.velnevio.stsevents.R
import dagger.android.AndroidInjection
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Every screen action reads the lead's account id from the launching intent's "LeadAccountID"
 * extra rather than from the loaded data. If that extra is absent, loading, rating, notes and the
 * three navigation events all do nothing. The engagement page is the one exception.
 */
class LeadProfileActivity : BaseActivity() {

    companion object {
        const val INITIAL_POSITION = 0
    }

    @BindView(R.id.progress_bar)
    lateinit var progressbar: ProgressBar

    @BindView(R.id.lead_profile_lead_work)
    lateinit var leadWork: AppCompatTextView

    @BindView(R.id.lead_profile_lead_linkedin)
    lateinit var leadLinkedin: AppCompatImageView

    @BindView(R.id.lead_profile_lead_twitter)
    lateinit var leadTwitter: AppCompatImageView

    @BindView(R.id.lead_profile_lead_presentation)
    lateinit var leadPresentation: AppCompatImageView

    @BindView(R.id.lead_profile_cell_phone)
    lateinit var leadCellPhone: AppCompatTextView

    @BindView(R.id.lead_profile_office_phone)
    lateinit var leadOfficePhone: AppCompatTextView

    @BindView(R.id.lead_profile_email)
    lateinit var leadEmail: AppCompatTextView

    @BindView(R.id.lead_profile_lead_biography_Detail)
    lateinit var leadBiographyDetail: AppCompatTextView

    @BindView(R.id.lead_profile_lead_biography)
    lateinit var leadBiographyTitle: AppCompatTextView

    @BindView(R.id.lead_profile_lead_pic)
    lateinit var leadProfilePic: ImageView

    @BindView(R.id.lead_profile_lead_name)
    lateinit var leadName: AppCompatTextView

    @BindView(R.id.lead_profile_lead_designation)
    lateinit var leadDesignation: AppCompatTextView

    @BindView(R.id.lead_profile_lead_place)
    lateinit var leadPlace: AppCompatTextView

    @BindView(R.id.lead_profile_lead_rating)
    lateinit var leadRating: RatingBar

    @BindView(R.id.llQuestions)
    lateinit var llQuestions: LinearLayout

    @BindView(R.id.lead_profile_lead_notes_detail)
    lateinit var leadNotesDetail: AppCompatTextView

    @BindView(R.id.lead_profile_lead_notes)
    lateinit var leadNotes: AppCompatTextView

    @BindView(R.id.llActions)
    lateinit var leadActions: RecyclerView

    @BindView(R.id.lead_profile_lead_banners)
    lateinit var leadBannerLinearLayout: LinearLayout

    @BindView(R.id.lead_profile_bottom_menu_background_iv)
    lateinit var bottomMenuBackground: RelativeLayout

    @BindView(R.id.tertiary_menu)
    lateinit var tertiaryMenuLayout: RelativeLayout

    @BindView(R.id.tertiary_menu_icons)
    lateinit var tertiaryMenuIconLayout: LinearLayout

    @BindView(R.id.tertiary_menu_background_iv)
    lateinit var tertiaryMenuBackground: ImageView

    @BindView(R.id.ll_contact_information)
    lateinit var llContactInformation: LinearLayout

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned once in the init block, so it is ready before any SUCCESS result can ask imageCache
     * to show the profile photo.
     */
    private val imageOptions: ImageOptions

    /**
     * Last notes known to be stored, either from the loaded lead or from a confirmed update. The
     * notes dialog opens with this text.
     */
    private var savedNotes = ""
    /**
     * Text sent by the latest save, held until notesResult reports success. Only then is it shown
     * and copied into savedNotes.
     */
    private var pendingNotes = ""
    /**
     * Set to true only while onRatingUpdated restores an old rating. This stops the touch handler
     * and the change listener from treating that programmatic change as a new user rating.
     */
    private var suppressRatingCallbacks = false
    private lateinit var viewModel: LeadProfileViewModel
    /**
     * Holds the last SUCCESS payload. The engagement event and the questions section read lead,
     * exhibitor, event and staff ids from it.
     */
    private lateinit var leadProfileData: LeadProfileData
    /**
     * Used by both the questions and the edit events. Registering the launcher as a property means
     * it is registered while the activity is constructed, which the Activity Result API requires
     * before the activity is started.
     */
    private val editLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLeadEditResult(result)
    }

    /**
     * Kept apart from editLauncher so that results from the actions screen go to
     * onLeadActionsResult. Both handlers reload the profile in the same way.
     */
    private val actionsLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLeadActionsResult(result)
    }

    /**
     * Photo loads are cached on disk and in memory. resetViewBeforeLoading clears the old image
     * first, so a reload never briefly shows a stale picture.
     */
    init {
        val builder = ImageOptions.Builder()
        builder.cacheOnDisk(true)
        builder.cacheInMemory(true)
        builder.resetViewBeforeLoading(true)
        imageOptions = builder.build()
    }

    override fun getCustomComponent(): ViewModelFactory {
        return viewModelFactory
    }

    /**
     * The lifecycle guard lets late view model callbacks arrive after finish() or onDestroy
     * without changing the progress bar.
     */
    override fun hideLoadingIndicator() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.INVISIBLE
        }
    }

    override fun showLoadingIndicator() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.VISIBLE
        }
    }

    /**
     * The navigation menu comes from MenuFactory for the current conference and gets an empty
     * title. The home banner set is bound through a factory built from the base activity's app
     * info, banner adapter, image cache and tile manager.
     */
    override fun initViews() {
        navigationMenu = MenuFactory.create(27, getConference())
        navigationMenu.setTitle("")
        val aIocFactory = BannerBinderFactory(
            appInfo,
            bannerAdapter,
            imageCache,
            tileManager
        )
        setBannerDisplay(aIocFactory.createBinder(BannerData.HOME))
    }

    /**
     * Finishes with RESULT_OK and echoes the same "LeadAccountID" (possibly null), so the caller
     * can refresh that lead. Back never cancels.
     */
    override fun onBackPressed() {
        val leadAccountId = intent.getStringExtra("LeadAccountID")
        timber.log.Timber.d("onBackPressed leadAccountId = $leadAccountId")
        val intent = Intent()
        intent.putExtra("LeadAccountID", leadAccountId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before super.onCreate so that viewModelFactory is set before
        // anything in the base class or below reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_retrieval_profile)
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this as Activity)

        // The leadProfileResult observer is attached before loadLeadProfile is called, so the
        // LOADING, SUCCESS or ERROR states from that first load reach onLeadLoaded.
        viewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(LeadProfileViewModel::class.java)
                .also { viewModel ->
                    viewModel.leadProfileResult.observe(this) { result ->
                        onLeadLoaded(result)
                    }
                }


        val leadAccountId = intent.getStringExtra("LeadAccountID")
        leadAccountId?.let { id -> viewModel.loadLeadProfile(id) }

        bottomMenuBackground.background = resources.getDrawable(R.drawable.menu_navbar_blue, null)
        val conferenceDetails1 = getConference()
        val leadProfileMenu = getConfigInfo().leadProfileMenu

        // A configured lead profile menu key shows the tertiary bar built from it. The item
        // builder gets the conference's Facebook URL as subtitle and the config's Twitter URL as
        // title override. With no key, the bar's height is set to 0 to collapse it.
        if (leadProfileMenu.isNotEmpty()) {
            val builder = SecondaryMenuItem.Builder(this)
            builder.setConference(conferenceDetails1)
            builder.setAccount(EventScribeApplication.getAccountDetails())
            builder.setTileClickHandler(tileManager)
            builder.setSubtitle(conferenceDetails1.config.facebookURL)
            builder.setTitleOverride(getConfigInfo().twitterURL)

            val tertiary = SecondaryMenu.Builder().
            setActivity(this).
            setImageLoader(imageCache).
            setConference(conferenceDetails1).
            setMenuKey(getConfigInfo().leadProfileMenu).
            setImageView(tertiaryMenuBackground).
            setBarLayout(tertiaryMenuLayout).
            setButtonContainer(tertiaryMenuIconLayout).
            setCallback(builder).
            build()
            tertiary.show()

        } else {
            ViewStyler.setHeight(tertiaryMenuLayout, 0)
        }
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun provideViewModelStore(): ViewModelStoreOwner {
        return this
    }

    /**
     * The questions screen is launched with editLauncher, so its RESULT_OK reloads the profile
     * just as an edit does.
     */
    @Subscribe
    fun onEvent(event: OpenLeadQuestionsEvent) {
        val leadAccountId = intent.getStringExtra("LeadAccountID")
        leadAccountId?.let { id ->
            val i = Intent(this, LeadQuestionsActivity::class.java)
            i.putExtra("LeadAccountID", id)
            editLauncher.launch(i, null)
        }
    }

    @Subscribe
    fun onEvent(event: OpenLeadActionsEvent) {
        val leadAccountId = intent.getStringExtra("LeadAccountID")
        leadAccountId?.let { id ->
            val i = Intent(this, LeadActionsActivity::class.java)
            i.putExtra("LeadAccountID", id)
            actionsLauncher.launch(i, null)
        }
    }

    @Subscribe
    fun onEvent(event: OpenLeadEditEvent) {
        val leadAccountId = intent.getStringExtra("LeadAccountID")
        leadAccountId?.let { id ->
            val i = Intent(this, LeadEditActivity::class.java)
            i.putExtra("LeadAccountID", id)
            editLauncher.launch(i, null)
        }
    }

    /**
     * The engagement page needs a connection. A missing or disconnected active network shows the
     * same alert that is used when no lead id is loaded.
     */
    @Subscribe
    fun onEvent(event: ShowEngagementEvent) {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (activeNetwork == null || !activeNetwork.isConnected) {
            showAlert(
                getString(R.string.network_error),
                getString(R.string.lead_engagement_error_string)
            )

        } else {
            // leadProfileData is lateinit and is set only by a SUCCESS load. If this event comes
            // before the first successful load, the id is treated as missing.
            val id: String? =
                if (::leadProfileData.isInitialized) leadProfileData.lead.id else null
            if (!id.isNullOrEmpty()) {
                // The lead, exhibitor, event and staff ids are joined with "|" and Base64-encoded
                // from UTF-8 bytes. The result is passed as the lfp query value of the engagement
                // page opened in WebviewActivityWithSearch.
                val group: String = leadProfileData.lead.id +
                        "|" + leadProfileData.exhibitorId +
                        "|" + leadProfileData.eventId +
                        "|" + leadProfileData.staffId
                val encoding: String? =
                    Base64.encodeToString(group.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

                if (encoding != null) {
                    val url: String = String.format("%s/app/leadRetrieval/endpoints/Engagement.asp?lfp=%s",
                        "https://www.leadportal.example", encoding)
                    val leadEditIntent = Intent(this, WebviewActivityWithSearch::class.java)
                    leadEditIntent.putExtra("webviewUrl", url)
                    leadEditIntent.putExtra("compasseOnlyExtra", true)
                    leadEditIntent.putExtra("isLogin", false)
                    startActivity(leadEditIntent)
                }
            } else {
                showAlert(
                    getString(R.string.network_error),
                    getString(R.string.lead_engagement_error_string)
                )
            }
        }
    }

    /**
     * Opens a custom notes dialog prefilled from savedNotes with the cursor placed at the end.
     * Cancel dismisses it, the date view hands the field to TimestampClickListener, and save goes
     * to onNotesSaved.
     */
    @Subscribe
    fun onEvent(event: ShowNotesEditEvent) {
        val notesText = savedNotes

        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_notes_edit, null)
        val notesEditText: EditText = dialogView.findViewById(R.id.dialog_notes_edit_text)
        val cancelTextView: TextView = dialogView.findViewById(R.id.dialog_notes_cancel)
        val dateTextView: TextView = dialogView.findViewById(R.id.dialog_notes_date)
        val saveTextView: TextView = dialogView.findViewById(R.id.dialog_notes_save)
        if (!notesText.isNullOrEmpty()) {
            notesEditText.setText(notesText)
            notesEditText.setSelection(notesEditText.text.length)
        }

        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        cancelTextView.setOnClickListener(DismissDialogClickListener(alertDialog))

        dateTextView.setOnClickListener(TimestampClickListener(this, notesEditText))

        saveTextView.setOnClickListener { view ->
            onNotesSaved(notesEditText, alertDialog, view)
        }

        // Setting the window background alpha to 0 leaves only the inflated dialog layout visible.
        alertDialog.window?.decorView?.background?.alpha = 0
        alertDialog.show()
        notesEditText.requestFocus()
        // The keyboard is asked for 100 ms after show(), once the dialog window and the focused
        // field exist.
        notesEditText.postDelayed(
            ShowKeyboardRunnable(this, notesEditText),
            100
        )
    }

    /**
     * LOADING shows the progress bar through showLoadingIndicator, and ERROR and SUCCESS hide it
     * through hideLoadingIndicator.
     */
    private fun onLeadLoaded(result: Result<*>) {
        when (result.status) {
            Status.ERROR -> {
                hideLoadingIndicator()
                showAlert("Alert", result.error?.errorMessage)
            }

            Status.LOADING -> {
                showLoadingIndicator()
            }

            Status.SUCCESS -> {
                val updatedLeadProfileData = result.data as LeadProfileData
                leadProfileData = updatedLeadProfileData
                // If the SUCCESS payload has no lead, none of the views change and only the
                // loading indicator is hidden.
                updatedLeadProfileData.lead?.let { lead ->
                    val stars = lead.stars
                    if (stars != null && stars.isNotEmpty()) {
                        // Only the first character of stars is used. For example, "4.5" gives "4"
                        // and a rating of 4.0, while a non-numeric first character would make
                        // toFloat throw.
                        leadRating.rating = stars.substring(0, 1).toFloat()
                    } else {
                        leadRating.rating = 0.0f
                    }
                    // The change listener is set again on every SUCCESS. The touch handler and the
                    // ratingResult and notesResult observers are added only once for this owner,
                    // so a reload after an edit or action result does not add more.
                    leadRating.onRatingBarChangeListener =
                        RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                            onRatingChanged(rating)
                    }
                    // A new holder is created on every SUCCESS, but only the one made on the first
                    // pass is captured by the touch handler and the rating observer. Those two
                    // share it: the touch handler records the rating there, and onRatingUpdated
                    // restores it.
                    val previousRatingRef = Ref.FloatRef()
                    if (!viewModel.ratingResult.hasObservers()) {
                        leadRating.setOnTouchListener { _, event ->
                            onRatingTouch(previousRatingRef, event)
                        }
                        viewModel.ratingResult.observe(this) { result ->
                            onRatingUpdated(previousRatingRef, result)
                        }
                    }
                    // Profile Pic
                    val url = lead.photoURL
                    if (!url.isNullOrEmpty()) {
                        leadProfilePic.visibility = View.VISIBLE
                        imageCache.displayImageWithOptions(
                            leadProfilePic, url,
                            imageOptions
                        )
                    } else {
                        leadProfilePic.visibility = View.GONE
                    }
                    // Lead Name
                    val name = ViewUtils.formatPronouns(
                        lead.fulln.orEmpty(),
                        lead.pronouns,
                        leadName.textSize,
                    )
                    if (!name.isNullOrEmpty()) {
                        leadName.text = name
                        leadName.visibility = View.VISIBLE
                    } else {
                        leadName.visibility = View.GONE
                    }

                    // Designation
                    val designation = lead.pos
                    if (!designation.isNullOrEmpty()) {
                        leadDesignation.text = designation
                        leadDesignation.visibility = View.VISIBLE
                    } else {
                        leadDesignation.visibility = View.GONE
                    }
                    // Work
                    val work = lead.org
                    if (!work.isNullOrEmpty()) {
                        leadWork.text = work
                        leadWork.visibility = View.VISIBLE
                    } else {
                        leadWork.visibility = View.GONE
                    }
                    // Place
                    var city = lead.city
                    val state = lead.state
                    // A blank city becomes "" so that state can stand alone. For example, "Austin"
                    // and "TX" give "Austin, TX", a blank city with "TX" gives "TX", and a blank
                    // state leaves the city unchanged.
                    if (city.isNullOrBlank()) {
                        city = ""
                    }

                    if (!state.isNullOrBlank()) {
                        city = if (!city.isNullOrEmpty()) {
                            "$city, $state"
                        } else {
                            state
                        }
                    }

                    if (!city.isNullOrEmpty()) {
                        leadPlace.text = city
                        leadPlace.visibility = View.VISIBLE
                    } else {
                        leadPlace.visibility = View.GONE
                    }
                    // Linkedin
                    val lin = lead.lin
                    // Each social or web link is shown only when it matches Patterns.WEB_URL. Its
                    // click opens the value unchanged in WebviewActivity.
                    if (!lin.isNullOrEmpty() && Patterns.WEB_URL.matcher(lin).matches()) {
                        leadLinkedin.visibility = View.VISIBLE
                        leadLinkedin.setOnClickListener {
                            openLinkedin(lin, it)
                        }
                    } else {
                        leadLinkedin.visibility = View.GONE
                    }
                    // Twitter
                    val twitter = lead.twitter
                    if (!twitter.isNullOrEmpty() && Patterns.WEB_URL.matcher(twitter).matches()) {
                        leadTwitter.visibility = View.VISIBLE
                        leadTwitter.setOnClickListener {
                            openTwitter(twitter, it)
                        }
                    } else {
                        leadTwitter.visibility = View.GONE
                    }
                    // Website
                    val web = lead.web
                    if (!web.isNullOrEmpty() && Patterns.WEB_URL.matcher(web).matches()) {
                        leadPresentation.visibility = View.VISIBLE
                        leadPresentation.setOnClickListener {
                            openWebsite(web, it)
                        }
                    } else {
                        leadPresentation.visibility = View.GONE
                    }
                    // Contact Information
                    if (DefaultValues.hasValue(lead.cell) || DefaultValues.hasValue(lead.office) || DefaultValues.hasValue(lead.email)) {
                        llContactInformation.visibility = View.VISIBLE
                        if (DefaultValues.hasValue(lead.cell)) {
                            leadCellPhone.visibility = View.VISIBLE
                            leadCellPhone.text = String.format(
                                getString(R.string.cell_phone_with_arg), lead.cell
                            )
                        } else {
                            leadCellPhone.visibility = View.GONE
                        }
                        if (DefaultValues.hasValue(lead.office)) {
                            leadOfficePhone.visibility = View.VISIBLE
                            leadOfficePhone.text = String.format(
                                getString(R.string.office_phone_with_arg), lead.office
                            )
                        } else {
                            leadOfficePhone.visibility = View.GONE
                        }
                        if (DefaultValues.hasValue(lead.email)) {
                            leadEmail.visibility = View.VISIBLE
                            leadEmail.text = lead.email
                        } else {
                            leadEmail.visibility = View.GONE
                        }
                    } else {
                        llContactInformation.visibility = View.GONE
                    }
                    // Bio
                    val bio = lead.bio
                    if (!bio.isNullOrEmpty()) {
                        leadBiographyDetail.visibility = View.VISIBLE
                        leadBiographyTitle.visibility = View.VISIBLE
                        // HTML in the bio is rendered. The compact mode flag is used from API 24,
                        // and the one-argument form is used on older devices.
                        leadBiographyDetail.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(bio, Html.FROM_HTML_MODE_COMPACT)
                            } else {
                                @Suppress("DEPRECATION")
                                Html.fromHtml(bio)
                            }
                    } else {
                        leadBiographyDetail.visibility = View.GONE
                        leadBiographyTitle.visibility = View.GONE
                    }
                    // Notes
                    val notes = lead.notes
                    if (!notes.isNullOrEmpty()) {
                        leadNotes.visibility = View.VISIBLE
                        leadNotesDetail.visibility = View.VISIBLE
                        leadNotesDetail.text = notes
                        // savedNotes only changes when the lead has notes. An empty notes value
                        // hides the section but leaves the previous savedNotes in place.
                        savedNotes = notes
                    } else {
                        leadNotesDetail.visibility = View.GONE
                        leadNotes.visibility = View.GONE
                    }
                    // Banners
                    val ribbonIDs = mutableListOf<String>()
                    // The lead's ribbon ids come from the local AppUser row with the same
                    // accountID, stored as a comma-separated string. For example, "3, 7" gives
                    // ["3", " 7"], and the ids are trimmed when compared.
                    val accountID = lead.accountID
                    accountID?.let {
                        val queryBuilder = QueryParams()
                        queryBuilder.addEqualFilter("accountID", it)
                        val orm = AppUserDao(applicationContext)
                        val appUser: AppUser? = orm.findFirst(queryBuilder)
                        if (appUser?.ribbonIDs != null) {
                            ribbonIDs.addAll(
                                appUser.ribbonIDs
                                    .split(",")
                            )
                        }
                    }
                    // An empty stored string still gives one entry, because "".split(",") returns
                    // [""]. That entry never parses as an Int, so no image is added and the layout
                    // is hidden by the displayedAnyRibbon check.
                    if (ribbonIDs.size > 0) {
                        leadBannerLinearLayout.visibility = View.VISIBLE

                        // Ribbons are shown as all standard ribbons, then custom, then special,
                        // each group sorted on its own. One image is added for each
                        // match, so a ribbon id listed twice on the user shows twice.
                        val aBanners = getConfigInfo().ribbonData.getFunRibbons()
                            .sortedWith(SpecialCharSortComparator())
                        val bBanners = getConfigInfo().ribbonData.getProfessionalRibbons()
                            .sortedWith(SpecialCharSortComparator())
                        val cBanners = getConfigInfo().ribbonData.getExclusiveRibbons()
                            .sortedWith(SpecialCharSortComparator())
                        val allBanners = aBanners + bBanners + cBanners

                        var displayedAnyRibbon = false

                        if (allBanners.isNotEmpty() && ribbonIDs.isNotEmpty()) {
                            // The container is cleared before images are added, so a reload
                            // replaces the ribbons instead of appending to them.
                            leadBannerLinearLayout.removeAllViews()

                            allBanners.forEach { banner ->
                                val ribbonId = banner.id
                                val imageUrl = banner.imageUrl

                                ribbonIDs.forEach { appUserRibbonId ->
                                    if (appUserRibbonId.trim().toIntOrNull() == ribbonId) {
                                        val imageView =
                                            layoutInflater.inflate(
                                                R.layout.app_user_ribbon,
                                                leadBannerLinearLayout,
                                                false
                                            ) as ImageView
                                        Glide.with(this)
                                            .load(imageUrl)
                                            .into(imageView)

                                        // Glide loads into each inflated ImageView asynchronously.
                                        // The 30 px bottom padding spaces the ribbons out.
                                        imageView.setPadding(0,0,0,30)
                                        leadBannerLinearLayout.addView(imageView)
                                        displayedAnyRibbon = true
                                    }
                                }
                            }
                        }

                        if (!displayedAnyRibbon) {
                            leadBannerLinearLayout.visibility = View.GONE
                        }
                    } else {
                        leadBannerLinearLayout.visibility = View.GONE
                    }

                    // Actions
                    if (lead.tags != null) {
                        val tags = lead.tags!!
                        // Tags are shown read-only: clicks are disabled, and the section is hidden
                        // when loadTags produces no items.
                        val adapter = LeadActionsAdapter()
                        adapter.loadTags(tags, true)
                        if (adapter.items.isEmpty()) {
                            leadActions.visibility = View.GONE
                        } else {
                            leadActions.visibility = View.VISIBLE
                            adapter.isClickEnabled = false
                            adapter.selectedPosition =
                                resources.getColor(
                                    R.color.white,
                                    null
                                )
                            // The grid has 100 spans, and ProfileSpanSizeLookup decides how many
                            // of them each tag item takes.
                            val layoutManager = GridLayoutManager(this, 100)
                            layoutManager.setSpanSizeLookup(ProfileSpanSizeLookup(adapter))
                            leadActions.setHasFixedSize(true)
                            leadActions.setLayoutManager(layoutManager)
                            leadActions.setAdapter(adapter)
                        }
                    } else {
                        leadActions.visibility = View.GONE
                    }

                    // Like the rating observer, the notesResult observer is attached only on the
                    // first SUCCESS. That is needed before onNotesSaved can have any visible
                    // effect.
                    if (!viewModel.notesResult.hasObservers()) {
                        viewModel.notesResult.observe(this) { result -> onNotesUpdated(result) }
                    }

                    // Questions
                    val profileQuestions = leadProfileData.questions
                    val questionsAnswers = leadProfileData.lead.leadAnswerList
                    // Views are cleared on every SUCCESS, so a reload rebuilds the whole questions
                    // section instead of adding to it.
                    llQuestions.removeAllViews()
                    // The section appears only if at least one question has stored answers that
                    // AnswerListPredicate matches against that question's own answer options.
                    // Otherwise it is hidden.
                    if (profileQuestions != null && profileQuestions.isNotEmpty() && hasMatchingAnswers(profileQuestions, questionsAnswers)) {
                        llQuestions.visibility = View.VISIBLE
                        val questionsLabel = TextView(this)
                        questionsLabel.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        questionsLabel.text = getString(R.string.questions)
                        questionsLabel.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.white
                            )
                        )
                        questionsLabel.setTypeface(null, Typeface.BOLD)
                        questionsLabel.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.medium_text)
                        )
                        llQuestions.addView(questionsLabel)

                        // Every question gets a bold title 18 dp below the previous view. A
                        // question without stored answers still shows its title, just with no
                        // answer lines.
                        for (question in profileQuestions) {
                            val questionTitle = question.title
                            val questionId = question.id

                            val title = TextView(this)
                            val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            val margin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                18f, resources.displayMetrics
                            ).toInt()
                            params.topMargin = margin
                            title.layoutParams = params
                            title.text = questionTitle
                            title.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            title.setTypeface(null, Typeface.BOLD)
                            llQuestions.addView(title)
                            val answers = findAnswersForQuestion(questionId, questionsAnswers)

                            for (answerText in answers) {
                                // More than one answer puts a bullet before each line, while a
                                // single answer is shown bare. Answers are indented 15 dp and
                                // placed 3 dp below the previous view; at density 2.0 that is 30
                                // px and 6 px.
                                val isMultiAnswer = answers.size > 1
                                val answer = TextView(this)
                                val paramsAnswer = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                val marginTopAnswer = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f, resources.displayMetrics
                                ).toInt()
                                val marginLeftAnswer = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    15f, resources.displayMetrics
                                ).toInt()
                                paramsAnswer.topMargin = marginTopAnswer
                                paramsAnswer.leftMargin = marginLeftAnswer
                                answer.layoutParams = paramsAnswer
                                answer.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.white
                                    )
                                )
                                if (isMultiAnswer) {
                                    answer.text = "\u2022 $answerText"
                                } else {
                                    answer.text = answerText
                                }
                                llQuestions.addView(answer)
                            }
                        }
                    } else {
                        llQuestions.visibility = View.GONE
                    }
                }
                hideLoadingIndicator()
            }
        }
    }

    /**
     * Only RESULT_OK with a "LeadAccountID" in the returned data reloads the profile. The new
     * SUCCESS result then redraws every section.
     */
    private fun onLeadEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val leadAccountId = result.data?.getStringExtra("LeadAccountID")
            leadAccountId?.let {
                viewModel.loadLeadProfile(it)
            }
        }
    }

    private fun onLeadActionsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val leadAccountId = result.data?.getStringExtra("LeadAccountID")
            leadAccountId?.let { accountID ->
                viewModel.loadLeadProfile(accountID)
            }
        }
    }

    /**
     * ACTION_DOWN records the rating before the change. ACTION_UP posts ResetRatingRunnable with
     * that value after 10 ms. Returning false lets the RatingBar still handle the touch itself.
     */
    private fun onRatingTouch(
        previousRatingRef: Ref.FloatRef,
        event: MotionEvent?,
    ): Boolean {
        if (!suppressRatingCallbacks) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                previousRatingRef.element = leadRating.rating
            }
            if (event?.action == MotionEvent.ACTION_UP) {
                Handler(Looper.getMainLooper()).postDelayed(
                    ResetRatingRunnable(
                        previousRatingRef, this
                    ), 10
                )
            }
        }
        return false
    }

    /**
     * Fractional ratings are truncated before sending, so 3.5 is saved as 3.
     */
    private fun onRatingChanged(rating: Float) {
        if (!suppressRatingCallbacks) {
            val leadAccountId = intent.getStringExtra("LeadAccountID")
            leadAccountId?.let {
                viewModel.setRatings(it, rating.toInt())
            }
        }
    }

    /**
     * A SUCCESS with false puts back the rating recorded at touch-down. The suppression flag makes
     * sure the change listener does not send that restored value as a new rating. A SUCCESS with
     * true or null keeps the new rating.
     */
    private fun onRatingUpdated(previousRatingRef: Ref.FloatRef, result: Result<*>) {
        when (result.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                val success = result.data as Boolean?
                if (success != null) {
                    if (!success) {
                        suppressRatingCallbacks = true
                        leadRating.rating = previousRatingRef.element
                        suppressRatingCallbacks = false
                    }
                }
            }
            Status.ERROR -> {
                showAlert("Alert", result.error?.errorMessage)
            }
        }
    }

    private fun openTwitter(twitter: String, view: View) {
        openWebPage(twitter)
    }

    private fun openWebsite(web: String, view: View) {
        openWebPage(web)
    }

    private fun openLinkedin(lin: String, view: View) {
        openWebPage(lin)
    }

    /**
     * Every profile link goes through this one path, so the same two boolean flags are always
     * passed to WebviewActivity.createIntent.
     */
    private fun openWebPage(url: String) {
        val intent: Intent = WebviewActivity.createIntent(
            this,
            url,
            true,
            false
        )
        startActivity(intent)
    }

    /**
     * The notes view updates only on a true SUCCESS with non-empty pendingNotes. A false or null
     * result just hides the indicator, and an ERROR shows its message.
     */
    private fun onNotesUpdated(result: Result<*>) {
        when (result.status) {
            Status.LOADING -> {
                showLoadingIndicator()
            }
            Status.SUCCESS -> {
                val success = result.data as Boolean?
                if (success != null) {
                    if (success) {
                        if (pendingNotes.isNotEmpty()) {
                            leadNotes.visibility = View.VISIBLE
                            leadNotesDetail.visibility = View.VISIBLE
                            leadNotesDetail.text = pendingNotes
                            savedNotes = pendingNotes
                        }
                    }
                }
                hideLoadingIndicator()
            }
            Status.ERROR -> {
                hideLoadingIndicator()
                showAlert("Alert", result.error?.errorMessage)
            }
        }
    }

    private fun onNotesSaved(
        notesEditText: EditText,
        alertDialog: AlertDialog,
        v: View,
    ) {
        // Non-empty text is remembered in pendingNotes and sent to the view model. Empty text sets
        // a field error and sends nothing. The dialog is dismissed in both cases.
        if (notesEditText.text.toString().isNotEmpty()) {
            val leadAccountId = intent.getStringExtra("LeadAccountID")
            pendingNotes = notesEditText.text.toString()
            leadAccountId?.let {
                viewModel.updateNotes(it, notesEditText.text.toString())
            }
        } else {
            notesEditText.error = "Please enter notes to update"
        }
        alertDialog.dismiss()
    }

    /**
     * Returns the answers of the first LeadAnswer whose questionId matches, or a new empty list
     * when there is no match or the list is null or empty.
     */
    private fun findAnswersForQuestion(questionId: Int, allAnswers: List<LeadAnswer>?): ArrayList<String> {
        val answers = ArrayList<String>()
        if (!allAnswers.isNullOrEmpty()) {
            for (item in allAnswers) {
                if (item.questionId == questionId) {
                    return item.answers as ArrayList<String>
                }
            }
        }
        return answers
    }

    /**
     * Returns false at once when either list is null or empty. Otherwise it returns true at the
     * first question whose stored answers match any of its options, and false if no question does.
     */
    private fun hasMatchingAnswers(profileQuestions: List<Question>?, questionsAnswers: List<LeadAnswer>?): Boolean {
        if (profileQuestions.isNullOrEmpty() || questionsAnswers.isNullOrEmpty()) {
            return false
        }
        for (question in profileQuestions) {
            val answersForQuestion = findAnswersForQuestion(question.id, questionsAnswers)
            if (answersForQuestion.isNotEmpty()) {
                val questionAnswers = question.answers
                if (!questionAnswers.isNullOrEmpty()) {
                    val anyMatching = questionAnswers.stream()
                        .anyMatch(AnswerListPredicate(answersForQuestion))
                    if (anyMatching) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
