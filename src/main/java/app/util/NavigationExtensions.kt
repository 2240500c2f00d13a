package app.util

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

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
