/*
 * Turns a page string into a user-list request and relays each emitted Result to LiveData observed
 * by the activity.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.data.usecase.runner.ApiRequest
import com.velnevio.mydefaultpname.domain.user.profile.UserList
import com.velnevio.mydefaultpname.user.usecase.PageNumberParams
import com.velnevio.mydefaultpname.user.usecase.UserListUseCase
import javax.inject.Inject

class UserListViewModel @Inject constructor(
    val getUserListUserCase: UserListUseCase
) : ViewModel() {
    private val results = MutableLiveData<Result<UserList>>()
    fun getUserList(page: String) {
        val params = PageNumberParams(page)
        // Each call starts a new subscription that is neither stored nor cancelled here, so
        // results for several pages can interleave; the last one posted is what observers see.
        ApiRequest(params, {  getUserListUserCase.fetchUsers(
                params
            )
        }).results.subscribe { result ->
            results.postValue(result)
        }
    }


    fun getResults(): MutableLiveData<Result<UserList>> {
        return results
    }
}
