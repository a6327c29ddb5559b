/*
 * Lists a conference's sessions with day buttons, bookmark narrowing and a text search.
 * filterItems loads sessions once through PresentationDao, using the schedule codes from the
 * intent bundle, and caches them. It then narrows them to the selected day, and also to bookmarked
 * sessions when that mode is on, applies the text query and sorts the result. showResults builds
 * the day buttons on its first call, rebuilds the adapter and sets section headers, grouped by
 * super-session label or by time range. onCreate must run first, since it sets the loader,
 * schedule codes, search filter and adapter builder that the other methods rely on.
 */
package com.velnevio.mydefaultpname.sessions

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity
import com.velnevio.mydefaultpname.favorites.BookmarkClickListener
import com.velnevio.mydefaultpname.footer.FooterFilter
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.fields.FieldRow
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.presentations.BookmarkItemFactory
import com.velnevio.mydefaultpname.presentations.FavoriteIconBinder
import com.velnevio.mydefaultpname.presentations.FormattedTitleSource
import com.velnevio.mydefaultpname.presentations.PresentationDao
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presentations.PresentationFactory
import com.velnevio.mydefaultpname.presentations.PresentationInfoBinder
import com.velnevio.mydefaultpname.presentations.PresentationList
import com.velnevio.mydefaultpname.presentations.PresentationScheduleComparator
import com.velnevio.mydefaultpname.presentations.PresentationSearchFilter
import com.velnevio.mydefaultpname.presentations.PresentationSessionComparator
import com.velnevio.mydefaultpname.presentations.PresentationSettings
import com.velnevio.mydefaultpname.presentations.PresentationSuperSessionComparator
import com.velnevio.mydefaultpname.presentations.PresentationSyncer
import com.velnevio.mydefaultpname.presentations.SearchCriteria
import com.velnevio.mydefaultpname.presentations.SlideVisibilityBinder
import com.velnevio.mydefaultpname.presentations.ThumbnailBinder
import com.velnevio.mydefaultpname.presentations.display.DisplayFactory
import com.velnevio.mydefaultpname.recycler.NoOpViewBinder
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter
import com.velnevio.mydefaultpname.recycler.SectionGrouper
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration
import com.velnevio.mydefaultpname.recycler.ViewBinder
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.velnevio.mydefaultpname.utils.DateFormats
import com.velnevio.mydefaultpname.utils.TimeConverter
import com.velnevio.stsevents.R
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 *
 * Shows a list of all sessions for an account's conference sorted by date
 * and filters the results based on a given search string.
 *
 */
class SessionBrowseByDateWithFilterActivity : BaseRecyclerActivity<PresentationData>() {

  /**
   * Container and radio group that FooterFilter.populateButtons fills with one button per session
   * day.
   */
  @BindView(R.id.filter_footer)
  lateinit var filterFooter: RelativeLayout

  @BindView(R.id.footer_filter_group)
  lateinit var filterRadioGroup: RadioGroup

  /**
   * Each day button's tag holds a date string in the same form as PresentationData.date; picking a
   * day clears the search text and reruns filtering for that day.
   */
  private val dayChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
    selectedDate = group.findViewById<View>(checkedId)!!.tag as String
    clearFilterText()
    applyFilter(filterQuery)
  }

  /**
   * Shared by the thumbnail binder and the bookmark click listener; clearing the view before each
   * load keeps a recycled row from showing its previous image.
   */
  private val imageOptions = ImageOptions.Builder().apply {
    cacheInMemory(true)
    resetViewBeforeLoading(true)
  }.build()

  private lateinit var headerDecoration: SectionHeaderDecoration
  private lateinit var listBuilder: RecyclerAdapterBuilder<PresentationData>
  private lateinit var recyclerAdapter: RecyclerViewAdapter<PresentationData>

  /**
   * True until the first showResults call, which builds the day buttons and picks the starting
   * day.
   */
  private var firstLoad = true
  private var extras: Bundle? = null
  private var presentationLoader: PresentationDao? = null

  @Volatile
  private var cachedSessions: List<PresentationData>? = null

  /**
   * Date string of the chosen day button; filterItems and showResults compare it with
   * PresentationData.date by plain string equality.
   */
  @Volatile
  private var selectedDate = ""
  /**
   * Exact list the adapter shows; onItemClick indexes into it, so it must hold the same items in
   * the same order as the adapter.
   */
  private var sessionList: List<PresentationData> = emptyList()
  private lateinit var presentationSettings: PresentationSettings

  private lateinit var thumbnailBinder: ViewBinder<PresentationData, ImageView>
  private lateinit var sessionNumberBinder: ViewBinder<PresentationData, TextView>
  private lateinit var imageBinder: ViewBinder<PresentationData, ImageView>
  private lateinit var bookmarkBinder: ViewBinder<PresentationData, ImageView>
  private lateinit var superSessionTimeBinder: ViewBinder<PresentationData, TextView>

  private lateinit var sessionFilter: PresentationSearchFilter
  private lateinit var scheduleCodes: SearchCriteria
  private var strictSessions = false

  /**
   * Builds the shown list in stages: load or reuse the cache, narrow by day and bookmarks, apply
   * the text query, then sort by one of two schemes that configInfo.byDaySorting selects.
   */
  override fun filterItems(c: CharSequence?): List<PresentationData> {
    val appEvent = HashMap<String, String>()
    appEvent["appEventID"] = EventScribeApplication.getAccountDetails().appEventID

    // Only schedule codes that have text go into the query map, next to the app event id.
    if (cachedSessions == null) {
      try {
        var code = scheduleCodes.scheduleCodeApp
        if (DefaultValues.hasText(code)) {
          appEvent["scheduleCodeApp"] = code
        }
        code = scheduleCodes.scheduleCode2
        if (DefaultValues.hasText(code)) {
          appEvent["scheduleCode2"] = code
        }
        code = scheduleCodes.scheduleCode3
        if (DefaultValues.hasText(code)) {
          appEvent["scheduleCode3"] = code
        }
        // Relies on onCreate having created the loader. On SQLException an empty list is returned
        // and nothing is cached, so the next call tries the load again.
        cachedSessions = presentationLoader!!.getFilteredSessions(
            null,
            configInfo.byDaySorting,
            conference,
            appEvent,
            strictSessions
        ).presentationDataList
      } catch (e: SQLException) {
        return emptyList()
      }

    }

    val filteredTo = ArrayList<PresentationData>(cachedSessions!!.size)
    // In bookmark mode a session must be bookmarked and fall on selectedDate. Otherwise it only
    // has to fall on selectedDate. With bookmark mode off and no day chosen, every cached session
    // passes.
    if (bookmarkFilterOn || DefaultValues.hasText(selectedDate)) {
      for (i in cachedSessions!!.indices) {
        val session = cachedSessions!![i]

        // keep sessions on the selected date; when bookmarks are shown, only bookmarked ones
        if (bookmarkFilterOn) {
          if (session.sessionName?.contains("Integrated Informatics") == true) {
            Log.d("Session", session.sessionName!!)
          }
          if (session.isBookmarked && selectedDate == session.date) {
            filteredTo.add(session)
          }
        } else {
          if (DefaultValues.hasText(selectedDate) && selectedDate == session.date) {
            filteredTo.add(session)
          }
        }
      }
    } else {
      filteredTo.addAll(cachedSessions!!)
    }

    // The text query c is applied only to the list already narrowed by day and bookmarks.
    val res = sessionFilter.filter(filteredTo, c)

    val presChecks = ArrayList<Any?>()
    for (session in res) {
      val presCheckNew = session.favSource
      presChecks.add(presCheckNew)
    }

    // Collections.sort throws IllegalArgumentException when a comparator breaks its contract; the
    // error is logged and SessionSorter still reorders the list by start and end time.
    if (DefaultValues.isTrue(configInfo.byDaySorting)) {
      try {
        Collections.sort(res, PresentationSessionComparator())
      } catch (e: IllegalArgumentException) {
        e.printStackTrace()
      }

      return SessionSorter.sortListByStartEndTime(res)
    } else {
      // Otherwise the sessions are wrapped in a PresentationList tied to the conference and sorted
      // by the schedule comparator, and the wrapped data list is returned.
      val listToSort = PresentationList(res, conference!!)

      try {
        @Suppress("UNCHECKED_CAST")
        Collections.sort(listToSort as MutableList<Presentation>, PresentationScheduleComparator())
      } catch (e: IllegalArgumentException) {
        e.printStackTrace()
      }

      return listToSort.presentationDataList
    }
  }

  /**
   * On the first call the day buttons come from the whole cache, not from the filtered list.
   * Building them picks a day and calls applyFilter again. This call then keeps only the sessions
   * on selectedDate; for example, 10 sorted sessions with 3 on that day leave 3. Later calls show
   * sortedList as given.
   */
  override fun showResults(sortedList: List<PresentationData>) {
    if (firstLoad) {
      firstLoad = false
      populateDayButtons(cachedSessions ?: emptyList())
      if (sortedList.isNotEmpty() && DefaultValues.hasText(selectedDate)) {
        val date = selectedDate
        // size / 5 is only a starting capacity; the list grows past it when needed.
        val daysList = ArrayList<PresentationData>(sortedList.size / 5)
        for (i in 0 until sortedList.size) {
          val session = sortedList[i]
          if (date == session.date) {
            daysList.add(session)
          }
        }
        sessionList = daysList
      } else {
        sessionList = sortedList
      }
    } else {
      sessionList = sortedList
    }

    // The adapter is rebuilt from the builder every time results change.
    listBuilder.setItems(sessionList)
    recyclerAdapter = listBuilder.build(this)

    var header: SectionGrouper<PresentationData>
    val byDaySorting = conference!!.config.byDaySorting

    // With super sessions, only sessions that have a super-session label are kept and the adapter
    // is rebuilt from them. Headers are keyed by that label, and the list is sorted by label
    // before the grouper reads it.
    if (configInfo.hasSuperSessions()) {
      val ss = ArrayList<PresentationData>()
      if (!sessionList.isEmpty()) {
        for (d in sessionList) {
          if (!d.superSessionLabel.isNullOrEmpty()) {
            ss.add(d)
          }
        }
      }
      sessionList = ss
      listBuilder.setItems(sessionList)
      recyclerAdapter = listBuilder.build(this)
      val list = ss
      Collections.sort(list, compareBy<PresentationData> { it.superSessionLabel })

      header = SectionGrouper(list) { it.superSessionLabel }

      // list, ss and sessionList are one object, so this in-place sort also reorders the rows that
      // onItemClick indexes.
      Collections.sort(list, PresentationSuperSessionComparator())
    } else {
      // Without super sessions, headers come from TimeRangeLabelProvider, which uses the
      // conference's byDaySorting setting.
      @Suppress("UNCHECKED_CAST")
      header = SectionGrouper(sessionList, TimeRangeLabelProvider(this, byDaySorting) as SectionGrouper.KeySelector<PresentationData>)
    }
    recyclerView.setAdapter(recyclerAdapter)

    // Header sections are set after the new adapter is attached, built from the same list the
    // adapter shows.
    headerDecoration.setSections(header.buildSections())

  }

  /**
   * Sets the navigation menu and a banner binder for the presentations banner.
   */
  override fun initViews() {
    navigationMenu = MenuFactory.create(16, conference!!)
    setBannerDisplay(BannerBinderFactory(appInfo, bannerAdapter, imageCache, tileManager)
        .createBinder(BannerData.PRESENTATIONS))
  }

  /**
   * Sets up, in order, the layout manager and header decoration, the loader, the row binders, the
   * adapter builder, the schedule codes from the intent extras and the search filter.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    strictSessions = configInfo.enforceStrictSessions()

    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    setLayoutManager(layoutManager)
    headerDecoration =
        SectionHeaderDecoration(resources.getDimensionPixelSize(R.dimen.recycler_header_height), true)
    recyclerView.addItemDecoration(headerDecoration)
    presentationLoader = PresentationDao(applicationContext, conference!!)

    presentationSettings = configInfo.eventJson.presentationSettings

    // Titles combine the session number template with a title source built from the presentation
    // number mask and from whether presentation numbers are enabled.
    val titleFormatter = TemplateTitleFormatter(configInfo
        .sessionNumberFormat)
    val titleFieldMask = configInfo
        .presNumberFormat
    val hasNumbers = configInfo.hasPresentationNumbers()
    val sourceToLabel = FormattedTitleSource(titleFieldMask, hasNumbers)
    sessionNumberBinder = SessionTitleBinder(titleFormatter, sourceToLabel, presentationSettings) as ViewBinder<PresentationData, TextView>
    // Bookmark chain: syncer, then item factory, then presentation factory, then click listener.
    // The favorite icon binder uses that listener, and PlaceholderImageBinder wraps it as the
    // thumbnail binder.
    val bookmarkSyncer = PresentationSyncer(
        applicationContext, SyncDataDao(applicationContext, conference!!))
    val itemFactory = BookmarkItemFactory(presentationLoader!!, bookmarkSyncer)
    val factory = PresentationFactory(conference!!, itemFactory)
    val bookmarkAction = BookmarkClickListener(factory, imageCache, imageOptions, this)
    val favoriteIconBinder = FavoriteIconBinder(imageCache, bookmarkAction) as ViewBinder<PresentationData, ImageView>
    thumbnailBinder = PlaceholderImageBinder(favoriteIconBinder, imageCache) as ViewBinder<PresentationData, ImageView>
    val dispFactory = DisplayFactory(
        EventScribeApplication.getAccountDetails().accountEventID,
        EventScribeApplication.getAccountDetails().accountClientID)
    dispFactory.create(configInfo.slideFmt)
    imageBinder = ThumbnailBinder(imageCache, imageOptions) as ViewBinder<PresentationData, ImageView>
    val accessLevel = EventScribeApplication.getAccountDetails().accountAccessLevel
    bookmarkBinder = SlideVisibilityBinder() as ViewBinder<PresentationData, ImageView>

    // Subhead choice: display mode 0 leaves the subhead unbound. Otherwise, conferences with super
    // sessions get SessionTextViewBinder, which posts either the header text or the room and
    // authors text. All others get SessionStartBinder with the configured field labels.
    val superSessionMode = presentationSettings.superSessionTimeDisplayMode
    superSessionTimeBinder = if (superSessionMode == 0) {
      NoOpViewBinder()
    } else if (configInfo.hasSuperSessions()) {
      SessionTextViewBinder()
    } else {
      SessionStartBinder(
          PresentationInfoBinder(FieldRow(configInfo.labels))
      ) as ViewBinder<PresentationData, TextView>
    }

    // Each binder fills one slot of the presentation_recycler_row layout; this activity receives
    // item clicks.
    val builder = RecyclerAdapterBuilder<PresentationData>()
    builder.setTitleBinder(sessionNumberBinder)
    builder.setOnItemClickListener(this)
    builder.setBookmarkedBinder(imageBinder)
    builder.setThumbnailBinder(thumbnailBinder)
    builder.setVisitedBinder(bookmarkBinder)
    builder.setSubheadBinder(superSessionTimeBinder)
    builder.setLayoutResId(R.layout.presentation_recycler_row)
    listBuilder = builder

    // The "bundle" extra supplies the schedule codes for loading and is reused by onItemClick,
    // which assumes it is non-null.
    extras = intent.getBundleExtra("bundle")
    scheduleCodes = SearchCriteria(extras)
    scheduleCodes.load()

    sessionFilter = PresentationSearchFilter()

    val format = if (resources.getBoolean(R.bool.islarge)) {
      SimpleDateFormat(presentationSettings.presentationDayButtonFormat,
          Locale.US)
    } else {
      SimpleDateFormat(presentationSettings.presentationDayButtonPhoneFormat,
          Locale.US)
    }
  }

  /**
   * A row with no id opens a presentation search with searchOption 9 and the session's id, date
   * and name, written into the shared extras bundle. A row with an id opens that presentation
   * directly.
   */
  override fun onItemClick(parent: AdapterView<*>?, view: View, i: Int, l: Long) {
    val p = sessionList[i]
    if (p.id == null) {
      extras!!.putInt("searchOption", 9)
      extras!!.putString("sessionId", p.sessionID)
      extras!!.putString("date", p.date)
      extras!!.putString("sessionName", p.title)
      ActivityNavigator.openPresentationSearch(this, extras)
    } else {
      ActivityNavigator.openPresentationDisplay(this, p.id)
    }
  }

  /**
   * Sorts a copy by start time, skips on-demand sessions, and maps each date string to a label
   * formatted from the start time after converting it with the uto offset. LinkedHashMap keeps the
   * first-seen order, so the buttons run from earliest to latest. A repeated date keeps its place,
   * and its label is replaced by the label of the later session.
   */
  private fun populateDayButtons(data: List<PresentationData>) {
    val values = ArrayList<Date?>()

    val labels = LinkedHashMap<String, String>()

    val presentationSettings = configInfo.eventJson.presentationSettings
    val converter = TimeConverter(Integer.parseInt(configInfo.uto))

    val sdf = if (resources.getBoolean(R.bool.islarge))
      SimpleDateFormat(presentationSettings.presentationDayButtonFormat, Locale.getDefault())

    else
      SimpleDateFormat(presentationSettings.presentationDayButtonPhoneFormat, Locale.getDefault())

    val cal = Calendar.getInstance()
    val sortedData = ArrayList(data)
    // Every session, on-demand ones included, must have a non-null startUNIX, because the sort
    // runs before the on-demand skip.
    Collections.sort(sortedData) { arg0, arg1 -> arg0.startUNIX!!.compareTo(arg1.startUNIX!!) }

    for (i in 0 until sortedData.size) {
      val session = sortedData[i]

      if (session.isOnDemand) {
        continue
      } else {
        cal.timeInMillis = converter.convert(session.startUNIX!!.toLong())
      }

      // A failed parse is ignored, but the label is still added; buttons are built only if at
      // least one date parsed.
      if (DefaultValues.hasText(session.date)) {
        val sdfXML = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US)
        try {
          values.add(sdfXML.parse(session.date))
        } catch (p: Exception) {
        }

        labels[session.date!!] = sdf.format(cal.time)
      }
    }

    if (values.size > 0) {
      val b = FooterFilter.Builder(this)
      b.setStyleLevel(configInfo.homeScreenVersion)
      b.setTextColor(configInfo.navFgColor)
      b.setBackgroundColor(configInfo.navBgColor)
      b.setOnCheckedChangeListener(dayChangeListener)
      // The maximum line count equals the number of lines in the format pattern; for example,
      // "EEE\nMMM d" gives 2.
      val maxLines = (if (resources.getBoolean(R.bool.islarge))
        presentationSettings.presentationDayButtonFormat
      else
        presentationSettings.presentationDayButtonPhoneFormat)
          .split("\n")
          .size

      b.setMaxLines(maxLines)
      b.setLabels(labels)
      // If today is one of the session days it is preselected; otherwise the first, earliest day
      // is. selectedDate is set before the filter runs again.
      val now = DateFormats.FULL_DATE_FORMAT.format(Calendar.getInstance().time)
      if (DefaultValues.hasText(now) && labels.keys.contains(now)) {
        selectedDate = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(Date())
        b.setSelectedValue(now)
      } else {
        b.setSelectedValue(labels.values.toTypedArray<String>()[0])
        selectedDate = labels.keys.toTypedArray<String>()[0]
      }
      val f = b.build()
      f.populateButtons(filterFooter, filterRadioGroup)
      // Reruns filtering so the list narrows to the preselected day.
      applyFilter(filterQuery)
    }
  }

  override fun supportsBookmark(): Boolean {
    return true
  }

  override fun getLayoutResId(): Int {
    return R.layout.top_filter_recycler_search
  }

  override fun supportsTextFilter(): Boolean {
    return true
  }

  /**
   * Clearing the cache before super.onResume makes the next filterItems call reload sessions from
   * the database.
   */
  override fun onResume() {
    cachedSessions = null
    super.onResume()
  }

  companion object {

    const val INITIAL_INDEX = 0
  }
}
