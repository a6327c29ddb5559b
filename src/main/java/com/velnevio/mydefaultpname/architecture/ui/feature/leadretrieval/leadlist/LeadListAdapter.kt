/*
 * Binds a list of leads to rows whose label is the lead field chosen by the current filter mode,
 * showing a thumbnail only in "Name" mode when a photo URL is present. Row taps are pushed onto
 * clickSubject for outside subscribers, and updateData swaps both the list and the mode before
 * redrawing every row.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.images.ImageLoaderFactory
import com.velnevio.mydefaultpname.images.ImageOptions
import com.velnevio.stsevents.R

import io.reactivex.rxjava3.subjects.PublishSubject

class LeadListAdapter(dataList: List<Lead>, filterBy: String) : RecyclerView.Adapter<LeadListAdapter.LeadViewHolder>() {

    private var leads: List<Lead>
    private var filterBy: String = filterBy
    private val imageAdapter = ImageLoaderFactory.forType(0)
    private val imageOptions: ImageOptions
    /**
     * Emits the tapped lead on each row click; a subscriber that attaches later does not receive
     * earlier clicks.
     */
    val clickSubject: PublishSubject<Lead> = PublishSubject.create()

    fun onRowClicked(lead: Lead, v: View) {
        clickSubject.onNext(lead)
    }

    class LeadViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_lead_name)
        val layout: ConstraintLayout = view.findViewById(R.id.row_lead_list_layout)
        val thumbnailView: ImageView = view.findViewById(R.id.iv_thumbnail)

    }

    override fun getItemCount(): Int {
        return leads.size
    }

    override fun onBindViewHolder(holder: LeadViewHolder, position: Int) {
        val lead = leads[position]
        val displayName = getDisplayText(lead)
        holder.nameView.text = displayName
        // only load image if filtered by name
        val imageURL: String?
        imageURL = if ("Name".equals(filterBy, ignoreCase = true)) {
            lead.photoURL
        } else {
            null
        }
        if (imageURL != null && imageURL.isNotEmpty()) {
            holder.thumbnailView.visibility = View.VISIBLE
            imageAdapter.bindImageToView(holder.thumbnailView, imageURL, imageOptions)
        } else {
            // Rows are recycled, so a row without an image must hide the view each time; the image
            // path shows it again.
            holder.thumbnailView.visibility = View.INVISIBLE
        }

        // Set on every bind so a recycled row's listener refers to the lead now shown in it.
        holder.itemView.setOnClickListener { onRowClicked(lead, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeadViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
                R.layout.row_lead_list,
                parent, false)


        return LeadViewHolder(v)

    }

    /**
     * Matches filterBy exactly and case-sensitively, unlike the image check; any other value, such
     * as "name" or "", falls back to fulln2. The chosen field must be non-null or !! throws.
     */
    fun getDisplayText(lead: Lead): String {
        return when (filterBy) {
            "Name" -> lead.fulln2!!
            "Title" -> lead.pos!!
            "Org" -> lead.org!!
            "State" -> lead.state!!
            "Rating" -> lead.stars!!
            else -> lead.fulln2!!
        }
    }

    /**
     * Replaces the list reference and the mode together, then redraws all rows, so
     * onBindViewHolder reads both consistently.
     */
    fun updateData(dataList: List<Lead>, filterBy: String) {
        this.leads = dataList
        this.filterBy = filterBy
        notifyDataSetChanged()
    }

    /**
     * leads has no initializer, so it is set here; the image options are built once and shared by
     * all rows.
     */
    init {
        this.leads = dataList
        val b = ImageOptions.Builder()
        b.cacheOnDisk(true)
        b.cacheInMemory(true)
        b.resetViewBeforeLoading(true)
              imageOptions = b.build()
    }
}
