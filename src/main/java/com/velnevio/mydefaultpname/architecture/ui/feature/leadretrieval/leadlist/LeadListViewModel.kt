/*
 * Runs lead-list use cases through ApiRequest and publishes each outcome, wrapped in Result, to
 * its own live data: the full list, a search result, a category result and a single lead. Each
 * public method builds one request, subscribes to its results and hands every emitted Result to a
 * companion setter, so observers of the screen never touch the use cases. Calls are independent,
 * and each live data holds whichever result of its kind was posted last.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import androidx.lifecycle.MutableLiveData

import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadListData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.ApiViewModel
import com.velnevio.mydefaultpname.data.usecase.runner.ApiRequest
import com.velnevio.mydefaultpname.leadretrieval.usecase.FilterCategoryValidation
import com.velnevio.mydefaultpname.leadretrieval.usecase.FilterLeadsUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.FilterLeadsValidation
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadAccountIdValidation
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadsUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.SearchLeadsUseCase

import javax.inject.Inject

class LeadListViewModel @Inject constructor(
    val getLeadListUseCase: GetLeadsUseCase,
    val getFilteredLeadListUseCase: SearchLeadsUseCase,
    val getCategoryListUseCase: FilterLeadsUseCase,
    val getLeadUseCase: GetLeadUseCase,
): ApiViewModel() {
    /**
     * Observers read these for results; the requests only write them through postValue.
     */
    val leadListData = MutableLiveData<Result<LeadListData>>()
    val filteredLeadListData = MutableLiveData<Result<LeadListData>>()
    val categoryLeadListData = MutableLiveData<Result<LeadListData>>()
    val leadData = MutableLiveData<Result<Lead>>()

    fun getLeadListData() {
        ApiRequest(request = LeadListViewModelGetLeadListDataClosure(this)).results
            .subscribe { setLeadListResult(this, it) }
    }

    /**
     * A null id is still wrapped; the LeadAccountIdValidation goes to ApiRequest as its params and
     * to the use case through the closure.
     */
    fun getLead(leadAccountId: String?) {
        val params = LeadAccountIdValidation(leadAccountId)
        ApiRequest(params, LeadListViewModelGetLeadClosure(this, params)).results
            .subscribe { setLeadResult(this, it) }
    }

    /**
     * The same command object goes to ApiRequest and, via the lambda, to the search use case.
     * Unlike loadCategoryLeadList, it is wrapped in FilterCategoryValidation.
     */
    fun loadFilteredLeadList(leadList: List<Lead>, filterBy: String, filterText: String) {
        val filterCommand = FilterCategoryValidation(leadList, filterBy, filterText)
        val lambdaFilterLeads = { getFilteredLeadListUseCase.execute(filterCommand) }
        val useCaseRequestFilterLeads = ApiRequest(filterCommand, lambdaFilterLeads)
        useCaseRequestFilterLeads.results.subscribe { setFilteredLeadListResult(this, it) }
    }

    fun loadCategoryLeadList(leadList: List<Lead>, filterBy: String, filterText: String) {
        val filterCommand = FilterLeadsValidation(leadList, filterBy, filterText)
        val lambdaFilterLeads = { getCategoryListUseCase.execute(filterCommand) }
        val useCaseRequestFilterLeads = ApiRequest(filterCommand, lambdaFilterLeads)
        useCaseRequestFilterLeads.results.subscribe { setCategoryLeadListResult(this, it) }
    }

    companion object {
        // Each one publishes a request result to the matching live data
        fun setLeadListResult(model: LeadListViewModel, result: Result<LeadListData>) {
            // postValue may be called from any thread and delivers on the main thread; if several
            // posts land before it runs, observers see only the last.
            model.leadListData.postValue(result)
        }
        fun setFilteredLeadListResult(model: LeadListViewModel, result: Result<LeadListData>) {
            model.filteredLeadListData.postValue(result)
        }
        fun setCategoryLeadListResult(model: LeadListViewModel, result: Result<LeadListData>) {
            model.categoryLeadListData.postValue(result)
        }
        fun setLeadResult(model: LeadListViewModel, result: Result<Lead>) {
            model.leadData.postValue(result)
        }
    }
}
