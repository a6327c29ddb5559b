/*
 * Shows one person's details. onCreate looks up the record by the "whoId" intent extra through
 * WhoDao, then fills the photo, a composed name, position, organization, city and state, country,
 * bio and custom field labels. When the configuration has presenter JSON it also builds a
 * secondary menu whose item builder reports selections back to this activity as a StringCallback.
 * onResult handles one menu value by building a Contact, starting a ContactSaveTask and recording
 * addedToContacts through the repository. whoQuery, whoData and repository are set in onCreate and
 * read with !! afterwards, so later methods rely on onCreate having run.
 */
package com.velnevio.mydefaultpname.whoswho.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.images.ContactSaveTask
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.images.uil.ProgressImageListener
import com.velnevio.mydefaultpname.menu.SecondaryMenu
import com.velnevio.mydefaultpname.menu.StringCallback
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem
import com.velnevio.mydefaultpname.fields.FieldRow
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.utils.Contact
import com.velnevio.mydefaultpname.utils.ContactCallback
import com.velnevio.mydefaultpname.utils.ui.UiHelper
import com.velnevio.mydefaultpname.whoswho.WhoBookmarker
import com.velnevio.mydefaultpname.whoswho.WhoDao
import com.velnevio.mydefaultpname.whoswho.WhoData
import com.velnevio.mydefaultpname.whoswho.WhoShareable
import com.velnevio.stsevents.R

class WhoDetailsActivity : BaseActivity(), StringCallback {

    /**
     * Readable from outside but set only here. It is filled from the repository lookup and wrapped
     * in WhoShareable for the menu.
     */
    var whoQuery: WhoBookmarker? = null
        private set
    private var whoData: WhoData? = null
    private lateinit var labels: FieldRow
    private var repository: WhoDao? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // labels is lateinit and read by initViews, so it must be assigned before anything calls
        // initViews; it is set here ahead of super.onCreate.
        labels = FieldRow(configInfo.labels)
        super.onCreate(savedInstanceState)

        // Initialize values
        setContentView(R.layout.who_view)

        repository = WhoDao(this.applicationContext, conference)
        // A missing "whoId" extra or an unmatched id makes whoQuery!! throw, so this screen
        // requires a record that exists.
        whoQuery = repository!!.findBookmarkerById(intent.getStringExtra("whoId"))
        whoData = whoQuery!!.whoData

        // Load Photo if needed
        val whoImage = findViewById<ImageView>(R.id.bio_pic)
        val pb = findViewById<ProgressBar>(R.id.progressBar)


        // With no photo name, both the image and its progress bar are hidden. With one, the image
        // loads with disk and memory caching and rounded corners, and ProgressImageListener drives
        // the bar.
        if (DefaultValues.hasText(whoData!!.whoPhoto)) {
            val options = ImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .withRoundedCorners()
                .resetViewBeforeLoading(true)
                .build()

            imageCache.displayImage(
                whoImage,
                "http://media.example/Uploads/photos/" + whoData!!.whoPhoto,
                options,
                ProgressImageListener(pb)
            )
        } else {
            whoImage.visibility = View.GONE
            pb.visibility = View.GONE
        }

        // Load name with degrees
        val name = findViewById<TextView>(R.id.name)
        val data = whoData!!
        // Parts are joined by single spaces, the middle initial gets a trailing period, and a
        // comma follows the suffix only when credentials also exist. For example, F, M, L, S, C
        // gives "F M. L S, C". A blank first name leaves a leading space, as in " L".
        val nameBuilder = StringBuilder()
        if (DefaultValues.hasText(data.whoFN)) {
            nameBuilder.append(data.whoFN)
        }
        if (DefaultValues.hasText(data.whoMI)) {
            nameBuilder.append(' ')
            nameBuilder.append(data.whoMI)
            nameBuilder.append('.')
        }
        if (DefaultValues.hasText(data.whoLN)) {
            nameBuilder.append(' ')
            nameBuilder.append(data.whoLN)
        }
        if (DefaultValues.hasText(data.whoSU)) {
            nameBuilder.append(' ')
            nameBuilder.append(data.whoSU)
            if (DefaultValues.hasText(data.whoCR)) {
                nameBuilder.append(",")
            }
        }
        if (DefaultValues.hasText(data.whoCR)) {
            nameBuilder.append(' ')
            nameBuilder.append(data.whoCR)
        }
        name.text = nameBuilder.toString()


        // If position value is not blank, set it
        val positionTV = findViewById<TextView>(R.id.position)
        // The position serves as its own setting, so a blank position sets the view to GONE.
        UiHelper.setTextOrVisibility(positionTV, whoData!!.whoPO, whoData!!.whoPO, View.GONE)

        // Set Organization
        val organizationTV = findViewById<TextView>(R.id.organization)
        // Organization is assigned directly, so a blank value shows an empty view rather than
        // hiding it.
        organizationTV.text = whoData!!.whoORG

        // City, State
        val cityState = findViewById<TextView>(R.id.city_state_tv)
        val cityStateText = DefaultValues.joinNonBlank(whoData!!.whoCity, whoData!!.whoST)
        // The joined text is its own setting, so the row is GONE whenever DefaultValues.hasText
        // rejects the joined result.
        UiHelper.setTextOrVisibility(
            cityState, cityStateText,
            cityStateText, View.GONE
        )

        // Country
        val country = findViewById<TextView>(R.id.country_tv)
        // Only the exact strings "United States" or "US" hide the country. Other spellings or
        // letter cases are shown, and a blank value is hidden by the helper.
        if (whoData!!.whoCountry == "United States" || whoData!!.whoCountry == "US") {
            country.visibility = View.GONE
        } else {
            UiHelper.setTextOrVisibility(country, whoData!!.whoCountry, whoData!!.whoCountry, View.GONE)
        }
        // The secondary menu is built only when presenterJson has text; otherwise its views are
        // left as the layout defines them.
        if (DefaultValues.hasText(configInfo.presenterJson)) {
            showSecondaryMenu()
        }

        val bio = findViewById<TextView>(R.id.bio)
        bio.text = Html.fromHtml(whoData!!.whoBio)

        val customFields = findViewById<LinearLayout>(R.id.custom_fields_ll)
        // Each custom field string becomes its own white TextView, appended to the container in
        // list order.
        for (customField in whoData!!.whoWhosCustomFields) {
            // Define a new Label
            val customFieldHeader = TextView(this)
            customFieldHeader.text = customField
            customFieldHeader.setTextColor(Color.WHITE)
            customFields.addView(customFieldHeader)
        }


    }

    /**
     * Sets the navigation title from labels, so labels must already be assigned whenever this
     * runs.
     */
    override fun initViews() {
        navigationMenu = MenuFactory.create(16, conference)
        navigationMenu.setTitle(labels.getField(24))

        setBannerDisplay(BannerBinderFactory(appInfo, bannerAdapter, imageCache, tileManager).createBinder(BannerData.DEFAULT))
    }

    /**
     * Passing this activity as the menu callback is what routes menu selections to onResult. The
     * tag is the record's whoLI, and whoQuery is wrapped for sharing. The item builder is then
     * handed to SecondaryMenu as its callback before buildMenu lays the bar out in the given
     * views.
     */
    private fun showSecondaryMenu() {
        val builder = SecondaryMenuItem.Builder(this)
        builder.setConference(conference)
        builder.setPlayer(WhoDetailsCallbacks(this))
        builder.setMenuCallback(this)
        builder.setTag(whoData!!.whoLI)
        builder.setAccount(EventScribeApplication.getAccountDetails())
        builder.setShareable(WhoShareable(whoQuery!!))
        val background = findViewById<ImageView>(R.id.secondary_menu_background_iv)

        val buttonContainer = findViewById<LinearLayout>(R.id.secondary_menu_icons)
        val barLayout = findViewById<RelativeLayout>(R.id.secondary_menu)
        val menuBuilder = SecondaryMenu.Builder()
        menuBuilder.setActivity(this)
        menuBuilder.setImageLoader(imageCache)
        menuBuilder.setConference(conference)
        // A conference without a config throws here. The menu key comes from whoJson, not from the
        // presenterJson that decided whether to build the menu.
        menuBuilder.setMenuKey(conference.config!!.whoJson)
        menuBuilder.setImageView(background)
        menuBuilder.setBarLayout(barLayout)
        menuBuilder.setButtonContainer(buttonContainer)
        menuBuilder.setCallback(builder)
        val secondaryMenu = menuBuilder.build()
        secondaryMenu.buildMenu()
    }

    /**
     * Only the value "39" is acted on; every other value is ignored. When addedToContacts is
     * already true, only a toast is shown and nothing is saved.
     */
    override fun onResult(value: String) {
        if (value == "39") {
            if (whoData!!.addedToContacts) {
                Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
            } else {
                // The display name is first and last name joined by one space, without middle
                // initial, suffix or credentials. The third argument is passed as null.
                val contact = Contact(
                    whoData!!.whoFN + " " + whoData!!.whoLN,
                    whoData!!.getWhoCell(),
                    null,
                    whoData!!.whoPhoto,
                    whoData!!.whoEmail,
                    whoData!!.whoCity,
                    whoData!!.whoORG,
                    whoData!!.whoPO
                )

                // isSuccess turns false only when reading the photo, constructing the task or
                // calling execute throws here. The success toast and flag follow as soon as
                // execute returns.
                var isSuccess = true

                try {
                    val vcard = contact.photo
                    ContactSaveTask(vcard, ContactCallback(contact)).execute()
                } catch (e: Exception) {
                    isSuccess = false
                }

                if (!isSuccess) {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG)
                        .show()
                } else {
                    Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                    // The flag is set on whoData and passed to repository.update, so a later press
                    // of the same item shows "Contact has already been added."
                    whoData!!.addedToContacts = true
                    repository!!.update(whoData)
                }
            }
        }

    }

}
