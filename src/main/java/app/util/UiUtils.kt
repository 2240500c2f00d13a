/*
 * Helpers for the soft keyboard and for navigation. The keyboard is shown or hidden through the
 * system InputMethodManager, and navigation goes through navigateSafe or pops part of the back
 * stack first.
 */
package app.util

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.navOptions

object UiUtils {
    /**
     * Does nothing when the id is neither an action of the current destination nor a node of the
     * graph.
     */
    fun navigate(activityNavController: NavController, @IdRes id: Int, argsBundle: Bundle? = null) =
        activityNavController.navigateSafe(id, argsBundle)

    fun showKeyboard(view: View) {
        // The input method opens only for a focused view, so focus has to come first.
        view.requestFocus()
        inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(fragment: Fragment) {
        // Before onCreateView or after onDestroyView there is no view, and so no window token to
        // hide the keyboard from.
        val view = fragment.view ?: return
        inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

fun Fragment.hideKeyboard() = UiUtils.hideKeyboard(this)

fun View.openKeyboard() = UiUtils.showKeyboard(this)

// Opens the destination in place of popUpTo, which leaves the back stack
fun NavController.navigateWithPopUp(id: Int, args: Bundle?, popUpTo: Int) {
    // For example, with the back stack A, B, C and popUpTo B, both B and C are popped and the new
    // destination goes on top of A.
    navigate(id, args, navOptions { popUpTo(popUpTo) { inclusive = true } })
}
