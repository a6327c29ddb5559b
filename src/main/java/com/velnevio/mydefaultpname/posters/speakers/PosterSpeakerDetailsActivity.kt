/*
 * Shows a poster speaker's or poster presenter's profile as a list header above the posters linked
 * to that person, with optional secondary and tertiary menu bars. onCreate looks up the intent's
 * posterPresenterID as a poster speaker first and, only if none is found, as a presenter, which
 * sets isPresenter. Every later branch reads posterSpeaker or posterPresenter according to that
 * flag. searchItems runs the poster query and stores its result in posters, and displayItems then
 * wraps that field in a PosterListAdapter, so the two must run in that order. Row taps open a
 * poster, and a string result of "39" in speaker mode saves the speaker as a contact and records
 * that it was added.
 */
package com.velnevio.mydefaultpname.posters.speakers

import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.BoostAccess
import com.velnevio.mydefaultpname.adapters.PosterListAdapter
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.base.BaseSearchActivity
import com.velnevio.mydefaultpname.people.PersonFactory
import com.velnevio.mydefaultpname.database.AbstractDao
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.images.ContactSaveTask
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.fields.FieldRow
import com.velnevio.mydefaultpname.menu.SecondaryMenu
import com.velnevio.mydefaultpname.menu.StringCallback
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.PosterRepository
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.PosterPresenterManager
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleManager
import com.velnevio.mydefaultpname.presenters.PosterPresenterShareable
import com.velnevio.mydefaultpname.presenters.PresenterMenuProvider
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.utils.Contact
import com.velnevio.mydefaultpname.utils.ContactCallback
import com.velnevio.mydefaultpname.utils.ViewUtils
import com.velnevio.mydefaultpname.utils.ui.UiHelper
import com.velnevio.mydefaultpname.utils.ui.ViewStyler
import com.velnevio.stsevents.R
import com.velnevio.mydefaultpname.utils.ImageBinder

open class PosterSpeakerDetailsActivity : BaseSearchActivity(), StringCallback {
    /**
     * Set in onCreate from the intent's posterPresenterID; null means no poster speaker matched
     * and the screen runs in presenter mode.
     */
    @JvmField internal var posterSpeaker: PosterSpeakerItem? = null
    /**
     * Result of the last searchItems call; displayItems reads this field rather than its argument.
     */
    private var posters: List<PosterData>? = null
    private var posterAdapter: ArrayAdapter<PosterData>? = null
    private var posterDataSource: PosterRepository? = null
    private var labels: FieldRow? = null
    private var speakerLoader: PosterSpeakerDao? = null
    /**
     * True only when the poster speaker lookup returned null; chooses presenter data in every
     * branch of this class.
     */
    @JvmField internal var isPresenter = false
    private var presenterLoader: PosterPresenterManager? = null
    /**
     * Loaded only in presenter mode and stays null in speaker mode.
     */
    private var posterPresenter: PosterPresenterData? = null

    /**
     * Handles the options for the Tertiary Menu section.
     */
    private fun setupTertiaryMenu() {
        // Chooses the tertiary menu JSON for the signed-in account's role and the event's boost
        // presenter roles; a key without a value means no tertiary bar.
        val menuKey = PresenterMenuProvider(configInfo).getSecondaryMenuJson(
            EventScribeApplication.getAccountDetails().role, configInfo.getEventJson().boostSettings.boostPresenterRoles
        )

        // Menu component
        val tertiaryBarMenuImage: ImageView = findViewById(R.id.tertiary_menu_background_iv)
        val menuContainer: LinearLayout = findViewById(R.id.tertiary_menu_icons)
        val tertiaryMenuBar: RelativeLayout = findViewById(R.id.tertiary_menu)

        // With a menu key the bar is built with the same item builder setup that onCreate uses for
        // the secondary bar; without one the bar is collapsed to zero height.
        if (DefaultValues.hasValue(menuKey)) {
            val menuItemBuilder = SecondaryMenuItem.Builder(this)
            val factory = PersonFactory(
                BoostAccess(
                    EventScribeApplication.getAccountDetails().role,
                    configInfo.getEventJson().boostSettings
                )
            )
            menuItemBuilder.setConference(conference)
            menuItemBuilder.setPlayer(PosterSpeakerBookmarkListener(this))
            menuItemBuilder.setContext(this)
            menuItemBuilder.setAccount(EventScribeApplication.getAccountDetails())
            // Share and contact actions use the speaker's poster data in speaker mode and the
            // presenter record in presenter mode, each dereferenced with !!.
            if (!isPresenter) {
                menuItemBuilder.setShareable(PosterSpeakerShareable(posterSpeaker!!.posterData!!, appInfo.getEventName()))
                menuItemBuilder.setContact(factory.fromPosterSpeaker(posterSpeaker!!))
            } else {
                menuItemBuilder.setShareable(
                    PosterPresenterShareable(
                        posterPresenter!!,
                        appInfo.getEventName()
                    )
                )
                menuItemBuilder.setContact(factory.fromPosterPresenter(posterPresenter!!))
            }

            // Create the menu
            val secMenBuilder = SecondaryMenu.Builder()
            secMenBuilder.setActivity(this)
            secMenBuilder.setImageLoader(imageCache)
            secMenBuilder.setConference(conference)
            secMenBuilder.setMenuKey(menuKey)
            secMenBuilder.setImageView(tertiaryBarMenuImage)
            secMenBuilder.setBarLayout(tertiaryMenuBar)
            secMenBuilder.setButtonContainer(menuContainer)
            secMenBuilder.setCallback(menuItemBuilder)
            val secondaryMenu: SecondaryMenu = secMenBuilder.build()
            // After building, the list's bottom padding is set to twice the secondary menu height
            // dimension, e.g. 50px gives 100px, leaving room below the last rows.
            secondaryMenu.buildMenu()
            // Adjust the list's padding
            findViewById<View>(android.R.id.list).setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.json_secondary_menu_height) * 2
            )
        } else {
            // Collapse the container
            ViewStyler.setHeight(tertiaryMenuBar, 0)
        }
    }

    /**
     * Builds the poster query for this person, sorted case-insensitively by posterTitleSorting and
     * limited to the signed-in account's client and event. Speaker mode matches
     * posterPresenterName, while presenter mode matches posterHarvesterPID taken from the
     * presenter's schedule entry.
     */
    override fun searchItems(key: CharSequence?): List<PosterData>? {
        val search = QueryParams()
        search.setOrderByClause(
            String.format(
                "%s COLLATE NOCASE",
                "posterTitleSorting"
            )
        )

        var posorg: String? = ""
        if (!isPresenter) {
            posorg = posterSpeaker!!.posterData!!.posterPresenterName
        }

        if (isPresenter) {
            val presenterdata = posterPresenter

            // Look up the presenter's schedule entry to get the harvest PID
            val postDao = PosterPresenterScheduleManager(
                EventScribeApplication.getInstance(), conference
            )
            val id = presenterdata!!.harvesterId
            // A presenter with no harvesterId, or whose schedule lookup returns null, falls back
            // to an empty string as the PID filter value.
            val postschedule: PosterPresenterScheduleData? = if (id != null) {
                postDao.findScheduleBySid(
                    id
                )
            } else {
                null
            }
            posorg = if (postschedule != null) postschedule.harvestPID else ""
        }

        if (!isPresenter) {
            search.addEqualFilter("posterPresenterName", posorg)
        } else {
            search.addEqualFilter("posterHarvesterPID", posorg)
        }

        search.addEqualFilter(
            "appClientID",
            EventScribeApplication.getAccountDetails().appClientID
        )
        search.addEqualFilter(
            "appEventID",
            EventScribeApplication.getAccountDetails().appEventID
        )
        // Kept in the field as well as returned, because displayItems builds its adapter from
        // posters.
        posters = posterDataSource!!.findList(search)

        return posters
    }

    /**
     * Ignores dataToDisplay and builds the adapter from the posters field, so searchItems must
     * have run first; poster images are shown only when the config's show-poster-images value is
     * truthy.
     */
    override fun displayItems(dataToDisplay: List<*>?) {
        posterAdapter = PosterListAdapter(
            this,
            R.layout.speakers_poster_list,
            posters,
            posterDataSource,
            imageCache,
            DefaultValues.isTruthyString(configInfo.getShowPosterImages()),
            true,
            conference
        ) as ArrayAdapter<PosterData>
        setListAdapter(posterAdapter)
    }

    override fun initViews() {
        navigationMenu = MenuFactory.create(15, conference)
        // The title joins labels 2 and 24 with a space; labels is dereferenced with !!, so it must
        // already be set when this runs.
        navigationMenu.setTitle(
            labels!!.getLabel(2) + " " +
                    labels!!.getLabel(24)
        )

        // Display the proper banner
        setBannerDisplay(
            BannerBinderFactory(appInfo, bannerAdapter, imageCache, tileManager)
                .createBinder(BannerData.DEFAULT)
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.speaker_view
    }

    /**
     * This screen has no bookmark filter, search box or session info bar.
     */
    override fun hasBookmarkFilter(): Boolean {
        return false
    }

    override fun hasSearchBox(): Boolean {
        return false
    }

    public override fun hasSessionInfoBar(): Boolean {
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, ahead of every other field in this method.
        labels = FieldRow(configInfo.labels)
        super.onCreate(savedInstanceState)
        speakerLoader = PosterSpeakerDao(applicationContext, conference)
        // The same posterPresenterID extra is tried as a poster speaker first; only when that
        // returns null is it looked up as a presenter, which switches the whole screen to
        // presenter mode.
        posterSpeaker =
            speakerLoader!!.findByPresenterId(getIntent().getStringExtra("posterPresenterID"))
        if (posterSpeaker == null) {
            isPresenter = true
            presenterLoader = PosterPresenterManager(
                applicationContext, conference
            )
            posterPresenter =
                presenterLoader!!.findById(getIntent().getStringExtra("posterPresenterID"))
        }
        posterDataSource = PosterRepository(this)

        // Insert the header
        val header: View = getLayoutInflater().inflate(
            R.layout.speaker_bio_list_header,
            null
        )

        /************************* Header Objects ***********************/
        // Headshot
        val headshotIv: ImageView = header.findViewById(R.id.bio_pic)
        // Individually handle image display

        if (DefaultValues.isEmptyOrZero(
                EventScribeApplication.getConfigInfo().getShowPosterPhotos()
            )
        ) {
            // The headshot is removed from layout when the config's show-poster-photos value is
            // empty or zero; otherwise it is loaded only if the current mode has a photo file
            // name.
            headshotIv.setVisibility(View.GONE)
        } else {
            if (!isPresenter && DefaultValues.hasValue(posterSpeaker!!.posterData!!.presenterPhotoFileName)) {
                // The view is made INVISIBLE rather than GONE before loading, so it keeps its
                // space in the header; the image is cached on disk and in memory and the view is
                // reset before each load.
                headshotIv.setVisibility(View.INVISIBLE)
                val options: ImageOptions.Builder = ImageOptions.Builder()
                options.cacheOnDisk(true)
                options.cacheInMemory(true)
                options.resetViewBeforeLoading(true)
                val imageOptions: ImageOptions = options.build()
                ImageBinder.displayImage(imageCache, headshotIv, posterSpeaker!!.photoUrl, imageOptions)
            } else if (isPresenter && posterPresenter!!.photo != null && posterPresenter!!.photo!!.isNotEmpty()) {
                headshotIv.setVisibility(View.INVISIBLE)
                val options: ImageOptions.Builder = ImageOptions.Builder()
                options.cacheOnDisk(true)
                options.cacheInMemory(true)
                options.resetViewBeforeLoading(true)
                val imageOptions: ImageOptions = options.build()
                // The presenter URL is the photoUrl prefix with the photo file name appended, e.g.
                // "img/" and "p7.jpg" give "img/p7.jpg".
                ImageBinder.displayImage(
                    imageCache,
                    headshotIv,
                    posterPresenter!!.photoUrl + posterPresenter!!.photo,
                    imageOptions
                )
            } else {
                headshotIv.setVisibility(View.GONE)
            }
        }


        // Name
        var nameTv = header.findViewById<TextView>(R.id.name)

        // In speaker mode pronouns come from the first app user in this event and client whose
        // first and last names both match the speaker's; with no match they stay empty. Presenter
        // mode reads pronouns straight from the presenter record.
        if (!isPresenter) {
            val firstName: String? = posterSpeaker!!.firstName
            val lastName: String? = posterSpeaker!!.lastName

            val appUserDao: AbstractDao<AppUser, String> =
                AppUserDao(this)
            val eventId: String = conference.getEventId()
            val clientId: String = conference.getClientId()

            // Get Results
            val search = QueryParams()
            search.addEqualFilter("appEventID", eventId)
            search.addEqualFilter("appClientID", clientId)
            search.addEqualFilter("firstName", firstName)
            search.addEqualFilter("lastName", lastName)

            val selectedUser = appUserDao.findFirst(search)

            var pron: String? = ""
            if (selectedUser != null) {
                pron = selectedUser.pronouns
            }

            // The shown name is the poster data's presenterFullName, not the first and last names
            // used for the pronoun lookup.
            nameTv.setText(
                ViewUtils.formatPronouns(
                    posterSpeaker!!.posterData!!.presenterFullName,
                    pron, nameTv.getTextSize()
                )
            )
        } else {
            nameTv.setText(
                ViewUtils.formatPronouns(
                    posterPresenter!!.fulln!!,
                    posterPresenter!!.pronouns, nameTv.getTextSize()
                )
            )
        }
        // ArsNotes
        val arsTv = header.findViewById<TextView>(R.id.ars_notes)
        // The ARS notes line is always collapsed to zero height on this screen.
        ViewStyler.setHeight(arsTv, 0)

        // Position
        var posTv = header.findViewById<TextView>(R.id.position)
        if (!isPresenter) {
            val pos = posterSpeaker!!.position
            UiHelper.setTextOrVisibility(posTv, pos, pos, View.GONE)
        } else {
            val pos = posterPresenter!!.pos
            UiHelper.setTextOrVisibility(posTv, pos, pos, View.GONE)
        }
        // Organization
        val orgTv: TextView = header.findViewById(R.id.organization)
        if (!isPresenter) {
            // Organization text is set directly in both modes, whatever its value.
            orgTv.setText(posterSpeaker!!.organization)
        } else {
            orgTv.setText(posterPresenter!!.org)
        }
        // City + State
        val cityTv: TextView = header.findViewById(R.id.city_state_tv)
        if (!isPresenter) {
            // Speaker mode joins city and state from the poster data; presenter mode uses the
            // presenter's own getCityState.
            val cityAndState = DefaultValues.joinNonBlank(
                posterSpeaker!!.posterData!!.posterPresenterCity,
                posterSpeaker!!.posterData!!.posterPresenterState
            )
            UiHelper.setTextOrVisibility(cityTv, cityAndState, cityAndState, View.GONE)
        } else {
            UiHelper.setTextOrVisibility(
                cityTv,
                posterPresenter!!.getCityState(),
                posterPresenter!!.getCityState(),
                View.GONE
            )
        }
        // Country
        val ctryTv: TextView = header.findViewById(R.id.country_tv)
        var country: String? = ""
        if (!isPresenter) {
            country = posterSpeaker!!.posterData!!.country
        } else {
            country = posterPresenter!!.country
        }
        // The country line is hidden only for the exact strings "United States" or "US"; the
        // comparison is case-sensitive, so "us" or "USA" still goes to setTextOrVisibility.
        if ("United States".equals(country) || "US".equals(country)) {
            ctryTv.setVisibility(View.GONE)
        } else {
            UiHelper.setTextOrVisibility(ctryTv, country, country, View.GONE)
        }

        // Description / Bio
        val bioTv: TextView = header.findViewById(R.id.bio)
        if (!isPresenter) {
            // The biography is parsed as HTML so its markup renders as styled text.
            bioTv.setText(
                Html.fromHtml(
                    posterSpeaker!!.posterData!!.presenterBiography
                )
            )
        } else {
            bioTv.setText(
                Html.fromHtml(
                    posterPresenter!!.bio
                )
            )
        }

        /************************** End of Header Objects ***************************/
        // Add the header
        listView.addHeaderView(header, null, false)
        // Customize the ListView
        listView.setDivider(null)
        listView.setDividerHeight(0)

        // The secondary bar appears only when a speaker menu JSON is configured and the home
        // screen version is above 1; e.g. version 1 skips it even with JSON present.
        val isJson = DefaultValues.hasValue(configInfo.getSpeakerJson()) && configInfo.getHomeScreenVersion() > 1

        /************************* Bottom Menu Bar **********************************/
        // Handles the options for the Secondary Menu section.
        if (isJson) {
            val factory = PersonFactory(
                BoostAccess(
                    EventScribeApplication.getAccountDetails().role,
                    configInfo.getEventJson().boostSettings
                )
            )

            // Social values start empty and are replaced by the current mode's record, where they
            // may still be null.
            var lin: String? = ""
            var twtr: String? = ""
            var fb: String? = ""
            if (!isPresenter) {
                lin = posterSpeaker!!.posterData!!.lin
                twtr = posterSpeaker!!.posterData!!.twitter
                fb = posterSpeaker!!.posterData!!.fb
            } else {
                lin = posterPresenter!!.lin
                twtr = posterPresenter!!.twitter
                fb = posterPresenter!!.fb
            }

            val menuItemBuilder = SecondaryMenuItem.Builder(this)
            menuItemBuilder.setConference(conference)
            menuItemBuilder.setPlayer(PosterSpeakerBookmarkListener(this))
            menuItemBuilder.setContext(this)
            menuItemBuilder.setAccount(EventScribeApplication.getAccountDetails())
            // The builder's tag, title override and subtitle carry lin, twtr and fb respectively.
            menuItemBuilder.setTag(lin)
            menuItemBuilder.setTitleOverride(twtr)
            menuItemBuilder.setSubtitle(fb)
            if (!isPresenter) {
                menuItemBuilder.setShareable(PosterSpeakerShareable(posterSpeaker!!.posterData!!, appInfo.getEventName()))
                menuItemBuilder.setContact(factory.fromPosterSpeaker(posterSpeaker!!))
            } else {
                menuItemBuilder.setShareable(
                    PosterPresenterShareable(
                        posterPresenter!!,
                        appInfo.getEventName()
                    )
                )
                menuItemBuilder.setContact(factory.fromPosterPresenter(posterPresenter!!))
            }


            // Menu component
            // Customize elements to fit project
            val secondaryBarMenuImage: ImageView = findViewById(R.id.secondary_menu_background_iv)
            val menuContainer: LinearLayout = findViewById(R.id.secondary_menu_icons)
            val secondaryMenuBar: RelativeLayout = findViewById(R.id.secondary_menu)

            // Create the menu
            val secMenBuilder = SecondaryMenu.Builder()
            secMenBuilder.setActivity(this)
            secMenBuilder.setImageLoader(imageCache)
            secMenBuilder.setConference(conference)
            // Unlike the tertiary bar, this menu's key is the speaker JSON from the conference
            // config.
            secMenBuilder.setMenuKey(conference.getConfig().getSpeakerJson())
            secMenBuilder.setImageView(secondaryBarMenuImage)
            secMenBuilder.setBarLayout(secondaryMenuBar)
            secMenBuilder.setButtonContainer(menuContainer)
            secMenBuilder.setCallback(menuItemBuilder)
            secMenBuilder.build().buildMenu()
        }

        // Tertiary Menu Bar
        setupTertiaryMenu()
    }

    /**
     * posterAdapter is assigned only in displayItems, so a click assumes it has already run.
     */
    override fun onItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // The list header takes position 0, so shift back by one
        ActivityNavigator.openPosterDisplay(
            this,
            posterAdapter!!.getItem(position - 1)
        )
    }

    /**
     * Share uses posterSpeaker in speaker mode and posterPresenter in presenter mode.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.share -> {
                ActivityNavigator.openShareable(
                    this, if (!isPresenter) PosterSpeakerShareable(
                        posterSpeaker!!.posterData!!, appInfo.getEventName()
                    ) else PosterPresenterShareable(
                        posterPresenter!!, appInfo.getEventName()
                    )
                )
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Acts only on the result id "39" and only in speaker mode, since posterSpeaker is null in
     * presenter mode; any other id does nothing.
     */
    override fun onResult(id: String) {
        if (id.equals("39")) {
            val speakerItem = posterSpeaker
            if (speakerItem != null) {
                // A truthy addedToContacts flag means an earlier save was recorded, so the user is
                // told instead of saving again.
                if (DefaultValues.isTruthyString(speakerItem?.posterData!!.addedToContacts)) {
                    // Contact is already stored, notify user
                    Toast.makeText(
                        this,
                        "Contact has already been added.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The contact name is first and last name joined by one space, e.g. "A" and
                    // "B" give "A B".
                    val name = StringBuilder()
                        .append(speakerItem?.firstName)
                        .append(" ")
                        .append(speakerItem?.lastName).toString()

                    // Cell phone, photo URL, location, organization and position come from the
                    // speaker; the two null slots are left unset.
                    val contactOptions: Contact = Contact(
                        name,
                        speakerItem?.cellPhone,
                        null,
                        speakerItem.photoUrl,
                        null,
                        speakerItem.location,
                        speakerItem.organization, speakerItem.position
                    )

                    // successful only records that reading the photo and starting ContactSaveTask
                    // threw nothing; any exception is swallowed and leads to the failure toast.
                    var successful = false
                    try {
                        val imagePath: String = contactOptions.photo
                        val callback = ContactCallback(contactOptions)
                        ContactSaveTask(imagePath, callback).execute()
                        successful = true
                    } catch (e: Exception) {
                    }

                    if (successful) {
                        Toast.makeText(
                            this,
                            "Contact Added",
                            Toast.LENGTH_SHORT
                        ).show()

                        // Remember that the contact was added
                        speakerItem?.posterData!!.addedToContacts = "1"
                        // Saving addedToContacts through speakerLoader makes later "39" results
                        // for this speaker take the already-added branch.
                        speakerLoader!!.saveItem(speakerItem)
                    } else {
                        Toast.makeText(
                            this,
                            "Contact could not be added.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
