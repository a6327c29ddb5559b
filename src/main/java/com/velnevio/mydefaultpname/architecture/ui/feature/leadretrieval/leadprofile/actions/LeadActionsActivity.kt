/*
 * Lets the user pick tags for one lead and save them. On create it binds views, colours the header
 * from config, observes both view model results and requests the lead's current tags using the
 * LeadAccountID extra. When tags arrive, an adapter is built and its click stream feeds
 * onTagSelected, which keeps selectedIds and shows the save button only while something is
 * selected. Saving toggles the selection against the current comma-separated tag list and sends it
 * to the view model, and LeadActionResultObserver then finishes the screen.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.di.viewmodel.ViewModelFactory
import com.velnevio.stsevents.R
import dagger.android.AndroidInjection
import io.reactivex.rxjava3.disposables.Disposable
import com.velnevio.mydefaultpname.utils.ImageBinder
import javax.inject.Inject

class LeadActionsActivity : BaseActivity() {

	companion object {
		const val DEFAULT_INDEX: Int = 0
	}

	@BindView(R.id.loading)
	lateinit var loading: LinearLayout

	@BindView(R.id.tagsRecyclerView)
	lateinit var tagsRecyclerView: RecyclerView

	@BindView(R.id.btnSave)
	lateinit var saveButton: TextView

	@Inject
	lateinit var viewModelFactory: ViewModelFactory

	/**
	 * Comma-separated tag IDs the lead already has, as last loaded; empty means save sends only
	 * the selection.
	 */
	private var leadTags: String = ""
	private var subscription: Disposable? = null
	private lateinit var viewModel: LeadActionsViewModel
	/**
	 * Tag IDs toggled in this session through the adapter's click stream, not the lead's full tag
	 * set.
	 */
	private val selectedIds = ArrayList<Int>()

	@OnClick(R.id.btnClose)
	fun closeScreen() {
		finish()
	}

	fun onSaveClick() {
		if (selectedIds.isNotEmpty()) {
			val actionLeadAccountID = intent.getStringExtra("LeadAccountID")
			val actionIsUpdate = leadTags.isNotEmpty()
			if (actionIsUpdate) {
				// Example: leadTags "3, 7" and selectedIds [7, 9] give ["3", "7"], then 7 is
				// removed and 9 added, so "3,9" is sent.
				val currentLeadTagsIds =
						when {
							leadTags.contains(",") ->
								leadTags.replace(" ", "").split(",") as ArrayList<String>
							else ->
								ArrayList<String>().apply { add(leadTags) }
						}
				// Selecting an already assigned tag removes it, otherwise it is added
				for (id in selectedIds) {
					if (currentLeadTagsIds.contains(id.toString())) {
						currentLeadTagsIds.remove(id.toString())
					} else {
						currentLeadTagsIds.add(id.toString())
					}
				}

				val updatedTagsIds = TextUtils.join(",", currentLeadTagsIds)
				viewModel.updateActionTags(actionLeadAccountID!!, updatedTagsIds)
			} else {
				val ids = TextUtils.join(",", selectedIds)
				viewModel.updateActionTags(actionLeadAccountID!!, ids)
			}
		}
	}

	private fun onLeadTagsResult(result: Result<String>) {
		when (result.status) {
			Result.Status.SUCCESS -> {
				result.data?.let { data ->
					leadTags = data
					LeadActionsAdapter().apply {
						// A return of -1 from loadTags schedules the screen to close after 3000
						// ms.
						if (loadTags(data, false) == -1) {
							Handler(Looper.getMainLooper())
									.postDelayed(LeadActionDismisser(this@LeadActionsActivity), 3000)
						}
						isClickEnabled = true
						selectedPosition = resources.getColor(R.color.black, null)
						// The subscription is kept in a field, and each tag click toggles that ID
						// in selectedIds.
						subscription = clickSubject
							.subscribe {
								onTagSelected(it)
							}
					}.let {
						// A 100-span grid where TagSpanSizeLookup gives each tag a share of the
						// row by text length, so several short tags share one line.
						GridLayoutManager(this, 100).apply {
							spanSizeLookup = TagSpanSizeLookup(it)
							tagsRecyclerView.setHasFixedSize(true)
							tagsRecyclerView.layoutManager = this
							tagsRecyclerView.adapter = it
						}

					}
				}

				// Runs on every SUCCESS, whether or not data is present.
				hideLoadingIndicator()
			}
			Result.Status.ERROR -> hideLoadingIndicator()

			Result.Status.LOADING -> showLoadingIndicator()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate and before viewModelFactory is read below.
		AndroidInjection.inject(this)

		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_lead_profile_actions)
		// Must follow setContentView so the lateinit @BindView fields are filled before use.
		ButterKnife.bind(this)

		viewModel = ViewModelProvider(this, viewModelFactory)
				.get(LeadActionsViewModel::class.java)

		val config = configInfo

		// Text children take the nav foreground colour through ImageBinder, image children get
		// their drawable tinted, and the header takes the nav background colour.
		findViewById<ConstraintLayout>(R.id.header).apply {
			for (i in 0 until this.childCount) {
				val child = this.getChildAt(i)
				if (child is TextView) {
					ImageBinder.applyNavFgColor(config, child)
				} else if (child is ImageView) {
					DrawableCompat.setTint(child.drawable, Color.parseColor(config.navFgColor))
				}
			}
			val background = ColorDrawable(Color.parseColor(config.navBgColor))
			this.background = background
		}

		saveButton.setOnClickListener { onSaveClick() }

		// Both observers are bound to this activity's lifecycle.
		viewModel.actionTagsResult.observe(this, LeadActionResultObserver(this))
		viewModel.leadTagsResult.observe(this, ::onLeadTagsResult)

		// Without the LeadAccountID extra no tags are requested and the grid stays empty.
		intent.getStringExtra("LeadAccountID")?.let {
			viewModel.getLeadTags(it)
		}
	}

	private fun onTagSelected(index: Int) {
		// Clicking a tag twice deselects it; the save button is visible only while at least one ID
		// is selected.
		if (selectedIds.contains(index)) {
			selectedIds.remove(index)
		} else {
			selectedIds.add(index)
		}

		if (selectedIds.isNotEmpty()) {
			saveButton.visibility = View.VISIBLE
		} else {
			saveButton.visibility = View.GONE
		}
	}

	override fun initViews() {}

	override fun hideLoadingIndicator() {
		// Skips view changes once finishing or destroyed, which matters because the success
		// observer finishes before hiding the indicator.
		if (!isDestroyed && !isFinishing) {
			loading.visibility = View.INVISIBLE
		}
	}

	override fun showLoadingIndicator() {
		if (!isDestroyed && !isFinishing) {
			loading.visibility = View.VISIBLE
		}
	}
}
