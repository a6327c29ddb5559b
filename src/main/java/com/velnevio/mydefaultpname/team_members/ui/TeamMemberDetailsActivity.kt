/*
 * Shows one team member's profile for the current conference and lets the viewer save that member
 * as a device contact. onCreate binds the views and loads the member by event id and the
 * teamMemberId intent extra. It then fills in name, photo, bio, contact rows and social badges,
 * hiding rows according to the viewer's role. It ends by building a secondary menu whose items
 * receive a bookmark action and a Person built from the member. onResult handles one menu key: it
 * saves the contact and records that on the stored member, and later calls check that flag first.
 */
package com.velnevio.mydefaultpname.team_members.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.EventUtils
import com.velnevio.mydefaultpname.account.BoostAccess
import com.velnevio.mydefaultpname.badges.SocialLinksBuilder
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.BoostSettings
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.images.ContactSaveTask
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.people.Person
import com.velnevio.mydefaultpname.people.PersonFactory
import com.velnevio.mydefaultpname.menu.SecondaryMenu
import com.velnevio.mydefaultpname.menu.StringCallback
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.velnevio.mydefaultpname.sync.SyncParamDao
import com.velnevio.mydefaultpname.team_members.SecondaryMenuResolver
import com.velnevio.mydefaultpname.team_members.TeamMember
import com.velnevio.mydefaultpname.team_members.TeamMemberBookmarkAction
import com.velnevio.mydefaultpname.team_members.TeamMemberDao
import com.velnevio.mydefaultpname.team_members.TeamMemberSyncer
import com.velnevio.mydefaultpname.utils.Contact
import com.velnevio.mydefaultpname.utils.ContactCallback
import com.velnevio.mydefaultpname.utils.ui.UiHelper
import com.velnevio.mydefaultpname.utils.ui.ViewStyler
import com.velnevio.stsevents.R

open class TeamMemberDetailsActivity : BaseActivity(), StringCallback {

    /**
     * Read from the event config in onCreate, then used for the phone-role check and for the
     * BoostAccess passed to PersonFactory.
     */
    private lateinit var boostSettings: BoostSettings
    @BindView(R.id.team_member_pic) lateinit var teamMemberPic: ImageView
    @BindView(R.id.name_txt) lateinit var name: TextView
    @BindView(R.id.position_txt) lateinit var position: TextView
    @BindView(R.id.org_txt) lateinit var organization: TextView
    @BindView(R.id.bio_wv) lateinit var biography: WebView
    @BindView(R.id.cell_phone_txt) lateinit var cellPhone: TextView
    @BindView(R.id.email_txt) lateinit var email: TextView
    @BindView(R.id.office_phone_txt) lateinit var officePhone: TextView
    @BindView(R.id.twitter_handle_txt) lateinit var twitterHandle: TextView
    @BindView(R.id.social_grid) lateinit var socialGrid: TableLayout
    @BindView(R.id.tertiary_menu_background_iv) lateinit var tertiaryMenuBackground: ImageView
    /**
     * These two views are nullable instead of lateinit and are passed as they are to
     * SecondaryMenu.Builder and ViewStyler.setHeight.
     */
    @JvmField @BindView(R.id.tertiary_menu) var tertiaryMenuLayout: RelativeLayout? = null
    @JvmField @BindView(R.id.tertiary_menu_icons) var tertiaryMenuIconLayout: LinearLayout? = null
    /**
     * Opened in onCreate; onResult also uses it and teamMember, so it depends on onCreate having
     * run first.
     */
    private lateinit var teamMemberManager: TeamMemberDao
    private lateinit var teamMember: TeamMember

    override fun onResult(menuKey: String) {
        // Only menu key "39" is acted on; any other key returns without effect.
        if (menuKey == "39") {
            // A truthy addedToContacts, as stored by an earlier save, blocks a second save and
            // shows a toast instead.
            if (EventUtils.isTruthyString(teamMember.addedToContacts)) {
                Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
            } else {
                var didSaveCustomContact: Boolean = false
                // The contact name joins first and last name with one space, so middle name and
                // credentials shown in the heading are left out.
                val addedContact = Contact(
                    teamMember.firstName + " " + teamMember.lastName, teamMember.cellPhone,
                    teamMember.officePhone, teamMember.photo, teamMember.email, "",
                    teamMember.organization, teamMember.position)
                // Success here means only that building ContactSaveTask and calling execute()
                // threw no exception.
                didSaveCustomContact = try {
                    ContactSaveTask(
                        addedContact.photo,
                        ContactCallback(addedContact)
                    ).execute()
                    true
                } catch (e: Exception) {
                    false
                }
                if (didSaveCustomContact) {
                    Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                    // Persisting "1" sends the next "39" result into the already-added branch
                    // above.
                    teamMember.addedToContacts = "1"
                    teamMemberManager.update(teamMember)
                } else {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Sets up the navigation menu, titled with the configured team member label, and attaches a
     * banner binder for the DEFAULT banner data.
     */
    override fun initViews() {
        navigationMenu = MenuFactory.create(16, conference)
        navigationMenu.setTitle(configInfo.teamMemberLabel)

        val bannerBinder = BannerBinderFactory(appInfo, bannerAdapter, imageCache, tileManager).createBinder(BannerData.DEFAULT)
        setBannerDisplay(bannerBinder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_member_view)
        ButterKnife.bind(this)
        teamMemberManager = TeamMemberDao(applicationContext)
        val queryParams = QueryParams()
        // The lookup filters on both the current event id and the teamMemberId extra, so the same
        // member id under another event is not matched.
        queryParams.addEqualFilter("appEventID", conference.eventId)
        queryParams.addEqualFilter("teamMemberID", intent.getStringExtra("teamMemberId"))
        teamMember = teamMemberManager.findFirst(queryParams)
        // With a photo, the image is shown with disk and memory caching; without one, the picture
        // view is removed from the layout with GONE.
        if (EventUtils.hasValue(teamMember.photo)) {
            val optionsBuilder = ImageOptions.Builder()
            optionsBuilder.cacheOnDisk(true)
            optionsBuilder.cacheInMemory(true)
            val options = optionsBuilder.build()
            imageCache.displayImageWithOptions(teamMemberPic, teamMember.photo, options)
        } else {
            teamMemberPic.setVisibility(View.GONE)
        }
        // Builds the heading from whichever parts have values, for example Ann, B, Lee, MD gives
        // "Ann B. Lee MD"; the middle name always gets a trailing period.
        this.name.text = StringBuilder()
            .let {
                if (EventUtils.hasValue(teamMember.firstName)) it.append(teamMember.firstName)
                if (EventUtils.hasValue(teamMember.middleName)) it.append(" ").append(teamMember.middleName).append('.')
                if (EventUtils.hasValue(teamMember.lastName)) it.append(" ").append(teamMember.lastName)
                if (EventUtils.hasValue(teamMember.credentials)) it.append(" ").append(teamMember.credentials)
                it.toString()
            }
        UiHelper.setTextOrVisibility(this.position, teamMember.position, teamMember.position, View.GONE)
        this.organization.text = teamMember.organization
        // The bio text size is 24 when resources flag the device as large or xl, and 12 otherwise.
        val bioSize: Int = if (resources.getBoolean(R.bool.islarge) || resources.getBoolean(R.bool.isxl)) 24 else 12
        UiHelper.loadWhiteHtml(this.biography, teamMember.getBio(), bioSize)
        val role = EventScribeApplication.getAccountDetails().role
        boostSettings = configInfo.getEventJson().getBoostSettings()
        // Phone rows are filled only if the viewer's role is listed in the boost team member phone
        // roles; otherwise both phone rows are squashed to height 0 below.
        val canSeePhoneNumbers = boostSettings.getBoostTeamMemberPhoneRoles().contains(role)
        if (canSeePhoneNumbers) {
            if (EventUtils.hasValue(teamMember.cellPhone)) {
                cellPhone.text = String.format(getString(R.string.cell_phone_with_arg), teamMember.cellPhone)
            }
        } else {
            ViewStyler.setHeight(cellPhone, 0)
        }
        // A role equal to "7" hides the email row; any other role, null included, shows the
        // member's email.
        val isSponsorRole = "7".equals(role)
        if (isSponsorRole) {
            ViewStyler.setHeight(email, 0)
        } else {
            email.text = teamMember.email
        }
        if (canSeePhoneNumbers) {
            if (EventUtils.hasValue(teamMember.officePhone)) {
                officePhone.text = String.format(getString(R.string.office_phone_with_arg), teamMember.officePhone)
            }
        } else {
            ViewStyler.setHeight(officePhone, 0)
        }
        if (EventUtils.hasValue(teamMember.twitter)) {
            twitterHandle.text = String.format(getString(R.string.twitter_handle_with_arg), teamMember.twitter)
        }
        val socialGrid = this.socialGrid
        // The column count comes from resources, so it can vary with device configuration, and it
        // is passed to addToTable together with the grid.
        val badgeColumns: Int = resources.getInteger(R.integer.app_user_social_badge_cols)
        val linksBuilder = SocialLinksBuilder.Builder(this)
        linksBuilder.setLinkedInUrl(teamMember.linkedIn)
        linksBuilder.setBlogUrl(teamMember.blog)
        linksBuilder.setTwitterUrl(teamMember.twitter)
        linksBuilder.setFacebookUrl(teamMember.facebook)
        linksBuilder.setWebsiteUrl(teamMember.website)
        linksBuilder.build().addToTable(socialGrid, badgeColumns)
        val resolver : SecondaryMenuResolver = SecondaryMenuResolver(configInfo)
        // The Person handed to the menu items is built through a BoostAccess made from the
        // viewer's role and the same boost settings, and it may be null.
        val contact: Person? = PersonFactory(BoostAccess(EventScribeApplication.getAccountDetails().role, boostSettings)).fromTeamMember(teamMember, EventScribeApplication.getAccountDetails())
        // The resolver picks a secondary-menu key from the viewer's role and the boost team member
        // roles; with no value, the whole tertiary menu bar collapses to height 0.
        val menuKey: String? = resolver.secondaryMenuJsonFor(EventScribeApplication.getAccountDetails().role, configInfo.getEventJson().getBoostSettings().getBoostTeamMemberRoles())
        if (EventUtils.hasValue(menuKey)) {
            val itemBuilder = SecondaryMenuItem.Builder(this)
            itemBuilder.setConference(conference)
            // Menu items get a bookmark action holding the member, its DAO and a TeamMemberSyncer
            // wired to sync-data and sync-param DAOs for this conference and account.
            itemBuilder.setPlayer(TeamMemberBookmarkAction(teamMember, teamMemberManager, TeamMemberSyncer(
                SyncDataDao(applicationContext, conference), SyncParamDao(applicationContext), EventScribeApplication.getAccountDetails())))
            itemBuilder.setContext(this)
            itemBuilder.setAccount(EventScribeApplication.getAccountDetails())
            itemBuilder.setContact(contact)
            val secondaryMenuBuilder = SecondaryMenu.Builder()
            secondaryMenuBuilder.setActivity(this)
            secondaryMenuBuilder.setImageLoader(imageCache)
            secondaryMenuBuilder.setConference(conference)
            secondaryMenuBuilder.setMenuKey(menuKey)
            secondaryMenuBuilder.setImageView(tertiaryMenuBackground)
            secondaryMenuBuilder.setBarLayout(tertiaryMenuLayout)
            secondaryMenuBuilder.setButtonContainer(tertiaryMenuIconLayout)
            // The item builder is passed as the menu callback, which is how the player, context,
            // account and contact set above reach the menu.
            secondaryMenuBuilder.setCallback(itemBuilder)
            secondaryMenuBuilder.setOffline(true)
            secondaryMenuBuilder.build().buildMenu()
        } else {
            ViewStyler.setHeight(tertiaryMenuLayout, 0)
        }
    }

    companion object {
        const val NO_FLAG = 0
    }
}
