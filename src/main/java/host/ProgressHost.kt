package host

import androidx.annotation.StringRes

/** An activity that shows a full-screen progress view over its screens. */
interface ProgressHost {
    /**
     * This takes a string resource id, or null for no title.
     */
    fun showProgress(@StringRes title: Int?)

    fun hideProgress()
}
