/*
 * Shows the stored leads in a RecyclerView with sticky section headers, a side index, a search box
 * and a footer category filter. onCreate wires four view-model LiveData streams to handlers and
 * asks for the stored leads. The first successful onLeadsLoaded builds the adapter, header
 * decoration, click subscription, side index and footer. Later filtered, category and single-lead
 * results only swap data into that adapter, so that first load must succeed before them. Tapping a
 * row either opens the profile screen or drills into a group (isSearching), and back press leaves
 * the group again.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.banners.BannerBinderFactory
import com.velnevio.mydefaultpname.banners.BannerData
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory
import com.velnevio.mydefaultpname.DefaultValues
import com.velnevio.mydefaultpname.footer.FooterFilter
import com.velnevio.mydefaultpname.leadprofile.MenuFactory
import com.velnevio.mydefaultpname.recycler.SectionHeaderDecoration
import com.velnevio.mydefaultpname.recycler.SideIndexItem
import com.velnevio.mydefaultpname.utils.ui.ViewStyler
import com.velnevio.stsevents.R
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import dagger.android.AndroidInjection

/**
 * Acts as the footer filter's checked-change listener, so picking a category lands in
 * onCheckedChanged.
 */
class LeadListActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created in onCreate, which also registers every observer on it.
     */
    internal lateinit var viewModel: LeadListViewModel

    @BindView(R.id.search_box)
    lateinit var edtSearch: EditText
    @BindView(R.id.tvSizerWidth)
    lateinit var tvSizerWidth: View
    @BindView(R.id.tvSizerHeight)
    lateinit var tvSizer: View

    @BindView(R.id.lead_list)
    lateinit var leadListView: RecyclerView

    @BindView(R.id.sideIndex)
    lateinit var sideIndex: LinearLayout

    @BindView(R.id.sideIndexHolder)
    lateinit var sideIndexHolder: View

    @BindView(R.id.loading)
    lateinit var loading: LinearLayout

    /**
     * Label and holder colours used only by buildSideIndex.
     */
    private val textColor:Int = Color.WHITE
    private val backgroundColor:Int = Color.BLACK


    /**
     * Click subscription made in onLeadsLoaded and disposed in onDestroy.
     */
    private var subscription: Disposable? = null

    /**
     * Current search text; onCheckedChanged clears it and onBackPressed writes it back into the
     * box.
     */
    internal var searchText = ""

    /**
     * Full list from the first load; every filter and category request is computed from it.
     */
    var leads: List<Lead> = arrayListOf()
        private set

    /**
     * Maps footer radio-button tags to category values; the value under key "0" is treated as the
     * root category.
     */
    private var categoryMap: Map<String, String> = hashMapOf()
    /**
     * Null until the first successful load, so the many !! reads after that point rely on it being
     * set.
     */
    internal var currentCategory: String? = null
    internal var rootCategory = ""
    /**
     * True while drilled into a group; it changes what a tap and the back key do.
     */
    internal var isSearching = false
    private lateinit var recyclerSectionHeaderDecoration: SectionHeaderDecoration
    /**
     * Search text saved just before drilling into a group.
     */
    internal var previousSearchText = ""
    /**
     * Display text of the tapped lead; onLeadUpdated reuses it to rebuild the same group.
     */
    private var savedQuery = ""
    /**
     * Last list from a category refresh.
     */
    var allLeads: List<Lead> = arrayListOf()
        private set

    /**
     * Only valid after AndroidInjection.inject has filled viewModelFactory.
     */
    override fun getCustomComponent(): ViewModelFactory = viewModelFactory

    /**
     * Skips the change once the activity is finishing or destroyed; INVISIBLE keeps the view's
     * layout space.
     */
    override fun hideLoadingIndicator() {
        if(!isDestroyed && !isFinishing) {
            loading.visibility = View.INVISIBLE
        }
    }

    /**
     * The loading view is shown while the view model reports LOADING.
     */
    override fun showLoadingIndicator() {
        if(!isDestroyed && !isFinishing) {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the navigation menu and the HOME banner binder from base-class state.
     */
    override fun initViews() {
        navigationMenu = MenuFactory.create(
            26,
            conference
        )

        setBannerDisplay(
            BannerBinderFactory(
                appInfo,
                bannerAdapter,
                imageCache,
                tileManager
            ).createBinder(BannerData.HOME)
        )
    }

    /**
     * Three cases: with exactly one back-stack entry, or when not drilled in, the default back
     * handling runs; while drilled in, back instead leaves the group, puts the search text back
     * with the cursor at its end and reloads the filtered list for the current category.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            super.onBackPressed()
        } else if (isSearching) {
            isSearching = false
            edtSearch.setText(searchText)
            edtSearch.setSelection(searchText.length)
            viewModel.loadFilteredLeadList(leads, currentCategory!!, searchText)
        } else {
            super.onBackPressed()
        }
    }
    /**
     * Order matters: injection before super so the factory exists, setContentView before
     * ButterKnife.bind, and observers before getLeadListData so no result is missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_list)
        ButterKnife.bind(this)

        // set up viewmodel
        viewModel = ViewModelProvider(this, viewModelFactory)[LeadListViewModel::class.java]
        // Only this handler creates the adapter; the other three expect it to exist.
        viewModel.leadListData.observe(this) { onLeadsLoaded(it) }
        viewModel.filteredLeadListData.observe(this) { onLeadListLoaded(it) }
        viewModel.categoryLeadListData.observe(this) { onLeadListRefreshed(it) }
        viewModel.leadData.observe(this) { onLeadUpdated(it) }

        // get stored leads
        viewModel.getLeadListData()
    }

    override fun onDestroy() {
        subscription?.dispose()
        super.onDestroy()
    }

    /**
     * The checked button's tag is looked up in categoryMap; the tag must be a key there or
     * currentCategory becomes null and the !! below throws. Changing category also ends any
     * drill-in, clears the search and scrolls back to the top.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val tempCategory = (group?.findViewById<View>(checkedId) as View).tag.toString()
        currentCategory = categoryMap[tempCategory]
        isSearching = false
        edtSearch.editableText.clear()
        searchText = ""
        viewModel.loadFilteredLeadList(leads, currentCategory!!, searchText)
        leadListView.scrollToPosition(0)
    }

    /**
     * Handles filtered results by refilling the existing adapter and side index; SUCCESS data must
     * be a LeadListData.
     */
    private fun onLeadListLoaded(result: Result<*>) {
        when (result.status) {
            Status.SUCCESS -> {
                hideLoadingIndicator()
                val data = result.data!! as LeadListData
                updateAdapter(data.leadList, data.headerList, data.filterBy)
                buildSideIndex(data.sideIndexList)
            }
            Status.ERROR -> {
                hideLoadingIndicator()
                showAlert("Alert", result.error?.errorMessage)
            }
            Status.LOADING -> {
                showLoadingIndicator()
            }
        }
    }

    /**
     * First-load handler: stores the leads and categories, then builds the list UI, click
     * handling, side index and footer from that data.
     */
    private fun onLeadsLoaded(result: Result<*>) {
        when (result.status) {
            Status.SUCCESS -> {
                hideLoadingIndicator()
                val data = result.data!! as LeadListData
                leads = data.leadList
                categoryMap = data.categoryMap
                currentCategory = data.filterBy
                val clearListener = ClearSearchTouchListener(this)
                // Adds a text watcher on each successful load.
                edtSearch.addTextChangedListener(SearchTextWatcher(this, clearListener))
                val adapter =
                    LeadListAdapter(leads, currentCategory!!)
                val myLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                with(leadListView) {
                    layoutManager = myLayoutManager
                    // Header height comes from the recycler_header_height dimension.
                    val sectionItemDecoration = SectionHeaderDecoration(
                        this@LeadListActivity.resources.getDimensionPixelSize(R.dimen.recycler_header_height), true)
                    recyclerSectionHeaderDecoration = sectionItemDecoration

                    // Sections are set before the decoration is added so the first draw already
                    // has headers.
                    recyclerSectionHeaderDecoration.setSections(data.headerList)

                    // add the sticky header as a decoration
                    addItemDecoration(recyclerSectionHeaderDecoration)
                    setAdapter(adapter)
                }

                val clickObservable = adapter.clickSubject
                // A tap opens the profile when drilled in or when the root category is selected;
                // in any other category it drills into the leads grouped under the tapped entry's
                // display text.
                subscription = clickObservable.subscribe { lead ->
                    if (!isSearching) {
                        if (currentCategory.equals(categoryMap["0"])) {
                            val intent = Intent(this, LeadProfileActivity::class.java)
                            intent.putExtra("LeadAccountID", lead.accountID)
                            profileLauncher.launch(intent, null)
                        }
                        else {
                            // show the leads grouped under the tapped entry
                            previousSearchText = searchText
                            // rootCategory is read with !!, so categoryMap must contain key "0"
                            // here.
                            rootCategory = categoryMap["0"]!!
                            isSearching = true
                            savedQuery = adapter.getDisplayText(lead)
                            edtSearch.editableText.clear()
                            viewModel.loadCategoryLeadList(leads, currentCategory!!, adapter.getDisplayText(lead))
                        }
                    } else {
                        val intent = Intent(this, LeadProfileActivity::class.java)
                        intent.putExtra("LeadAccountID", lead.accountID)
                        profileLauncher.launch(intent, null)
                    }
                }

                // Built after the adapter so the index matches the displayed sections.
                buildSideIndex(data.sideIndexList)

                // The footer takes its style and colours from configInfo, its labels from
                // categoryMap and its initial selection from currentCategory, and reports changes
                // back to this activity.
                val footerFilterBuilder = FooterFilter.Builder(this)
                footerFilterBuilder.setStyleLevel(configInfo.homeScreenVersion)
                footerFilterBuilder.setTextColor(configInfo.navFgColor)
                footerFilterBuilder.setBackgroundColor(configInfo.navBgColor)
                footerFilterBuilder.setOnCheckedChangeListener(this)
                footerFilterBuilder.setAnchor(findViewById<View>(R.id.holder))
                footerFilterBuilder.setParentGroup(findViewById<View>(R.id.default_search_layout) as ViewGroup)
                footerFilterBuilder.setLabels(data.categoryMap)
                footerFilterBuilder.setSelectedValue(currentCategory)
                footerFilterBuilder.build().show()
            }
            Status.ERROR -> {
                hideLoadingIndicator()
                showAlert("Alert", result.error?.errorMessage)
            }
            Status.LOADING -> {
                showLoadingIndicator()
            }
        }
    }

    /**
     * Finds the first lead with the same accountID, calls copy on it with the fetched lead, then
     * reloads whichever view is showing. Drilled in, it uses savedQuery; otherwise it uses
     * searchText.
     */
    private fun onLeadUpdated(result: Result<*>) {
        when (result.status) {
            Status.SUCCESS -> {
                hideLoadingIndicator()
                val lead = result.data!! as Lead
                timber.log.Timber.d("lead = $lead")
                for (i in leads.indices) {
                    // accountID of the fetched lead must be non-null or the !! throws.
                    if (lead.accountID!! == leads[i].accountID) {
                        leads[i].copy(lead)
                        break
                    }
                }
                if (!isSearching) {
                    viewModel.loadFilteredLeadList(leads, currentCategory!!, searchText)
                } else {
                    viewModel.loadCategoryLeadList(
                        leads,
                        currentCategory!!, savedQuery
                    )
                }
            }
            Status.ERROR -> {
                hideLoadingIndicator()
                showAlert("Alert", result.error?.errorMessage)
            }
            Status.LOADING -> {
                showLoadingIndicator()
            }
        }
    }

    /**
     * Category (drill-in) results: kept in allLeads and pushed into the adapter.
     */
    private fun onLeadListRefreshed(result: Result<*>) {
        when (result.status) {
            Status.SUCCESS -> {
                hideLoadingIndicator()
                val data = result.data!! as LeadListData
                allLeads = data.leadList
                updateAdapter(allLeads, data.headerList, data.filterBy)
                buildSideIndex(data.sideIndexList)

            }
            Status.ERROR -> {
                hideLoadingIndicator()
                showAlert("Alert", result.error?.errorMessage)
            }
            Status.LOADING -> {
                showLoadingIndicator()
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires.
     */
    private val profileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onProfileResult(result)
        }

    /**
     * Runs for any result code; if no intent or extra comes back, a null id is passed to getLead.
     */
    private fun onProfileResult(result: ActivityResult) {
        val leadAccountId = result.data?.getStringExtra("LeadAccountID")
        timber.log.Timber.d("fetching lead with lead Account Id = $leadAccountId")
        viewModel.getLead(leadAccountId)
    }


    /**
     * Needs onLeadsLoaded to have run first: the decoration is lateinit and the adapter is cast to
     * LeadListAdapter.
     */
    private fun updateAdapter(leadList: List<Lead>, headerList: List<SectionHeaderDecoration.Section>, query: String) {
        recyclerSectionHeaderDecoration.setSections(headerList)
        (leadListView.adapter as LeadListAdapter).updateData(leadList, query)
    }

    /**
     * Clears and rebuilds the index, returning early for an empty list after still setting the
     * holder colour.
     */
    private fun buildSideIndex(sectionList: List<SideIndexItem>) {
        sideIndex.removeAllViews()
        sideIndexHolder.background = ColorDrawable(backgroundColor)

        val indexListSize = sectionList.size
        if (indexListSize < 1) {
            return
        }

        val tvSizerHeight = findViewById<View>(R.id.tvSizerHeight)
        val tmpIndexListSize = indexListSize.toDouble()
        // step between listed entries so that the labels fit into the holder's height
        var indexStep = tmpIndexListSize / (sideIndexHolder.height.toDouble() / tvSizerHeight.height)
        if (indexStep < 1.0) {
            indexStep = 1.0
        }
        // One listener instance is shared by every label and receives the whole section list.
        val sectionTouchListener = SectionScrollTouchListener(this, sectionList)

        var temp = 1.0
        while (temp <= tmpIndexListSize) {
            // temp counts from 1; with step 1.5, temp runs 1, 2.5, 4, 5.5 and truncation picks
            // indices 0, 1, 3, 4.
            val index = sectionList[temp.toInt() - 1].title
            val tvSideBar = TextView(this)
            tvSideBar.text = index
            tvSideBar.setTextColor(textColor)
            tvSideBar.gravity = Gravity.CENTER
            tvSideBar.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.standard_text_small)
            )
            tvSideBar.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0f
            )
            tvSideBar.setOnTouchListener(sectionTouchListener)
            sideIndex.addView(tvSideBar)
            temp += indexStep
        }
        // The holder's width is the sizer view's unconstrained measured width plus 10 dp.
        sideIndex.gravity = Gravity.CENTER
        val tvSizerWidthView = findViewById<View>(R.id.tvSizerWidth)
        tvSizerWidthView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredWidth = tvSizerWidthView.measuredWidth
        ViewStyler.setWidth(
            sideIndexHolder,
            DefaultValues.dpToPx(10.0f) + measuredWidth
        )
    }

    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun provideViewModelStore(): ViewModelStoreOwner = this
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
