/*
 * Runs a multi-page profile editor whose pages come from the event configuration. showPage draws
 * one page at a time into a shared container, and each subpage on it becomes ribbon dropdowns,
 * category or track checkboxes, or share-option dropdowns. The chosen ribbon, category and track
 * ids live in activity lists that survive page changes and go into the instance state bundle,
 * while the three share flags sit in the companion object. The next and back buttons call
 * companion helpers that step through the pages. Going past the last page, or backing out of the
 * first, runs saveProfile, which writes the account record, starts an account sync and refreshes
 * event data.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.account.AccountDao
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountLoginTask
import com.velnevio.mydefaultpname.adapters.HiddenItemAdapter
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.binding.ActivityProfileEditorBinding
import com.velnevio.mydefaultpname.config.categories.Categories
import com.velnevio.mydefaultpname.config.ribbon.Ribbon
import com.velnevio.mydefaultpname.config.ribbon.RibbonConfigData
import com.velnevio.mydefaultpname.config.tracks.Tracks
import com.velnevio.mydefaultpname.database.AbstractDao
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.popups.PopupData
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.velnevio.mydefaultpname.sync.SyncFileDao
import com.velnevio.mydefaultpname.sync.SyncParamDao
import com.velnevio.mydefaultpname.utils.ColorScheme
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.mydefaultpname.utils.ui.ViewStyler
import com.velnevio.stsevents.R
import com.google.android.material.card.MaterialCardView
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class ProfileEditorActivity : BaseActivity() {

    /**
     * Read from the justFinish intent extra; when true, completing the last page closes the editor
     * without starting the share intent.
     */
    private var justFinish = false
    private lateinit var profileEditorData: ProfileEditorData
    private lateinit var ribbonConfigData: RibbonConfigData
    private var categoryList: com.velnevio.mydefaultpname.config.categories.Categories? = null
    private var trackList: com.velnevio.mydefaultpname.config.tracks.Tracks? = null
    /**
     * Index into profileEditorData.pages of the page on screen; showPage sets it and the back
     * handlers compare it with initialIndex.
     */
    private var currentPageIndex = initialIndex

    /**
     * Built on first access; NONE skips locking, as the binding is reached from onCreate, showPage
     * and view listeners, all on the main thread.
     */
    private val binding: ActivityProfileEditorBinding by lazy(
        LazyThreadSafetyMode.NONE,
        ProfileEditorActivitySpecialInlinedViewBindingClosure(this)
    )

    /**
     * One shared placeholder with id -1 sits at position 0 of each ribbon list, ahead of the
     * ribbons onCreate appends, so spinner position 0 and the fallback startingPosition of 0 both
     * show it.
     */
    private val placeholderRibbon = Ribbon(-1, "", "title")
    private val funRibbons: MutableList<Ribbon> = mutableListOf(placeholderRibbon)
    private val professionalRibbons: MutableList<Ribbon> = mutableListOf(placeholderRibbon)
    private val exclusiveRibbons: MutableList<Ribbon> = mutableListOf(placeholderRibbon)

    /**
     * Ribbon ids as loaded in onCreate; only used to seed selectedRibbons.
     */
    private var ribbonIds: MutableList<String> = ArrayList()
    /**
     * Current ribbon selection as id strings, read by onRibbonSpinnerTouch to hide ribbons chosen
     * elsewhere and joined with commas into both the saved state and the account record.
     */
    internal var selectedRibbons: MutableList<String> = ArrayList()
    /**
     * Per-page scratch copy of selectedRibbons; each ribbon pulldown removes the id it places, so
     * the next pulldown on the page starts from a different selection.
     */
    private var availableRibbons: MutableList<String> = ArrayList()
    /**
     * Track and category id strings; checkbox subpages hand these same list objects to their
     * listeners, and saveProfile joins them with commas.
     */
    private var trackIds: MutableList<String> = ArrayList()
    private var categoryIds: MutableList<String> = ArrayList()
    /**
     * Share dropdowns of the page on screen with their labels, checked by onNextClicked for blank
     * selections.
     */
    private val spinnerPairs: MutableList<Pair<android.widget.Spinner, TextView>> = arrayListOf()

    // region Set Layout methods
    private fun showPage(pageIndex: Int) {
        // Rebuilds the whole screen for one page. Emptying the dropdown list here, and the
        // container further down, keeps the previous page's views from staying on screen or being
        // validated by onNextClicked.
        spinnerPairs.clear()
        currentPageIndex = pageIndex
        val page = profileEditorData.pages[currentPageIndex]
        binding.pageLayout.background = ColorDrawable(
            EventUtils.parseColorOr(
                page.bgHexColor,
                Color.WHITE
            )
        )
        val shownIndex = currentPageIndex
        // The step counter counts one more than the configured pages and starts at 2: with three
        // pages, index 0 shows step 2 of 4 and the last index 2 shows step 4 of 4.
        val numPages = profileEditorData.pages.size + 1
        val headingBgColor = EventUtils.parseColorOr(
            page.headingBgHexColor,
            Color.BLACK
        )
        ColorScheme(
            EventUtils.parseColorOr(
                page.headingFgHexColor,
                Color.WHITE
            ), headingBgColor
        ).applyTo(binding.headerLayout)
        // Status bar takes the heading background so it blends with the header.
        window.statusBarColor = headingBgColor
        binding.stepsText.text = getString(R.string.steps_of, shownIndex + 2, numPages)
        binding.titleText.text = page.title

        // Each handler captures the index of the page it was built for and passes it to the
        // companion helper.
        binding.backButton.setOnClickListener { onBackClicked(shownIndex, this, it) }

        // Only the last configured page gets the finish label, matching the branch in
        // onNextClicked that saves and closes.
        if (shownIndex == profileEditorData.pages.size - 1) {
            binding.nextButton.text = getString(R.string.finish)
        } else {
            binding.nextButton.text = getString(R.string.next)
        }
        binding.nextButton.setOnClickListener { v ->
            onNextClicked(this, shownIndex, v)
        }

        // The same instructions view is reused on every page, so the else branch puts its size
        // back to wrap-content height and full width after a page with blank instructions.
        if (page.instructions.isNullOrBlank()) {
            ViewStyler.setZeroSize(binding.instructionsText)
        } else {
            val params = binding.instructionsText.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.instructionsText.layoutParams = params
            binding.instructionsText.setTextColor(
                EventUtils.parseColorOr(
                    page.instructionsFgHexColor,
                    Color.BLACK
                )
            )
            binding.instructionsText.text = Html.fromHtml(page.instructions)
        }

        // Fresh copy for this page, so ribbons consumed while placing pulldowns on an earlier
        // render are available again.
        availableRibbons = ArrayList(selectedRibbons)

        binding.subpageContainer.removeAllViews()

        // Each subpage gets a label row with its icon and HTML title in its title color, then
        // controls picked by subpage type, then a spacer.
        for (subpage in page.subpages) {
            val subpageTitle =
                layoutInflater.inflate(R.layout.attendee_spinner_label, binding.subpageContainer, false)
            Glide.with(this)
                .load(subpage.icon)
                .into(subpageTitle.findViewById<ImageView>(R.id.iV))
            val titleColor = EventUtils.parseColorOr(
                subpage.titleHexColor,
                Color.BLACK
            )
            subpageTitle.findViewById<ImageView>(R.id.iV).imageTintList =
                ColorStateList.valueOf(titleColor)

            subpageTitle.findViewById<TextView>(R.id.tV).text = Html.fromHtml(subpage.title)
            subpageTitle.findViewById<TextView>(R.id.tV).setTextColor(titleColor)
            binding.subpageContainer.addView(subpageTitle)
            // Dispatch is on enum position rather than name, so reordering the subpage type enum
            // changes which branch runs.
            when (subpage.subpageType.ordinal) {
                // ribbon pickers
                0 -> {
                    // Case-insensitive substring tests checked in order: a tag containing both fun
                    // and professional gets the fun list, and an unmatched tag gets an empty list.
                    val tagLc = subpage.tag.lowercase(Locale.ROOT)
                    val ribbonList: List<Ribbon>
                    when {
                        tagLc.contains("fun") -> {
                            ribbonList = funRibbons
                        }

                        tagLc.contains("professional") -> {
                            ribbonList = professionalRibbons
                        }

                        tagLc.contains("exclusive") -> {
                            ribbonList = exclusiveRibbons
                        }

                        else -> {
                            ribbonList = emptyList()
                        }
                    }
                    // One pulldown per count; numPullDowns of zero or less gives an empty range
                    // and no pulldowns.
                    for (idx in 1..subpage.numPullDowns) {
                        val ribbonSelector =
                            layoutInflater.inflate(R.layout.ribbon_selector, binding.subpageContainer, false)
                        val mcv = ribbonSelector.findViewById<MaterialCardView>(R.id.mcv)
                        // Card fill comes from the page heading foreground and its border from the
                        // subpage border color, both falling back to transparent.
                        mcv.setCardBackgroundColor(
                            EventUtils.parseColorOr(
                                page.headingFgHexColor,
                                Color.TRANSPARENT
                            )
                        )
                        mcv.setStrokeColor(
                            EventUtils.parseColorOr(
                                subpage.borderHexColor,
                                Color.TRANSPARENT
                            )
                        )
                        mcv.setRadius(8f)
                        ribbonSelector.findViewById<ImageButton>(R.id.btn)
                            .background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_action_next_item,
                            null
                        )
                        ribbonSelector.findViewById<android.widget.Spinner>(R.id.sp).background =
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_transparent,
                                null
                            )
                        // The hint text is shared by the adapter and the spinner prompt.
                        val ribbonHint = getString(R.string.select_data, subpage.dataLabel)
                        // The adapter gets a copy of the list; onRibbonSpinnerTouch later clears
                        // and refills the adapter starting from ribbonList each time.
                        val adapter = RibbonAdapter(
                            this,
                            R.layout.ribbion_spinner_item,
                            ribbonList.toMutableList(),
                            ribbonHint
                        )
                        ribbonSelector.findViewById<android.widget.Spinner>(R.id.sp).adapter =
                            adapter
                        ribbonSelector.findViewById<android.widget.Spinner>(R.id.sp).prompt =
                            ribbonHint
                        // position of the first still-unplaced selected ribbon in this list, consumed once used
                        val startingPosition = try {
                            // Walks the page's unplaced selected ids in order and returns the
                            // index of the first one found in this ribbon list. Example:
                            // selections 5 and 9 with a list of placeholder, 5, 7, 9 give position
                            // 1 for the first pulldown and, with 5 removed, position 3 for the
                            // second. Each removal is followed at once by a return, so the loop
                            // never continues over the changed list.
                            run {
                                for (ribbon in availableRibbons) {
                                    for ((ribbonIdx, item) in ribbonList.withIndex()) {
                                        if (ribbon.toInt() == item.idValue) {
                                            availableRibbons.remove(ribbon)
                                            return@run ribbonIdx
                                        }
                                    }
                                }
                                // No unplaced selected id is in this list, so the placeholder at
                                // index 0 is shown.
                                0
                            }
                        } catch (e: Exception) {
                            // A non-numeric id, such as the single empty string produced by
                            // splitting an empty id string, makes toInt throw; the search stops
                            // there and the pulldown falls back to 0.
                            timber.log.Timber.e(e)
                            0
                        }
                        ribbonSelector.findViewById<android.widget.Spinner>(R.id.sp).setSelection(startingPosition)
                        // The listener receives the same list and starting position used for this
                        // pulldown, along with the pulldown view and page.
                        ribbonSelector.findViewById<android.widget.Spinner>(R.id.sp).onItemSelectedListener =
                            RibbonSelectListener(
                                ribbonList,
                                startingPosition,
                                ribbonSelector,
                                page,
                                this
                            )
                        // Each touch narrows the dropdown to ribbons not chosen in other pulldowns
                        // before it opens.
                        ribbonSelector.findViewById<android.widget.Spinner>(R.id.sp)
                            .setOnTouchListener { view, motionEvent ->
                                onRibbonSpinnerTouch(
                                    ribbonList,
                                    adapter,
                                    this,
                                    view,
                                    motionEvent
                                )
                            }
                        binding.subpageContainer.addView(ribbonSelector)
                    }
                }

                // category / track checkboxes
                1 -> {
                    val tagLc = subpage.tag.lowercase(Locale.ROOT)
                    // idsList is the activity's own categoryIds or trackIds object, so changes the
                    // listener makes to it are what saveProfile and the saved state see; an
                    // unmatched tag gets a throwaway list.
                    val idsList = when {
                        tagLc.contains("categories") -> categoryIds
                        tagLc.contains("tracks") -> trackIds
                        else -> arrayListOf()
                    }
                    // Only entries with profile flag 1 are offered, each as id, title and whether
                    // its id string is already selected. A null category or track list yields
                    // null, and no checkboxes are added.
                    val items = when {
                        tagLc.contains("categories") -> {
                            categoryList?.filter { it.profileFlag == 1 }?.map {
                                Triple(
                                    it.id,
                                    it.title,
                                    categoryIds.contains(it.id.toString())
                                )
                            }
                        }

                        tagLc.contains("tracks") -> {
                            trackList?.filter { it.getProfileFlag() == 1 }?.map {
                                Triple(
                                    it.getId(),
                                    it.getTitle(),
                                    trackIds.contains(it.getId().toString())
                                )
                            }
                        }

                        else -> {
                            emptyList()
                        }
                    }
                    items?.forEachIndexed { idx, info ->
                        val checkBox = layoutInflater.inflate(
                            R.layout.attendee_profile_checkbox2,
                            binding.subpageContainer,
                            false
                        ) as CheckBox
                        checkBox.text = info.second
                        checkBox.tag = "category$idx"
                        checkBox.setOnCheckedChangeListener(
                            SubpageCheckedListener(
                                subpage,
                                idsList,
                                info.first,
                                this
                            )
                        )
                        // Checked after the listener is attached, so for items already selected
                        // the listener fires once with true as the box goes from unchecked to
                        // checked.
                        checkBox.isChecked = info.third
                        binding.subpageContainer.addView(checkBox)
                    }
                }

                // share option dropdowns
                2 -> {
                    for (idx in 1..subpage.numPullDowns) {
                        val dropdown =
                            layoutInflater.inflate(R.layout.attendee_spinner_layout2, binding.subpageContainer, false)
                        val spinner: android.widget.Spinner =
                            dropdown.findViewById(R.id.single_select_spinner)
                        val labels: TextView = dropdown.findViewById(R.id.labels)
                        labels.text = subpage.dataLabel
                        spinnerPairs.add(Pair(spinner, labels))
                        val tag = subpage.tag
                        val questionResponses = subpage.multiSelectItems
                        val responseList: ArrayList<String> = arrayListOf()
                        // Row 0 is an empty string used as the unanswered state that onNextClicked
                        // rejects; with no configured items the list stays empty.
                        if (questionResponses != null && questionResponses.isNotEmpty()) {
                            responseList.add("")
                            for (item in questionResponses) {
                                responseList.add(item.label)
                            }
                        }
                        val spinnerAdapter = HiddenItemAdapter(
                            this,
                            R.layout.spinner_item,
                            responseList,
                            0
                        )
                        spinner.adapter = spinnerAdapter
                        val existingSelection = spinner.selectedItemPosition
                        // Tags are matched exactly, spelling included; any other tag leaves the
                        // spinner at its default selection.
                        when (tag) {
                            "shareInfoWithAttendees" -> {
                                // The account's stored flag wins only while the share profile has
                                // never been entered and that flag passes isTruthyString;
                                // otherwise the companion flag from this process is used. Empty
                                // maps to blank row 0, 1 to row 1, and anything else to row 2, so
                                // the default 0 lands on row 2.
                                val accountShareFlag: String =
                                    if (!EventScribeApplication.getAccountDetails().isShareProfileEntered && EventUtils.isTruthyString(
                                            EventScribeApplication.getAccountDetails().accountShareFlag
                                        )
                                    ) {
                                        EventScribeApplication.getAccountDetails().accountShareFlag
                                    } else {
                                        shareFlag
                                    }
                                when (accountShareFlag) {
                                    "" -> spinner.setSelection(0)
                                    "1" -> spinner.setSelection(1)
                                    else -> spinner.setSelection(2)
                                }
                            }

                            "shareInfoWithExhibitors" -> {
                                val accountShareCompaniesFlag: String =
                                    if (!EventScribeApplication.getAccountDetails().isShareProfileEntered && EventUtils.isTruthyString(
                                            EventScribeApplication.getAccountDetails().accountShareCompaniesFlag
                                        )
                                    ) {
                                        EventScribeApplication.getAccountDetails().accountShareCompaniesFlag
                                    } else {
                                        shareCompaniesFlag
                                    }
                                when (accountShareCompaniesFlag) {
                                    "" -> spinner.setSelection(0)
                                    "1" -> spinner.setSelection(1)
                                    else -> spinner.setSelection(2)
                                }
                            }

                            "shareFavesWithAttendeees" -> {
                                val accountShareFavFlag: String =
                                    if (!EventScribeApplication.getAccountDetails().isShareProfileEntered && EventUtils.isTruthyString(
                                            EventScribeApplication.getAccountDetails().accountShareFavFlag
                                        )
                                    ) {
                                        EventScribeApplication.getAccountDetails().accountShareFavFlag
                                    } else {
                                        shareFavFlag
                                    }
                                when (accountShareFavFlag) {
                                    "" -> spinner.setSelection(0)
                                    "1" -> spinner.setSelection(1)
                                    else -> spinner.setSelection(2)
                                }
                            }
                        }
                        // The listener is tied to the tag, so one listener type serves all three
                        // share settings.
                        spinner.onItemSelectedListener = ShareOptionListener(tag)
                        binding.subpageContainer.addView(dropdown)
                        // An instructions line follows every dropdown, not once per subpage.
                        val instructions = layoutInflater.inflate(
                            R.layout.attendee_profile_textview,
                            binding.subpageContainer,
                            false
                        ) as TextView
                        instructions.setTextColor(Color.BLACK)
                        instructions.text = subpage.instructions
                        binding.subpageContainer.addView(instructions)
                    }
                }
            }
            // Spacer of zero width and 100 pixels height separating subpages.
            val spacer = View(this)
            spacer.layoutParams = LinearLayout.LayoutParams(0, 100)
            binding.subpageContainer.addView(spacer)
        }
    }

    // endregion

    // region Utility methods

    private fun saveProfile() {
        // Collects the editor's state into the account record, stores it, hands it to an account
        // sync and refreshes the event data. Called when leaving from the first page or completing
        // the last one.
        val accountDetails = EventScribeApplication.getAccountDetails()
        val syncDataDao = SyncDataDao(applicationContext, getConference())
        val syncParamDao = SyncParamDao(applicationContext)
        val syncFileDao = SyncFileDao(applicationContext)
        val appUserDao: AbstractDao<AppUser, String> = AppUserDao(this)
        val appUserQueryParams = QueryParams()
        appUserQueryParams.addEqualFilter("appEventID", conference.eventId)
        appUserQueryParams.addEqualFilter("accountID", accountDetails.accountID)
        // The app user row is looked up by event id and account id and passed to update only when
        // found.
        val appUser = appUserDao.findFirst(appUserQueryParams)
        if (appUser != null) {
            appUserDao.update(appUser)
        }
        val accountDao: AbstractDao<AccountDetails, Int> = AccountDao(this)
        // Marking the profile as entered makes later editor sessions seed the share dropdowns from
        // the companion flags instead of the account's stored flags.
        accountDetails.isShareProfileEntered = true
        accountDetails.isShareProfilePosted = true
        accountDetails.accountShareCompaniesFlag = shareCompaniesFlag
        accountDetails.accountShareFlag = shareFlag
        accountDetails.accountShareFavFlag = shareFavFlag
        // Lists are stored as comma-joined strings, the same form onCreate splits back into lists.
        accountDetails.trackIDs = trackIds.joinToString(",")
        accountDetails.categoryIDs = categoryIds.joinToString(",")
        accountDetails.ribbonIDs = selectedRibbons.joinToString(",")
        // The record is updated locally before the sync is handed this same object.
        accountDao.update(accountDetails)
        val login = AccountLoginTask(syncDataDao, syncParamDao, syncFileDao)
        login.syncAccount(accountDetails, accountDetails.accountSharePhoto, false)
        // Refresh runs after the sync call returns, for the current event id.
        ActivityNavigator.refreshEventData(
            applicationContext,
            conference.eventId
        )
    }

    /**
     * Same rules as onBackClicked: on the first page, back saves and returns to the attendee
     * profile; on any other page it shows the previous one.
     */
    override fun onBackPressed() {
        if (currentPageIndex == initialIndex) {
            saveProfile()
            ActivityNavigator.openAttendeeProfile(this, false)
            finish()
        } else {
            showPage(currentPageIndex - 1)
        }
    }

    // endregion
    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent.also {
            justFinish = it.getBooleanExtra("justFinish", false)
        }
        // The not-null assertions make missing configuration info, ribbon data or profile editor
        // data fail here with an exception.
        ribbonConfigData = getConfigInfo()!!.ribbonData!!
        // Configured ribbons are appended after the placeholder, so a ribbon's list position is
        // one more than its position in the configuration list.
        funRibbons.addAll(ribbonConfigData.getFunRibbons())
        professionalRibbons.addAll(ribbonConfigData.getProfessionalRibbons())
        exclusiveRibbons.addAll(ribbonConfigData.getExclusiveRibbons())
        profileEditorData = getConfigInfo()?.profileEditorData!!
        categoryList = getConfigInfo()?.categories
        trackList = getConfigInfo()?.tracks
        // A fresh start reads the ids from the account, while a recreated activity takes the
        // strings saved by onSaveInstanceState, so unsaved edits survive recreation. Splitting an
        // empty string gives a list with one empty entry, not an empty list.
        if (savedInstanceState == null) {
            ribbonIds = EventScribeApplication.getAccountDetails().ribbonIDs?.split(",")
                ?.toMutableList() ?: ArrayList()
            categoryIds = EventScribeApplication.getAccountDetails().categoryIDs?.split(",")
                ?.toMutableList() ?: ArrayList()
            trackIds = EventScribeApplication.getAccountDetails().trackIDs?.split(",")
                ?.toMutableList() ?: ArrayList()
        } else {
            ribbonIds =
                savedInstanceState.getString(ribbonIdsKey)?.split(",")?.toMutableList() ?: ArrayList()
            categoryIds = savedInstanceState.getString(categoryIdsKey)?.split(",")
                ?.toMutableList() ?: ArrayList()
            trackIds =
                savedInstanceState.getString(trackIdsKey)?.split(",")?.toMutableList() ?: ArrayList()
        }
        // Copied in rather than shared, so later changes to selectedRibbons leave ribbonIds as
        // loaded.
        selectedRibbons.also {
            it.addAll(ribbonIds)
        }
        // Resumes on the saved page after recreation, otherwise on the first page.
        showPage(
            savedInstanceState?.getInt(
                pageIndexKey,
                initialIndex
            ) ?: initialIndex
        )
    }

    /**
     * Stores the page index and the three id lists as comma-joined strings under the keys onCreate
     * reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.also {
            it.putInt(pageIndexKey, currentPageIndex)
            it.putString(ribbonIdsKey, selectedRibbons.joinToString(","))
            it.putString(categoryIdsKey, categoryIds.joinToString(","))
            it.putString(trackIdsKey, trackIds.joinToString(","))
        }
    }

    /**
     * Share flags are held at class level, so they outlive this activity instance and carry into
     * the next editor opened in the same process; they start at 0 and saveProfile copies them into
     * the account.
     */
    companion object {
        internal var shareCompaniesFlag = "0"
        internal var shareFlag = "0"
        internal var shareFavFlag = "0"

        /**
         * Index of the first page, where back saves and leaves instead of stepping back.
         */
        const val initialIndex = 0
        fun onNextClicked(
            activity: ProfileEditorActivity,
            currentPageIndex: Int,
            v: View
        ) {
            // Checks only the share dropdowns of the page on screen, since showPage clears
            // spinnerPairs for each page.
            var allPass = true
            // When any share dropdown is still on its blank row, the page is blocked and the user
            // is told which labels turned red.
            var anyBlank = false
            for ((spinner, labels) in activity.spinnerPairs) {
                if (spinner.selectedItemPosition == 0) {
                    labels.setTextColor(Color.RED)
                    anyBlank = true
                }
            }
            if (anyBlank) {
                // Any blank dropdown blocks the move; the message is posted on the default
                // EventBus with the configured navigation colors.
                EventBus.getDefault().post(
                    PopupData(
                        "Please make selections for items highlighted in red.",
                        2500,
                        activity.configInfo!!.navBgColor, activity.configInfo!!.navFgColor
                    )
                )
                allPass = false
            }
            if (allPass) {
                // The last page saves and finishes; any other page advances by one.
                if (currentPageIndex == activity.profileEditorData.pages.size - 1) {
                    activity.saveProfile()
                    // Unless opened with justFinish, the share launch intent is started before
                    // this activity finishes.
                    if (!activity.justFinish) {
                        activity.startActivity(
                            ShareUtils.getLaunchIntentForced(
                                activity,
                                EventScribeApplication.getAccountDetails(),
                                activity.settingsInfo,
                                false
                            )
                        )
                    }
                    activity.finish()
                } else {
                    activity.showPage(currentPageIndex + 1)
                }
            }
        }

        @JvmStatic
        fun onRibbonSpinnerTouch(
            ribbonList: List<Ribbon>,
            ribbonAdapter: RibbonAdapter,
            activity: ProfileEditorActivity,
            view: View,
            motionEvent: MotionEvent
        ): Boolean {
            // On release, rebuilds the adapter from ribbonList, keeping ribbons not selected
            // anywhere plus the one this spinner currently shows. Example: with selections 5 and 9
            // and this spinner on 5, a list of placeholder, 5, 7, 9 shrinks to placeholder, 5, 7.
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                val ribbonSpinner = view as android.widget.Spinner
                val unwantedId = (ribbonSpinner.selectedItem as? Ribbon)?.idValue
                val availableRibbons = mutableListOf<Ribbon>()
                for (ribbon in ribbonList) {
                    if (activity.selectedRibbons.contains(ribbon.idValue.toString())) {
                        if (unwantedId == ribbon.idValue) {
                            availableRibbons.add(ribbon)
                        }
                    } else {
                        availableRibbons.add(ribbon)
                    }
                }
                ribbonAdapter.clear()
                ribbonAdapter.addAll(availableRibbons)
                ribbonAdapter.notifyDataSetChanged()
            }

            // Returning false lets the spinner's own touch handling still run after performClick.
            if (motionEvent.action == MotionEvent.ACTION_UP) view.performClick()

            return false
        }

        fun onBackClicked(
            currentPageIndex: Int,
            activity: ProfileEditorActivity,
            v: View
        ) {
            // From the first page, back saves the profile, opens the attendee profile and closes
            // the editor; from any later page it redraws the previous one.
            if (currentPageIndex == initialIndex) {
                activity.saveProfile()
                ActivityNavigator.openAttendeeProfile(activity, false)
                activity.finish()
            } else {
                activity.showPage(currentPageIndex - 1)
            }
        }

    }

    /**
     * Bundle keys, written in onSaveInstanceState and read in onCreate.
     */
    private val pageIndexKey = "currentPageIndex"
    private val ribbonIdsKey = "selectedRibbons"
    private val categoryIdsKey = "selectedCategories"
    private val trackIdsKey = "selectedTracks"
}
