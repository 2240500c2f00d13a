/*
 * Shares an offset and a state with observers. setOffset uses setValue, so it must run on the main
 * thread. setState uses postValue, which delivers later and keeps only the last value.
 */
package com.mivotor.location.tracker.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BottomBehaviorViewModel : ViewModel() {
    val stateLiveData = MutableLiveData<Int>()

    val offsetLiveData = MutableLiveData<Float>()
    fun setOffset(offset: Float) {
        offsetLiveData.value = offset
    }
    fun setState(newState: Int) {
        stateLiveData.postValue(newState)
    }
}
