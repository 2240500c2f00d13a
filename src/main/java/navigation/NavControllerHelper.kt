/*
 * Navigation helpers for fragments. navFindNavController reaches the activity-level controller
 * hosted in navFragmentBase, which navigateToPaywall uses. findController returns the fragment's
 * own nearest controller, and openUrl delegates to the fragment extension.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.util.openUrl
import com.mivotor.location.tracker.R

object NavControllerHelper {

    // The activity's NavController (graph_base), for screens shown over the main screen
    fun navFindNavController(fragment: Fragment): NavController =
        Navigation.findNavController(fragment.requireActivity(), R.id.navFragmentBase)

    fun navigateToPaywall(fragment: Fragment, args: Bundle? = null) {
        navFindNavController(fragment).navigate(R.id.paywallFragment, args)
    }

    fun findController(fragment: Fragment): NavController = fragment.findNavController()

    fun openUrl(fragment: Fragment, url: String) = fragment.openUrl(url)
}
