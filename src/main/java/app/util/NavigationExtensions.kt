package app.util

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.mivotor.location.tracker.R

// Navigates only when the target is reachable from where the controller is (a second tap or a controller
// that has already moved on would throw otherwise)
fun NavController.navigateSafe(@IdRes resId: Int, args: Bundle? = null, launchSingleTop: Boolean = false) {
    if (currentDestination?.getAction(resId) == null && graph.findNode(resId) == null) return
    navigate(resId, args, if (launchSingleTop) navOptions { this.launchSingleTop = true } else null)
}

fun Fragment.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

object NavControllerHelper {
    fun findController(fragment: Fragment): NavController = fragment.findNavController()

    fun openUrl(fragment: Fragment, url: String) = fragment.openUrl(url)
}

// The activity's NavController (graph_base), for screens outside the bottom sheet's graph
fun Fragment.findNavControllerSafeSettings(): NavController =
    (requireActivity().supportFragmentManager.findFragmentById(R.id.navFragmentBase) as NavHostFragment).navController

fun Fragment.openPaywall(args: Bundle? = null) {
    findNavControllerSafeSettings().navigateSafe(R.id.paywallFragment, args)
}

fun Fragment.openPremiumScreen() {
    openPaywall(bundleOf("source" to "settings"))
}

fun Fragment.openAppSettings() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
    )
}
