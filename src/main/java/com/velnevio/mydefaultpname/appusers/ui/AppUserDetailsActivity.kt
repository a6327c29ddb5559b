/*
 * Shows one app user's profile for the current event. onCreate binds the views, loads the user by
 * the "appUserId" intent extra and the conference's event id, and fills or hides each header field
 * by content and config flags. It then builds up to two icon menus, social links, the bio, the
 * ribbons (through a coroutine) and the custom fields. Menu actions come back through onResult as
 * string identifiers, which send a queued message, start an e-mail or save a device contact.
 * appUser and ribbonIds are set in onCreate and read by the companion helpers and onResult, so
 * those must run after onCreate.
 */
package com.velnevio.mydefaultpname.appusers.ui

import android.app.AlertDialog
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.coroutineScope
import com.velnevio.mydefaultpname.utils.ImageBinder
import com.bumptech.glide.Glide
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.BoostAccess
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.appusers.AppUserProfile
import com.velnevio.mydefaultpname.appusers.AppUserShareable
import com.velnevio.mydefaultpname.appusers.AppUserSyncer
import com.velnevio.mydefaultpname.appusers.SecondaryMenuResolver
import com.velnevio.mydefaultpname.badges.SocialLinksBuilder
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.BoostSettings
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.images.ContactSaveTask
import com.velnevio.mydefaultpname.menu.SecondaryMenu
import com.velnevio.mydefaultpname.menu.StringCallback
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.people.PersonFactory
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.velnevio.mydefaultpname.utils.Contact
import com.velnevio.mydefaultpname.utils.ContactCallback
import com.velnevio.mydefaultpname.utils.ShareUtils
import com.velnevio.mydefaultpname.utils.ViewUtils
import com.velnevio.mydefaultpname.utils.ui.UiHelper
import com.velnevio.mydefaultpname.utils.ui.ViewStyler
import com.velnevio.stsevents.R
import kotlinx.coroutines.launch
import logging.core.Logger
import java.util.UUID

/**
 * The suppression covers the unused dialog and which parameters of the Send button lambda in
 * onResult.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class AppUserDetailsActivity: BaseActivity(), StringCallback {

    /**
     * The view fields stay null until onCreate binds them after setContentView, and later code
     * dereferences them with !!.
     */
    private var pictureView: ImageView? = null
    private var nameView: TextView? = null
    private var positionView: TextView? = null
    private var organizationView: TextView? = null
    private var cityStateView: TextView? = null
    private var countryView: TextView? = null
    private var cellPhoneView: TextView? = null
    private var officePhoneView: TextView? = null
    private var emailView: TextView? = null
    private var secondaryMenuIcons: LinearLayout? = null
    private var secondaryMenuBackground: ImageView? = null
    private var secondaryMenu: RelativeLayout? = null
    private var customFieldsLayout: LinearLayout? = null
    private var socialGrid: TableLayout? = null
    private var bioView: WebView? = null
    private var tertiaryMenu: RelativeLayout? = null
    private var tertiaryMenuBackground: ImageView? = null
    private var tertiaryMenuIcons: LinearLayout? = null
    /**
     * populateRibbons adds ribbon images here and hides this layout when none are added.
     */
    private var ribbonLayout: LinearLayout? = null

    /**
     * Created in onCreate and used both to load appUser and to save its addedToContacts flag in
     * onResult.
     */
    internal var appUserRepository: AppUserDao? = null

    private var boostSettings: BoostSettings? = null
    /**
     * Internal so the companion helpers can read it. onCreate expects findFirst to return a user,
     * because later steps dereference it with !!.
     */
    internal var appUser: AppUser? = null
    /**
     * Holds the raw pieces of appUser.ribbonIDs split on commas. For example, "3, 7," gives ["3",
     * " 7", ""]. populateRibbons compares each piece against the configured ribbon ids.
     */
    private var ribbonIds = mutableListOf<String>()

    companion object {
        // Zero. Used as the left, top and right padding of ribbon images and as the bottom padding
        // of custom field lines that are not last.
        const val PLACEHOLDER_FLAG = 0

        // Builds a SyncDataDao for the activity's conference, pushes the user through
        // AppUserSyncer, and only then asks the navigator to refresh that conference.
        internal fun syncAppUser(activity: AppUserDetailsActivity, user: AppUser) {
            val dao = SyncDataDao(EventScribeApplication.getInstance(), activity.conference)
            AppUserSyncer(dao, user, activity.conference.account).pushToServer()
            ActivityNavigator.refreshConference(activity.applicationContext, activity.conference)
        }

        // Adds the user's ribbons group by group: first, other, then last ribbons.
        internal fun populateRibbons(activity: AppUserDetailsActivity) {
            // The first group is sorted with SpecialCharFirstComparator before matching. Only a
            // null value or the exact string "0" counts as "no ribbons", so a value such as "0,5"
            // goes on to matching.
            val firstRibbons = activity.configInfo.ribbonData.getFunRibbons().sortedWith(SpecialCharFirstComparator())
            if (activity.appUser!!.ribbonIDs == null || activity.appUser!!.ribbonIDs == "0") {
                // The layout is shrunk to zero size and the method returns before any group is
                // matched, so the later groups never run in this case.
                ViewStyler.setZeroSize(activity.ribbonLayout)
                return
            }
            // Screen order follows the comparator order of the configured ribbons, not the order
            // of the user's ids. With ids "7,3" and ribbons sorted as 3 then 7, ribbon 3's image
            // comes first.
            firstRibbons.forEach { ribbon ->
                val ribbonId = ribbon.id
                val url = ribbon.imageUrl
                // ribbonIds holds the raw comma-split strings, so each is trimmed and a blank or
                // non-numeric entry, for example after a trailing comma, matches no ribbon; a
                // duplicated id adds the same ribbon image twice.
                activity.ribbonIds.forEach { id ->
                    if (id.trim().toIntOrNull() == ribbonId) {
                        // The view is inflated with the layout as parent but not attached, so it
                        // takes that parent's layout params. It is attached explicitly after its
                        // image load has been requested.
                        val image = activity.layoutInflater.inflate(R.layout.app_user_ribbon, activity.ribbonLayout, false) as ImageView
                        Glide.with(activity).load(url).into(image)
                        // setPadding takes pixels, so each ribbon gets 30 px of space below it and
                        // none on the other sides.
                        image.setPadding(
                            PLACEHOLDER_FLAG,
                            PLACEHOLDER_FLAG,
                            PLACEHOLDER_FLAG,
                            30
                        )
                        activity.ribbonLayout!!.addView(image)
                    }
                }
            }
            // The second group is sorted with SpecialCharSortComparator and appended after every
            // image from the first group.
            val otherRibbons = activity.configInfo.ribbonData.getProfessionalRibbons().sortedWith(SpecialCharSortComparator())
            if (activity.appUser!!.ribbonIDs == null || activity.appUser!!.ribbonIDs == "0") {
                activity.ribbonLayout?.visibility = View.GONE
                return
            }
            otherRibbons.forEach { ribbon ->
                val ribbonId = ribbon.id
                val url = ribbon.imageUrl
                activity.ribbonIds.forEach { id ->
                    if (id.trim().toIntOrNull() == ribbonId) {
                        val image = activity.layoutInflater.inflate(R.layout.app_user_ribbon, activity.ribbonLayout, false) as ImageView
                        Glide.with(activity).load(url).into(image)
                        image.setPadding(
                            PLACEHOLDER_FLAG,
                            PLACEHOLDER_FLAG,
                            PLACEHOLDER_FLAG,
                            30
                        )
                        activity.ribbonLayout!!.addView(image)
                    }
                }
            }
            // The last group is sorted with SpecialCharLastComparator and appended after the first
            // two groups.
            val lastRibbons = activity.configInfo.ribbonData.getExclusiveRibbons().sortedWith(SpecialCharLastComparator())
            if (activity.appUser!!.ribbonIDs != null) {
                lastRibbons.forEach { ribbon ->
                    val ribbonId = ribbon.id
                    val url = ribbon.imageUrl
                    activity.ribbonIds.forEach { id ->
                        if (id.trim().toIntOrNull() == ribbonId) {
                            val image = activity.layoutInflater.inflate(R.layout.app_user_ribbon, activity.ribbonLayout, false) as ImageView
                            Glide.with(activity).load(url).into(image)
                            image.setPadding(
                                PLACEHOLDER_FLAG,
                                PLACEHOLDER_FLAG,
                                PLACEHOLDER_FLAG,
                                30
                            )
                            activity.ribbonLayout!!.addView(image)
                        }
                    }
                }
            }
            // When none of the user's ids matched any configured ribbon, nothing was added, and
            // the empty layout is hidden. For example, ribbonIDs "99" with no ribbon 99 leaves
            // zero children.
            val numchildren = activity.ribbonLayout?.childCount
            if (numchildren!! <= 0) {
                activity.ribbonLayout?.visibility = View.GONE
                return
            }
        }
    }

    // Shows each "@@@"-separated part of a custom field value as its own line.
    private fun addMultiLineValue(value: String) {
        // "@" has no special meaning in a regex, so this splits on the literal "@@@". A value
        // without the separator becomes one line, and "a@@@b" becomes two. A trailing separator
        // leaves an empty last line, because Kotlin's split keeps trailing empty strings.
        val items = value.split("@@@".toRegex()).toTypedArray()
        var i = 0
        val size = items.size
        while (i < size) {
            val item = items[i]
            val textView = TextView(this)
            textView.setTextColor(resources.getColor(R.color.white))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.standard_text))
            // Each part is parsed as HTML, so tags and entities inside a stored value are rendered
            // rather than shown literally.
            textView.text = Html.fromHtml(item)
            // Every line is indented by three spacers and gets two spacers above it. Only the last
            // line gets four spacers below it, to separate the field from the next label. With a 4
            // px spacer, the last line's padding is 12, 8, 0, 16.
            val spacer = resources.getDimensionPixelSize(R.dimen.spacer)

            if (i == items.size -1) {
                textView.setPadding(3 * spacer, spacer * 2, 0, spacer * 4)
            } else {
                textView.setPadding(3 * spacer, spacer * 2, 0, PLACEHOLDER_FLAG)
            }
            customFieldsLayout!!.addView(textView)
            i++
        }
    }

    /**
     * Appends a bold "label:" line to customFieldsLayout. For example, "Team" becomes
     * <b>Team:</b>. onCreate calls it just before addMultiLineValue, so each label sits directly
     * above its value lines. The label is inserted into the markup unescaped, so HTML inside it is
     * interpreted.
     */
    private fun addFieldLabel(value: String) {
        val textView = TextView(this)
        textView.setTextColor(resources.getColor(R.color.white))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.standard_text))
        textView.text = Html.fromHtml(String.format("<b>%s:</b>", value))
        customFieldsLayout!!.addView(textView)
    }

    /**
     * Sets the navigation menu from MenuFactory for this conference and binds the banner display
     * to the PEOPLE banner data.
     */
    override fun initViews() {
        navigationMenu = MenuFactory.create(15, conference)
        val bannerBinder = BannerBinderFactory(appInfo, bannerAdapter, imageCache, tileManager).createBinder(BannerData.PEOPLE)
        setBannerDisplay(bannerBinder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.app_user_view)

        pictureView = findViewById(R.id.app_user_pic)
        nameView = findViewById(R.id.name_txt)
        positionView = findViewById(R.id.position_txt)
        organizationView = findViewById(R.id.org_txt)
        cityStateView = findViewById(R.id.city_state_txt)
        countryView = findViewById(R.id.country_txt)
        cellPhoneView = findViewById(R.id.cell_phone_txt)
        officePhoneView = findViewById(R.id.office_phone_txt)
        emailView = findViewById(R.id.email_txt)
        secondaryMenuIcons = findViewById(R.id.secondary_menu_icons)
        secondaryMenuBackground = findViewById(R.id.secondary_menu_background_iv)
        secondaryMenu = findViewById(R.id.secondary_menu)
        customFieldsLayout = findViewById(R.id.custom_fields_ll)
        socialGrid = findViewById(R.id.social_grid)
        bioView = findViewById(R.id.bio_wv)
        tertiaryMenu = findViewById(R.id.tertiary_menu)
        tertiaryMenuBackground = findViewById(R.id.tertiary_menu_background_iv)
        tertiaryMenuIcons = findViewById(R.id.tertiary_menu_icons)
        ribbonLayout = findViewById(R.id.ribbon_layout)

        appUserRepository = AppUserDao(applicationContext)
        // boostSettings is later dereferenced with !! when the tertiary menu key is resolved.
        boostSettings = configInfo.eventJson.boostSettings

        val ribbonData = configInfo?.ribbonData

        // The lookup matches both the account id from the intent and the current event id, so the
        // same account in another event is not found. findFirst takes the first row that matches.
        val appId = intent.getStringExtra("appUserId")
        val params = QueryParams()
        params.addEqualFilter("accountID", appId)
        params.addEqualFilter("appEventID", conference.eventId)
        appUser = appUserRepository!!.findFirst(params)

        // The photo is shown only when it is non-blank and the image flag is one of the two
        // display modes. In every other case the image view is removed from the layout with GONE.
        if (DefaultValues.isNotBlank(appUser?.photo) &&
            (configInfo.appUserImageFlag == ConfigInfo.COLLECT_AND_DISPLAY_APP_USER_IMAGE_IN_PROFILE || configInfo.appUserImageFlag == ConfigInfo.COLLECT_AND_DISPLAY_APP_USER_IMAGES)) {
            val options = ImageBinder.createImageOptions(true, true, true)
            ImageBinder.displayImage(imageCache, pictureView, appUser?.photo, options)
        } else {
            pictureView!!.visibility = View.GONE
        }
        // This must be filled before the ribbon coroutine is launched below, because
        // populateRibbons reads ribbonIds rather than ribbonIDs.
        ribbonIds = if (appUser!!.ribbonIDs != null) {
            appUser!!.ribbonIDs.split(",").toMutableList()
        } else {
            ArrayList()
        }

        run {
            val name = "${appUser?.firstName} ${appUser?.lastName}"
            // formatPronouns receives the joined name, the pronouns and the name view's text size,
            // and its result replaces the view's text.
            val formattedName = ViewUtils.formatPronouns(name, appUser?.pronouns, nameView!!.textSize)
            nameView!!.text = formattedName
        }

        UiHelper.setTextOrVisibility(positionView!!, appUser?.position, appUser?.position, View.GONE)
        UiHelper.setTextOrVisibility(organizationView!!, appUser?.organization, appUser?.organization, View.GONE)

        run {
            val cityState = DefaultValues.joinNonBlank(appUser?.city, appUser?.state)
            UiHelper.setTextOrVisibility(cityStateView!!, cityState, cityState, View.GONE)
        }

        if (appUser?.country == "United States") {
            countryView!!.visibility = View.GONE
        } else {
            UiHelper.setTextOrVisibility(countryView!!, appUser?.country, appUser?.country, View.GONE)
        }

        run {
            // The raw number and the labelled text are passed separately. For example, 555-0100 is
            // the value and "Cell Phone: 555-0100" is the text.
            UiHelper.setTextOrVisibility(cellPhoneView!!, appUser?.cellPhone, ImageBinder.newStringBuilder("Cell Phone: ").append(appUser?.cellPhone).toString(), View.GONE)
        }

        run {
            UiHelper.setTextOrVisibility(officePhoneView!!, appUser?.officePhone, ImageBinder.newStringBuilder("Office Phone: ").append(appUser?.officePhone).toString(), View.GONE)
        }

        // This runs after both phone views are filled, so the config flag overrides whatever the
        // previous calls set.
        if (configInfo.hideAppUserPhone()) {
            cellPhoneView!!.visibility = View.GONE
            officePhoneView!!.visibility = View.GONE
        }
        // Email is hidden when config hides it or the account role is "7". Otherwise the address
        // is set directly, with no blank check and no change to visibility.
        if (configInfo.hideAppUserEmail() || EventScribeApplication.getAccountDetails().role == "7") {
            emailView!!.visibility = View.GONE
        } else {
            emailView!!.text = appUser?.email
        }

        // The secondary menu is built only when appUserJson is non-blank, and that string itself
        // is the menu key. The item builder carries the bookmark listener, the LinkedIn URL as its
        // tag, a share payload and a contact built with both hide flags.
        if (DefaultValues.isNotBlank(configInfo.appUserJson)) {
            val boostAccess = BoostAccess(EventScribeApplication.getAccountDetails().role, boostSettings)
            val personFactory = PersonFactory(boostAccess)
            val callback = SecondaryMenuItem.Builder(this).apply {
                setConference(conference)
                setPlayer(BookmarkToggleListener(this@AppUserDetailsActivity))
                setActivity(this@AppUserDetailsActivity)
                setAccount(EventScribeApplication.getAccountDetails())
                setTag(appUser?.linkedIn)
                setShareable(AppUserShareable(appUser, appInfo.eventName))
                setContact(personFactory.fromAppUser(appUser, false, configInfo.hideAppUserEmail(), configInfo.hideAppUserPhone()))
            }

            val menu = SecondaryMenu.Builder().apply {
                setActivity(this@AppUserDetailsActivity)
                setImageLoader(imageCache)
                setConference(conference)
                setMenuKey(configInfo.appUserJson)
                setImageView(secondaryMenuBackground)
                setBarLayout(secondaryMenu)
                setButtonContainer(secondaryMenuIcons)
                setCallback(callback)
                setOffline(true)
            }.build()

            // build() only assembles the configuration; buildMenu() is what lays the icons into
            // the bar.
            menu.buildMenu()
        }

        val menuResolver = SecondaryMenuResolver(configInfo)
        // The tertiary key depends on the viewer's role and the boost roles. Unlike the secondary
        // menu, its contact passes true, the email flag and false to fromAppUser, and no LinkedIn
        // tag is set.
        val tertiaryKey = menuResolver.resolveSecondaryMenu(EventScribeApplication.getAccountDetails().role, boostSettings!!.boostAppUserRoles)

        if (DefaultValues.isNotBlank(tertiaryKey)) {
            val boostAccess = BoostAccess(EventScribeApplication.getAccountDetails().role, boostSettings)
            val personFactory = PersonFactory(boostAccess)
            val callback = SecondaryMenuItem.Builder(this).apply {
                setConference(conference)
                setPlayer(BookmarkToggleListener(this@AppUserDetailsActivity))
                setActivity(this@AppUserDetailsActivity)
                setAccount(EventScribeApplication.getAccountDetails())
                setShareable(AppUserShareable(appUser, appInfo.eventName))
                setContact(personFactory.fromAppUser(appUser, true, configInfo.hideAppUserEmail(), false))
            }

            val tertiaryMenu = SecondaryMenu.Builder().apply {
                setActivity(this@AppUserDetailsActivity)
                setImageLoader(imageCache)
                setConference(conference)
                setMenuKey(tertiaryKey)
                setImageView(tertiaryMenuBackground)
                // Qualified so it names the layout field rather than the local menu of the same
                // name being built here.
                setBarLayout(this@AppUserDetailsActivity.tertiaryMenu)
                setButtonContainer(tertiaryMenuIcons)
                setCallback(callback)
                setOffline(true)
            }.build()

            tertiaryMenu.buildMenu()
        } else {
            // With no tertiary key, the bar is collapsed to zero height and is not hidden with
            // GONE.
            ViewStyler.setHeight(this.tertiaryMenu, 0)
        }

        // The grid is hidden only when all five link fields are empty. isEmpty is used, so a field
        // holding only spaces still counts as a link.
        if (appUser!!.facebook.isEmpty() && appUser!!.twitter.isEmpty() && appUser!!.blog.isEmpty()
            && appUser!!.website.isEmpty() && appUser!!.linkedIn.isEmpty()) {
            socialGrid!!.visibility = View.GONE
        } else {
            SocialLinksBuilder.Builder(this).apply {
                setLinkedInUrl(appUser!!.linkedIn)
                setBlogUrl(appUser!!.blog)
                setTwitterUrl(appUser!!.twitter)
                setFacebookUrl(appUser!!.facebook)
                setWebsiteUrl(appUser!!.website)
            }.build().addToTable(socialGrid, 4)
        }

        if (DefaultValues.isNotBlank(appUser?.bio)) {
            var bioFontSize = 14
            // The font size is 14 by default and 24 when either the large or the xl resource
            // boolean is true.
            if (resources.getBoolean(R.bool.islarge) || resources.getBoolean(R.bool.isxl)) bioFontSize = 24
            if (appUser!!.bio.isEmpty()) {
                bioView!!.visibility = View.GONE
            } else {
                UiHelper.loadWhiteHtml(bioView!!, appUser!!.bio, bioFontSize)
            }
        }

        try {
            // Launched in the lifecycle's coroutine scope, so the block is cancelled when the
            // activity is destroyed. The catch only covers errors raised while launching; failures
            // inside the block surface through the coroutine instead.
            lifecycle.coroutineScope.launch(block = AppUserDetailsActivitySetupUserRibbonsClosure(this))
        } catch (e: Exception) {
            Logger.log(e)
        }

        // Custom fields appear in the order of the configured profile entries, not in field-number
        // order. For example, profiles [custom3 "Team", custom1 "Role"] show Team before Role.
        // Null entries, blank names and names other than custom1 to custom10 are skipped, and a
        // field whose value is empty adds nothing. A name listed twice adds its field twice.
        configInfo.eventJson?.also { eventInfo ->
            eventInfo.appUserJson?.also { appUserInfo ->
                appUserInfo.profiles?.indices?.forEach { i ->
                    (appUserInfo.profiles[i] as AppUserProfile?)?.also { profile ->
                        if (DefaultValues.isNotBlank(profile.name)) {
                            when (profile.name) {
                                "custom1" -> if (appUser!!.custom1.isNotEmpty()) {
                                    addFieldLabel(profile.label)
                                    addMultiLineValue(appUser!!.custom1)
                                }
                                "custom2" -> if (appUser!!.custom2.isNotEmpty()) {
                                    addFieldLabel(profile.label)
                                    addMultiLineValue(appUser!!.custom2)
                                }
                                "custom3" -> if (appUser!!.custom3.isNotEmpty()) {
                                    addFieldLabel(profile.label)
                                    addMultiLineValue(appUser!!.custom3)
                                }
                                "custom4" -> if (appUser!!.custom4.isNotEmpty()) {
                                    addFieldLabel(profile.label)
                                    addMultiLineValue(appUser!!.custom4)
                                }
                                "custom5" -> if (appUser!!.custom5.isNotEmpty()) {
                                    addFieldLabel(profile.label)
                                    addMultiLineValue(appUser!!.custom5)
                                }
                                "custom6" -> if (appUser!!.custom6.isNotEmpty()) {
                                    addFieldLabel(profile.label)
                                    addMultiLineValue(appUser!!.custom6)
                                }
                                "custom7" -> if (appUser!!.custom7.isNotEmpty()) {
                                    addFieldLabel(profile.label)
                                    addMultiLineValue(appUser!!.custom7)
                                }
                                "custom8" -> if (appUser!!.custom8.isNotEmpty()) {
                                    addFieldLabel(profile.label)
                                    addMultiLineValue(appUser!!.custom8)
                                }
                                "custom9" -> if (appUser!!.custom9.isNotEmpty()) {
                                    addFieldLabel(profile.label)
                                    addMultiLineValue(appUser!!.custom9)
                                }
                                "custom10" -> if (appUser!!.custom10.isNotEmpty()) {
                                    addFieldLabel(profile.label)
                                    addMultiLineValue(appUser!!.custom10)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share -> {
                // Uses the same AppUserShareable payload as the menu item builders, so the share
                // action matches what the menus share.
                ActivityNavigator.openShareable(this, AppUserShareable(appUser, appInfo.eventName))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResult(identifier: String) {
        // Identifiers not matched below are ignored.
        when (identifier) {
            "19" -> if (DefaultValues.isTruthyString(EventScribeApplication.getAccountDetails().accountShareFlag)) {
                val d = AlertDialog.Builder(this)
                d.setTitle("Send Message")
                val input = EditText(this).apply {
                    isSingleLine = false
                    minLines = 3
                    gravity = Gravity.TOP
                }
                d.setView(input)
                // The message is first stored locally with createForCurrentEvent and only then
                // handed to syncEventData. The stored record keeps the message when the server
                // cannot be reached, which the failure text promises will be sent later.
                d.setPositiveButton("Send") { dialog, which ->
                    val message = input.text.toString()
                    val dao = SyncDataDao(applicationContext, conference)
                    val sync = SyncData().apply {
                        dataId = "No Message Created"
                        dataType = SyncData.MESSAGE_DATA_TYPE
                        // The fields are joined with "@@@" in a fixed order: sender account, event
                        // and client ids, the recipient's accountID, a "Message From First Last"
                        // subject, the body, an empty field and a fresh random UUID. The UUID
                        // makes each post distinct.
                        val builder = mutableListOf(
                            EventScribeApplication.getAccountDetails().accountID,
                            EventScribeApplication.getAccountDetails().accountEventID,
                            EventScribeApplication.getAccountDetails().accountClientID,
                            appUser!!.accountID,
                            "Message From ${EventScribeApplication.getAccountDetails().accountShareFirstName} " +
                                    EventScribeApplication.getAccountDetails().accountShareLastName,
                            message,
                            "",
                            UUID.randomUUID().toString()
                        )
                        postData = TextUtils.join("@@@", builder)
                    }
                    dao.createForCurrentEvent(sync)
                    Toast.makeText(applicationContext, "Sending...", Toast.LENGTH_SHORT).show()
                    ActivityNavigator.syncEventData(applicationContext, sync,
                        "Message Sent", "There was an issue contacting the server.  Message will be sent automatically later.")
                }
                d.setNegativeButton("Cancel", NoOpClickListener.INSTANCE)
                d.show()
            } else {
                showAlert(null, getString(R.string.cannot_send_anonymous_message))
            }
            "36" -> {
                // Email is refused here whenever config hides it, even if the menu offers the
                // action.
                if (configInfo.hideAppUserEmail()) {
                    Toast.makeText(this, "This feature is not available.", Toast.LENGTH_SHORT).show()
                    return
                }
                if (DefaultValues.isNotBlank(appUser!!.email)) {
                    // The recipient list holds one address, and the subject and body are passed as
                    // empty strings.
                    val recipients = arrayOfNulls<String>(1)
                    recipients[0] = appUser!!.email
                    ShareUtils.sendEmail(this, "", "", recipients)
                } else {
                    Toast.makeText(this, "Cannot send e-mail to user with no address", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            "39" -> {
                // The stored addedToContacts flag guards against adding the same contact twice.
                val contactAdded = DefaultValues.isTruthyString(appUser!!.addedToContacts)
                if (contactAdded) {
                    Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
                    return
                }

                val user = appUser!!
                val info = configInfo
                // Values hidden by config are blanked before the Contact is built, so the device
                // contact never holds more than the profile shows. The photo is dropped when the
                // image flag is "0", and pronouns are kept only when they are shown.
                val cellPhone = if (info.hideAppUserPhone()) "" else user.cellPhone
                val officePhone = if (info.hideAppUserPhone()) "" else user.officePhone
                val email = if (info.hideAppUserEmail()) "" else user.email
                val userPhoto: String = if ("0" == info.appUserImageFlag) "" else user.photo
                val pronouns = if (info.isPronounShown) user.pronouns else ""
                val fullName = user.firstName + " " + user.lastName
                val contact = Contact(fullName, cellPhone, officePhone, userPhoto, email,
                    user.cityState, user.organization, user.position, pronouns)

                // addedContact only records that execute() returned without throwing. Any
                // exception is swallowed and leads to the failure toast.
                var addedContact = false
                try {
                    ContactSaveTask(contact.photo, ContactCallback(contact)).execute()
                    addedContact = true
                } catch (e: Exception) {
                }

                if (addedContact) {
                    Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                    // The flag is saved with update so the duplicate check still holds after the
                    // screen is reopened.
                    appUser!!.addedToContacts = "1"
                    appUserRepository!!.update(appUser)
                } else {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun getNavTitle(): CharSequence = ""

}
