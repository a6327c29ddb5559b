/*
 * Fetches the home screen grid through HomeGridUseCase inside an ApiRequest and posts each emitted
 * Result to tileScreenDataResult. LmsHomeActivity observes that LiveData.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.ApiViewModel
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.command.CompleteCommand
import com.velnevio.mydefaultpname.home.usecase.HomeGridUseCase
import com.velnevio.mydefaultpname.data.usecase.runner.ApiRequest
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import javax.inject.Inject

class LmsHomeViewModel @Inject constructor(val getTileScreenDataUseCase: HomeGridUseCase) :
    ApiViewModel() {

    /**
     * Unlike the settings model, it holds a non-null Result.
     */
    val tileScreenDataResult = MutableLiveData<Result<HomeScreenGrid>>()

    private fun setTileScreenResult(result: Result<HomeScreenGrid>) {
        tileScreenDataResult.postValue(result)
    }

    fun getTileScreenData() {
        // Every call starts a new request and subscription, so calling it twice can post two sets
        // of results.
        ApiRequest(CompleteCommand(), { getTileScreenDataUseCase.fetchHomeScreenGrid(CompleteCommand()) }).results
            .subscribe(::setTileScreenResult)
    }
}
