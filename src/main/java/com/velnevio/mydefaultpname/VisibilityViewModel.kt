/*
 * Holds one Boolean LiveData that has no value until one is set.
 */
package com.velnevio.mydefaultpname

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VisibilityViewModel : ViewModel() {

    val visibility = MutableLiveData<Boolean>()

}
