/*
 * Holds LiveData for a screen: a one-shot update event and a loading flag.
 */
package app.util

import androidx.lifecycle.MutableLiveData

class UiEvents {

    val updateEvent = SingleLiveEvent<Unit?>()

    var loading = MutableLiveData<Boolean?>(null)
        private set

}
