/*
 * Holds the lead edit screen's four use cases and one LiveData per operation: screen data, states
 * for a country, sending the lead profile and updating the lead. The closures in this package call
 * those use cases through the view model's fields and return Rx Singles. The post methods push a
 * Result, or null, into the matching LiveData. postValue may be called from any thread and
 * delivers on the main thread, so if two results are posted before it runs, observers see only the
 * last.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadEditData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.leadretrieval.usecase.GetLeadDetailUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.LeadExistsUseCase
import com.velnevio.mydefaultpname.leadretrieval.usecase.ValidateLeadUseCase
import com.velnevio.mydefaultpname.state.usecase.StateListUseCase
import javax.inject.Inject

class LeadEditViewModel @Inject constructor(
    val getLeadEditDataUseCase: GetLeadDetailUseCase,
    val getStatesForCountryUseCase: StateListUseCase,
    val sendLeadProfileDataToServerUseCase: ValidateLeadUseCase,
    val updateLeadUseCase: LeadExistsUseCase
) : ApiViewModel() {
    val leadEditScreenDataLiveData = MutableLiveData<Result<LeadEditData>?>()
    val statesLiveData = MutableLiveData<Result<List<String>>?>()
    private val sendLeadProfileLiveData = MutableLiveData<Result<Boolean>?>()
    val updateLeadLiveData = MutableLiveData<Result<Boolean>?>()

    fun postStates(state: Result<List<String>>?) {
        statesLiveData.postValue(state)
    }

    fun postSendLeadProfileResult(state: Result<Boolean>?) {
        sendLeadProfileLiveData.postValue(state)
    }

    fun postUpdateLeadResult(state: Result<Boolean>?) {
        updateLeadLiveData.postValue(state)
    }

    fun postLeadData(state: Result<LeadEditData>?) {
        leadEditScreenDataLiveData.postValue(state)
    }
}
