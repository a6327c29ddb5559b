/*
 * Refilters leads through the view model after every edit of the search field, then shows or hides
 * the close icon together with the touch listener that acts on it.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.velnevio.stsevents.R

class SearchTextWatcher(val activity: LeadListActivity, private val clearListener: View.OnTouchListener) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Outside search mode the text filters the currently shown leads within currentCategory;
        // in search mode it filters allLeads under rootCategory. Either category being null makes
        // !! throw.
        if (!activity.isSearching) {
            activity.searchText = s.toString()
            activity.viewModel.loadFilteredLeadList(activity.leads, activity.currentCategory!!, activity.searchText ?: "")
        } else {
            activity.previousSearchText = s.toString()
            activity.viewModel.loadFilteredLeadList(activity.allLeads, activity.rootCategory!!, activity.previousSearchText ?: "")
        }
        // The icon and clearListener are attached and detached together, because that listener
        // reads the right-hand drawable's bounds and would throw if that drawable were null.
        if (s.toString().length > 0) {
            activity.edtSearch.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_btn_search), null, ContextCompat.getDrawable(activity, R.drawable.ic_close), null)
            activity.edtSearch.setOnTouchListener(clearListener)
        } else {
            activity.edtSearch.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_btn_search), null, null, null)
            activity.edtSearch.setOnTouchListener(null)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}


}
