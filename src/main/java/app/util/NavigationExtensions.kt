package app.util

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.navOptions
import navigation.NavControllerHelper

// Navigates only when the target is reachable from where the controller is (a second tap or a controller
// that has already moved on would throw otherwise)
fun NavController.navigateSafe(@IdRes resId: Int, args: Bundle? = null, launchSingleTop: Boolean = false) {
    // The call goes ahead when there is either an action from the current destination or a graph
    // node with this id.
    if (currentDestination?.getAction(resId) == null && graph.findNode(resId) == null) return
    // launchSingleTop reuses the destination already on top instead of stacking a copy.
    navigate(resId, args, if (launchSingleTop) navOptions { this.launchSingleTop = true } else null)
}

fun Fragment.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Fragment.findNavControllerSafeSettings(): NavController = NavControllerHelper.navFindNavController(this)

fun Fragment.openPaywall(args: Bundle? = null) = NavControllerHelper.navigateToPaywall(this, args)

fun Fragment.openPremiumScreen() {
    // The paywall receives "settings" as its source argument.
    openPaywall(bundleOf("source" to "settings"))
}
