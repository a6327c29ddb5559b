/*
 * Shows a tile grid home screen driven by LmsHomeViewModel. onCreate wires up injection and views,
 * then observes tileScreenDataResult before requesting the data. A successful result rebuilds the
 * grid with TileGridBuilder, and clicks are routed through a WidgetActionHandler. An error shows
 * an alert, and loading shows the progress bar. onResume sends the user to LmsLoginActivity and
 * closes this screen once the session has expired.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.domain.session.SessionChecker
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenWidget
import com.velnevio.mydefaultpname.navigation.ActivityNavigator
import com.velnevio.mydefaultpname.reporting.ReportingDataDao
import com.velnevio.mydefaultpname.tiles.AccessClickListenerFactory
import com.velnevio.mydefaultpname.tiles.ItemTracker
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher
import com.velnevio.mydefaultpname.tiles.TileGridBuilder
import com.velnevio.mydefaultpname.tiles.WidgetActionHandler
import com.velnevio.stsevents.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class LmsHomeActivity : BaseActivity() {

    /**
     * Supplied by AndroidInjection.inject in onCreate and used to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: LmsHomeViewModel

    @BindView(R.id.brickwall)
    lateinit var brickWall: TableLayout

    @BindView(R.id.lms_home_webViewLoading)
    lateinit var progressbar: LinearLayout

    @BindView(R.id.brickwall_scroller)
    lateinit var scrollView: ScrollView

    /**
     * Left empty; views are bound by ButterKnife in onCreate instead.
     */
    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so injected fields are set before any base-class setup uses
        // them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lms_home)
        // Must follow setContentView, or the @BindView fields would find no views.
        ButterKnife.bind(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LmsHomeViewModel::class.java)
        // The bar stays visible until a result hides it; on success it is hidden only after a 2500
        // ms delay.
        showLoadingIndicator()

        viewModel.tileScreenDataResult.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // A success with no grid starts data retrieval for the conference and skips
                    // building tiles for this emission.
                    val grid: HomeScreenGrid = it.data ?: let {
                        ActivityNavigator.startDataRetrieval(conference.eventId, 23)
                        hideLoadingIndicator()
                        return@observe
                    }

                    val trackerId = "18455"
                    var layout = brickWall

                    // Clears earlier tiles so a repeated success does not stack a second grid.
                    brickWall.removeAllViews()
                    val reportingDao = ReportingDataDao(applicationContext)
                    val itemTracker = ItemTracker(reportingDao, trackerId)

                    // Starts from an empty widget list and shares itemTracker with the handler
                    // below.
                    val builder =
                        TileGridBuilder(this, grid, ArrayList<HomeScreenWidget>(), scrollView, itemTracker)

                    builder.applyBackground(scrollView)

                    val actionDispatcher = TileActionDispatcher(conference)
                    val handler = WidgetActionHandler(
                        this,
                        actionDispatcher,
                        EventScribeApplication.getAccountDetails(),
                        itemTracker,
                        configInfo
                    )

                    builder.layoutWidgets(
                        brickWall,
                        conference,
                        AccessClickListenerFactory("premium", handler))

                    // Posted on brickWall, so it runs on the main thread 2500 ms after layout
                    // starts.
                    brickWall.postDelayed({ hideLoadingIndicator() }, 2500)
                }
                Status.ERROR -> {
                    hideLoadingIndicator()
                    // The message may be null when the Result carries no error.
                    showAlert("Alert", it.error?.errorMessage)
                }
                Status.LOADING -> {
                    showLoadingIndicator()
                }
            }
        }



        viewModel.getTileScreenData()
    }


    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning after expiry lands on the login screen.
        if (SessionChecker.isSessionExpired()) {
            startActivity(Intent(this, LmsLoginActivity::class.java))
            finish()
        }
    }

    override fun showLoadingIndicator() {
        // Skips the change while the activity is finishing or destroyed, for example when a
        // delayed hide fires late.
        if (!isDestroyed && !isFinishing) progressbar.visibility = View.VISIBLE
    }

    override fun hideLoadingIndicator() {
        if (!isDestroyed && !isFinishing) progressbar.visibility = View.INVISIBLE
    }
}
