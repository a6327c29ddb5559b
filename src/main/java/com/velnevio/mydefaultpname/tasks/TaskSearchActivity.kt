/*
 * Shows an event's task list and a player leaderboard in one list screen, switching views through
 * the leaderboardOption field. Each tab tap sets that field and calls the base class's runSearch.
 * searchItems queries the DAOs and stores the result in tasks or players, and displayItems
 * rebuilds the header and adapter from those fields. Tapping a task stores it in the shared
 * scannedTask. If the task needs a QR scan, the camera is requested, and the result arrives either
 * through onActivityResult or as a ScanPayload event. It must match the task's group, id or title
 * before the task is marked scanned and opened.
 */
package com.velnevio.mydefaultpname.tasks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseSearchActivity
import com.velnevio.mydefaultpname.database.QueryParams
import com.velnevio.mydefaultpname.events.ActionEvent
import com.velnevio.mydefaultpname.events.BackPressedEvent
import com.velnevio.mydefaultpname.events.DownloadFailedEvent
import com.velnevio.mydefaultpname.hasCamera
import com.velnevio.mydefaultpname.hasText
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.mydefaultpname.isEmptyOrZero
import com.velnevio.mydefaultpname.isTruthyString
import com.velnevio.mydefaultpname.listable.ESListableAdapter
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.permissions.CameraRequest
import com.velnevio.mydefaultpname.popups.PopupData
import com.velnevio.mydefaultpname.qrcodes.ScanPayload
import com.velnevio.mydefaultpname.reporting.ReportingException
import com.velnevio.mydefaultpname.showToast
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao
import com.velnevio.mydefaultpname.tasks.players.PlayerData
import com.velnevio.mydefaultpname.tasks.players.PlayerDao
import com.velnevio.mydefaultpname.tasks.players.PlayerListFactory
import com.velnevio.stsevents.R
import com.velnevio.mydefaultpname.utils.ImageBinder
import java.sql.SQLException
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Also the swipe-to-refresh listener, but onCreate attaches it only when the configuration has a
 * leaderboard URL; otherwise the refresh layout is disabled.
 */
class TaskSearchActivity : BaseSearchActivity(), SwipeRefreshLayout.OnRefreshListener {

    private var taskStore: TaskDataDao? = null
    private var playerStore: PlayerDao? = null

    /**
     * Filled by searchItems in every view except 3 and read by displayItems and onItemClick
     * through the adapter.
     */
    private var tasks: MutableList<TaskData>? = null
    /**
     * Filled only when leaderboardOption is 3, then sorted by PlayerComparator.
     */
    private var players: MutableList<PlayerData>? = null

    /**
     * Inflated once by setupHeader and added to the list once; later calls only refresh its texts.
     * If setHeader supplies it first, setupHeader never sets listView2 or adds the header.
     */
    private var headerView: View? = null

    private var strings: TaskStrings? = null

    private var listView2: ListView? = null
    private var inflater: LayoutInflater? = null
    private var listAdapter: ListAdapter? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Selects the view: 0 unfinished tasks, 1 completed tasks, 3 the leaderboard, any other value
     * (the tab uses 2) all tasks. It is read from the intent, restored from saved state and
     * changed by the tabs.
     */
    private var leaderboardOption = DEFAULT_VALUE
    /**
     * Used only by the leaderboard adapter in displayItems.
     */
    private val imageOptions: ImageOptions = ImageBinder.createImageOptions(true, true, true)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so strings is ready if the base class's setup calls initViews,
        // which dereferences it.
        strings = TaskStrings(configInfo.tasksText)
        super.onCreate(savedInstanceState)
        taskStore = TaskDataDao(applicationContext)
        playerStore = PlayerDao(applicationContext)

        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        leaderboardOption = intent.getIntExtra("leaderboardOption", DEFAULT_VALUE)

        refreshLayout = findViewById(R.id.swipe_container)

        // With a leaderboard URL, player data is downloaded at once and pull-to-refresh repeats
        // the download; its outcome reaches the onEvent subscribers below.
        if (configInfo.leaderboardURL.hasText()) {
            ActivityNavigator.startPlayerDownload(applicationContext, conference.eventId)
            refreshLayout!!.setOnRefreshListener(this)
        } else {
            refreshLayout!!.isEnabled = false
        }

        findViewById<LinearLayout>(R.id.scavengerhunt_scanlayout).setOnClickListener { v: View -> startScan(v) }
        findViewById<LinearLayout>(R.id.scavengerhunt_newLayout).setOnClickListener { v: View -> showNewTasks(v) }
        findViewById<LinearLayout>(R.id.scavengerhunt_completedlayout).setOnClickListener { v: View -> showCompletedTasks(v) }
        findViewById<LinearLayout>(R.id.scavengerhunt_alllayout).setOnClickListener { v: View -> showAllTasks(v) }
        findViewById<LinearLayout>(R.id.scavengerhunt_leaderboardlayout).setOnClickListener { v: View -> showLeaderboard(v) }
    }

    /**
     * Runs on the UI thread after a player download succeeds. It reruns the search only for the
     * leaderboard, since task views never read player data.
     */
    private fun finishRefresh() {
        if (leaderboardOption == 3) {
            runSearch(filterQuery)
        }

        refreshLayout!!.isRefreshing = false
    }

    /**
     * Runs when a player download fails; it also stops the refresh spinner so the list doesn't
     * stay in the refreshing state.
     */
    private fun showDownloadError() {
        showToast(this, getString(R.string.downloading_error))

        refreshLayout!!.isRefreshing = false
    }

    private fun showCompletedTasks(view: View) {
        leaderboardOption = 1
        runSearch(filterQuery)
    }

    private fun showAllTasks(view: View) {
        leaderboardOption = 2
        runSearch(filterQuery)
    }

    /**
     * Starts a fresh download and shows the stored players at once; finishRefresh reruns the
     * search when the download completes.
     */
    private fun showLeaderboard(view: View) {
        ActivityNavigator.startPlayerDownload(applicationContext, conference.eventId)
        leaderboardOption = 3
        runSearch(filterQuery)
    }

    private fun startScan(view: View) {
        strings!!.getField(2)
        CameraRequest(this).request()
    }

    private fun clearScannedTask() {
        scannedTask = null
    }

    /**
     * Reached only when the ScanPayload subscriber found a selected task. The payload must equal
     * the task's trimmed group, id or title; a task with id " 42 " accepts "42". Trimming drops
     * every character up to and including the space.
     */
    private fun completeScannedTask(ev: ScanPayload) {
        val scannedId: String = ev.value

        if (scannedId != scannedTask!!.group.trim { it <= ' ' } && scannedId != scannedTask!!.id.trim { it <= ' ' } && scannedId != scannedTask!!.title
                        .trim { it <= ' ' }) {
            val popupData = PopupData(strings!!.getField(18),
                    2500L,
                    "#fcfcfc", "#030303")
            EventBus.getDefault().post(popupData)

            // Cleared on each path so the static selection can't be reused by a later scan.
            scannedTask = null

            return
        }

        // Marked and saved before opening TaskDisplayActivity, so the task travels in the intent
        // already flagged as scanned.
        scannedTask!!.scanned = "1"
        taskStore!!.update(scannedTask)

        val intent = Intent(this, TaskDisplayActivity::class.java)
        intent.putExtra("taskExtra", scannedTask)
        startActivity(intent)

        scannedTask = null
    }

    /**
     * Counts tasks for the account's event. A task counts as completed only when its achievement
     * status is exactly "1", and points are summed only over those tasks, each truncated to an
     * int. A value that doesn't parse adds nothing: "10" and "2.7" give 12.
     */
    private fun setupHeader() {
        var add = false
        if (headerView == null) {
            listView2 = findViewById<ListView>(android.R.id.list)

            headerView = inflater!!.inflate(R.layout.task_list_header, listView2, false)

            add = true
        }

        val logo: ImageView = headerView!!.findViewById(R.id.task_logo)

        val eventData = configInfo.eventJson
        if (eventData != null && eventData.taskLogoUri.hasText()) {
            imageCache.displayPlaceholder(logo, eventData.taskLogoUri)
        } else {
            logo.visibility = View.GONE
        }

        val tasksCompleted = headerView!!.findViewById<TextView>(R.id.tasksCompletedTV)
        val tasksPoints = headerView!!.findViewById<TextView>(R.id.tasksPointsTV)

        val tasks = QueryParams()
        tasks.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().appEventID)
        val taskData: MutableList<TaskData> = taskStore!!.findList(tasks)

        val count = taskData.size
        var completed = 0
        var points = 0
        for (t in taskData) {
            if (t.achievement != null && "1" == t.achievement.status) {
                completed++

                try {
                    points += t.points.toDouble().toInt()
                } catch (e: Exception) {
                    // Swallow. Points could be bad string
                }
            }

            try {
                t.points.toDouble()
            } catch (e: Exception) {
                // Swallow. Points could be bad string
            }
        }
        // Html.fromHtml renders the bold part, such as "<b>3 / 8</b>", followed by the configured
        // label.
        tasksCompleted.text = Html.fromHtml("<b>$completed / $count</b> ${strings!!.getField(12)}")
        tasksPoints.text = Html.fromHtml("<b>$points</b> ${strings!!.getField(TaskStrings.POINTS)}")

        val directions = headerView!!.findViewById<TextView>(R.id.tasksDirectionsTV)
        directions.text = strings!!.getField(1)
        // Added only on first inflation; the header takes list position 0, which onItemClick
        // allows for.
        if (add) {
            listView2!!.addHeaderView(headerView)
        }
    }

    /**
     * Every branch starts from the appEventID filter for the current account. The list is also
     * kept in tasks or players, because displayItems builds its adapter from those fields rather
     * than from its argument.
     */
    override fun searchItems(searchTerm: CharSequence?): List<*> {

        // Build query params
        val params = QueryParams()
        params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().appEventID)

        when (leaderboardOption) {
            0 -> {
                // Copied into an ArrayList so the removals below work on this copy, not on the
                // list findList returned.
                tasks = ArrayList(taskStore!!.findList(params))

                val iterator: MutableIterator<TaskData> = tasks!!.iterator()
                // Filter completed
                while (iterator.hasNext()) {
                    val taskData: TaskData = iterator.next()
                    // Keeps tasks without an achievement and those whose status passes
                    // isEmptyOrZero; any other status removes the task.
                    if (taskData.achievement != null && !taskData.achievement.status.isEmptyOrZero()) {
                        iterator.remove()
                    }
                }
            }
            1 -> {
                // The same params, now holding appEventID and status "1", query the achievements
                // table; the collected tids then select the tasks.
                params.addEqualFilter("status", "1")
                val achievements: List<AchievementData> = AchievementDao(applicationContext).findList(params)

                val ids = ArrayList<String>()
                for (achievement in achievements) {
                    ids.add(achievement.tid)
                }

                // Reset because the status filter belongs only to the achievement query; the task
                // query needs appEventID plus an IN filter on the ids.
                params.reset()
                params.addEqualFilter("appEventID", EventScribeApplication.getAccountDetails().appEventID)
                params.addInFilter("id", ids)

                tasks = taskStore!!.findList(params)

                val iterator: MutableIterator<TaskData> = tasks!!.iterator()

                while (iterator.hasNext()) {
                    val taskData: TaskData = iterator.next()

                    // Tasks loaded without an attached achievement get the matching one copied in
                    // and saved through update.
                    if (taskData.achievement == null) {
                        val taskId = taskData.id

                        for (achievementData in achievements) {
                            val id = achievementData.tid
                            try {
                                if (id == taskId) {
                                    taskData.achievement = achievementData

                                    taskStore!!.update(taskData)
                                }
                            } catch (e: Exception) {
                                e.message
                            }
                        }

                        try {
                            throw ReportingException("Invalid achievements for tasks")
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            3 -> {
                // Players are queried with only the appEventID filter and returned before the task
                // sort below.
                players = playerStore!!.findList(params)

                Collections.sort(players!!, PlayerComparator())

                return players as MutableList<PlayerData>
            }
            else -> {
                // Run query using all params
                tasks = taskStore!!.findList(params)
            }
        }

        // Runs for views 0, 1 and all-tasks alike, so every task view is ordered by
        // TaskComparator.
        Collections.sort(tasks!!, TaskComparator())
        return tasks as MutableList<TaskData>
    }

    /**
     * setupHeader runs on every display, so the header counts follow the latest database state. An
     * SQLException thrown anywhere in this block shows the base class's database error instead.
     */
    override fun displayItems(data: List<*>) {
        try {
            setupHeader()

            val adapter = if (leaderboardOption == 3) {
                ESListableAdapter(this, R.layout.leaderboard_row_new, players as MutableList<Any>?,
                        PlayerListFactory(conference, 0), imageCache, imageOptions)
            } else {
                TaskListAdapter(this, R.layout.task_list_row1, tasks as MutableList<TaskData>?, imageCache, strings)
            }

            listAdapter = adapter

            setListAdapter(listAdapter)
        } catch (e: SQLException) {
            showDatabaseError()
        }
    }

    override fun initViews() {
        // Also sets the menu title from the task strings configuration.
        val menu = MenuFactory.create(16, conference)
        navigationMenu = menu
        menu.title = strings!!.getField(0)
    }

    /**
     * Handles a camera scan returned as an activity result. The text after the first '=' is
     * trimmed; with no '=', indexOf gives -1 and the whole string is used. For example, "task=  A7
     * " yields "A7".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            val scanResult = intent!!.getStringExtra("SCAN_RESULT")!!
            val res = scanResult.substring(scanResult.indexOf("=") + 1).trim { it <= ' ' }
            // Any result not starting with "task", or not matching the selected task, posts the
            // same popup.
            if (scanResult.startsWith("task")) {
                if (scannedTask == null || res != scannedTask!!.group.trim { it <= ' ' } && res != scannedTask!!.id.trim { it <= ' ' } && res != scannedTask!!.title
                                .trim { it <= ' ' }) {
                    val popupData = PopupData(strings!!.getField(18),
                            2500L,
                            "#fcfcfc", "#030303")
                    EventBus.getDefault().post(popupData)

                    return
                }

                scannedTask!!.scanned = "1"
                taskStore!!.update(scannedTask)

                val intent2 = Intent(this, TaskDisplayActivity::class.java)
                intent2.putExtra("taskExtra", scannedTask)
                startActivity(intent2)
            } else {
                val popupData = PopupData(strings!!.getField(18),
                        2500L,
                        "#fcfcfc", "#030303")
                EventBus.getDefault().post(popupData)
            }
        }
    }

    /**
     * Priority 5 makes this subscriber receive ScanPayload before lower-priority ones. With a
     * selected task, it stops further delivery and completes the task on the UI thread; otherwise
     * the event passes on untouched.
     */
    @Subscribe(priority = 5)
    override fun onEvent(ev: ScanPayload) {
        if (scannedTask != null) {
            EventBus.getDefault().cancelEventDelivery(ev)

            runOnUiThread { completeScannedTask(ev) }
        }
    }

    private fun showNewTasks(view: View) {
        leaderboardOption = 0
        runSearch(filterQuery)
    }

    @Subscribe
    fun onEvent(event: BackPressedEvent) {
        runOnUiThread { clearScannedTask() }
    }

    // 21 is the player data download request
    @Subscribe
    internal fun onEvent(ev: DownloadFailedEvent) {
        if (ev.code == 21) {
            // Cancelled so subscribers after this one don't also report the same failure.
            EventBus.getDefault().cancelEventDelivery(ev)

            runOnUiThread { showDownloadError() }
        }
    }

    @Subscribe
    fun onEvent(ev: ActionEvent) {
        if (ev.code == 21) {
            EventBus.getDefault().cancelEventDelivery(ev)

            runOnUiThread { finishRefresh() }
        }
    }

    /**
     * Only task views react to taps. The header sits at position 0, so tapping position 3 takes
     * adapter item 2, because listAdapter holds only the rows.
     */
    override fun onItemClick(listView: AdapterView<*>, itemView: View, position: Int, id: Long) {
        if (leaderboardOption != 3) {
            if (position < 1) {
                // Header clicked
            } else {
                val intent = Intent(this, TaskDisplayActivity::class.java)

                val data = listAdapter!!.getItem(position - 1)
                scannedTask = data as TaskData

                // Check if task was failed too recently
                var enableTask = true

                // A failed task stays locked until timer seconds have passed since failedTime; a
                // task missing either value is never locked. With timer "60" and 45 seconds
                // elapsed, the task's error string is shown.
                if (scannedTask!!.failedTime != null) {
                    if (scannedTask!!.timer.hasText()) {
                        // The elapsed time is measured in seconds:
                        // (elapsedRealtime - failedTime) / 1000. For example, 90000 ms apart gives
                        // 90, which is compared against timer. elapsedRealtime restarts at boot,
                        // so a failedTime saved before a reboot can produce a negative value.
                        val secondsPassed = (SystemClock.elapsedRealtime() - java.lang.Long.valueOf(scannedTask!!.failedTime)) / 1000

                        if (secondsPassed < java.lang.Long.valueOf(scannedTask!!.timer)) {
                            enableTask = false
                        }
                    }
                }

                if (!enableTask) {
                    val popupData = PopupData(scannedTask!!.getTaskErrorString(configInfo, applicationContext),
                            2500L,
                            "#fcfcfc", "#030303")
                    EventBus.getDefault().post(popupData)

                    scannedTask = null

                    return
                }

                // Tasks whose achievement status is truthy are already done and are rejected with
                // a popup.
                if (scannedTask!!.achievement != null && scannedTask!!.achievement.status.isTruthyString) {
                    val popupData = PopupData(strings!!.getField(17),
                            2500L,
                            "#fcfcfc", "#030303")
                    EventBus.getDefault().post(popupData)

                    scannedTask = null

                    return
                }

                // Scan requested
                if (scannedTask!!.getQRScanMode() == TaskData.NO_QR_SCAN || (scannedTask!!.getQRScanMode() == TaskData.SCAN_ONCE && scannedTask!!.scanned.isTruthyString)) {
                    intent.putExtra("taskExtra", scannedTask)
                    startActivity(intent)
                } else {
                    // Without a camera, the selection is cleared so no later scan can complete
                    // this task.
                    if (!hasCamera()) {
                        val popupData = PopupData("A device with a camera is required to use this feature.",
                                2500L,
                                "#fcfcfc", "#030303")
                        EventBus.getDefault().post(popupData)

                        scannedTask = null

                        return
                    }

                    strings!!.getField(2)
                    CameraRequest(this).request()
                }
            }
        }
    }

    override fun hasBookmarkFilter() = false

    override fun hasSessionInfoBar() = false

    override fun hasSearchBox() = false

    override fun onResume() {
        super.onResume()

    }

    override fun getLayoutResId() = R.layout.task_search

    /**
     * Lets a header view be supplied in advance; setupHeader then fills it in but does not add it
     * to the list.
     */
    internal fun setHeader(taskListHeader: View?) {
        headerView = taskListHeader
    }

    override fun onRefresh() {
        ActivityNavigator.startPlayerDownload(applicationContext, conference.eventId)
    }

    /**
     * Runs after onCreate, so a restored value overrides the one read from the intent.
     */
    protected override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        leaderboardOption = savedInstanceState.getInt("leaderboardOption", DEFAULT_VALUE)
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("leaderboardOption", leaderboardOption)
    }

    companion object {

        /**
         * Stored on the companion, so it is shared by all instances and survives recreation within
         * the process; every handler checks it for null first.
         */
        var scannedTask: TaskData? = null
        const val DEFAULT_VALUE = 0
    }

    /**
     * Sorts tasks ascending by order parsed as a double, so "2" comes before "10", unlike string
     * order.
     */
    inner class TaskComparator internal constructor() : Comparator<Any> {

        override fun compare(arg0: Any, arg1: Any): Int {
            val arg0Val: TaskData = arg0 as TaskData
            val arg1Val = arg1 as TaskData

            return try {
                val arg0Points = java.lang.Double.parseDouble(arg0Val.order)
                val arg1Points = java.lang.Double.parseDouble(arg1Val.order)

                arg0Points.compareTo(arg1Points)
            } catch (nfe: NumberFormatException) {
                -1
            }

        }
    }

    /**
     * Sorts players descending by integer points: 30 and 10 give 10 - 30 = -20, which places the
     * player with 30 first.
     */
    inner class PlayerComparator internal constructor() : Comparator<Any> {

        override fun compare(arg0: Any, arg1: Any): Int {
            val arg0Val: PlayerData = arg0 as PlayerData
            val arg1Val = arg1 as PlayerData

            return try {
                val arg0Points = Integer.parseInt(arg0Val.points)
                val arg1Points = Integer.parseInt(arg1Val.points)

                arg1Points - arg0Points
            } catch (nfe: NumberFormatException) {
                // If either points value doesn't parse, it falls back to comparing uts
                // case-insensitively in reverse order.
                arg1Val.uts.compareTo(arg0Val.uts, ignoreCase = true)
            }

        }
    }
}
